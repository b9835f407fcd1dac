/*
 * Relays banner SDK events, logging each, to an optional event listener and, for failures, clicks,
 * shows and closes, also to the global callback. A click also takes the banner view held in the
 * shared reference out of the layout and out of the helper's bannerViews, so the clicked banner
 * disappears. Auto-refresh results reach only the listener.
 */
package com.welsalia.topon.module.banner

import android.widget.FrameLayout
import com.welsalia.topon.TopOnGlobalCallBack
import com.anythink.banner.api.ATBannerListener
import com.anythink.banner.api.ATBannerView
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import java.util.concurrent.atomic.AtomicReference
import listener.AdEventListener
import logging.Logger
import app.ads.TopOnSdkHelper

class BannerAdListener(
    private val listener: AdEventListener?,
    private val bannerViewRef: AtomicReference<ATBannerView?>,
    private val layout: FrameLayout,
    private val helper: BannerAdHelper2,
) : ATBannerListener {
    /**
     * Load success goes only to the listener here; the global load report comes from
     * BannerAdSourceStatusListener.
     */
    override fun onBannerLoaded() {
        Logger.log("onBannerLoaded")
        listener?.onBannerLoaded()
    }

    override fun onBannerFailed(error: AdError?) {
        Logger.log("onBannerFailed, error: ${error?.fullErrorInfo}")
        listener?.onBannerFailed(error)
        TopOnSdkHelper.globalCallBack
            ?.onAdFailed(TopOnGlobalCallBack.AdType.BANNER, error)
    }

    override fun onBannerClicked(adInfo: ATAdInfo?) {
        Logger.log("onBannerClicked, adInfo: $adInfo")
        // The reference is read at click time, so whichever view it holds then is removed; if it
        // holds null the removal is skipped but the click is still reported.
        val bannerView = bannerViewRef.get()
        if (bannerView != null) {
            layout.removeView(bannerView)
            helper.bannerViews.remove(bannerView)
        }

        listener?.onBannerClicked(adInfo)
        TopOnSdkHelper.globalCallBack?.onAdClick(TopOnGlobalCallBack.AdType.BANNER, adInfo)
    }

    override fun onBannerShow(adInfo: ATAdInfo?) {
        Logger.log("onBannerShow, adInfo: $adInfo")
        listener?.onBannerShow(adInfo)
        TopOnSdkHelper.globalCallBack?.onAdShow(TopOnGlobalCallBack.AdType.BANNER, adInfo)
    }

    override fun onBannerClose(adInfo: ATAdInfo?) {
        Logger.log("onBannerClose, adInfo: $adInfo")
        listener?.onBannerClose(adInfo)
        TopOnSdkHelper.globalCallBack?.onAdClose(TopOnGlobalCallBack.AdType.BANNER, adInfo)
    }

    override fun onBannerAutoRefreshed(adInfo: ATAdInfo?) {
        Logger.log("onBannerAutoRefreshed, adInfo: $adInfo")
        listener?.onBannerAutoRefreshed(adInfo)
    }

    override fun onBannerAutoRefreshFail(adError: AdError?) {
        Logger.log("onBannerAutoRefreshFail, adError: ${adError?.fullErrorInfo}")
        listener?.onBannerAutoRefreshFail(adError)
    }
}
