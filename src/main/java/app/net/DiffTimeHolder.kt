/*
 * Keeps the offset between the server clock and the device clock so getServerTime can add it to
 * the local time. setDiff stores a fresh offset in memory and in preferences; until then, the
 * value last saved in preferences is used.
 */
package app.net

import android.app.Application
import org.koin.java.KoinJavaComponent
import prefs.SpUtils

object DiffTimeHolder {

    /**
     * 时差：serverTime - localTime
     */

    private val lazyDiff = lazy {
        SpUtils.getLong(KoinJavaComponent.get(Application::class.java), "sp_diff_time")
    }

    fun getLazyDiff(): Long {
        return lazyDiff.value
    }

    var diffMillis: Long? = null

    fun getServerTime(): Long {
        // For example, local 1000 and server 1500 give an offset of 500. With no offset in memory,
        // the saved one is read once, lazily, and then reused.
        return System.currentTimeMillis() + (diffMillis ?: getLazyDiff())
    }


    fun hasDiff(): Boolean {
        return diffMillis != null
    }

    /**
     * 设置服务器时间差
     */
    fun setDiff(serverTime: Long) {
        diffMillis = serverTime - System.currentTimeMillis()
        SpUtils.putLong(KoinJavaComponent.get(Application::class.java), "sp_diff_time", diffMillis!!)
    }
}
