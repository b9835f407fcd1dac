package com.welsalia.common

import android.app.Activity
import android.app.Application
import android.os.Bundle
import auth.AuthTokenStore
import com.welsalia.common.module.AhzySplashActivity
import com.welsalia.common.auditad.AuditAdServiceImpl
import com.welsalia.common.data.bean.AdConfigResp
import com.welsalia.common.data.bean.AuditAdMaterial
import com.welsalia.common.data.bean.AuditAdMaterialResp
import com.welsalia.common.net.AhzyApi
import com.welsalia.common.util.AdSwitchChecker
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import logging.Logger
import org.koin.java.KoinJavaComponent

/**
 * The app's Application for the library: the ad switches (and, under audit, the open-screen
 * material) are fetched from the server once, and work waiting for them runs when they arrive.
 * Coming back from the background shows the splash again (hot launch) unless that is paused.
 */
abstract class AhzyApplication : Application(), IAhzyParamsProvider {
    private val auditAdService = AuditAdServiceImpl()
    private val waiting = mutableListOf<() -> Unit>()
    private var fetching = false
    private var startedActivities = 0
    private var hotLaunchPaused = false

    /** The splash page to show on a hot launch; none, no hot launch. */
    open val splashActivityClass: Class<out AhzySplashActivity>? = null

    override fun onCreate() {
        super.onCreate()
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityStarted(activity: Activity) {
                val splash = splashActivityClass
                if (startedActivities++ == 0 && wentToBackground && !hotLaunchPaused && splash != null && activity !is AhzySplashActivity) {
                    AhzySplashActivity.launch(activity, splash)
                }
                wentToBackground = false
            }

            override fun onActivityStopped(activity: Activity) {
                if (--startedActivities == 0) wentToBackground = true
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    private var wentToBackground = false

    /** No hot launch until resumeSplashAd: the user is leaving for another app (to pay, share...). */
    fun stopUpdateSplashTimer() {
        hotLaunchPaused = true
    }

    fun resumeSplashAd() {
        hotLaunchPaused = false
    }

    val auditAdMaterialResp: AuditAdMaterialResp? get() = auditAdService.materialResp

    fun handleAuditAdClick(activity: Activity, material: AuditAdMaterial) = auditAdService.showMaterial(activity, material)

    /** The user agreed to the privacy policy (now, or on an earlier start). */
    open fun onPrivacyAgreed() {}

    /** Runs block once the server's switches are known (at once if they are); a failed fetch counts as all off. */
    fun runWhenReady(block: () -> Unit) {
        if (AdSwitchChecker.config != null) return block()
        waiting += block
        if (fetching) return
        fetching = true
        MainScope().launch {
            AdSwitchChecker.config = try {
                KoinJavaComponent.get(AhzyApi::class.java).getAdConfig(getAppId(), AhzyLib.getChannelId(this@AhzyApplication))
            } catch (e: Exception) {
                Logger.error(e, "ad config")
                AdConfigResp()
            }
            if (AdSwitchChecker.isAuditMode()) runCatching { auditAdService.fetchMaterial() }
            if (AuthTokenStore.isPrivacyPolicyAgreed(this@AhzyApplication)) onPrivacyAgreed()
            fetching = false
            waiting.toList().also { waiting.clear() }.forEach { it() }
        }
    }
}
