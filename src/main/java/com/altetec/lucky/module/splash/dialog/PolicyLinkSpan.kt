/*
 * Makes a span of text a tappable link to the user agreement or privacy policy page from
 * PolicyUrls, titled with name and drawn in splash_color without underline.
 */
package com.altetec.lucky.module.splash.dialog

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.altetec.lucky.R
import com.welsalia.common.module.web.WebPageFragment
import app.net.PolicyUrls

class PolicyLinkSpan(
    private val context: Context,
    private val urlType: Int,
    private val name: String
) : ClickableSpan() {

    override fun onClick(widget: View) {
        // urlType 0 picks userUrl; any other value, such as 1, picks privacyUrl.
        val url = if (urlType == 0) PolicyUrls.userUrl else PolicyUrls.privacyUrl
        WebPageFragment.start(context, url, name)
    }

    override fun updateDrawState(ds: TextPaint) {
        try {
            val typedArray = context.obtainStyledAttributes(intArrayOf(android.R.attr.colorPrimary))
            ds.color = context.getColor(R.color.splash_color)
            typedArray.recycle()
            ds.isUnderlineText = false
        } catch (t: Throwable) {
            // A failure while styling is only logged and not rethrown.
            t.printStackTrace()
        }
    }
}
