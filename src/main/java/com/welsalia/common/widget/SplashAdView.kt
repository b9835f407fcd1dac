/*
 * Builds the open-screen view in code, with no layout file. A center-cropped image fills the
 * frame, and a close label sits over its top-right corner. Both taps go straight to the caller's
 * lambdas, and the view itself neither removes nor hides anything.
 */
package com.welsalia.common.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.ui.ViewBindings
import com.welsalia.topon.TopOnGlobalCallBack

/** The server's own open-screen material (under audit): its image; a tap opens it, "关闭" closes. */
@SuppressLint("ViewConstructor")
class SplashAdView(
    context: Context,
    val adType: TopOnGlobalCallBack.AdType,
    material: String?,
    onClick: () -> Unit,
    onClose: () -> Unit
) : FrameLayout(context) {
    /**
     * The image is added first and the label second, so the label draws on top and gets its taps
     * before the image.
     */
    init {
        addView(ImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            ViewBindings.loadImage(this, material, null, null)
            setOnClickListener { onClick() }
        }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(TextView(context).apply {
            text = "关闭"
            setTextColor(Color.WHITE)
            // 0x80000000 in ARGB is black at about half opacity.
            setBackgroundColor(0x80000000.toInt())
            // Padding here and the margins below are raw pixels, not dp.
            setPadding(24, 12, 24, 12)
            setOnClickListener { onClose() }
        }, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.TOP).apply { topMargin = 96; rightMargin = 32 })
    }
}
