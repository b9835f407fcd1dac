// Stand-in for the TopOn auto-load reward video API (see core/api/ATSDK.kt): placements load at once,
// show plays nothing and reports start, end, reward and close.
package com.anythink.rewardvideo.api

import android.app.Activity
import android.content.Context
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATAdStatusInfo
import com.anythink.core.api.AdError
import com.anythink.core.api.AutoPlacements

object ATRewardVideoAutoAd {
    private val placements = AutoPlacements()
    private var loadListener: ATRewardVideoAutoLoadListener? = null

    @JvmStatic fun init(context: Context, ids: Array<String>, listener: ATRewardVideoAutoLoadListener?) {
        loadListener = listener
        placements.add(ids) { loadListener?.onRewardVideoAutoLoaded(it) }
    }
    @JvmStatic fun addPlacementId(vararg ids: String) = placements.add(ids) { loadListener?.onRewardVideoAutoLoaded(it) }
    @JvmStatic fun removePlacementId(vararg ids: String) = placements.remove(ids)
    @JvmStatic fun isAdReady(id: String) = placements.isReady(id)
    @JvmStatic fun checkAdStatus(id: String?): ATAdStatusInfo? = id?.let { placements.status(it) }
    @JvmStatic fun entryAdScenario(id: String, scenarioId: String?) {}
    @JvmStatic fun show(activity: Activity, id: String, listener: ATRewardVideoAutoEventListener?) {
        val info = ATAdInfo(id)
        if (!placements.isReady(id)) { listener?.onRewardedVideoAdPlayFailed(AdError("4001", "no ad ready"), info); return }
        listener?.onRewardedVideoAdPlayStart(info)
        listener?.onRewardedVideoAdPlayEnd(info)
        listener?.onReward(info)
        listener?.onRewardedVideoAdClosed(info)
    }
}

interface ATRewardVideoAutoLoadListener {
    fun onRewardVideoAutoLoaded(placementId: String?)
    fun onRewardVideoAutoLoadFail(placementId: String?, adError: AdError?)
}

abstract class ATRewardVideoAutoEventListener {
    open fun onRewardedVideoAdPlayStart(adInfo: ATAdInfo?) {}
    open fun onRewardedVideoAdPlayEnd(adInfo: ATAdInfo?) {}
    open fun onRewardedVideoAdPlayFailed(adError: AdError?, adInfo: ATAdInfo?) {}
    open fun onRewardedVideoAdClosed(adInfo: ATAdInfo?) {}
    open fun onReward(adInfo: ATAdInfo?) {}
    open fun onRewardedVideoAdPlayClicked(adInfo: ATAdInfo?) {}
}
