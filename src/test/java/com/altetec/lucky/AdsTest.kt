/*
 * Drives the splash page, the home screen and the ad helpers against the local server, and checks
 * what is shown, started and reported. Each test sets server switches or the app state before
 * launching, since the pages act on them as they start. Ad shows are observed through the global
 * ad callback or the list of reported events, and page starts through the next started activity.
 * agreedAndGuided puts the stored consent and guide flags into the state the splash tests start
 * from.
 */
package com.altetec.lucky

import android.content.Intent
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ads.TopOnSdkHelper
import auth.AuthTokenStore
import com.anythink.interstitial.api.ATInterstitialAutoAd
import com.anythink.nativead.api.ATNativeAdView
import com.altetec.lucky.module.home.HomeTabActivity
import com.altetec.lucky.module.splash.SplashActivity
import com.welsalia.common.AhzyLib
import com.welsalia.common.topon.AhzyNativeAdHelper
import com.welsalia.common.widget.SplashAdView
import com.welsalia.topon.module.banner.BannerAdHelper2
import com.welsalia.topon.module.reward.RewardAdHelper2
import event.FullScreenAdEvent
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.GravityEngineStandIn

@RunWith(RobolectricTestRunner::class)
class AdsTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Saves the agreement and stores the splash guide flag as false before any page is launched.
     */
    private fun agreedAndGuided() {
        AuthTokenStore.setAgreed(app)
        AuthTokenStore.getPreferences(app).edit().putBoolean("splash_guild", false).apply()
    }

    @Test
    fun theSplashAdShowsWithItsSkipButtonPreloadsAndGoesOnWhenClosed() {
        agreedAndGuided()
        // The switches go in before launch, because the splash page reads the server config when
        // it starts.
        server.switches += mapOf("splash_ad" to true, "ad_len_chapin" to true)
        val splash = launch(SplashActivity::class.java)
        val container = splash.findViewById<ViewGroup>(com.welsalia.common.R.id.splashAdContainer)
        // Waits for two children: the ad at index 0 and the skip label at index 1, which the lines
        // below read and tap.
        waitFor { container.childCount == 2 }
        waitFor { ATInterstitialAutoAd.isAdReady("TOPON_INTERSTITIAL_PLACEMENT_ID") }
        // The label starts at the countdown's first value of 5.
        assertEquals("跳过 5", (container.getChildAt(1) as android.widget.TextView).text.toString())
        // Tapping the ad closes it, and the splash page moves on to the home screen.
        container.getChildAt(0).performClick()
        assertEquals(HomeTabActivity::class.java.name, startedPage())
    }

    @Test
    fun withTheSplashSwitchOffTheSplashGoesStraightOn() {
        agreedAndGuided()
        launch(SplashActivity::class.java)
        var next: String? = null
        // Polls because the page decides only after the server answers, and that answer comes on
        // another thread.
        waitFor { next = startedPage(); next != null }
        assertEquals(HomeTabActivity::class.java.name, next)
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the material's image is decoded for real
    fun underAuditTheServersOpenScreenShowsAndATapOpensIt() {
        agreedAndGuided()
        // In the auditing state, the splash page shows the server's own open-screen material in a
        // SplashAdView.
        server.appState = "AUDITING"
        val splash = launch(SplashActivity::class.java)
        val container = splash.findViewById<ViewGroup>(com.welsalia.common.R.id.splashAdContainer)
        waitFor { container.childCount == 1 && container.getChildAt(0) is SplashAdView }
        val view = container.getChildAt(0) as SplashAdView
        // Waits until the image is decoded and set on the first child.
        waitFor { (view.getChildAt(0) as android.widget.ImageView).drawable != null }
        // Tapping the image opens a web page. Tapping the second child then goes on to home.
        view.getChildAt(0).performClick()
        assertEquals(com.welsalia.common.module.web.WebPageFragment::class.java.name, startedPage())
        view.getChildAt(1).performClick()
        assertEquals(HomeTabActivity::class.java.name, startedPage())
    }

    @Test
    fun homesInterstitialsShowWithTheirSwitchesAndEveryEventIsReported() {
        agreedAndGuided()
        server.switches += mapOf("ad_len_chapin" to true, "ad_sz_quanpin" to true)
        var ready = false
        (app as com.welsalia.common.AhzyApplication).runWhenReady { ready = true }
        waitFor { ready }
        val home = launch(HomeTabActivity::class.java)
        waitFor { GravityEngineStandIn.reported.any { it == "Interstitial Show YOUR_INTERSTITIAL_PLACEMENT_ID" } }
        // This event asks home for the full-screen ad, which is reported under its own placement
        // id.
        EventBus.getDefault().post(FullScreenAdEvent(true))
        waitFor { GravityEngineStandIn.reported.any { it == "Interstitial Show YOUR_FULLSCREEN_PLACEMENT_ID" } }
        // Showing an ad also posts income attribution to the server.
        waitFor { server.requests.contains("POST attribution/income") }
        assertTrue(home.findViewById<android.view.View>(R.id.tabhost) != null)
    }

    @Test
    fun rewardNativeAndBannerLoadAndReport() {
        // Records each ad show by type, plus the reward, through the global callback.
        val events = mutableListOf<String>()
        val home = launch(HomeTabActivity::class.java)
        TopOnSdkHelper.globalCallBack = object : com.welsalia.topon.TopOnGlobalCallBack {
            override fun onAdShow(adType: com.welsalia.topon.TopOnGlobalCallBack.AdType, adInfo: com.anythink.core.api.ATAdInfo?) { events += "show $adType" }
            override fun onReward(adInfo: com.anythink.core.api.ATAdInfo?) { events += "reward" }
        }
        RewardAdHelper2(home).load("reward")
        server.switches["ad"] = true
        (app as com.welsalia.common.AhzyApplication).runWhenReady {}
        // The native and banner loads below run only once the refreshed config reports the ad
        // switch on.
        waitFor { com.welsalia.common.util.AdSwitchChecker.isAdEnabled() }
        val adView = ATNativeAdView(home)
        AhzyNativeAdHelper(home, "native").bind(adView)
        val layout = FrameLayout(home)
        BannerAdHelper2(home).loadAd("banner", layout)
        waitFor { events.containsAll(listOf("show REWARD", "reward", "show NATIVE", "show BANNER")) }
        // A filled native ad is bound into the view as exactly one child.
        assertEquals(1, adView.childCount)
        loginAs(vip = true)
        val vipView = ATNativeAdView(home)
        AhzyNativeAdHelper(home, "native").bind(vipView)
        // For a VIP, the native view is hidden instead of filled.
        assertEquals(android.view.View.GONE, vipView.visibility)
    }

    @Test
    fun theRewardAskedForLastIsTheOnePlayedWhenItLoads() {
        val played = mutableListOf<String>()
        val home = launch(HomeTabActivity::class.java)
        TopOnSdkHelper.globalCallBack = object : com.welsalia.topon.TopOnGlobalCallBack {
            override fun onAdShow(adType: com.welsalia.topon.TopOnGlobalCallBack.AdType, adInfo: com.anythink.core.api.ATAdInfo?) {
                if (adType == com.welsalia.topon.TopOnGlobalCallBack.AdType.REWARD) played += adInfo!!.topOnPlacementId
            }
        }
        val helper = RewardAdHelper2(home)
        helper.load("reward-c")
        // reward-d replaces reward-c before either has loaded, so only d plays from this pair.
        helper.load("reward-d")
        advance(100)
        // Asked after d has played, e plays next. That gives the order d then e, with c never
        // played.
        helper.load("reward-e")
        advance(100)
        assertEquals(listOf("reward-d", "reward-e"), played)
    }

    @Test
    fun returningFromTheBackgroundShowsTheSplashAgain() {
        agreedAndGuided()
        val controller = org.robolectric.Robolectric.buildActivity(HomeTabActivity::class.java).setup()
        controller.pause().stop()
        // Drains the queue of started activities, so the read below sees only what the return from
        // the background starts.
        startedPage()
        controller.start()
        val intent: Intent? = org.robolectric.Shadows.shadowOf(app).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, intent?.component?.className)
        // The extra marks a return from the background rather than a cold start.
        assertTrue(intent!!.getBooleanExtra("hot_launch", false))
        // This controller was built directly rather than through controller(), so AppTest would
        // not tear it down; it is destroyed here.
        controller.pause().stop().destroy()
    }
}
