/*
 * Wraps a click listener so that taps closer together than the interval are dropped before they
 * reach the wrapped callback.
 */
package app.ui

import android.view.View

class DebouncedClickListener(
    private val interval: Int? = DEFAULT_INTERVAL,
    private val callBack: View.OnClickListener
) : View.OnClickListener {
    private var lastClickTime: Long = 0//最后点击时间

    companion object {
        const val DEFAULT_INTERVAL = 500
    }

    fun isIntervalElapsed(): Boolean {
        val thisClickTime = System.currentTimeMillis()//本次点击时间
        // The check is strictly greater: with an interval of 500, a tap 500 ms after the last
        // accepted one is dropped and one at 501 ms passes. Rejected taps leave lastClickTime
        // unchanged.
        if (thisClickTime - lastClickTime > (interval ?: DEFAULT_INTERVAL)) {
            lastClickTime = thisClickTime
            return true
        }
        return false
    }

    override fun onClick(v: View) {
        if (isIntervalElapsed()) {
            callBack.onClick(v)
        }
    }
}
