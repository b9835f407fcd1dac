/*
 * Wraps one TopOn ATSplashAd for a single activity: showAd either shows a ready ad at once or
 * starts a load, and SplashAdEventListener shows the ad when that load finishes while the
 * lifecycle is resumed. The flags loading and loadPending are shared by showAd, the listener and
 * loadPendingAd, and decide whether a finished load is shown and whether one more load follows.
 * Listener events go to the optional SplashAdCallback and to TopOnSdkHelper.globalCallBack, and
 * the listeners are detached on ON_DESTROY.
 */
package com.welsalia.topon.module.splash

import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.Point
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.app.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.ads.TopOnSdkHelper
import com.welsalia.topon.TopOnGlobalCallBack
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATAdSourceStatusListener
import com.anythink.core.api.AdError
import com.anythink.splashad.api.ATSplashAd
import com.anythink.splashad.api.ATSplashAdExtraInfo
import com.anythink.splashad.api.ATSplashAdListener
import com.anythink.splashad.api.ATSplashSkipInfo
import logging.Logger

/**
 * 开屏广告助手类。
 * 1. 支持生命周期感知，自动释放资源
 * 2. 提供开屏广告显示和预加载功能
 * 3. 集成全局广告回调
 */
class SplashAdHelper(
    private val mActivity: Activity,
    private val mLifecycleOwner: LifecycleOwner,
    mDefaultConfig: String,
    mPlacementId: String,
    mScenarioId: String? = null,
    mTimeout: Int = 5000,
    mATSplashAdListener: SplashAdCallback? = null,
    private val mSkipInfo: ATSplashSkipInfo? = null
) {

    /**
     * Declared before splashAd because the ATSplashAd constructor below receives it, and
     * properties initialize in order.
     */
    private val adListener = SplashAdEventListener(mATSplashAdListener)
    private val splashAd =
        ATSplashAd(mActivity, mPlacementId, adListener, mTimeout, mDefaultConfig).apply {
            setAdSourceStatusListener(SourceStatusListener())
        }

    private var adContainer: ViewGroup? = null
    /**
     * True when a finished load should be shown straight away; set by init and by a not-ready
     * showAd, and cleared by loadPendingAd so a follow-up load only fills the ad without showing
     * it.
     */
    private var loading = false
    /**
     * Whether one more load should start after the current ad is shown or fails; set from
     * needLoadNext on each showAd and consumed once by loadPendingAd.
     */
    private var loadPending = false

    /**
     * 开屏广告事件监听器
     */
    private inner class SplashAdEventListener(
        private val callback: SplashAdCallback?
    ) : ATSplashAdListener {

        override fun onAdLoaded(isTimeout: Boolean) {
            Logger.log("onAdLoaded, isTimeout: $isTimeout")
            // A timed-out load returns here with no callback and without starting a pending load.
            if (isTimeout) return

            val isResumed = mLifecycleOwner.lifecycle.currentState
                .isAtLeast(Lifecycle.State.RESUMED)

            // If the owner is no longer resumed, the caller gets onAdDismiss(null, null) instead
            // of onAdLoaded, so it can move on without the ad.
            if (isResumed) {
                if (splashAd.isAdReady && loading) {
                    if (mSkipInfo != null) {
                        splashAd.show(mActivity, adContainer, mSkipInfo)
                    } else {
                        splashAd.show(mActivity, adContainer)
                    }
                }

                callback?.onAdLoaded(false)
            } else {
                callback?.onAdDismiss(null, null)
            }

            loadPendingAd()
        }

        override fun onAdLoadTimeout() {
            Logger.log("onAdLoadTimeout")
            callback?.onAdLoadTimeout()
        }

        override fun onNoAdError(adError: AdError?) {
            Logger.log("onNoAdError, adError: ${adError?.fullErrorInfo}")
            // A failed load still starts the pending follow-up load, before the failure is
            // reported.
            loadPendingAd()
            callback?.onNoAdError(adError)
            TopOnSdkHelper.globalCallBack?.onAdFailed(TopOnGlobalCallBack.AdType.SPLASH, adError)
        }

        override fun onAdShow(adInfo: ATAdInfo?) {
            Logger.log("onAdShow, adInfo: $adInfo")
            callback?.onAdShow(adInfo)
            TopOnSdkHelper.globalCallBack?.onAdShow(TopOnGlobalCallBack.AdType.SPLASH, adInfo)
        }

        override fun onAdClick(adInfo: ATAdInfo?) {
            Logger.log("onAdClick, adInfo: $adInfo")
            callback?.onAdClick(adInfo)
            TopOnSdkHelper.globalCallBack?.onAdClick(TopOnGlobalCallBack.AdType.SPLASH, adInfo)
        }

        override fun onAdDismiss(adInfo: ATAdInfo?, extraInfo: ATSplashAdExtraInfo?) {
            Logger.log("onAdDismiss, adInfo: $adInfo, extraInfo: $extraInfo")
            // Clears the container passed to the last showAd so the dismissed ad's views are
            // removed.
            adContainer?.removeAllViews()
            callback?.onAdDismiss(adInfo, extraInfo)
            TopOnSdkHelper.globalCallBack?.onAdClose(TopOnGlobalCallBack.AdType.SPLASH, adInfo)
        }
    }

    /**
     * 广告源状态监听器
     */
    class SourceStatusListener : ATAdSourceStatusListener {
        override fun onAdSourceAttempt(adInfo: ATAdInfo?) {}

        override fun onAdSourceBiddingAttempt(adInfo: ATAdInfo?) {}

        override fun onAdSourceBiddingFail(adInfo: ATAdInfo?, adError: AdError?) {}

        override fun onAdSourceBiddingFilled(adInfo: ATAdInfo?) {}

        override fun onAdSourceLoadFail(adInfo: ATAdInfo?, adError: AdError?) {}

        /**
         * Only a filled ad source is forwarded, to the global callback; the other source events
         * are ignored.
         */
        override fun onAdSourceLoadFilled(adInfo: ATAdInfo?) {
            TopOnSdkHelper.globalCallBack?.onAdLoaded(TopOnGlobalCallBack.AdType.SPLASH, adInfo)
        }
    }

    /**
     * init runs after the property initializers, so splashAd already exists when the observer
     * later calls releaseListeners.
     */
    init {
        // 设置广告场景（可选）
        ATSplashAd.entryAdScenario(mPlacementId, mScenarioId)

        // 生命周期管理 - 在ON_DESTROY时移除所有监听器
        mLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                releaseListeners()
            }
        })

        // Starts true although no load is issued here, so the first onAdLoaded shows a ready ad.
        loading = true
    }

    /**
     * 辅助构造函数，适用于 ComponentActivity
     */
    constructor(
        mActivity: ComponentActivity,
        mDefaultConfig: String,
        mPlacementId: String,
        mScenarioId: String? = null,
        mTimeout: Int = 5000,
        mATSplashAdListener: SplashAdCallback? = null,
        mSkipInfo: ATSplashSkipInfo? = null
    ) : this(
        mActivity,
        mActivity,
        mDefaultConfig,
        mPlacementId,
        mScenarioId,
        mTimeout,
        mATSplashAdListener,
        mSkipInfo
    )

    /**
     * 加载待加载的广告
     */
    private fun loadPendingAd() {
        // Example: showAd(c, needLoadNext = true) with no ready ad calls loadAd and sets loading;
        // onAdLoaded shows the ad and lands here, which clears both flags and loads again; the
        // second onAdLoaded skips show because loading is false, and with loadPending false no
        // further load starts.
        if (loadPending) {
            loadPending = false
            loading = false
            splashAd.loadAd()
        }
    }

    /**
     * 释放所有监听器
     */
    private fun releaseListeners() {
        // Called on ON_DESTROY so the SDK no longer calls back into this helper or its activity.
        splashAd.setAdListener(null)
        splashAd.setAdDownloadListener(null)
        splashAd.setAdSourceStatusListener(null)
    }

    /**
     * 显示开屏广告
     *
     * @param adContainer 广告容器
     * @param needLoadNext 是否需要在广告展示后自动加载下一个广告
     * @param width 广告宽度（可选）
     * @param height 广告高度（可选）
     */
    fun showAd(
        adContainer: ViewGroup,
        needLoadNext: Boolean = false,
        width: Int? = null,
        height: Int? = null
    ) {
        this.adContainer = adContainer

        val (screenW, screenH) = width to height

        // A missing width falls back to the display metrics width, while a missing height comes
        // from getRealSize, the size of the whole display.
        val realWidth = screenW ?: mActivity.resources.displayMetrics.widthPixels
        val realHeight = screenH ?: run {
            val windowManager = mActivity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val point = Point()
            windowManager.defaultDisplay.getRealSize(point)
            point.y
        }

        // The size goes to the SDK as local extras under key_width and key_height before any show
        // or load.
        splashAd.setLocalExtra(mapOf("key_width" to realWidth, "key_height" to realHeight))

        loadPending = needLoadNext

        // A ready ad is shown at once and any requested follow-up load starts immediately;
        // otherwise the ad is shown from onAdLoaded once it arrives.
        if (splashAd.isAdReady) {
            if (mSkipInfo != null) {
                splashAd.show(mActivity, adContainer, mSkipInfo)
            } else {
                splashAd.show(mActivity, adContainer)
            }

            loadPendingAd()
        } else {
            splashAd.loadAd()

            // Set so the listener shows this ad when the load completes.
            loading = true
        }
    }

    companion object {
        fun preloadAd(app: Application, placementId: String, timeout: Int = 10000) {
            // Uses the application context and a null listener, so neither this class's callbacks
            // nor the global callback hear of this load.
            ATSplashAd(app, placementId, null, timeout, "").loadAd()
        }
    }
}
