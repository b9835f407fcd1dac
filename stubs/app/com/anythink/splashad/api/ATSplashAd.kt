// Stand-in for the TopOn splash ad API (see core/api/ATSDK.kt): a load succeeds at once, and show puts a
// plain view in the container, reports the show and dismisses on a tap.
package com.anythink.splashad.api

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATAdSourceStatusListener
import com.anythink.core.api.ATAppDownloadListener
import com.anythink.core.api.ATSDK
import com.anythink.core.api.AdError

class ATSplashAd(
    context: Context,
    private val placementId: String,
    private var listener: ATSplashAdListener?,
    timeout: Int,
    defaultConfig: String
) {
    private var ready = false
    private var sourceListener: ATAdSourceStatusListener? = null

    val isAdReady: Boolean get() = ready

    fun loadAd() {
        ready = true
        ATSDK.post {
            sourceListener?.onAdSourceLoadFilled(ATAdInfo(placementId))
            listener?.onAdLoaded(false)
        }
    }

    fun show(activity: Activity, container: ViewGroup?) = show(activity, container, null)

    fun show(activity: Activity, container: ViewGroup?, skipInfo: ATSplashSkipInfo?) {
        if (container == null || !ready) {
            listener?.onNoAdError(AdError("4001", "no ad ready"))
            return
        }
        ready = false
        val info = ATAdInfo(placementId)
        val ad = TextView(activity).apply {
            text = "AD"; setTextColor(Color.WHITE); setBackgroundColor(Color.DKGRAY); gravity = 17
            setOnClickListener { listener?.onAdClick(info); listener?.onAdDismiss(info, ATSplashAdExtraInfo()) }
        }
        container.addView(ad, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        skipInfo?.let { skip ->
            skip.listener.isSupportCustomSkipView(true)
            skip.skipView.setOnClickListener { listener?.onAdDismiss(info, ATSplashAdExtraInfo()) }
            // A single tick is reported with all 5000 ms left, and no countdown or automatic
            // dismiss follows; the TopOn splash reports ticks as its time runs down and closes
            // when it ends.
            skip.listener.onAdTick(5000, 5000)
        }
        listener?.onAdShow(info)
    }

    fun setLocalExtra(extra: Map<String, Any>) {}
    fun setAdListener(listener: ATSplashAdListener?) { this.listener = listener }
    fun setAdDownloadListener(listener: ATAppDownloadListener?) {}
    fun setAdSourceStatusListener(listener: ATAdSourceStatusListener?) { sourceListener = listener }

    companion object {
        @JvmStatic fun entryAdScenario(placementId: String, scenarioId: String?) {}
    }
}

interface ATSplashAdListener {
    fun onAdLoaded(isTimeout: Boolean)
    fun onAdLoadTimeout()
    fun onNoAdError(adError: AdError?)
    fun onAdShow(adInfo: ATAdInfo?)
    fun onAdClick(adInfo: ATAdInfo?)
    fun onAdDismiss(adInfo: ATAdInfo?, extraInfo: ATSplashAdExtraInfo?)
}

class ATSplashAdExtraInfo

class ATSplashSkipInfo(val skipView: View, val listener: ATSplashSkipAdListener)

interface ATSplashSkipAdListener {
    fun onAdTick(duration: Long, remainder: Long)
    fun isSupportCustomSkipView(isSupport: Boolean)
}
