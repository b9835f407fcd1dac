package com.welsalia.common

import android.app.Activity
import android.app.Application
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import plugins.AccountPlugin
import plugins.AdPlugin
import plugins.ExtraPlugin
import plugins.LoginPlugin
import plugins.PageCallback
import plugins.PayPlugin
import plugins.QqLoginPlugin
import plugins.StoreAdvertisingPlugin
import plugins.TeenagerPlugin
import com.welsalia.common.data.bean.LoginType
import com.welsalia.common.data.bean.UpdateInfo
import com.welsalia.common.module.web.WebPageFragment
import com.welsalia.common.plugin.IFuiouPayPlugin
import com.welsalia.common.plugin.IFuiouWePayPlugin
import com.welsalia.common.plugin.IGravityEnginePlugin
import com.welsalia.common.plugin.ISharePlugin
import com.welsalia.common.util.FloatPositionUtil
import com.umeng.analytics.MobclickAgent
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent
import auth.AuthTokenStore

object AhzyLib {

    var commonConfig = AhzyConfig()

    var pageCallback: PageCallback? = null

    var storeAdvertisingPlugin: StoreAdvertisingPlugin? = null
    var aliPayPlugin: AdPlugin? = null
    var gravityEnginePlugin: IGravityEnginePlugin? = null
    var accountPlugin: AccountPlugin? = null
    var logPlugin: PayPlugin? = null
    var deviceInfoPlugin: TeenagerPlugin? = null
    var sharePlugin: ISharePlugin? = null
    var qqLoginPlugin: QqLoginPlugin? = null
    var fuiouPayPlugin: IFuiouPayPlugin? = null
    var fuiouWePayPlugin: IFuiouWePayPlugin? = null
    var loginPlugin: LoginPlugin? = null
    var updateInfo: UpdateInfo? = null
    var job: Job? = null

    var bannerPlugin: ExtraPlugin? = null
    fun onInteractiveBannerClick(container: FrameLayout, extra: Map<String, String>, view: View) {
        MobclickAgent.onEvent(container.context, "interactive_ad_banner_click", extra)
        WebPageFragment.start(container.context, extra["url"] ?: "")
    }

    fun onInteractiveFloatClick(activity:Activity?,container:FrameLayout?, extra: Map<String, String>, view: View) {
        MobclickAgent.onEvent(activity?:container?.context, "interactive_ad_float_click", extra)
        // With a null activity the container must be non-null here, otherwise the assertion
        // throws.
        WebPageFragment.start(activity?:container?.context!!, extra["url"] ?: "")
    }

    fun applyScreenOffset(view: ImageView) {
        val offset = FloatPositionUtil.getPosition(view.context)
        // A zero offset leaves any translation the view already has untouched.
        if (offset.x != 0f || offset.y != 0f) {
            view.translationX = offset.x
            view.translationY = offset.y
        }
    }

    /**
     * The codes that follow are chained from this base, so 10001 through 10005 follow in
     * declaration order, and reordering them changes every later value.
     */
    const val ERROR_CODE_FIRST = 10000

    const val ERROR_CODE_PLUGIN_MISSING = ERROR_CODE_FIRST + 1

    const val CODE_PLUGIN_MISSING = ERROR_CODE_PLUGIN_MISSING + 1

    const val PAY_REQUEST_CODE = CODE_PLUGIN_MISSING + 1

    const val CODE_LOGIN_REQUIRED = PAY_REQUEST_CODE + 1

    const val REQUEST_CODE_6 = CODE_LOGIN_REQUIRED + 1

    fun purchaseGoodWithDiscount(
        activity: Activity,
        goodId: Long,
        price:Double,
        discountPrice:Double,
        callback: (Boolean?, Long?, Int?, String?) -> Unit,
    ) {
        // The splash ad is paused before the payment flow starts.
        pauseBackgroundSplashAd()
        val application = KoinJavaComponent.inject<Application>(Application::class.java).value
        // The payment runs in a new main-thread scope that this call never cancels.
        MainScope().launch { ApplyAlipaySignCoroutine(activity,callback,application,goodId,price,discountPrice) }

    }



    val isGravityEngineReady: Boolean
        get() = gravityEnginePlugin?.isInitialized() == true

    suspend fun refreshAuthOrLogin() {
        val application = KoinJavaComponent.inject<Application>(Application::class.java).value
        // Without a stored token there is nothing to refresh, so the call returns before any user
        // info load.
        val auth = AuthTokenStore.getAuthTokenInfo(application) ?: return
        // Remaining lifetime in milliseconds, for example a localExp 60000 ms ahead of now gives
        // authExp 60000.
        val authExp = auth.localExp - System.currentTimeMillis()
        // the config holds the refresh lead time in seconds
        val timeOut = config().tokenRefreshSeconds() * 1000
        // Refresh only once the remaining lifetime falls below the lead time, so a token 30 s from
        // expiry with a 60 s lead time is refreshed.
        if (authExp < timeOut) {
            val tokenRefreshed = refreshAuthToken(application, refreshToken = auth.refresh_token)
                ?: run {
                    val loginType = getLoginType()
                    if (loginType == LoginType.DEVICE_NUM) {
                        deviceNumLogin(AutoLoginCallback(null))
                    }
                    return
                }
        }

        loadUserInfo(application)
    }

    fun initWeChatCustomerService(
        weChatCustomerServicePlugin: PageCallback,
        wechatAppId: String,
        wechatCorpId: String,
        wechatScopeIdSecret: String,
    ) {
        pageCallback = weChatCustomerServicePlugin
        pageCallback?.initialize(
            wechatAppId, wechatCorpId, wechatScopeIdSecret
        )
    }

    fun setConfig(config: AhzyConfig? = null) {
        // A null argument keeps the current config instead of resetting it.
        if (config != null) {
            commonConfig = config
        }
    }
}
