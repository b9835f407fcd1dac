package com.welsalia.topon.module.banner

import com.welsalia.topon.TopOnGlobalCallBack
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATAdSourceStatusListener
import com.anythink.core.api.AdError
import app.ads.TopOnSdkHelper

class BannerAdSourceStatusListener : ATAdSourceStatusListener {
    override fun onAdSourceBiddingAttempt(p0: ATAdInfo?) {}

    override fun onAdSourceBiddingFilled(p0: ATAdInfo?) {}

    override fun onAdSourceBiddingFail(p0: ATAdInfo?, p1: AdError?) {}

    override fun onAdSourceAttempt(p0: ATAdInfo?) {}

    /**
     * Only a filled load of an ad source is forwarded to the global callback as a banner load;
     * bidding events and load failures are ignored here.
     */
    override fun onAdSourceLoadFilled(p0: ATAdInfo?) {
        TopOnSdkHelper.globalCallBack?.onAdLoaded(TopOnGlobalCallBack.AdType.BANNER, p0)
    }

    override fun onAdSourceLoadFail(p0: ATAdInfo?, p1: AdError?) {
    }
}
