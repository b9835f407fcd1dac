package com.welsalia.topon

import androidx.fragment.app.FragmentActivity
import app.ads.TopOnSdkHelper
import com.anythink.core.api.ATAdInfo
import com.welsalia.topon.module.interstitial.InterstitialAdHelper2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class InterstitialAdHelperTest : com.altetec.lucky.AppTest() {
    private val events = mutableListOf<String>()

    /**
     * The callback is static, and without this reset a recorder from one test would collect the
     * events of the next.
     */
    @After fun clear() { TopOnSdkHelper.globalCallBack = null }

    private fun record() {
        // Only loaded, show and close are recorded, each tagged with its ad type.
        TopOnSdkHelper.globalCallBack = object : TopOnGlobalCallBack {
            override fun onAdLoaded(adType: TopOnGlobalCallBack.AdType, adInfo: ATAdInfo?) { events += "loaded $adType" }
            override fun onAdShow(adType: TopOnGlobalCallBack.AdType, adInfo: ATAdInfo?) { events += "show $adType" }
            override fun onAdClose(adType: TopOnGlobalCallBack.AdType, adInfo: ATAdInfo?) { events += "close $adType" }
        }
    }

    @Test
    fun loadShowsTheAdOnAResumedPageAndReportsEachEvent() {
        record()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        InterstitialAdHelper2(activity, activity).loadAd("placement-a")
        // Nothing is reported until the posted answers run.
        ShadowLooper.idleMainLooper()
        // Sorted so the check does not depend on callback order.
        assertEquals(listOf("close INTERSTITIAL", "loaded INTERSTITIAL", "show INTERSTITIAL"), events.sorted())
    }

    @Test
    fun thePlacementAskedForLastIsTheOneShownWhenItLoads() {
        val shown = mutableListOf<String>()
        TopOnSdkHelper.globalCallBack = object : TopOnGlobalCallBack {
            override fun onAdShow(adType: TopOnGlobalCallBack.AdType, adInfo: ATAdInfo?) { shown += adInfo!!.topOnPlacementId }
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val helper = InterstitialAdHelper2(activity, activity)
        helper.loadAd("placement-c")
        // placement-d is asked for before the looper runs, so it replaces placement-c and c is
        // never shown.
        helper.loadAd("placement-d")
        ShadowLooper.idleMainLooper()
        // A later request is shown once its own load has run.
        helper.loadAd("placement-e")
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("placement-d", "placement-e"), shown)
    }

    @Test
    fun preloadLoadsWithoutShowing() {
        record()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        InterstitialAdHelper2.showAd(activity, "placement-b")
        ShadowLooper.idleMainLooper()
        // One loaded event and no show or close: this call only loads.
        assertEquals(listOf("loaded INTERSTITIAL"), events)
    }
}
