/*
 * Starts the app's services when the process starts. These are dependency injection with the
 * view-model and network modules, the retry manager, the ad SDK with AdReporter as its global
 * callback, and the payment, login and log plugins. Services that need the user's privacy consent
 * start in onPrivacyAgreed, which onCreate calls when consent was stored earlier. The
 * agreedServicesStarted flag keeps a second call from registering those plugins again.
 */
package com.altetec.lucky

import android.content.pm.ApplicationInfo
import app.ads.AdReporter
import app.ads.TopOnSdkHelper
import app.koin.ViewModelModule
import app.net.NetModule
import auth.AuthTokenStore
import com.altetec.lucky.module.splash.SplashActivity
import com.welsalia.common.AhzyApplication
import com.welsalia.common.AhzyLib
import com.welsalia.common.module.mine.feedback.FeedbackViewModel
import com.welsalia.retry.RetryManager
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.dsl.module
import standin.AlipayStandIn
import standin.FuiouPayStandIn
import standin.GravityEngineStandIn
import standin.LogStandIn
import standin.OneKeyLoginStandIn
import standin.QqStandIn
import standin.StoreAdvertisingStandIn
import standin.WeChatStandIn

class App : AhzyApplication() {
    override val splashActivityClass = SplashActivity::class.java
    private var agreedServicesStarted = false

    override fun onCreate() {
        // Runs before super.onCreate so the WebView data directory suffix is set before anything
        // in the base application can create a WebView.
        TopOnSdkHelper.setWebViewDataDirectorySuffix(this)
        super.onCreate()
        startKoin {
            androidContext(this@App)
            // FeedbackViewModel is registered here, with its two dependencies resolved from the
            // loaded modules.
            modules(ViewModelModule.module, NetModule.module, module { viewModel { FeedbackViewModel(get(), get()) } })
        }
        RetryManager.init(this, 60_000L)
        TopOnSdkHelper.init(this, TOPON_APP_ID, TOPON_APP_KEY, isDebug(), AhzyLib.getChannelId(this))
        TopOnSdkHelper.globalCallBack = AdReporter
        AhzyLib.initWeChat(WeChatStandIn, WECHAT_APP_ID, WECHAT_APP_SECRET)
        AhzyLib.aliPayPlugin = AlipayStandIn
        AhzyLib.setFuiouPayPlugin(FuiouPayStandIn, FUIOU_STORE_CODE)
        AhzyLib.setFuiouWePayPlugin(FuiouPayStandIn, FUIOU_STORE_CODE, WECHAT_APP_ID)
        AhzyLib.setQqLoginPlugin(QqStandIn, QQ_APP_ID)
        AhzyLib.setLogPlugin(LogStandIn, 100, 1024)
        // Consent given on an earlier run starts the consent-gated services now; without stored
        // consent they wait for the agreement.
        if (AuthTokenStore.isPrivacyPolicyAgreed(this)) onPrivacyAgreed()
    }

    /** The services that may only start once the user agreed to the privacy policy. */
    override fun onPrivacyAgreed() {
        // Makes repeat calls do nothing, so the gated plugins are set at most once per process.
        if (agreedServicesStarted) return
        agreedServicesStarted = true
        AhzyLib.setPhoneAutoLoginPlugin(OneKeyLoginStandIn, UMENG_KEY, UMENG_SECRET)
        AhzyLib.setGravityEnginePlugin(GravityEngineStandIn, GRAVITY_TOKEN)
        AhzyLib.setStoreAdvertisingPlugin(StoreAdvertisingStandIn, 60_000L)
    }

    override fun getAppId() = "lucky"

    override fun getAppKey() = "lucky"

    @Suppress("DEPRECATION")
    override fun getVersionCode() = packageManager.getPackageInfo(packageName, 0).versionCode

    override fun getPacketSha() = packageName

    /**
     * True for debuggable builds, read from the application's manifest flag.
     */
    override fun isDebug() = applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    private companion object {
        const val TOPON_APP_ID = "a_lucky"
        const val TOPON_APP_KEY = "k_lucky"
        const val WECHAT_APP_ID = "wx_lucky"
        const val WECHAT_APP_SECRET = "wx_secret"
        const val QQ_APP_ID = "qq_lucky"
        const val FUIOU_STORE_CODE = "lucky_store"
        const val UMENG_KEY = "umeng_lucky"
        const val UMENG_SECRET = "umeng_secret"
        const val GRAVITY_TOKEN = "gravity_lucky"
    }
}
