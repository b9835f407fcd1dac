package com.welsalia.common

import android.app.Activity
import android.app.Application
import android.content.Context
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.widget.ContentFrameLayout
import auth.AuthTokenStore
import com.welsalia.common.data.bean.GoodInfo
import com.welsalia.common.data.bean.LoginChannel
import com.welsalia.common.data.bean.PayChannel
import com.welsalia.common.data.bean.ShieldDeviceReq
import com.welsalia.common.data.bean.StoreAdvertisingEventOp
import com.welsalia.common.data.bean.UpdateInfo
import com.welsalia.common.data.bean.User
import com.welsalia.common.net.AhzyApi
import com.welsalia.common.plugin.IFuiouPayPlugin
import com.welsalia.common.plugin.IFuiouWePayPlugin
import com.welsalia.common.plugin.ISharePlugin
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger
import org.koin.java.KoinJavaComponent
import plugins.AccountPlugin
import plugins.AliPayPlugin
import plugins.ExtraPlugin
import plugins.PageCallback
import plugins.QqLoginPlugin
import plugins.StoreAdvertisingPlugin
import prefs.SpUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object AhzyLib {

    var accountPlugin: AccountPlugin? = null
    var aliPayPlugin: AliPayPlugin? = null
    var fuiouPayPlugin: IFuiouPayPlugin? = null
    var fuiouWePayPlugin: IFuiouWePayPlugin? = null
    var qqLoginPlugin: QqLoginPlugin? = null
    var sharePlugin: ISharePlugin? = null
    var storeAdvertisingPlugin: StoreAdvertisingPlugin? = null
    const val ERROR_CODE_10002 = 10002
    var updateInfo: UpdateInfo? = null
    var refreshJob: Job? = null
    var pageCallback: PageCallback? = null
    var extraPlugin: ExtraPlugin? = null
    var commonConfig: CommonConfig = CommonConfig()

    suspend fun initAhzy() {
        commonConfig.initializer().init()
        // Initialisation runs the configured initializer first, then logs out through justLogout,
        // then resumes the gravity engine, in that order.
        justLogout(KoinJavaComponent.inject<Application>(Application::class.java).value)
        resumeGravityEngine()
    }

    fun shareMusic(
        activity: Activity,
        musicUrl: String,
        musicJumpUrl: String,
        title: String?,
        desc: String?,
        thumbImage: Any?,
        sharePlatform: ISharePlugin.SharePlatform?,
        shareListener: ISharePlugin.ShareListener?,
    ) {
        prepareState()
        // A null platform is passed on as true in the flag argument alongside the null platform
        // itself. If no share plugin is set, the call does nothing and the listener is never
        // invoked.
        sharePlugin?.shareMusic(
            activity, musicUrl, musicJumpUrl, title, desc, thumbImage,
            sharePlatform == null, sharePlatform, shareListener
        )
    }

    fun shareVideo(
        activity: Activity,
        videoUrl: String,
        title: String?,
        desc: String?,
        thumbImage: Any?,
        sharePlatform: ISharePlugin.SharePlatform?,
        shareListener: ISharePlugin.ShareListener?,
    ) {
        prepareState()
        sharePlugin?.shareVideo(
            activity, videoUrl, title, desc, thumbImage,
            sharePlatform == null, sharePlatform, shareListener
        )
    }

    fun isPayChannelReady(payChannel: PayChannel): Boolean {
        return when (payChannel) {
            // WeChat pay readiness depends on accountPlugin, the same plugin that gates WeChat
            // login.
            PayChannel.WEPAY -> accountPlugin != null
            PayChannel.ALIPAY -> aliPayPlugin != null
            PayChannel.FUIOU_WEPAY -> fuiouWePayPlugin != null
            PayChannel.FUIOU_ALIPAY -> fuiouPayPlugin != null
        }
    }

    fun isLoginChannelReady(loginChannel: LoginChannel): Boolean {
        return when (loginChannel) {
            LoginChannel.QQ -> qqLoginPlugin != null
            LoginChannel.WECHAT -> accountPlugin != null
        }
    }

    fun payWithFuiou(
        activity: Activity,
        goodName: String,
        goodId: Long,
        price: Double,
        reducedSwitch: Boolean?,
        callback: (isSuccess: Boolean, errCode: Int, msg: String?) -> Unit,
    ) {
        val application = KoinJavaComponent.inject<Application>(Application::class.java).value
        val user = AuthTokenStore.getCurrentUser(application)
        // Without a logged-in user, payment fails immediately with code 10004 and prepareState is
        // not run.
        if (user == null) {
            callback(false, 10004, "please login first!!!")
            return
        }
        prepareState()
        // The payment runs in a fresh MainScope, so its coroutine is tied to no caller lifecycle
        // and the callback runs on the main dispatcher.
        MainScope().launch(
            block = FuiouPayCoroutine(activity, goodName, price, callback, application, goodId, user, reducedSwitch)
        )
    }

    fun payWithWeChat(
        activity: Activity,
        goodName: String,
        goodId: Long,
        price: Double,
        reducedSwitch: Boolean?,
        callback: (isSuccess: Boolean, errCode: Int, msg: String?) -> Unit,
    ) {
        val application = KoinJavaComponent.inject<Application>(Application::class.java).value
        val user = AuthTokenStore.getCurrentUser(application)
        // This follows the same login precondition and error code 10004 as payWithFuiou.
        if (user == null) {
            callback(false, 10004, "please login first!!!")
            return
        }
        prepareState()
        MainScope().launch(
            block = WePayCoroutine(activity, goodName, price, callback, application, goodId, user, reducedSwitch)
        )
    }

    fun pauseBackgroundSplashAd(timeMillis: Long) {
        Logger.d("pauseBgSplashAd")
        // Any earlier pause job is cancelled first, so only the latest call's delay is held in
        // refreshJob.
        refreshJob?.cancel()
        // This cast requires the registered Application to be an AhzyApplication.
        val application = KoinJavaComponent.inject<Application>(Application::class.java).value as AhzyApplication
        application.stopUpdateSplashTimer()
        refreshJob = GlobalScope.launch {
            delay(timeMillis)
        }
    }

    fun openCustomerService(
        activity: Activity,
        customerServiceUrl: String,
        successCallback: () -> Unit,
        failCallback: (t: Throwable) -> Unit,
    ) {
        preloadUrl(
            activity = activity,
            schemaUrl = customerServiceUrl,
            successCallback = successCallback,
            failCallback = failCallback
        )
    }

    suspend fun showSplashAd(
        context: Context,
        successCallback: () -> Unit,
        failCallback: (t: Throwable) -> Unit,
    ) {
        // If no pageCallback is set, neither callback is called.
        pageCallback?.show(context, successCallback, failCallback)
    }

    /**
     * 在当前页面的根布局里放入一个 1x1 的 WebView 来加载 [schemaUrl]
     */
    fun preloadUrl(
        activity: Activity,
        schemaUrl: String,
        successCallback: () -> Unit,
        failCallback: (t: Throwable) -> Unit,
    ) {
        val decorView = activity.window?.decorView
        val rootView = decorView?.rootView
        val androidViewGroup = rootView?.findViewById<ContentFrameLayout>(android.R.id.content)
        try {
            var webView: WebView? = null
            // With no content layout the elvis throws, and the catch below reports that through
            // failCallback instead of letting it escape.
            androidViewGroup?.let { layout ->
                webView = WebView(activity).apply {
                    // At 1x1 pixels the WebView is attached to the window but effectively
                    // invisible.
                    layoutParams = ViewGroup.LayoutParams(
                        1, 1
                    )
                    settings.run {
                        javaScriptEnabled = true
                        allowFileAccess = true
                        domStorageEnabled = true
                        setAppCacheEnabled(true)
                        databaseEnabled = true
                        allowFileAccessFromFileURLs = true
                    }

                    // 设置WebViewClient
                    webViewClient = object : WebViewClient() {
                        override fun onPageFinished(view: WebView?, url: String?) {
                            super.onPageFinished(view, url)
                            // The WebView removes itself from the layout once loading ends, either
                            // finished or errored, so it is only attached while the page loads.
                            layout.removeView(webView)
                            successCallback()
                        }

                        override fun onReceivedError(
                            view: WebView?,
                            request: WebResourceRequest?,
                            error: WebResourceError?,
                        ) {
                            super.onReceivedError(view, request, error)
                            layout.removeView(webView)
                            // The error description may be null, and then the Throwable carries a
                            // null message.
                            failCallback(Throwable(error?.description?.toString()))
                        }
                    }
                    loadUrl(schemaUrl)
                }
                // The view is added after loadUrl has been called on it; the callbacks above
                // remove this same instance.
                layout.addView(webView)
            } ?: throw Throwable("未找到根布局")
        } catch (throwable: Throwable) {
            failCallback(throwable)
        }
    }

    /**
     * 检查是否需要有更新提示
     */
    suspend fun isUpdateTipNeeded(): Boolean {
        val application = KoinJavaComponent.inject<Application>(Application::class.java).value
        // The Koin-provided Application must implement IAhzyParamsProvider; otherwise this cast
        // throws.
        val paramsProvider = application as IAhzyParamsProvider
        // This refreshes updateInfo before it is read, so the comparison below uses the newest
        // record this call obtained.
        checkUpdate(application, paramsProvider)
        //新版本-旧版本
        val dValue = (updateInfo?.versionCode ?: 0) - paramsProvider.versionCode
        //判断新版本是否有更新提示
        val isNeeded = dValue > 0 && (updateInfo?.tipsStatus == true)
        return isNeeded
    }

    /**
     * 统一调用的登录方法，无论什么去第三方都调用
     */
    fun loginWithChannel(
        activity: Activity,
        loginChannel: LoginChannel,
        callback: (isSuccess: Boolean, user: User?, errCode: Int?, msg: String?) -> Unit,
    ) {
        when (loginChannel) {
            LoginChannel.QQ -> loginByQq(activity, callback)
            LoginChannel.WECHAT -> loginWithWeChat(callback)
        }
    }

    suspend fun shieldDevice(shieldType: String) {
        Logger.d("shieldDevice, shieldType: $shieldType")
        val application = KoinJavaComponent.get<Application>(Application::class.java)
        val lastShieldDeviceDate = SpUtils.getString(application, "lastShieldDeviceDate")
        // The stored date is compared as a plain string, so the pattern used here must stay
        // identical to the one written below, or the once-per-day check stops matching.
        val today = SimpleDateFormat("yyyy-MM-DD", Locale.CHINA).format(Date())
        // 每天只上报一次
        if (lastShieldDeviceDate == today) {
            return
        }
        // A failing request is caught rather than thrown, so the caller never sees the error and
        // the date stays unrecorded, which allows a retry on the next call.
        val result = runCatching {
            KoinJavaComponent.get<AhzyApi>(AhzyApi::class.java).shieldDevice(ShieldDeviceReq(shieldType))
        }
        // The date is saved only after a successful report, so one success per day is what
        // suppresses further calls.
        if (result.isSuccess) {
            SpUtils.putString(application, "lastShieldDeviceDate", today)
        }
    }

    suspend fun shieldDeviceIfNeeded() {
        val context = KoinJavaComponent.get<Application>(Application::class.java)
        val deviceShield = SpUtils.getString(context, "lastDeviceShieldType")
        // A device is reported only when a shield type was stored earlier, and shieldDevice still
        // applies its once-per-day limit.
        if (deviceShield != null) {
            shieldDevice(deviceShield)
        }
    }

    suspend fun getGoodInfo(id: Long): GoodInfo? {
        return KoinJavaComponent.inject<AhzyApi>(AhzyApi::class.java).value.getGoodInfo(id)
    }

    fun getAdvertisingEvents(cvType: String): List<StoreAdvertisingEventOp>? {
        return storeAdvertisingPlugin?.getEventOps(cvType)
    }

}
