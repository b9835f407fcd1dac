// Stand-in for the TopOn native ad API (see core/api/ATSDK.kt).
package com.anythink.nativead.api

import android.content.Context
import android.widget.FrameLayout
import com.anythink.core.api.AdError

class ATNativeAdView(context: Context) : FrameLayout(context)

interface ATNativeNetworkListener {
    fun onNativeAdLoaded()
    fun onNativeAdLoadFail(adError: AdError?)
}

/** A native ad request for one placement: a load answers through the listener at once. */
class ATNative(private val context: android.content.Context, private val placementId: String, private val listener: ATNativeNetworkListener?) {
    private var loaded = false

    fun makeAdRequest() = com.anythink.core.api.ATSDK.post {
        loaded = true
        listener?.onNativeAdLoaded()
    }

    val nativeAd: NativeAd? get() = if (loaded) NativeAd(placementId).also { loaded = false } else null
}

/** A loaded native ad: rendering puts a plain "AD" view in the ad view. */
class NativeAd(val placementId: String) {
    fun renderAdContainer(view: ATNativeAdView) {
        view.removeAllViews()
        view.addView(android.widget.TextView(view.context).apply { text = "AD"; setBackgroundColor(android.graphics.Color.DKGRAY); setTextColor(android.graphics.Color.WHITE) })
    }
}
