/*
 * Supports the home tab screen by holding a tab-switch listener and the attached activity, and by
 * reacting on the main thread to three EventBus events. A full-screen ad event shows an
 * interstitial. A guide-finish event shows an interactive ad, with a placement only when the
 * `ad_re_chapin` switch is on. A tab-change event forwards the index to the listener.
 */
package com.altetec.lucky.module.home

import android.app.Application
import com.welsalia.common.AhzyLib
import com.welsalia.common.util.AdSwitchChecker
import com.welsalia.topon.module.interstitial.BaseInterstitialListener
import com.welsalia.topon.module.interstitial.InterstitialAdHelper2
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.interstitial.api.ATInterstitialAutoLoadListener
import com.altetec.lucky.module.base.MYBaseViewModel
import event.ChangeTabEvent
import event.FullScreenAdEvent
import event.GuideFinishEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeTabViewModel(app: Application) : MYBaseViewModel(app) {

    private var tabListener: TabSwitchListener? = null
    private var activity: HomeTabActivity? = null

    interface TabSwitchListener {
        fun selectTab(position: Int)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun FullAdEvent(event: FullScreenAdEvent) {
        showInterstitialAd()
    }

    /**
     * 热启动
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun HotLaunchEvent(event: GuideFinishEvent) {
        // Does nothing if no activity has been attached yet.
        activity?.let {
            var placeId: String? = null
            if (AdSwitchChecker.isEnabled("ad_re_chapin")) {
                placeId = "YOUR_INTERSTITIAL_PLACEMENT_ID"
            }
            AhzyLib.showInteractiveAd(it, it, placeId)
        }
    }

    fun attachActivity(activity: HomeTabActivity) {
        this.activity = activity
    }

    fun setTabSwitchListener(action: TabSwitchListener) {
        tabListener = action
    }

    fun showInterstitialAd() {
        if (AdSwitchChecker.isEnabled("ad_sz_quanpin")) {
            // Throws `NullPointerException` if `attachActivity` was never called while the switch
            // is on. Each call creates a new helper and new listeners.
            InterstitialAdHelper2(activity!!, activity!!, HomeTabInterstitialListener())
                .loadAd("YOUR_FULLSCREEN_PLACEMENT_ID", null, HomeTabAutoLoadListener())
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeTab(changeTabEvent: ChangeTabEvent) {
        // Silently ignored when no listener is set.
        tabListener?.selectTab(changeTabEvent.tabIndex)
    }

    /**
     * Always intercepts the back action.
     */
    override fun shouldInterceptBack(): Boolean {
        return true
    }

    /**
     * Both overrides only defer to the base listener.
     */
    class HomeTabInterstitialListener() : BaseInterstitialListener() {

        override fun onInterstitialAdClose(adInfo: ATAdInfo?) {
            super.onInterstitialAdClose(adInfo)
        }

        override fun onInterstitialAdShow(adInfo: ATAdInfo?) {
            super.onInterstitialAdShow(adInfo)
        }
    }

    /**
     * Both callbacks are empty, so load success and load failure have no effect here.
     */
    class HomeTabAutoLoadListener : ATInterstitialAutoLoadListener {
        override fun onInterstitialAutoLoadFail(placementId: String?, adError: AdError?) {
        }

        override fun onInterstitialAutoLoaded(placementId: String?) {

        }

    }
}
