/*
 * Decides, each time a native ad view is bound and on every onStart of the activity, whether that
 * view should be hidden or shown. It hides the view when the global ad switch is off, when the
 * optional per-placement switch is off, or when the user is a member. Otherwise it shows the view
 * and asks NativeAdHelper2 to load an ad into it, at most once per helper instance. The bound
 * view, its callback and the adRequested flag are shared state that bind, refreshVisibility and
 * the lifecycle callback all read.
 */
package com.welsalia.common.topon

import android.view.View
import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.welsalia.common.AhzyLib
import com.welsalia.common.util.AdSwitchChecker
import com.welsalia.topon.module.nativee.NativeAdHelper2
import com.anythink.core.api.AdError
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.nativead.api.ATNativeNetworkListener

/**
 Ahzy 信息流广告工具，确保信息流仅一处加载
 * @param mAdPlacementId 广告id
 * @param mAdSwitcher 广告开关 如果为null 不区分 广告默认开启
 * */
class AhzyNativeAdHelper(
    private val mActivity: ComponentActivity,
    private val mAdPlacementId: String,
    private val mAdSwitcher: String? = null,
) : DefaultLifecycleObserver {

    private val nativeAdHelper2 by lazy { NativeAdHelper2(mActivity) }

    //是否已经请求过广告
    private var adRequested = false

    init {
        // Registering in the constructor means onStart calls refreshVisibility on every start with
        // no action from the caller.
        mActivity.lifecycle.addObserver(this)
    }

    private var mAtNativeAdView: ATNativeAdView? = null
    private var nativeAdListener: ((Boolean) -> Unit)? = null

    /**
     * onStart 触发刷新UI
     * */
    fun refreshVisibility() {
        //如果还没有设置atNativeAdView 跳过
        if (mAtNativeAdView == null) {
            return
        }
        // With mAdSwitcher null, only the global switch counts; with a key, both the global switch
        // and that key must be enabled.
        val isAdOpen = AdSwitchChecker.isAdEnabled() && (mAdSwitcher == null || AdSwitchChecker.isEnabled(mAdSwitcher))
        // Membership hides the view even when both switches are on.
        if (!isAdOpen || AhzyLib.isMember(mActivity)) {
            hide()
        } else {
            showAndLoad()
        }
    }

    /**
     * 隐藏布局
     * */
    private fun hide() {
        val adView = mAtNativeAdView ?: return
        adView.visibility = View.GONE
    }

    /**
     * 显示布局并加载广告
     * */
    private fun showAndLoad() {
        val adView = mAtNativeAdView ?: return
        adView.visibility = View.VISIBLE
        //未请求过一次广告 才请求
        if (!adRequested) {
            nativeAdHelper2.loadAd(mAdPlacementId, adView, listener = object : ATNativeNetworkListener {
                override fun onNativeAdLoaded() {
                    nativeAdListener?.invoke(true)
                }

                override fun onNativeAdLoadFail(adError: AdError?) {
                    nativeAdListener?.invoke(false)
                }
            })
            // The flag is set right after the request is issued, not when it succeeds, so a failed
            // load is not retried here.
            adRequested = true
        }
    }

    /**
     * 绑定布局
     * @param atNativeAdView 广告布局
     * */
    fun bind(atNativeAdView: ATNativeAdView, nativeAdListener: ((Boolean) -> Unit)? = null) {
        // Binding again replaces both the view and the callback, so later load results go to the
        // newest callback.
        this.mAtNativeAdView = atNativeAdView
        this.nativeAdListener = nativeAdListener
        refreshVisibility()
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        refreshVisibility()
    }
}
