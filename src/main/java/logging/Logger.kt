package logging

import android.util.Log

/** The library's log: formatted debug lines and errors under one tag. */
object Logger {
    private const val TAG = "Ahzy"

    fun log(msg: String) { Log.i(TAG, msg) }

    fun debug(msg: String) { Log.d(TAG, msg) }

    /**
     * With no args, format is logged as is, so a lone "%" in it cannot throw.
     */
    fun d(format: String, vararg args: Any?) { Log.d(TAG, if (args.isEmpty()) format else String.format(format, *args)) }

    fun e(t: Throwable?, format: String, vararg args: Any?) { Log.e(TAG, String.format(format, *args), t) }

    fun error(t: Throwable?, msg: String) { Log.e(TAG, msg, t) }
}
