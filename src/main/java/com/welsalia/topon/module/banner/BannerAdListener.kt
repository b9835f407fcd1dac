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

/**
 * Forwards banner events to the optional page listener and to the global callback; clicks also
 * detach the current banner view.
 */
class BannerAdListener(
    private val listener: AdEventListener?,
    private val bannerViewRef: AtomicReference<ATBannerView?>,
    private val layout: FrameLayout,
    private val helper: BannerAdHelper2,
) : ATBannerListener {
    override fun onBannerLoaded() {
        Logger.log("onBannerLoaded")
        listener?.onBannerLoaded()
    }

    override fun onBannerFailed(error: AdError?) {
        Logger.log("onBannerFailed, p0: ${error?.fullErrorInfo}")
        listener?.onBannerFailed(error)
        TopOnSdkHelper.globalCallBack
            ?.onAdFailed(TopOnGlobalCallBack.AdType.BANNER, error)
    }

    /**
     * A clicked banner is removed from the layout and from the helper's list before listeners run,
     * so it is not shown again; nothing happens if the reference is empty.
     */
    override fun onBannerClicked(p0: ATAdInfo?) {
        Logger.log("onBannerClicked, p0: $p0")
        val bannerView = bannerViewRef.get()
        if (bannerView != null) {
            layout.removeView(bannerView)
            helper.bannerViews.remove(bannerView)
        }

        listener?.onBannerClicked(p0)
        TopOnSdkHelper.globalCallBack?.onAdClick(TopOnGlobalCallBack.AdType.BANNER, p0)
    }

    override fun onBannerShow(p0: ATAdInfo?) {
        Logger.log("onBannerShow, p0: $p0")
        listener?.onBannerShow(p0)
        TopOnSdkHelper.globalCallBack?.onAdShow(TopOnGlobalCallBack.AdType.BANNER, p0)
    }

    override fun onBannerClose(p0: ATAdInfo?) {
        Logger.log("onBannerClose, p0: $p0")
        listener?.onBannerClose(p0)
        TopOnSdkHelper.globalCallBack?.onAdClose(TopOnGlobalCallBack.AdType.BANNER, p0)
    }

    /**
     * Auto-refresh results go only to the page listener, never to the global callback.
     */
    override fun onBannerAutoRefreshed(p0: ATAdInfo?) {
        Logger.log("onBannerAutoRefreshed, p0: $p0")
        listener?.onBannerAutoRefreshed(p0)
    }

    override fun onBannerAutoRefreshFail(p0: AdError?) {
        Logger.log("onBannerAutoRefreshFail, p0: ${p0?.fullErrorInfo}")
        listener?.onBannerAutoRefreshFail(p0)
    }
}
