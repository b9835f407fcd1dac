/*
 * Loads and shows interstitials through the SDK's auto-loading API for one activity, holding each
 * show until the lifecycle owner is resumed. loadAd is the entry point: its first call initialises
 * the SDK with that placement and one load listener, later calls register new placements, and each
 * call either schedules a show for an already-ready ad or leaves it to the load callback.
 * requestedPlacementId, adNotReady and showOnLoad, shared by loadAd and that callback, decide
 * which load triggers a show. Show-time events pass through InterstitialAutoEventListener, and
 * ON_DESTROY unregisters every placement.
 */
package com.welsalia.topon.module.interstitial

import android.app.Activity
import androidx.core.app.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.welsalia.topon.TopOnGlobalCallBack
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.interstitial.api.ATInterstitialAutoAd
import com.anythink.interstitial.api.ATInterstitialAutoEventListener
import com.anythink.interstitial.api.ATInterstitialAutoLoadListener
import kotlinx.coroutines.launch
import logging.Logger
import app.ads.TopOnSdkHelper

/**
 * mActivity is what init and show receive; mLifecycleOwner supplies the destroy observer and the
 * scope that holds shows until resumed.
 */
class InterstitialAdHelper2(
    private val mActivity: Activity,
    private val mLifecycleOwner: LifecycleOwner,
    private val mATInterstitialAutoEventListener: AdEventListener? = null,

    ) {

    constructor(
        mActivity: ComponentActivity,
        mATInterstitialAutoEventListener: AdEventListener? = null,
    ) : this(mActivity, mActivity, mATInterstitialAutoEventListener)

    companion object {
        /**
         * 仅预加载placementId对应的广告，加载完成后不会自动展示
         */
        fun showAd(activity: ComponentActivity, placementId: String) {
            // showOnLoad is set before loadAd because loadAd reads it immediately for a cached ad;
            // with it true, neither that path nor the load callback shows anything.
            InterstitialAdHelper2(activity, activity).apply {
                showOnLoad = true
                loadAd(placementId)
            }
        }
    }

    // 为true时，广告加载完成后不自动展示
    private var showOnLoad = false

    // 记录广告是否可显示，如果广告可以显示，在页面Resumed状态回调时，将这个可显示的广告自动播放
    private var adNotReady = false

    // 最近一次 loadAd 请求的 placementId，只有它加载完成才会展示
    private var requestedPlacementId: String? = null

    /**
     * Replaced on every loadAd call, even with null, and read by the shared load callback, so the
     * latest caller hears loads and failures of every placement.
     */
    private var loadListener: ATInterstitialAutoLoadListener? = null

    // 已添加的placementId
    private val placementIds = mutableSetOf<String>()

    private val autoEventListener = InterstitialAutoEventListener(this)

    /**
     * Registered at construction; only ON_DESTROY acts, so placements stay registered with the SDK
     * until the owner is destroyed.
     */
    init {
        mLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_DESTROY -> {
                    releasePlacements()
                }

                else -> {}
            }
        })
    }

    fun loadAd(
        placementId: String,
        csjImageWidth: Int? = null,
        loadListener: ATInterstitialAutoLoadListener? = null,
    ) {
        // 动态设置图片宽度
        csjImageWidth?.let {
            // The width is stored for this placement before it is registered or checked for
            // readiness.
            ATInterstitialAutoAd.setLocalExtra(placementId, mapOf(Pair("key_width", it)))
        }
        this.loadListener = loadListener
        // Recorded before init so that load callbacks compare against this call's placement.
        requestedPlacementId = placementId
        // An empty set means this instance has not initialised the SDK yet, including after
        // releasePlacements or removal of the last placement; init then receives this placement
        // alone.
        if (placementIds.isEmpty()) {
            placementIds.add(placementId)
            ATInterstitialAutoAd.init(
                mActivity,
                arrayOf(placementId),
                object : ATInterstitialAutoLoadListener {
                    override fun onInterstitialAutoLoaded(loadedPlacementId: String?) {
                        Logger.log("onInterstitialAutoLoaded, loadedPlacementId: $loadedPlacementId")
                        // Example: loadAd("A") then loadAd("B"), neither ready:
                        // requestedPlacementId is B, so A's load shows nothing, while B's load
                        // finds adNotReady true and shows B once resumed.
                        if (!showOnLoad && adNotReady && loadedPlacementId != null && loadedPlacementId == requestedPlacementId) {
                            mLifecycleOwner.lifecycleScope.launch {
                                mLifecycleOwner.lifecycleScope.launchWhenResumed {
                                    // Shows the placement the last call asked for, which has just
                                    // loaded.
                                    ATInterstitialAutoAd.show(mActivity, loadedPlacementId, autoEventListener)
                                }
                            }
                        }
                        // Cleared once the requested placement has loaded so a later load does
                        // not trigger a second show.
                        if (loadedPlacementId == requestedPlacementId) adNotReady = false
                        this@InterstitialAdHelper2.loadListener?.onInterstitialAutoLoaded(loadedPlacementId)
                        TopOnSdkHelper.globalCallBack?.onAdLoaded(
                            TopOnGlobalCallBack.AdType.INTERSTITIAL, ATInterstitialAutoAd.checkAdStatus(
                                loadedPlacementId
                            )?.atTopAdInfo
                        )
                    }

                    // adNotReady is left set, so a later successful load of the requested
                    // placement can still show it.
                    override fun onInterstitialAutoLoadFail(failedPlacementId: String?, adError: AdError?) {
                        Logger.log("onInterstitialAutoLoadFail, failedPlacementId: $failedPlacementId, adError: ${adError?.fullErrorInfo}")
                        this@InterstitialAdHelper2.loadListener?.onInterstitialAutoLoadFail(failedPlacementId, adError)
                        TopOnSdkHelper.globalCallBack?.onAdFailed(
                            TopOnGlobalCallBack.AdType.INTERSTITIAL,
                            adError
                        )
                    }
                },
            )
        }

        // On the first call the placement was just added above, so this is skipped; a placement
        // already in the set is never added twice.
        if (!placementIds.contains(placementId)) {
            placementIds.add(placementId)
            ATInterstitialAutoAd.addPlacementId(placementId)
        }

        // Readiness is checked after registration; if ready, the listener gets the literal "cache"
        // instead of a placement id and a show is scheduled now, otherwise the load callback
        // handles it.
        adNotReady = !ATInterstitialAutoAd.isAdReady(placementId)
        if (!adNotReady) {
            this.loadListener?.onInterstitialAutoLoaded("cache")
            if (!showOnLoad) {
                // The inner block waits for the resumed state; lifecycleScope is cancelled at
                // destroy, so a show still pending then never runs.
                mLifecycleOwner.lifecycleScope.launch {
                    mLifecycleOwner.lifecycleScope.launchWhenResumed {
                        ATInterstitialAutoAd.show(mActivity, placementId, autoEventListener)
                    }
                }
            }
        }
    }

    fun releasePlacements() {
        placementIds.forEach {
            ATInterstitialAutoAd.removePlacementId(it)
        }
        placementIds.clear()
    }

    fun removePlacement(placementId: String) {
        placementIds.remove(placementId)
        ATInterstitialAutoAd.removePlacementId(placementId)
    }

    /**
     * Each show-time event goes first to the helper's optional listener, then to the global
     * callback tagged INTERSTITIAL.
     */
    class InterstitialAutoEventListener(
        private val helper: InterstitialAdHelper2,
    ) : ATInterstitialAutoEventListener() {
        override fun onInterstitialAdClicked(adInfo: ATAdInfo?) {
            helper.mATInterstitialAutoEventListener?.onInterstitialAdClicked(adInfo)
            TopOnSdkHelper.globalCallBack
                ?.onAdClick(TopOnGlobalCallBack.AdType.INTERSTITIAL, adInfo)
        }

        override fun onInterstitialAdShow(adInfo: ATAdInfo?) {
            helper.mATInterstitialAutoEventListener?.onInterstitialAdShow(adInfo)
            TopOnSdkHelper.globalCallBack
                ?.onAdShow(TopOnGlobalCallBack.AdType.INTERSTITIAL, adInfo)
        }

        override fun onInterstitialAdClose(adInfo: ATAdInfo?) {
            helper.mATInterstitialAutoEventListener?.onInterstitialAdClose(adInfo)
            TopOnSdkHelper.globalCallBack
                ?.onAdClose(TopOnGlobalCallBack.AdType.INTERSTITIAL, adInfo)
        }

        override fun onInterstitialAdVideoStart(adInfo: ATAdInfo?) {
            helper.mATInterstitialAutoEventListener?.onInterstitialAdVideoStart(adInfo)
            TopOnSdkHelper.globalCallBack
                ?.onAdVideoStart(TopOnGlobalCallBack.AdType.INTERSTITIAL, adInfo)
        }

        override fun onInterstitialAdVideoEnd(adInfo: ATAdInfo?) {
            helper.mATInterstitialAutoEventListener?.onInterstitialAdVideoEnd(adInfo)
            // Video end is always reported to the global callback with true.
            TopOnSdkHelper.globalCallBack
                ?.onAdVideoEnd(TopOnGlobalCallBack.AdType.INTERSTITIAL, adInfo, true)
        }

        override fun onInterstitialAdVideoError(adError: AdError?) {
            helper.mATInterstitialAutoEventListener?.onInterstitialAdVideoError(adError)
            TopOnSdkHelper.globalCallBack
                ?.onAdFailed(TopOnGlobalCallBack.AdType.INTERSTITIAL, adError)
        }
    }
}
