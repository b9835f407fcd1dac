package com.welsalia.common.util

import android.content.Context
import android.graphics.PointF

/** Where the user moved the floating ad to: its offset from its place, none at first. */
object FloatPositionUtil {
    fun getPosition(context: Context): PointF {
        val prefs = context.getSharedPreferences("float_position", Context.MODE_PRIVATE)
        // Nothing saved yet gives (0, 0), which is the ad's own place.
        return PointF(prefs.getFloat("x", 0f), prefs.getFloat("y", 0f))
    }
}
