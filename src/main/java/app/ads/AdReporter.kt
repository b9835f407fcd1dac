/*
 * Each SDK callback becomes one AdEvent sent through reportTopOnAd, with adInfo passed on even
 * when it is null. The object keeps no state, so one instance serves every ad type.
 */
package app.ads

import com.anythink.core.api.ATAdInfo
import com.welsalia.common.AhzyLib
import com.welsalia.common.plugin.IGravityEnginePlugin.AdEvent
import com.welsalia.topon.TopOnGlobalCallBack
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/** The app's handler of every ad event: analytics for each, and for a shown ad its income and value. */
object AdReporter : TopOnGlobalCallBack {
    override fun onAdLoaded(adType: TopOnGlobalCallBack.AdType, adInfo: ATAdInfo?) = AhzyLib.reportTopOnAd(adInfo, adType, AdEvent.Load)

    override fun onAdShow(adType: TopOnGlobalCallBack.AdType, adInfo: ATAdInfo?) {
        AhzyLib.reportTopOnAd(adInfo, adType, AdEvent.Show)
        if (adInfo == null) return
        // The income upload and the value report run in a coroutine, off the show callback, one
        // after the other.
        GlobalScope.launch {
            AhzyLib.uploadAdIncome(adInfo, adType.name)
            // eCPM is the price per thousand impressions, so dividing it by 1000 gives the value
            // of this one impression.
            AhzyLib.reportAdLtv((adInfo.ecpm / 1000).toFloat())
        }
    }

    override fun onAdClick(adType: TopOnGlobalCallBack.AdType, adInfo: ATAdInfo?) = AhzyLib.reportTopOnAd(adInfo, adType, AdEvent.Click)

    override fun onAdClose(adType: TopOnGlobalCallBack.AdType, adInfo: ATAdInfo?) = AhzyLib.reportTopOnAd(adInfo, adType, AdEvent.Close)

    override fun onAdVideoStart(adType: TopOnGlobalCallBack.AdType, adInfo: ATAdInfo?) = AhzyLib.reportTopOnAd(adInfo, adType, AdEvent.PlayStart)

    override fun onAdVideoEnd(adType: TopOnGlobalCallBack.AdType, adInfo: ATAdInfo?, isPlayOver: Boolean) =
        AhzyLib.reportTopOnAd(adInfo, adType, AdEvent.PlayEnd, isPlayOver = isPlayOver)
}
