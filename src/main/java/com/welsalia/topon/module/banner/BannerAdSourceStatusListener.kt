/*
 * Reports each filled ad source to the global callback as a banner load; bidding, attempt and
 * load-failure events are received and dropped.
 */
package com.welsalia.topon.module.banner

import com.welsalia.topon.TopOnGlobalCallBack
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATAdSourceStatusListener
import com.anythink.core.api.AdError
import app.ads.TopOnSdkHelper

class BannerAdSourceStatusListener : ATAdSourceStatusListener {
    override fun onAdSourceBiddingAttempt(adInfo: ATAdInfo?) {}

    override fun onAdSourceBiddingFilled(adInfo: ATAdInfo?) {}

    override fun onAdSourceBiddingFail(adInfo: ATAdInfo?, adError: AdError?) {}

    override fun onAdSourceAttempt(adInfo: ATAdInfo?) {}

    /**
     * BannerAdListener.onBannerLoaded does not notify the global callback, so banner loads reach
     * it through this method.
     */
    override fun onAdSourceLoadFilled(adInfo: ATAdInfo?) {
        TopOnSdkHelper.globalCallBack?.onAdLoaded(TopOnGlobalCallBack.AdType.BANNER, adInfo)
    }

    override fun onAdSourceLoadFail(adInfo: ATAdInfo?, adError: AdError?) {
    }
}
