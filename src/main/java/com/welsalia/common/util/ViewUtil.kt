package com.welsalia.common.util

import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation

object ViewUtil {
    /** Makes a view blink, fading out and in every duration ms. */
    fun flash(view: View, duration: Long) {
        // Fades to 30% alpha. REVERSE with repeatCount 5 gives six runs (out, in, three times),
        // about 6 × duration ms.
        view.startAnimation(AlphaAnimation(1f, 0.3f).apply {
            this.duration = duration
            repeatMode = Animation.REVERSE
            repeatCount = 5
        })
    }
}
