/*
 * Creates an ATNative for a placement with an inner listener. On success, that listener reports
 * the load to TopOnSdkHelper's global callback, renders into the given ad view, reports the show,
 * and then tells the caller's own listener. A failure goes to the global callback and then to the
 * caller.
 */
package com.welsalia.topon.module.nativee

import androidx.activity.ComponentActivity
import app.ads.TopOnSdkHelper
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.nativead.api.ATNative
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.nativead.api.ATNativeNetworkListener
import com.welsalia.topon.TopOnGlobalCallBack

/** Loads a native ad of a placement into an ad view; its load and show reach the global callback. */
class NativeAdHelper2(private val activity: ComponentActivity) {
    fun loadAd(placementId: String, adView: ATNativeAdView, listener: ATNativeNetworkListener? = null) {
        // lateinit lets the listener refer to native, which is assigned only after the constructor
        // returns. The callback comes after makeAdRequest.
        lateinit var native: ATNative
        native = ATNative(activity, placementId, object : ATNativeNetworkListener {
            override fun onNativeAdLoaded() {
                // The info passed on is built from the placement id alone.
                val info = ATAdInfo(placementId)
                TopOnSdkHelper.globalCallBack?.onAdLoaded(TopOnGlobalCallBack.AdType.NATIVE, info)
                // If nativeAd is null nothing renders, yet onAdShow below is still reported.
                native.nativeAd?.renderAdContainer(adView)
                TopOnSdkHelper.globalCallBack?.onAdShow(TopOnGlobalCallBack.AdType.NATIVE, info)
                listener?.onNativeAdLoaded()
            }

            override fun onNativeAdLoadFail(adError: AdError?) {
                TopOnSdkHelper.globalCallBack?.onAdFailed(TopOnGlobalCallBack.AdType.NATIVE, adError)
                listener?.onNativeAdLoadFail(adError)
            }
        })
        native.makeAdRequest()
    }
}
