/*
 * Passes each playback event of a rewarded video ad first to the helper's optional listener and
 * then to the global callback, if one is set. Closing, clicking, reward and play start map one to
 * one, while play end and play failure are both reported to the global callback as a video end,
 * told apart by the last flag.
 */
package com.welsalia.topon.module.reward

import com.welsalia.topon.TopOnGlobalCallBack
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.rewardvideo.api.ATRewardVideoAutoEventListener
import app.ads.TopOnSdkHelper

class RewardEventListener(
    private val helper: RewardAdHelper2
) : ATRewardVideoAutoEventListener() {
    override fun onReward(info: ATAdInfo?) {
        helper.mATRewardVideoAutoEventListener?.onReward(info)
        TopOnSdkHelper.globalCallBack?.onReward(info)
    }

    override fun onRewardedVideoAdClosed(info: ATAdInfo?) {
        helper.mATRewardVideoAutoEventListener?.onRewardedVideoAdClosed(info)
        TopOnSdkHelper.globalCallBack?.onAdClose(TopOnGlobalCallBack.AdType.REWARD, info)
    }

    override fun onRewardedVideoAdPlayClicked(info: ATAdInfo?) {
        helper.mATRewardVideoAutoEventListener?.onRewardedVideoAdPlayClicked(info)
        TopOnSdkHelper.globalCallBack?.onAdClick(TopOnGlobalCallBack.AdType.REWARD, info)
    }

    override fun onRewardedVideoAdPlayEnd(info: ATAdInfo?) {
        // The caller's listener hears first, then the global callback.
        helper.mATRewardVideoAutoEventListener?.onRewardedVideoAdPlayEnd(info)
        TopOnSdkHelper.globalCallBack?.onAdVideoEnd(
            TopOnGlobalCallBack.AdType.REWARD,
            info,
            true
        )
    }

    override fun onRewardedVideoAdPlayFailed(error: AdError?, info: ATAdInfo?) {
        helper.mATRewardVideoAutoEventListener?.onRewardedVideoAdPlayFailed(error, info)
        // A failed play is reported as a video end with false; the error itself goes only to the
        // helper's listener.
        TopOnSdkHelper.globalCallBack?.onAdVideoEnd(TopOnGlobalCallBack.AdType.REWARD, info, false)
    }

    override fun onRewardedVideoAdPlayStart(info: ATAdInfo?) {
        helper.mATRewardVideoAutoEventListener?.onRewardedVideoAdPlayStart(info)
        TopOnSdkHelper.globalCallBack?.onAdShow(
            TopOnGlobalCallBack.AdType.REWARD,
            info
        )
    }

}
