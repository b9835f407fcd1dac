/*
 * Wraps the SDK's auto-loading rewarded video ads for one screen, loading a placement and showing
 * it once it is ready while that screen is resumed. load registers the placement with the SDK,
 * sets up the SDK's load listener only when no placement is registered, and then either shows a
 * cached ad at once or marks the request as waiting. The SDK's load listener later plays the
 * waiting ad, and showCachedAd hands playback events to RewardEventListener. The registered
 * placements, the caller's load listener and the waiting flag are shared across calls, and every
 * placement is removed from the SDK when the lifecycle owner is destroyed.
 */
package com.welsalia.topon.module.reward

import android.app.Activity
import androidx.core.app.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.welsalia.topon.TopOnGlobalCallBack
import com.anythink.core.api.AdError
import com.anythink.rewardvideo.api.ATRewardVideoAutoAd
import com.anythink.rewardvideo.api.ATRewardVideoAutoLoadListener
import app.ads.TopOnSdkHelper
import kotlinx.coroutines.launch
import logging.Logger

class RewardAdHelper2(
    private val mActivity: Activity,
    private val mLifecycleOwner: LifecycleOwner,
    internal val mATRewardVideoAutoEventListener: RewardAutoEventListener? = null
) {

    // When set, ads are only loaded and never shown automatically
    private var isPreload = false

    /**
     * Uses one activity as both the host for showing ads and the lifecycle that gates showing and
     * cleanup.
     */
    constructor(mActivity: ComponentActivity, mATRewardVideoAutoEventListener: RewardAutoEventListener? = null) : this(
        mActivity,
        mActivity, mATRewardVideoAutoEventListener
    )

    /**
     * Empties the set as well as the SDK, so the next load runs init again with a fresh listener.
     */
    fun removeAllPlacements() {
        placementIds.forEach {
            ATRewardVideoAutoAd.removePlacementId(it)
        }
        placementIds.clear()
    }

    init {
        // The observer reads placementIds only when ON_DESTROY arrives, after construction has
        // finished.
        mLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                removeAllPlacements()
            }
        })
    }

    /**
     * Placements this helper has registered with the SDK; empty means the next load must call init
     * rather than addPlacementId.
     */
    private val placementIds: MutableSet<String> = mutableSetOf()
    private var autoLoadListener: ATRewardVideoAutoLoadListener? = null
    // True while no ad was ready at load time, so the ad is shown once it has loaded
    private var waitingToShow: Boolean = false
    // The placement the last load asked for; only its load ends the wait
    private var requestedPlacementId: String? = null

    private val eventListener = RewardEventListener(this)

    /**
     * If this leaves the set empty, the next load calls init again.
     */
    fun removePlacement(placementId: String) {
        placementIds.remove(placementId)
        ATRewardVideoAutoAd.removePlacementId(placementId)
    }

    fun load(placementId: String, autoLoadListener: ATRewardVideoAutoLoadListener? = null) {
        // Replaced on every call, so only the latest caller's listener gets load callbacks,
        // including for placements loaded earlier.
        this.autoLoadListener = autoLoadListener
        requestedPlacementId = placementId
        // The first placement is registered through init, so the check below finds it present and
        // skips addPlacementId.
        if (placementIds.isEmpty()) {
            placementIds.add(placementId)
            ATRewardVideoAutoAd.init(mActivity, arrayOf(placementId), object : ATRewardVideoAutoLoadListener {
                override fun onRewardVideoAutoLoadFail(failedPlacementId: String?, adError: AdError?) {

                    Logger.log("onRewardVideoAutoLoadFail, failedPlacementId: $failedPlacementId, adError: ${adError?.getFullErrorInfo().toString()}")
                    this@RewardAdHelper2.autoLoadListener?.onRewardVideoAutoLoadFail(failedPlacementId, adError)

                    TopOnSdkHelper.globalCallBack?.onAdFailed(TopOnGlobalCallBack.AdType.REWARD, adError)

                }

                override fun onRewardVideoAutoLoaded(loadedPlacementId: String?) {
                    Logger.log("onRewardVideoAutoLoaded, loadedPlacementId: $loadedPlacementId")

                    if (!isPreload) {
                        // Example: load("A") while A is not ready sets the wait; if "B" loads
                        // first nothing is shown and the wait stays, and when "A" loads it plays.
                        if (waitingToShow && loadedPlacementId != null && loadedPlacementId == requestedPlacementId) {
                            mLifecycleOwner.lifecycleScope.launch {
                                // Plays the placement the last load asked for, which has just
                                // loaded.
                                playLoadedAd(placement = loadedPlacementId)
                            }
                        }
                    }
                    // Cleared when the requested placement loads, shown or not, so a later load
                    // does not show an ad nobody asked for; another placement's load leaves it.
                    if (loadedPlacementId == requestedPlacementId) waitingToShow = false

                    this@RewardAdHelper2.autoLoadListener?.onRewardVideoAutoLoaded(loadedPlacementId)

                    // Ad info comes from the SDK's current status for loadedPlacementId and is null when the SDK
                    // returns no status.
                    TopOnSdkHelper.globalCallBack?.onAdLoaded(TopOnGlobalCallBack.AdType.REWARD, ATRewardVideoAutoAd.checkAdStatus(loadedPlacementId)?.atTopAdInfo)
                }
            })
        }


        if (!placementIds.contains(placementId)) {
            placementIds.add(placementId)
            ATRewardVideoAutoAd.addPlacementId(placementId)
        }
        // Decides whether this call shows now from the cache or waits for the SDK's load callback.
        waitingToShow = !ATRewardVideoAutoAd.isAdReady(placementId)
        if (waitingToShow.not()) {
            // 已经存在广告
            autoLoadListener?.onRewardVideoAutoLoaded("cache")
            if (isPreload.not()) {
                mLifecycleOwner.lifecycleScope.launch {
                    // Unlike playLoadedAd, this waits until the owner is resumed instead of
                    // dropping the show.
                    mLifecycleOwner.lifecycleScope.launchWhenResumed {
                        showCachedAd(placement = placementId)
                    }
                }
            }
        }
    }


    private fun playLoadedAd(
        placement: String
    ) {
        Logger.log("playLoadedAd, lifecycleOwner: $mLifecycleOwner state: ${mLifecycleOwner.lifecycle.currentState})")

        // A load that lands while the screen is not resumed is not shown, and the wait has already
        // been cleared, so nothing shows it later.
        if (mLifecycleOwner.lifecycle.currentState != Lifecycle.State.RESUMED) {
            return
        }

        showCachedAd(placement)
    }

    private fun showCachedAd(placement: String) {

        // Readiness is checked again because time may pass between load and this call.
        if (ATRewardVideoAutoAd.isAdReady(placement).not()) {
            return
        }

        // Enters the ad scenario with no scenario id before showing.
        ATRewardVideoAutoAd.entryAdScenario(placement, null)

        Logger.log("playLoadedAd, start play ad")

        ATRewardVideoAutoAd.show(
            mActivity,
            placement,
            eventListener
        )
    }

    companion object {
        /**
         * The helper is kept only by its lifecycle observer; isPreload is set before load so
         * neither the load callback nor the cache path shows an ad, and its placements are removed
         * when the activity is destroyed.
         */
        fun preload(activity: ComponentActivity, placementId: String){
            RewardAdHelper2(activity, activity).apply {
                isPreload = true
            }.load(placementId)
        }
    }
}
