/*
 * Converts dp and sp to whole pixels through the display metrics, truncating any fraction.
 */
package util

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue

object DensityUtil {
    @JvmStatic
    fun dp2px(context: Context?, dp: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), (context?.resources ?: Resources.getSystem()).displayMetrics).toInt()

    /**
     * Uses the system resources' metrics. For example, 10 dp at density 2.75 gives 27.5, which
     * becomes 27.
     */
    fun dp2px(dp: Int): Int = dp2px(null, dp)

    @JvmStatic
    fun sp2px(context: Context, sp: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp.toFloat(), context.resources.displayMetrics).toInt()
}
