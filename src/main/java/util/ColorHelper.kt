package util

import android.graphics.Color

object ColorHelper {
    /** Each channel moves from [from] toward [to] by [fraction] (0 gives from, 1 gives to). */
    @JvmStatic
    fun blendColor(from: Int, to: Int, fraction: Float): Int {
        // Black to white at 0.5 gives 127.5 per colour channel, truncated to 127.
        fun channel(shift: Int) = ((from shr shift and 0xff) + ((to shr shift and 0xff) - (from shr shift and 0xff)) * fraction).toInt()
        return Color.argb(channel(24), channel(16), channel(8), channel(0))
    }
}
