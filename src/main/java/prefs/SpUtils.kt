/*
 * Reads and writes single values in the private "sp_utils" preferences file. Writes use apply(),
 * so they show in reads at once and reach disk in the background.
 */
package prefs

import android.content.Context

/** The app's plain settings. */
object SpUtils {
    private fun prefs(context: Context) = context.getSharedPreferences("sp_utils", Context.MODE_PRIVATE)

    fun getString(context: Context, key: String): String? = prefs(context).getString(key, null)

    fun putString(context: Context, key: String, value: String?) = prefs(context).edit().putString(key, value).apply()

    /**
     * Missing keys read as 0, 0L or null, so a stored zero looks the same as no value.
     */
    fun getInt(context: Context, key: String): Int = prefs(context).getInt(key, 0)

    fun putInt(context: Context, key: String, value: Int) = prefs(context).edit().putInt(key, value).apply()

    fun getLong(context: Context, key: String): Long = prefs(context).getLong(key, 0L)

    fun putLong(context: Context, key: String, value: Long) = prefs(context).edit().putLong(key, value).apply()
}
