/*
 * Every method has an empty default body, so an implementer overrides only the events it needs.
 * onReward is the one method without an AdType. This AdType is separate from
 * IGravityEnginePlugin.AdType.
 */
package com.welsalia.topon

import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError

/** Receives every ad event of the TopOn helpers (TopOnSdkHelper.globalCallBack). */
interface TopOnGlobalCallBack {
    enum class AdType { SPLASH, INTERSTITIAL, REWARD, BANNER, NATIVE }

    fun onAdLoaded(adType: AdType, adInfo: ATAdInfo?) {}
    fun onAdFailed(adType: AdType, adError: AdError?) {}
    fun onAdShow(adType: AdType, adInfo: ATAdInfo?) {}
    fun onAdClick(adType: AdType, adInfo: ATAdInfo?) {}
    fun onAdClose(adType: AdType, adInfo: ATAdInfo?) {}
    fun onAdVideoStart(adType: AdType, adInfo: ATAdInfo?) {}
    fun onAdVideoEnd(adType: AdType, adInfo: ATAdInfo?, isPlayOver: Boolean) {}
    fun onReward(adInfo: ATAdInfo?) {}
}
