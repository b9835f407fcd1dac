/*
 * Runs the splash screen: it gates every ad behind the stored privacy agreement, then shows
 * audit-mode open-screen material, waits for a splash ad with a countdown, or moves on.
 * loadSplashAd is the entry point. Without agreement it shows a dialog, on hot launch it goes
 * straight to the countdown wait, and otherwise checkAndShowSplash decides once the application is
 * ready. Coroutines run on a main-thread scope that onDestroy cancels. A lazily built skip button
 * feeds the SDK's skip info, and ads listed in preloadConfigs are preloaded once the first
 * cold-launch splash ad shows.
 */
package com.welsalia.common.module

import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.CallSuper
import androidx.lifecycle.MutableLiveData
import com.welsalia.base.util.ActivityStarter
import com.welsalia.common.AhzyApplication
import com.welsalia.common.AhzyLib
import com.welsalia.common.R
import com.welsalia.common.databinding.AhzyDialogTestConfigBinding
import com.welsalia.common.util.AdSwitchChecker
import com.welsalia.common.widget.SplashAdView
import com.welsalia.topon.TopOnGlobalCallBack
import com.welsalia.topon.module.interstitial.InterstitialAdHelper2
import com.welsalia.topon.module.reward.RewardAdHelper2
import com.welsalia.topon.module.splash.SplashAdHelper
import com.welsalia.topon.module.splash.TopOnSplashAdActivity
import com.anythink.core.api.ATAdInfo
import com.anythink.splashad.api.ATSplashSkipAdListener
import com.anythink.splashad.api.ATSplashSkipInfo
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable
import com.rainy.dialog.bindDialog
import callback.PrivacyPolicyCallback
import com.altetec.lucky.module.splash.dialog.PrivacyPolicyDialog
import util.DensityUtil
import logging.Logger
import auth.AuthTokenStore
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class AhzySplashActivity : TopOnSplashAdActivity(), CoroutineScope {

    /**
     * Main-dispatched scope. Every launch below uses it, so the countdown and progress loops stop
     * when onDestroy cancels it.
     */
    private val scope = MainScope()

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    companion object {
        /**
         * The hot_launch extra is what onCreate reads into hotLaunch. Starting the splash this way
         * skips the readiness wait and the progress bar.
         */
        fun launch(activity: Activity, splashActivityClass: Class<out AhzySplashActivity>) {
            ActivityStarter.from(activity).putExtra("hot_launch", true).startActivity(splashActivityClass)
        }

        /**
         * The dialog's confirm button finishes the activity. Only the agree callback stores
         * agreement and continues to the splash logic.
         */
        internal fun showAgreementDialog(activity: AhzySplashActivity) {
            PrivacyPolicyDialog(activity).apply {
                setButtonListener(object : PrivacyPolicyDialog.PrivacyDialogListener {
                    override fun onConfirm() = activity.finish()
                })
            }.bindListeners(object : PrivacyPolicyCallback {
                override fun onAgree() = onAgreementAccepted(activity)
            }).show()
        }

        /**
         * Agreement is saved before checkAndShowSplash, so any later loadSplashAd call skips the
         * dialog.
         */
        private fun onAgreementAccepted(activity: AhzySplashActivity) {
            AuthTokenStore.setAgreed(activity)
            activity.checkAndShowSplash()
        }
    }

    /**
     * Describes one ad to preload after the splash. It is used only if at least one named switch
     * in adSwitcherArr is enabled.
     */
    data class PreLoadAdConfig(
        val placementId: String,
        val adType: TopOnGlobalCallBack.AdType,
        val adSwitcherArr: Array<String>
    )

    abstract val preloadConfigs: List<PreLoadAdConfig>?

    var hotLaunch = false
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        // The flag is read before super.onCreate, so it is already set when the superclass's
        // creation logic runs.
        this.hotLaunch = this.intent.getBooleanExtra("hot_launch", false)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        this.cancel()
        super.onDestroy()
    }

    /**
     * The first call builds the skip info and, through it, the skip button.
     */
    override fun getSkipInfo(): ATSplashSkipInfo? = this.skipInfoLazy.value

    /**
     * Milliseconds. 10000 gives a 10-step one-second wait in showSplashAdWithCountdown and 100 ms
     * progress steps in startProgress.
     */
    override fun getSplashTimeout(): Int = 10000

    @CallSuper
    override fun onSplashAdShow(adInfo: ATAdInfo?) {
        // Preloading happens only on cold launches.
        if (!hotLaunch) this.preloadAds()
    }

    override fun loadSplashAd() {
        if (!AuthTokenStore.isPrivacyPolicyAgreed(this)) {
            // The test config dialog appears only when agreement is missing, the channel id is
            // "test" and shouldShowTestConfig allows it. In every other unagreed case the privacy
            // dialog appears.
            if (AhzyLib.getChannelId(this) == "test" && shouldShowTestConfig()) {
                // Neither back nor an outside tap can dismiss this dialog.
                bindDialog<AhzyDialogTestConfigBinding> {
                    setLayout(R.layout.ahzy_dialog_test_config)
                    setBackCancelable(false)
                    setOutsideCancelable(false)
                    setAction(TestConfigDialogAction(this@AhzySplashActivity))
                }.show(this@AhzySplashActivity)
            } else {
                showAgreementDialog(this@AhzySplashActivity)
            }
        } else if (hotLaunch) {
            showSplashAdWithCountdown()
        } else {
            this.checkAndShowSplash()
        }
    }

    open fun shouldShowTestConfig(): Boolean = true

    open fun checkAndShowSplash() {
        (application as AhzyApplication).runWhenReady {
            if (AdSwitchChecker.isAuditMode()) {
                this.showOpenScreenAd()
            } else when {
                AdSwitchChecker.isEnabled("splash_ad") -> {
                    this.showSplashAdWithCountdown()
                    // The progress counter starts only on this path, not on hot launch.
                    this.startProgress()
                }
                else -> this.goNext()
            }
        }
    }

    /**
     * With padding at 10dp, the button is 60dp by 32dp, with a 40dp top margin and 10dp side
     * margins. End gravity is applied only when the container is a FrameLayout.
     */
    internal val skipButton: QMUIRoundButton by lazy {
        QMUIRoundButton(this).apply {
            val resources = this@AhzySplashActivity
            val padding = DensityUtil.dp2px(resources, 10)
            val margin = DensityUtil.dp2px(resources, 4)

            val layoutParams = if (this@AhzySplashActivity.findViewById<View>(R.id.splashAdContainer) is FrameLayout) {
                FrameLayout.LayoutParams(6 * padding, (3.2 * padding).toInt()).apply {
                    topMargin = margin * 10
                    leftMargin = padding
                    rightMargin = padding
                    gravity = Gravity.END
                }
            } else {
                ViewGroup.MarginLayoutParams(6 * padding, (3.2 * padding).toInt()).apply {
                    topMargin = margin * 10
                    leftMargin = padding
                    rightMargin = padding
                }
            }

            setLayoutParams(layoutParams)
            // 17 is Gravity.CENTER; -1 below is opaque white, and the background is
            // semi-transparent black.
            setGravity(17)
            setBgData(ColorStateList.valueOf(Color.parseColor("#30000000")))
            (background as QMUIRoundButtonDrawable).setIsRadiusAdjustBounds(true)
            setTextSize(10f)
            setTextColor(-1)
            // The initial label shows 5 until the first onAdTick overwrites it.
            text = "跳过 5"
        }
    }

    /**
     * Progress value from 0 to 100, advanced by startProgress.
     */
    val countdown = MutableLiveData(0)

    private val skipInfoLazy: Lazy<ATSplashSkipInfo> = lazy {
        ATSplashSkipInfo(this.skipButton, SkipAdListener(this))
    }

    private class SkipAdListener(private val activity: AhzySplashActivity) :
        ATSplashSkipAdListener {
        override fun isSupportCustomSkipView(isSupport: Boolean) {
            Logger.debug("isSupportCustomSkipView, isSupport: $isSupport")
            if (isSupport) {
                // The button is attached only when the SDK reports support for a custom skip view.
                activity.findViewById<ViewGroup>(R.id.splashAdContainer).addView(activity.skipButton)
            }
        }

        override fun onAdTick(duration: Long, remainder: Long) {
            Logger.debug("onAdTick, duration: $duration, remainder: $remainder")
            if (remainder > 0) {
                // Integer division truncates, so a remainder of 4500 ms shows 4.
                activity.skipButton.text = "跳过 ${(remainder / 1000).toInt()}"
            } else {
                activity.skipButton.visibility = View.GONE
            }
        }
    }

    /**
     * Returns true on the first enabled switch. A null or empty array gives false.
     */
    fun isAnySwitchOn(switcherList: Array<String>?): Boolean {
        switcherList?.forEach { switcher ->
            if (AdSwitchChecker.isEnabled(switcher)) return true
        }
        return false
    }

    open fun preloadAds() {
        preloadConfigs?.forEach { config ->
            if (isAnySwitchOn(config.adSwitcherArr)) {
                // Ad types other than REWARD and INTERSTITIAL are ignored.
                when (config.adType) {
                    TopOnGlobalCallBack.AdType.REWARD -> {
                        RewardAdHelper2.preload(this, config.placementId)
                    }
                    TopOnGlobalCallBack.AdType.INTERSTITIAL -> {
                        InterstitialAdHelper2.showAd(this, config.placementId)
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Starts a splash preload if one is pending, then polls once per second. super@ calls the base
     * loadSplashAd, so the agreement checks in this class's override are not repeated.
     */
    fun showSplashAdWithCountdown() {
        if (AdSwitchChecker.isSplashAdPending()) {
            SplashAdHelper.preloadAd(application, getSplashPlacementId())
        }
        launch {
            val duration = (application as AhzyApplication).let { app ->
                if (app.isDebug) 1 else (getSplashTimeout() / 1000)
            }
            // A timeout under 1000 ms gives 0 here, so the ad loads with no wait.
            if (duration <= 0) {
                super@AhzySplashActivity.loadSplashAd()
                return@launch
            }
            // Check once per second until the pending state ends or the timeout is reached
            for (second in 1..duration) {
                delay(1000)
                // Example: the pending state ends at second 3 with splash_ad on, so the ad loads
                // then. With splash_ad off, goNext runs instead.
                if (!AdSwitchChecker.isSplashAdPending()) {
                    if (AdSwitchChecker.isEnabled("splash_ad")) {
                        super@AhzySplashActivity.loadSplashAd()
                    } else {
                        goNext()
                    }
                    return@launch
                }
                // If it is still pending at the last second, the ad loads anyway.
                if (second == duration) {
                    super@AhzySplashActivity.loadSplashAd()
                    return@launch
                }
            }
        }
    }

    internal fun startProgress() {
        launch {
            // Each step waits 10000 / 100 = 100 ms, so reaching 100 takes about 10.1 seconds
            // including this first delay.
            delay(getSplashTimeout() / 100L)
            while (countdown.value!! < 100) {
                countdown.value = countdown.value!! + 1
                delay(getSplashTimeout() / 100L)
            }
        }
    }

    internal fun showOpenScreenAd() {
        val app = (application as AhzyApplication)
        // Without audit open-screen material, the activity proceeds immediately.
        val openScreen = app.auditAdMaterialResp?.openScreen
        if (openScreen == null) {
            goNext()
            return
        }
        // Adds a full-size view to the container. Clicks go to the application's audit click
        // handler, and the second callback continues with goNext.
        findViewById<FrameLayout>(R.id.splashAdContainer).addView(
            SplashAdView(
                this,
                TopOnGlobalCallBack.AdType.SPLASH,
                openScreen.material,
                { app.handleAuditAdClick(this, openScreen) },
                { goNext() }),
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
    }

}
