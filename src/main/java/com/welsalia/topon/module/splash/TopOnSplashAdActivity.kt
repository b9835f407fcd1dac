/*
 * Shows the splash ad while the page is created and moves on exactly once. The layout must be set
 * before loading, because the ad container is looked up by id. Timeout, no-fill and dismissal all
 * funnel into goNextOnce, which keeps goNext from running twice.
 */
package com.welsalia.topon.module.splash

import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.splashad.api.ATSplashAdExtraInfo
import com.anythink.splashad.api.ATSplashAdListener
import com.anythink.splashad.api.ATSplashSkipInfo
import com.welsalia.common.R

/**
 * A splash page: loadSplashAd shows the TopOn splash ad of getSplashPlacementId() in
 * splashAdContainer, and the page goes on (goNext) once the ad closes, fails or times out.
 */
abstract class TopOnSplashAdActivity : AppCompatActivity() {
    /**
     * This flag is set on the first move onward, so a timeout followed by a dismiss still calls
     * goNext only once.
     */
    private var wentOn = false

    abstract fun getLayoutId(): Int

    abstract fun getSplashPlacementId(): String

    abstract fun goNext()

    open fun getSkipInfo(): ATSplashSkipInfo? = null

    /**
     * Passed as-is to SplashAdHelper.
     */
    open fun getSplashTimeout(): Int = 5000

    open fun onSplashAdShow(adInfo: ATAdInfo?) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getLayoutId's layout must contain R.id.splashAdContainer, which loadSplashAd looks up
        // next.
        setContentView(getLayoutId())
        loadSplashAd()
    }

    open fun loadSplashAd() {
        SplashAdHelper(this, this, "", getSplashPlacementId(), null, getSplashTimeout(), object : ATSplashAdListener {
            // A load alone does not move the page on; it waits for dismiss, timeout or no-fill.
            override fun onAdLoaded(isTimeout: Boolean) {}
            override fun onAdLoadTimeout() = goNextOnce()
            override fun onNoAdError(adError: AdError?) = goNextOnce()
            override fun onAdShow(adInfo: ATAdInfo?) = onSplashAdShow(adInfo)
            override fun onAdClick(adInfo: ATAdInfo?) {}
            override fun onAdDismiss(adInfo: ATAdInfo?, extraInfo: ATSplashAdExtraInfo?) = goNextOnce()
        }, getSkipInfo()).showAd(findViewById<ViewGroup>(R.id.splashAdContainer))
    }

    private fun goNextOnce() {
        // On a finishing activity, goNext is skipped and wentOn stays false.
        if (!wentOn && !isFinishing) {
            wentOn = true
            goNext()
        }
    }
}
