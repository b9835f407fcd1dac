/*
 * Turns a span of text into a tappable link that opens url in a WebPageFragment titled with name,
 * drawn without underline in color or, when color is null, a theme color.
 */
package com.altetec.lucky.module.splash.dialog

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.altetec.lucky.R
import com.welsalia.common.module.web.WebPageFragment

class ColoredPolicyLinkSpan(
    private val context: Context,
    private val url: String?,
    private val name: String,
    private val color: Int?
) : ClickableSpan() {

    override fun onClick(widget: View) {
        // url must be non-null by the time the link is tapped, since it is forced here.
        WebPageFragment.start(
            context,
            url!!,
            name
        )
    }

    override fun updateDrawState(ds: TextPaint) {
        try {
            val tintColor = color
            if (tintColor != null) {
                ds.color = tintColor
            } else {
                // With no color given, the theme's colorPrimary is read, and splash_color is used
                // if the theme lacks it.
                val typedArray = context.obtainStyledAttributes(intArrayOf(android.R.attr.colorPrimary))
                ds.color = typedArray.getColor(0, context.getColor(R.color.splash_color))
                typedArray.recycle()
            }
            ds.isUnderlineText = false
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }
}
