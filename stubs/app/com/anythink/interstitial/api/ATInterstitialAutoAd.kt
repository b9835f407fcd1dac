// Stand-in for the TopOn auto-load interstitial API (see core/api/ATSDK.kt): placements load at once,
// show reports show and close through the event listener.
package com.anythink.interstitial.api

import android.app.Activity
import android.content.Context
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATAdStatusInfo
import com.anythink.core.api.AdError
import com.anythink.core.api.AutoPlacements

object ATInterstitialAutoAd {
    private val placements = AutoPlacements()
    private var loadListener: ATInterstitialAutoLoadListener? = null

    @JvmStatic fun init(context: Context, ids: Array<String>, listener: ATInterstitialAutoLoadListener?) {
        loadListener = listener
        placements.add(ids) { loadListener?.onInterstitialAutoLoaded(it) }
    }
    @JvmStatic fun addPlacementId(vararg ids: String) = placements.add(ids) { loadListener?.onInterstitialAutoLoaded(it) }
    @JvmStatic fun removePlacementId(vararg ids: String) = placements.remove(ids)
    @JvmStatic fun isAdReady(id: String) = placements.isReady(id)
    @JvmStatic fun checkAdStatus(id: String?): ATAdStatusInfo? = id?.let { placements.status(it) }
    /**
     * The extra map is dropped here, so it reaches no load.
     */
    @JvmStatic fun setLocalExtra(id: String, extra: Map<String, Any>) {}
    @JvmStatic fun show(activity: Activity, id: String, listener: ATInterstitialAutoEventListener?) {
        if (!placements.isReady(id)) { listener?.onInterstitialAdVideoError(AdError("4001", "no ad ready")); return }
        val info = ATAdInfo(id)
        listener?.onInterstitialAdShow(info)
        listener?.onInterstitialAdClose(info)
    }
}

interface ATInterstitialAutoLoadListener {
    fun onInterstitialAutoLoaded(placementId: String?)
    fun onInterstitialAutoLoadFail(placementId: String?, adError: AdError?)
}

abstract class ATInterstitialAutoEventListener {
    open fun onInterstitialAdClicked(adInfo: ATAdInfo?) {}
    open fun onInterstitialAdShow(adInfo: ATAdInfo?) {}
    open fun onInterstitialAdClose(adInfo: ATAdInfo?) {}
    open fun onInterstitialAdVideoStart(adInfo: ATAdInfo?) {}
    open fun onInterstitialAdVideoEnd(adInfo: ATAdInfo?) {}
    open fun onInterstitialAdVideoError(adError: AdError?) {}
}
