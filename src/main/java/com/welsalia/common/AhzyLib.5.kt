package com.welsalia.common

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.GravityInt
import androidx.appcompat.widget.ContentFrameLayout
import app.ui.ColorHelper
import plugins.AccountPlugin
import plugins.AdPlugin
import plugins.ExtraPlugin
import plugins.QqLoginPlugin
import com.welsalia.common.data.bean.LoginChannel
import com.welsalia.common.data.bean.LoginType
import com.welsalia.common.data.bean.User
import com.welsalia.common.module.wechatlogin.WeChatLoginActivity
import com.welsalia.common.net.AhzyApi
import com.welsalia.common.plugin.IFuiouWePayPlugin
import com.welsalia.common.plugin.ISharePlugin
import com.welsalia.common.util.AdSwitchChecker
import com.welsalia.common.util.ViewUtil
import com.welsalia.common.widget.FixedWidthImageView
import com.welsalia.base.coroutine.cache.CacheManager
import com.umeng.analytics.MobclickAgent
import kotlin.jvm.internal.Ref
import auth.AuthTokenStore
import org.koin.java.KoinJavaComponent
import retrofit2.HttpException
import logger.Logger
import density.DensityUtil

object AhzyLib {
    private var accountPlugin: AccountPlugin? = null
    private var aliPayPlugin: AdPlugin? = null


    var bannerPlugin: ExtraPlugin? = null


    private var sharePlugin: ISharePlugin? = null

    private var qqLoginPlugin: QqLoginPlugin? = null

    private var fuiouWePayPlugin: IFuiouWePayPlugin? = null

    /**
     * Forwards results so the QQ plugin can finish its login flow; does nothing when no QQ plugin
     * is registered.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        qqLoginPlugin?.onActivityResult(requestCode, resultCode, data)
    }

    fun initCache(
        memoryCacheMaxSize: Int,
        diskCacheMaxSize: Long,
        cacheVersion: Int,
        valueCount: Int
    ) {
        CacheManager.getInstance<String?>()
            .configure(memoryCacheMaxSize, diskCacheMaxSize, cacheVersion, valueCount)
    }

    fun initWeChat(iWeChatLoginPayPlugin: AccountPlugin, appId: String, appSecret: String) {
        this.accountPlugin = iWeChatLoginPayPlugin
        // The application instance comes from Koin, so Koin must be started before this is called.
        iWeChatLoginPayPlugin?.init(KoinJavaComponent.inject<Application>(Application::class.java).value, appId, appSecret)
    }

    fun share(activity: Activity) {
        sharePlugin?.share(activity)
    }

    /**
     * 绑定 QQ 或微信，需先使用设备号登录
     */
    fun login(
        activity: Activity,
        loginChannel: LoginChannel,
        callback: (loginSuccess: Boolean, user: User?, code: Int, msg: String?) -> Unit
    ) {
        // Binding QQ or WeChat needs an existing device-number session; without one the callback
        // gets code 10004 and no login is attempted.
        if (!isLoggedIn(activity)) {
            callback(false, null, 10004, "请先使用设备号登录")
            return
        }
        when (loginChannel) {
            LoginChannel.WECHAT -> loginWeChat(callback)
            LoginChannel.QQ -> loginQQ(activity, callback)
            else -> throw IllegalArgumentException("不支持的绑定渠道")
        }
    }


    fun loginQQ(
        activity: Activity,
        callback: (loginSuccess: Boolean, user: User?, code: Int, msg: String?) -> Unit
    ) {
        val api: AhzyApi = KoinJavaComponent.get(AhzyApi::class.java)
        // If no QQ plugin is registered the callback receives code 10001 instead of an exception.
        qqLoginPlugin?.login(activity, QqLoginResultHandler(callback, activity, api))
            ?: callback(false, null, 10001, "please register qq plugin first!!!")
    }

    fun loginWeChat(callback: (loginSuccess: Boolean, user: User?, code: Int, msg: String?) -> Unit) {
        val application: Application = KoinJavaComponent.get(Application::class.java)
        val api: AhzyApi = KoinJavaComponent.get(AhzyApi::class.java)
        accountPlugin?.run {
            login(WechatLoginCallback(callback, application, api))
        } ?: callback(false, null, 10001, "please register wechat plugin first!!!")
    }

    /**
     * Does nothing when the banner switch is off or no image URL is configured, leaving the
     * container's existing views untouched.
     */
    fun initInteractiveAdBanner(container: FrameLayout) {
        // 包裹大 try-catch，避免 banner 相关逻辑触发崩溃
        try {
            if (!AdSwitchChecker.isEnabled("interactive_ad_banner")) return
            val imageUrl = AdSwitchChecker.getValue("interactive_ad_banner_image")
            if (imageUrl.isNullOrEmpty()) return

            // 清空容器并添加新ImageView
            container.removeAllViews()
            val imageView = FixedWidthImageView(container.context).apply {
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
            }

            // 加载图片
            ColorHelper.loadImage(imageView, imageUrl, null, null)

            // 统计事件
            val params = mapOf("url" to AdSwitchChecker.getValue("interactive_ad_banner_url"))
            // The show event carries the target url so clicks and impressions can be matched; the
            // same params map is passed to the click handler.
            MobclickAgent.onEvent(container.context, "interactive_ad_banner_show", params)

            // 设置点击事件
            imageView.setOnClickListener { onInteractiveBannerClick(container, params, it) }

            container.addView(imageView)
        } catch (e: Exception) {
            Logger.log("initInteractiveAdBanner error: ${e.message}")
        }
    }

    fun initInteractiveAdFloatImage(
        activity: Activity?,
        container: FrameLayout?,
        @GravityInt floatBtnGravity: Int?,
        floatBtnSize: Int?,
        marginRight: Int?,
        marginBottom: Int?
    ) {
        // 包裹大 try-catch，避免悬浮图相关逻辑触发崩溃
        try {
            if (!AdSwitchChecker.isEnabled("interactive_ad_float")) return
            val imageUrl = AdSwitchChecker.getValue("interactive_ad_float_image")
            if (imageUrl.isNullOrEmpty()) return
            // Default size is 50dp in pixels; with no explicit margins, each margin is half the
            // size, e.g. 150px at 3x density gives 75px right and bottom margins.
            val finalSize = floatBtnSize ?: DensityUtil.dp2px((activity ?: container?.context), 50)

            // The activity content view is preferred; container is only used when there is no
            // activity or its content view cannot be found.
            val root = activity?.window?.decorView?.rootView?.findViewById<ContentFrameLayout>(android.R.id.content)
                ?: container

            // Any float image already added with this tag is removed first, so calling this again
            // replaces the image instead of stacking a second copy.
            root?.findViewWithTag<ImageView?>("interactiveAdFloatImage")?.let { root.removeView(it) }
            root?.apply {
                root.addView(ImageView(activity ?: container!!.context).apply {
                    tag = "interactiveAdFloatImage"
                    layoutParams = FrameLayout.LayoutParams(
                        finalSize,
                        finalSize
                    ).apply {
                        gravity = floatBtnGravity ?: (Gravity.BOTTOM or Gravity.END)
                        rightMargin = marginRight ?: finalSize / 2
                        bottomMargin = marginBottom ?: finalSize / 2
                    }

                    // 加载图片
                    ColorHelper.loadImage(this, imageUrl, null, null)

                    val params = mapOf("url" to AdSwitchChecker.getValue("interactive_ad_float_url"))
                    MobclickAgent.onEvent(
                        activity ?: container?.context,
                        "interactive_ad_float_show",
                        params
                    )

                    // 设置点击事件
                    setOnClickListener {
                        onInteractiveFloatClick(
                            activity,
                            container,
                            params,
                            it
                        )
                    }

                    ViewUtil.flash(this, 100)
                    // The screen offset is applied 300 ms after adding, once the view has been
                    // attached and laid out.
                    postDelayed({
                        applyScreenOffset(this)
                    }, 300)
                })
            }
        } catch (e: Exception) {
            Logger.log("initInteractiveAdFloatImage error: ${e.message}")
        }
    }

    /**
     * 执行 [function]：遇到 401 时先登出，再按登录方式重新登录后重试；遇到 424 时刷新 token 后重试
     */
    suspend inline fun <R> runWithCheckAuthInline(function: () -> R): R = try {
        function()
    } catch (throwable: Throwable) {
        val httpException = throwable as? HttpException

        when (httpException?.code()) {
            // The local session is cleared before choosing a recovery path, so even when the error
            // is rethrown the user is already logged out.
            401 -> {
                val application: Application = KoinJavaComponent.get(Application::class.java)
                logout(application)
                when (getLoginType()) {
                    // For account logins the login screen is opened and the original error is
                    // still thrown, so the caller's current call fails and the user must log in
                    // again.
                    LoginType.QQ, LoginType.WECHAT, LoginType.PHONE -> {
                        WeChatLoginActivity.startLogin(application)
                        throw throwable
                    }

                    LoginType.DEVICE_NUM -> {
                        if (!ahzyConfig().shouldUseDeviceNumWhenLogout()) throw throwable
                        // deviceNumLogin is handed a callback and its result is read right after
                        // the call returns, so the retry only happens if that callback has already
                        // run with success by then; otherwise the original 401 is rethrown.
                        val isSuccess = Ref.BooleanRef()
                        deviceNumLogin { success, _, msg ->
                            if (success) {
                                isSuccess.element = true
                            } else {
                                Logger.log("登录失败, $msg")
                            }
                        }
                        if (!isSuccess.element) throw throwable
                        function()
                    }

                    // Unknown login type falls back to the login screen unless device-number login
                    // on logout is enabled, in which case it behaves like DEVICE_NUM.
                    LoginType.UNKNOWN -> {
                        if (!ahzyConfig().shouldUseDeviceNumWhenLogout()) {
                            WeChatLoginActivity.startLogin(application)
                            throw throwable
                        }
                        val isSuccess = Ref.BooleanRef()
                        deviceNumLogin { success, _, msg ->
                            if (success) {
                                isSuccess.element = true
                            } else {
                                Logger.log("登录失败, $msg")
                            }
                        }
                        if (!isSuccess.element) throw throwable
                        function()
                    }
                }
            }
            // 424 means the token needs refreshing: without a stored token, or if the refresh
            // yields null, the original error is rethrown; otherwise function() is run again.
            424 -> {
                val application: Application = KoinJavaComponent.get(Application::class.java)
                val authTokenInfo = AuthTokenStore.getAuthTokenInfo(application) ?: throw throwable
                refreshAuthToken(application, authTokenInfo.refresh_token) ?: throw throwable
                // A null result from the retried function() is also treated as failure and
                // rethrows the original 424 error.
                function() ?: throw throwable
            }
            else -> throw throwable
        }
    }

    suspend fun <R> runWithCheckAuth(action: () -> R): R = runWithCheckAuthInline(action)

    fun resumeSplashAd() {
        Logger.log("resumeBgSplashAd")
        (KoinJavaComponent.inject<Application>(Application::class.java).value as AhzyApplication).resumeSplashAd()
    }
}
