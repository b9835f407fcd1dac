package com.welsalia.common

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import auth.AuthTokenStore
import com.welsalia.base.util.DeviceIdUtil.getDeviceId
import com.welsalia.common.data.bean.GoodInfo
import com.welsalia.common.data.bean.OrderStatusWithOutTokenResp
import com.welsalia.common.data.bean.User
import com.welsalia.common.net.AhzyApi
import com.welsalia.common.plugin.IGravityEnginePlugin
import com.welsalia.common.plugin.ISharePlugin
import com.welsalia.common.util.AdSwitchChecker
import com.welsalia.common.util.DeviceIdEncoder
import com.welsalia.topon.TopOnGlobalCallBack
import com.anythink.core.api.ATAdInfo
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import logging.Logger
import org.json.JSONObject
import org.koin.java.KoinJavaComponent
import plugin.AccountPlugin
import plugin.AdPlugin
import plugin.ExtraPlugin
import plugin.LoginPlugin
import plugin.PageCallback
import plugin.PayPlugin
import plugin.QqLoginPlugin
import plugin.StoreAdvertisingPlugin
import plugin.TeenagerPlugin

object AhzyLib {

    var pageCallback: PageCallback? = null

    private var accountPlugin: AccountPlugin? = null
    private var adPlugin: AdPlugin? = null
    private var customPlugin: LoginPlugin? = null

    private var bannerPlugin: ExtraPlugin? = null
    private var storeAdvertisingPlugin: StoreAdvertisingPlugin? = null

    private var aliPayPlugin: PayPlugin? = null
    private var gravityEnginePlugin: IGravityEnginePlugin? = null //数据上报

    private var deviceInfoPlugin: TeenagerPlugin? = null
    private var sharePlugin: ISharePlugin? = null

    private var qqLoginPlugin: QqLoginPlugin? = null

    fun purchaseGood(
        goodName: String,
        price: Double,
        reducedSwitch: Boolean?,
        callback: (Boolean, OrderStatusWithOutTokenResp?, errorCode: Int?, errorMsg: String?) -> Unit
    ) {
        // Each purchase starts a new MainScope that is never cancelled, so the coroutine outlives
        // the caller and the callback may fire after the screen is gone.
        ensureInitialized()

        val app: Application = KoinJavaComponent.inject<Application>(Application::class.java).value
        MainScope().launch {
            PurchaseGoodCoroutine(
                app,
                price,
                goodName,
                reducedSwitch,
                callback
            )
        }
    }

    fun setPhoneAutoLoginPlugin(
        phoneAutoLoginPlugin: LoginPlugin,
        umengAutoPhoneLoginAppKey: String?,
        umengAutoPhoneLoginSecret: String?
    ) {
        val app: Application = KoinJavaComponent.inject<Application>(Application::class.java).value

        // Registration is refused with a Throwable, not an Exception, before the privacy policy is
        // agreed, so catch blocks for Exception will not stop it.
        if (!AuthTokenStore.isPrivacyPolicyAgreed(app)) {
            throw Throwable("please register phoneLoginPlugin after privacy policy agreed")
        }

        this.customPlugin = phoneAutoLoginPlugin
        phoneAutoLoginPlugin?.init(umengAutoPhoneLoginAppKey, umengAutoPhoneLoginSecret)
    }

    /**
     * 自定义埋点
     */
    fun logEvent(
        name: String, //1级埋点标识
        action: String?, //2级埋点标识
        obj: String? = null, //3级埋点标识
        extra: JSONObject?, //自定义参数
        withDeviceInfo: Boolean //是否附带设备信息
    ) {
        // Events are sent on GlobalScope, so logging never blocks the caller and is not tied to
        // any lifecycle.
        GlobalScope.launch {
            AddStatisticsCoroutine(action, name, obj, extra, withDeviceInfo)
        }
    }

    /* anythink topon 广告的统计回传 */
    fun reportTopOnAd(
        adInfo: ATAdInfo?, // adInfo为null时直接return
        adType: TopOnGlobalCallBack.AdType,
        adEvent: IGravityEnginePlugin.AdEvent,
        duration: Int? = 0,
        isPlayOver: Boolean? = false
    ) {
        // Reporting is a no-op until setGravityEnginePlugin has succeeded, which itself requires
        // the privacy policy to be agreed.
        if (gravityEnginePlugin == null) {
            return
        }
        // A null adInfo, or an ad type that toGravityAdType cannot map, skips the report silently;
        // nothing is logged for either case.
        adInfo?.let {
            toGravityAdType(adType)?.let { type ->
                reportGravityAd(
                    adPlacementId = it.topOnPlacementId,
                    adSourceId = it.adsourceId,
                    adType = type,
                    adnType = toGravityAdPlatform(it.networkFirmId),
                    adEvent = adEvent,
                    ecpm = it.ecpm.toFloat(),
                    duration = duration,
                    isPlayOver = isPlayOver
                )
            }
        }
    }

    /**
     * anythink topon 广告统计回传（引力引擎）
     * @param adnType 广告平台，ADN例如：穿山甲、快手等
     * @param adType 广告样式，例如：开屏、可变形式、原生
     * @param adEvent 广告事件，曝光、点击等
     * @param adPlacementId 广告位ID
     * @param adSourceId 广告源ID
     * @param ecpm 收益
     */
    fun reportGravityAd(
        adPlacementId: String,
        adSourceId: String,
        adnType: IGravityEnginePlugin.AdPlatform,
        adType: IGravityEnginePlugin.AdType,
        adEvent: IGravityEnginePlugin.AdEvent,
        ecpm: Float? = null,
        duration: Int? = null,
        isPlayOver: Boolean? = null
    ) {
        Logger.log("gravityEngineTopOnAd, adPlacementId: $adPlacementId, adSourceId: $adSourceId, adnType: ${adnType.name}, adType: ${adType.name}, adEvent: ${adEvent.name}, ecpm:$ecpm, duration: $duration, isPlayOver: $isPlayOver")
        gravityEnginePlugin?.reportAd(
            "topon",
            adPlacementId,
            adSourceId,
            adnType,
            adType,
            adEvent,
            ecpm,
            duration,
            isPlayOver
        )
        // Each report is flushed immediately rather than batched, so every ad event costs one
        // send.
        gravityEnginePlugin?.flush()
    }

    suspend fun showRandomComment(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        commentTxtAssetName: String,
        commentSeconds: Int,
        callback: (ok: Boolean, errMsg: String) -> Unit
    ) {
        // Any failure to read the asset, or an empty file (random() throws on an empty list),
        // collapses to null here, so the caller always gets a callback instead of an exception.
        val comment = kotlin.runCatching {
            context.assets.open(commentTxtAssetName).use {
                it.bufferedReader().readLines().random()
            }
        }.getOrNull()

        if (comment == null) {
            callback(false, "获取好评内容失败")
            return
        }

        postComment(context, lifecycleOwner, comment, commentSeconds, callback)
    }

    fun setGravityEnginePlugin(
        gravityEnginePlugin: IGravityEnginePlugin,
        accessToken: String
    ) {
        val app: Application = KoinJavaComponent.inject<Application>(Application::class.java).value

        if (!AuthTokenStore.isPrivacyPolicyAgreed(app)) {
            throw Throwable("please register storeAdvertisingPlugin after privacy policy agreed")
        }

        this.gravityEnginePlugin = gravityEnginePlugin
        gravityEnginePlugin.init(app, accessToken)
    }

    /**
     * Each state change is flushed at once so pending events are sent before the engine pauses or
     * stops.
     */
    fun pauseGravityEngine() {
        gravityEnginePlugin?.pause()
        gravityEnginePlugin?.flush()
    }

    fun resumeGravityEngine() {
        gravityEnginePlugin?.resume()
        gravityEnginePlugin?.flush()
    }

    fun stopGravityEngine() {
        gravityEnginePlugin?.stop()
        gravityEnginePlugin?.flush()
    }

    /**
     * Unlike the other login and tracking plugins, QQ login registers without checking the privacy
     * policy.
     */
    fun setQqLoginPlugin(iQqLoginPlugin: QqLoginPlugin, appId: String) {
        this.qqLoginPlugin = iQqLoginPlugin
        iQqLoginPlugin?.init(appId)
    }

    suspend fun setSearchAdPlugin(iSearchAdPlugin: ExtraPlugin, test: Boolean) {
        if (AdSwitchChecker.isAdClosed()) {
            return
        }
        // Only the first plugin registered is kept; later calls return here without replacing it
        // or calling init again.
        if (bannerPlugin != null) return
        // The plugin is stored before the privacy check and the network call, so if either fails,
        // bannerPlugin stays set and the next call returns above without retrying.
        bannerPlugin = iSearchAdPlugin

        val app = KoinJavaComponent.get<Application>(Application::class.java) as AhzyApplication

        if (!AuthTokenStore.isPrivacyPolicyAgreed(app)) {
            throw Throwable("please register searchAdPlugin after privacy policy agreed")
        }

        // A failed or null search-ad response ends registration quietly; init is never called and
        // no error reaches the caller.
        val deviceStatusResp = kotlin.runCatching {
            val api: AhzyApi = KoinJavaComponent.get(AhzyApi::class.java)
            // The device id is encoded before it leaves the device; the server receives only the
            // encoded form.
            api.getSearchAd(DeviceIdEncoder.encode(getDeviceId(app)), test)
        }.getOrNull() ?: return

        iSearchAdPlugin.init(app, deviceStatusResp)

    }

    fun setStoreAdvertisingPlugin(iStoreAdvertisingPlugin: StoreAdvertisingPlugin, gapMillis: Long) {
        val context: Application = KoinJavaComponent.inject<Application>(Application::class.java).value
        if (!AuthTokenStore.isPrivacyPolicyAgreed(context)) {
            throw Throwable("please register storeAdvertisingPlugin after privacy policy agreed")
        }

        storeAdvertisingPlugin = iStoreAdvertisingPlugin
        // The Application must implement IAhzyParamsProvider or this cast throws
        // ClassCastException.
        if ((context as IAhzyParamsProvider).isDebug()) {
            storeAdvertisingPlugin?.init(context, "http://192.168.3.9:9999")
        } else {
            storeAdvertisingPlugin?.init(context, "https://app-api.vendor.example")
        }
        // The gap is applied after init so it takes effect on the already initialised plugin.
        storeAdvertisingPlugin?.setGapMillis(gapMillis)
    }

    /**
     * The Application registered with Koin must be an AhzyApplication, or this cast fails.
     */
    fun setTeenagerPlugin(iTeenagerPlugin: TeenagerPlugin) {
        deviceInfoPlugin = iTeenagerPlugin
        iTeenagerPlugin?.init(KoinJavaComponent.get<Application>(Application::class.java) as AhzyApplication)
    }

    fun setSharePlugin(
        iSharePlugin: ISharePlugin,
        wechatAppId: String,
        wechatAppSecret: String,
        qqAppId: String,
        qqAppSecret: String
    ) {
        sharePlugin = iSharePlugin
        iSharePlugin?.init(
            KoinJavaComponent.inject<Application>(Application::class.java).value,
            wechatAppId,
            wechatAppSecret,
            qqAppId,
            qqAppSecret
        )

    }

    //直接调用支付下单，并完成支付
    fun purchaseGoodFromActivity(
        activity: Activity,
        goodName: String,
        price: Double,
        reducedSwitch: Boolean?,
        callback: (Boolean, OrderStatusWithOutTokenResp?, errorCode: Int?, errorMsg: String?) -> Unit
    ) {
        ensureInitialized()
        val application: Application = KoinJavaComponent.inject<Application>(Application::class.java).value
        MainScope().launch {
            AlipayOrderFlow(
                activity, goodName, price, reducedSwitch, callback, application
            )
        }

    }

    //已经登录的用户直接调用支付并完成支付
    fun purchaseGoodInfo(
        activity: Activity,
        goodInfo: GoodInfo,
        callback: (ok: Boolean, errCode: Int, errMsg: String) -> Unit
    ) {
        // A missing user is reported by throwing, while purchaseGoodWithLogin reports the same
        // case through its callback with code 10004.
        val user : User? = getLoggedUser(activity)
        if(user == null){
            throw RuntimeException("please login first")
        }

        ensureInitialized()
        val application: Application = KoinJavaComponent.inject<Application>(Application::class.java).value
        MainScope().launch {
            AlipayPayCoroutine(
                goodInfo = goodInfo,
                activity = activity,
                callback = callback,
                application = application
            )
        }

    }

    //不弹窗登录，直接支付
    fun purchaseGoodWithLogin(
        activity: Activity,
        goodId: Long,
        price: Double,
        reducedSwitch: Boolean? = null,
        callback: (ok: Boolean, errCode: Int?, errMsg: String?) -> Unit
    ) {
        val application: Application = KoinJavaComponent.inject<Application>(Application::class.java).value
        val user = AuthTokenStore.getUser(application)
        // The callback runs synchronously on the calling thread here, before any coroutine is
        // started.
        if (user == null) {
            callback(false, 10004, "please login first!!!")
            return
        }

        ensureInitialized()
        MainScope().launch {
            AlipayPayTask(
                user,
                price,
                goodId,
                application,
                callback,
                reducedSwitch,
                activity
            )

        }
    }

    //订单支付
    fun reportPayment(payAmount: Int, orderId: String, payReason: String, payMethod: String) {
    }

    /**
     * The exception field holds the full stack trace text, or JSON null when throwable is null;
     * device info is always attached.
     */
    fun logError(action: String, throwable: Throwable?) {
        logEvent(
            "error", action,
            extra = JSONObject().put("exception", throwable?.stackTraceToString()), withDeviceInfo = true
        )
    }

    /**
     * Error code for calls made when a required plugin has not been registered.
     */
    const val CODE_PLUGIN_MISSING = 10002
}
