/*
 * Collects account, payment, ad-reporting, sharing and update logic in one singleton object that
 * the rest of the app calls directly. Optional integrations sit in nullable plugin fields filled
 * by the set and init functions; entry points check those fields and either skip the action or
 * report ERROR_CODE_PLUGIN_MISSING. Session state lives in AuthTokenStore and in the Authorization
 * entry of NetConstants.commonParams, and the login, refresh and logout functions keep the two in
 * step. Server calls that fail with HTTP 401 or 424 are retried once after a silent re-login or a
 * token refresh. Payment flows pause the background splash timer, create an order, hand it to a
 * plugin, confirm it with the server, and then report the paid amount to statistics and store
 * advertising.
 */
package com.welsalia.common

import android.app.Activity
import android.app.Application
import com.welsalia.base.net.exception.RetrofitException
import com.welsalia.base.util.DeviceIdUtil
import com.welsalia.common.data.bean.AlipayOrderResp
import com.welsalia.common.data.bean.OrderStatusWithOutTokenResp
import com.welsalia.common.data.bean.PayOrderReq
import com.welsalia.common.net.AhzyApi
import com.welsalia.common.util.DeviceIdEncoder
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import logging.Logger
import org.koin.java.KoinJavaComponent
import android.content.Context
import com.welsalia.common.data.bean.StoreAdvertisingEventOp
import com.welsalia.common.data.bean.User
import com.welsalia.common.util.ChannelUtil
import kotlinx.coroutines.launch
import android.view.ViewGroup
import auth.AuthTokenStore
import kotlinx.coroutines.GlobalScope
import org.json.JSONObject
import plugin.StoreAdvertisingPlugin
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.welsalia.common.util.AdSwitchChecker
import com.welsalia.topon.module.interstitial.InterstitialAdHelper2
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import page.PageStateProvider
import com.welsalia.statistics.db.entity.StatisticsEntity
import com.welsalia.common.data.bean.GoodInfo
import com.welsalia.common.data.bean.LoginType
import com.altetec.lucky.module.login.LoginActivity
import retrofit2.HttpException
import com.welsalia.common.data.bean.BindAccountReq
import com.welsalia.common.data.bean.WxTokenBean
import com.welsalia.common.data.bean.WxUserInfoBean
import com.welsalia.common.util.ParamEncryptor
import kotlin.Pair
import kotlinx.coroutines.MainScope
import android.view.View
import android.widget.FrameLayout
import com.welsalia.common.data.bean.UpdateInfo
import com.welsalia.common.module.web.WebPageFragment
import com.welsalia.common.plugin.IFuiouPayPlugin
import com.welsalia.common.plugin.IFuiouWePayPlugin
import com.welsalia.common.plugin.IGravityEnginePlugin
import com.welsalia.common.plugin.ISharePlugin
import com.welsalia.common.util.FloatPositionUtil
import com.umeng.analytics.MobclickAgent
import kotlinx.coroutines.Job
import androidx.annotation.GravityInt
import toast.ToastUtils
import android.content.Intent
import android.view.Gravity
import androidx.appcompat.widget.ContentFrameLayout
import app.ui.ViewBindings
import com.welsalia.common.data.bean.LoginChannel
import com.welsalia.common.util.ViewUtil
import com.welsalia.common.widget.FixedWidthImageView
import com.welsalia.base.coroutine.cache.CacheManager
import util.DensityUtil
import com.welsalia.base.util.CodesUtils
import com.welsalia.common.data.bean.AuthTokenInfo
import com.welsalia.common.data.bean.LoginReq
import com.welsalia.common.data.bean.LoginResp
import com.welsalia.common.data.bean.SendPhoneCodeReq
import com.welsalia.common.util.PhoneChecker
import java.security.InvalidParameterException
import app.net.NetConstants
import org.koin.java.KoinJavaComponent.get
import org.koin.java.KoinJavaComponent.inject
import plugin.WeChatLoginPayPlugin
import plugin.AliPayPlugin
import plugin.WeChatCustomerServicePlugin
import prefs.SpUtils
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.welsalia.common.data.bean.PayChannel
import com.welsalia.common.data.bean.ShieldDeviceReq
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import com.welsalia.common.data.bean.StoreAdvertisingAdIncome
import com.welsalia.common.module.mine.vip.AhzyVipViewModel
import com.anythink.core.api.ATAdInfo
import org.koin.core.context.GlobalContext
import plugin.SearchAdPlugin
import plugin.PhoneAutoLoginPlugin
import plugin.QqLoginPlugin
import com.welsalia.common.data.bean.UserGoodTokenInfo
import com.welsalia.topon.TopOnGlobalCallBack
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.whenResumed
import com.welsalia.base.util.ClipboardUtils
import com.welsalia.common.data.bean.TrackEventReq
import com.welsalia.common.util.ActivityLauncher
import kotlin.random.Random
import plugin.LogPlugin
import com.welsalia.base.util.DeviceIdUtil.getDeviceId
import plugin.TeenagerPlugin

object AhzyLib {

    /**
     * Runs a one-shot Alipay purchase that needs no login token: it creates the order, reads its
     * trade number, launches the plugin, queries the order status and reports the payment.
     * Construct it with the purchase details and call it as a function from a coroutine. On
     * success, callback receives the status response. On failure it receives ERROR_CODE_FIRST
     * (10000) for request errors, or the plugin's own code when the payment itself fails.
     */
    class AlipayOrderFlow(
        private val app: Application,
        private val activity: Activity,
        private val price: Double,
        private val goodName: String,
        private val reducedSwitch: Boolean?,
        private val callback: (success: Boolean, queryOrderStatus: OrderStatusWithOutTokenResp?, errorCode: Int?, errorInfo: String?) -> Unit
    ) {

        /**
         * Wraps the hand-off of the signed order body to aliPayPlugin. With no plugin registered,
         * the result is (false, (ERROR_CODE_PLUGIN_MISSING, message)), that is code 10001. Callers
         * can therefore treat a missing plugin like any other failed payment.
         */
        class AlipayPluginPayment(
            private val activity: Activity,
            private val alipayOrder: AlipayOrderResp
        ) {
            suspend operator fun invoke(): Pair<Boolean, Pair<Int, String>> =
                aliPayPlugin?.pay(activity, alipayOrder.body) ?: (false to (ERROR_CODE_PLUGIN_MISSING to "please register alipay plugin first!!!"))
        }

        suspend operator fun invoke() {
            try {
                // AhzyApi is resolved from Koin on every run. The two positional nulls leave the
                // third and fourth request fields empty, because this flow describes the purchase
                // by goodName and price. The device id is sent encoded by DeviceIdEncoder.
                val api = KoinJavaComponent.inject(AhzyApi::class.java).value
                val alipayOrder =
                    api.alipayOrderWithOutToken(
                        PayOrderReq(
                            channelCode = getChannelId(app),
                            deviceId = DeviceIdEncoder.encode(DeviceIdUtil.getDeviceId(app)),
                            null,
                            null,
                            price = price,
                            goodName = goodName,
                            appId = (app as IAhzyParamsProvider).getAppId(),
                            reducedSwitch = reducedSwitch
                        )
                    )
                // the order body is url-encoded; pull the trade number out of it
                val matcher = Pattern.compile("""out_trade_no%22%3A%22(.*?)%22%2C%22""").matcher(alipayOrder.body)
                // If the body holds no trade number, the flow stops here by throwing, before any
                // payment screen is opened.
                if (!matcher.find()) throw Throwable("out_trade_no not find")
                // For a body containing out_trade_no%22%3A%22ABC123%22%2C%22, the lazy group
                // captures ABC123. The capture ends at the first encoded quote followed by a
                // comma, so another field must follow the trade number.
                val outTradeNo = matcher.group(1)

                // The plugin call runs on Dispatchers.IO, and withContext then returns to the
                // caller's dispatcher. As a result, callback runs on the main thread when the flow
                // is started from purchaseGoodFromActivity.
                val paymentResult = withContext(Dispatchers.IO) {
                    AlipayPluginPayment(activity, alipayOrder)()
                }
                // A failed plugin result is logged as an error event and forwarded with the
                // plugin's code and message. No status query and no pay events happen in that
                // case.
                if (!paymentResult.first) {
                    logError("alipay", Throwable(paymentResult.second?.second))
                    callback(false, null, paymentResult.second?.first, paymentResult.second?.second)
                    return
                }
                delay(500L)
                // The status is queried by appId and the extracted trade number, without a login
                // token. The response reaches callback unchanged, and a failing query lands in the
                // catch below with code 10000.
                val queryOrderStatus = api.queryOrderStatus(appId = (app as IAhzyParamsProvider).getAppId(), outTradeNo = outTradeNo)

                // Converts the price to integer hundredths with rounding. For example, 19.99 gives
                // Math.round(1998.9999…) = 1999. The same integer feeds both the advertising pay
                // events and the statistics record.
                val payMoney = Math.round(price * 100).toInt()
                uploadPayEvents(payMoney)
                // The statistics record uses the trade number as order id and goodName as the pay
                // reason, under the fixed Alipay method label.
                reportPayment(payMoney, outTradeNo, goodName, "支付宝")

                callback(true, queryOrderStatus, null, null)
            } catch (e: Exception) {
                Logger.error(e, "alipay error")
                logError("alipay", e)
                if (e is RetrofitException) {
                    callback(false, null, ERROR_CODE_FIRST, e.commonResponse?.msg)
                } else {
                    callback(false, null, ERROR_CODE_FIRST, e.message)
                }
            }
        }

    }

    /**
     * A channel id from commonConfig's provider wins. ChannelUtil is consulted only when no
     * provider is configured or the provider returns null. Every order, login and good-list
     * request in this object sends this value.
     */
    fun getChannelId(context: Context): String {
        return commonConfig.getChannelIdProvider()?.getChannelId()
            ?: ChannelUtil.getChannel(
            context,
        )
    }

    /**
     * 上报支付事件
     * @param payAmount
     */
    suspend fun uploadPayEvents(payAmount: Int) {
        // Reports one payment to store advertising in three stages. First, a PAY event is sent
        // only when AuthTokenStore says this is the first payment. Then one PAY_LTV upload goes
        // out for each PAY_LTV op whose opValue is at or below the total returned by
        // calculatePayValueTotal, and the same check runs for TOTAL_LTV ops. Example: with PAY_LTV
        // thresholds 100 and 500 and a total of 300, only the 100 op is uploaded, and it is
        // uploaded again on later payments.
        Logger.debug("storeAdvertisingUserPayUpload, payAmount: $payAmount")
        val context = KoinJavaComponent.inject<Application>(Application::class.java).value

        //首次支付
        if (AuthTokenStore.isFirstPay(context)) {
            uploadAdEvent("PAY")
        }

        //付费用户
        val calculatedPayValueTotal = AuthTokenStore.calculatePayValueTotal(context, payAmount)

        // getAdvertisingEvents returns null when no store-advertising plugin is set, and then
        // neither loop runs.
        this@AhzyLib.getAdvertisingEvents("PAY_LTV")?.forEach {
            if (calculatedPayValueTotal >= it.opValue) {
                uploadStorePayLtv(it, payAmount)
            }
        }

        this@AhzyLib.getAdvertisingEvents("TOTAL_LTV")?.forEach {
            if (calculatedPayValueTotal >= it.opValue) {
                uploadStoreTotalLtv(it)
            }
        }
    }

    /**
     * 上报用户付费，每次付费都上传
     *
     * @param storeAdvertisingEventOp
     * @param payAmount
     */
    private suspend fun uploadStorePayLtv(
        storeAdvertisingEventOp: StoreAdvertisingEventOp,
        payAmount: Int
    ) {
        Logger.debug("storeAdvertisingUserPayLtvUpload, storeAdvertisingEventOp: $storeAdvertisingEventOp, payAmount: $payAmount")

        // num carries the threshold that was crossed, not the total. payAmount is this single
        // payment in the integer units the caller computed.
        uploadAdEvent(
            "PAY_LTV", mapOf(
                "num" to storeAdvertisingEventOp.opValue,
                "payAmount" to payAmount
            )
        )
    }

    /**
     * 上报用户付费，每次付费都上传
     *
     * @param storeAdvertisingEventOp
     */
    private suspend fun uploadStoreTotalLtv(storeAdvertisingEventOp: StoreAdvertisingEventOp) {
        Logger.debug("storeAdvertisingUserLtvUpload, storeAdvertisingEventOp: $storeAdvertisingEventOp")

        // Sends only the crossed threshold. Both uploadPayEvents and reportAdLtv reach this, so a
        // TOTAL_LTV op can be uploaded by either kind of revenue.
        uploadAdEvent(
            "TOTAL_LTV", mapOf(
                "num" to storeAdvertisingEventOp.opValue,
            )
        )
    }

    fun getAdvertisingEvents(cvType: String): List<StoreAdvertisingEventOp>? {
        // Ops are looked up by a conversion type string such as PAY_LTV, TOTAL_LTV or AD_LTV. A
        // null result means no plugin is registered, not an empty configuration.
        return storeAdvertisingPlugin?.getEventOps(cvType)
    }

    suspend fun uploadAdEvent(action: String, extra: Map<String, Any>? = null) {
        // The plugin receives an empty completion lambda, so callers never learn whether the
        // upload went through. Without a plugin, nothing is sent.
        storeAdvertisingPlugin?.uploadEvent(action, extra, {})
    }

    fun showInteractiveAd(
        activity: FragmentActivity,
        pageStateProvider: PageStateProvider,
        interstitialAdPosition: String?
    ) {
        showInteractiveAdInterstitial(activity, interstitialAdPosition)
    }

    fun showInteractiveAdInterstitial(
        activity: FragmentActivity,
        interstitialAdPosition: String?
    ) {
        try {
            // Chooses between two ads. When the interactive_ad_interstitial switch is on and an
            // image is configured, that image is shown in a dialog. In every other case, a regular
            // interstitial is loaded for interstitialAdPosition, and nothing happens if the
            // position is null or empty. Exceptions from either branch are logged rather than
            // thrown.
            if (AdSwitchChecker.isEnabled("interactive_ad_interstitial")) {
                if (AdSwitchChecker.getConfigValue("interactive_ad_interstitial_image")
                        .isNullOrEmpty()
                ) {
                    // 这里应该是加载广告
                    if (!interstitialAdPosition.isNullOrEmpty()) {
                        val interstitialAdHelper = InterstitialAdHelper2(activity, activity)
                        interstitialAdHelper.loadAd(interstitialAdPosition)
                    }
                    return
                }
                // Glide decodes the configured image into a Bitmap tied to the activity. The
                // dialog is built only once the bitmap is ready, so a failed download shows
                // nothing and reports nothing.
                Glide.with(activity).asBitmap().load(AdSwitchChecker.getConfigValue("interactive_ad_interstitial_image"))
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onLoadCleared(placeholder: Drawable?) {
                        }

                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            // The dialog shows a full-width image on a transparent window. Tapping
                            // the image closes it, and so does the back key, because the dialog is
                            // cancelable.
                            val dialog = Dialog(activity).apply {
                                setContentView(ImageView(activity)
                                    .apply {
                                        setImageBitmap(resource)
                                        setOnClickListener {
                                            dismiss()
                                        }
                                    })
                                window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                                window?.setBackgroundDrawableResource(android.R.color.transparent)
                                setCancelable(true)
                            }
                            dialog.show()
                        }
                    })
            } else {
                // 这里应该是加载广告
                if (!interstitialAdPosition.isNullOrEmpty()) {
                    val interstitialAdHelper = InterstitialAdHelper2(activity, activity)
                    interstitialAdHelper.loadAd(interstitialAdPosition)
                }
            }
        } catch (e: Exception) {
            Logger.log("initInteractiveAdInterstitial error: ${e.message}")
        }
    }

    /**
     * 获取当前登录用户
     */
    fun getLoggedUser(context: Context): User? {
        // The stored user is the single source for isLoggedIn, isMember and the login checks in
        // the payment entry points.
        return AuthTokenStore.getUser(context)
    }


    fun isLoggedIn(context: Context): Boolean {
        return getLoggedUser(context) != null
    }

    /**
     * 当前登录用户是否为会员
     */
    fun isMember(context: Context): Boolean {
        val user = getLoggedUser(context)
        // A user who is not logged in is never a member. Otherwise the stored mStatus flag
        // decides, without asking the server.
        return user != null && user.mStatus
    }

    /**
     * 埋点统计记录
     */
    fun uploadStatistics(statisticsEntityList: List<StatisticsEntity>) {
        // The Application is cast to AhzyApplication, so the app class must extend it. In debug
        // builds the events are dropped before any upload starts.
        val ahzyApplication = KoinJavaComponent.inject<Application>(Application::class.java).value as AhzyApplication
        if (ahzyApplication.isDebug) return
        // The upload runs on GlobalScope, detached from any screen, and this function returns
        // immediately.
        GlobalScope.launch(block = UploadStatisticsCoroutine(statisticsEntityList, ahzyApplication))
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
        // Fire-and-forget: the event is handed to AddStatisticsCoroutine on GlobalScope, and this
        // function returns before anything is recorded.
        GlobalScope.launch(block = AddStatisticsCoroutine(action, name, obj, extra, withDeviceInfo))
    }

    //订单支付
    fun reportPayment(payAmount: Int, orderId: String, payReason: String, payMethod: String) {
        // Records a pay statistic with name pay, the payment method as second level and the reason
        // as third level. payAmount is the integer amount computed by the caller.
        logEvent("pay", payMethod, payReason, JSONObject().put("payAmount", payAmount).put("orderId", orderId), true)
    }

    fun logError(action: String, throwable: Throwable?) {
        // Error events share the name error and carry the full stack trace text under exception.
        // action names the failing flow, such as alipay or device_num_login.
        logEvent(
            "error", action,
            extra = JSONObject().put("exception", throwable?.stackTraceToString()), withDeviceInfo = true
        )
    }



    /**
     * Pays for a catalogue good with Alipay on behalf of the logged-in user. It creates the order,
     * with one retry after re-login or token refresh, extracts the trade number, launches the
     * plugin, confirms with checkOrder, then reports the payment and reloads the user. callback
     * gets (true, null, null) on success; failures carry ERROR_CODE_FIRST or the plugin's code.
     */
    suspend fun alipayPayCoroutine(
        app: Application,
        goodInfo: GoodInfo,
        callback: (Boolean, Int?, String?) -> Unit,
        activity: Activity
    ) {
        try {
            val apiService = KoinJavaComponent.inject<AhzyApi>(AhzyApi::class.java)

            var createOrderResult: AlipayOrderResp

            try {
                // The order sends goodInfo.realPrice as the price, the good id, and
                // goodInfo.discountPrice in the last position.
                createOrderResult = apiService.value.createPayOrder(
                    PayOrderReq(
                        getChannelId(app),
                        null,
                        goodInfo.id,
                        null,
                        goodInfo.realPrice,
                        null,
                        (app as IAhzyParamsProvider).getAppId(),
                        goodInfo.discountPrice
                    )
                )
            } catch (e: Throwable) {
                when {
                    // On HTTP 401 the session is dropped first, and recovery then depends on the
                    // last login type. Phone, WeChat and QQ logins open LoginActivity and fail. A
                    // device-number login re-logs in silently and retries the order once.
                    e is HttpException && e.code() == 401 -> {
                        val context = KoinJavaComponent.get<Application>(Application::class.java)

                        logout(context)

                        when (getLoginType()) {
                            LoginType.PHONE,
                            LoginType.WECHAT,
                            LoginType.QQ -> {
                                LoginActivity.start(context)
                                throw e
                            }

                            LoginType.DEVICE_NUM -> {
                                if (!commonConfig.isDeviceNumLoginSupported()) {
                                    throw e
                                }

                                // deviceNumLogin invokes its callback before it returns, so
                                // success is already set when it is checked below.
                                var success = false
                                deviceNumLogin { ok, _, _ ->
                                    success = ok
                                }
                                if (!success) {
                                    throw e
                                }
                            }

                            // UNKNOWN behaves like DEVICE_NUM when device-number login is
                            // supported, and like the interactive logins otherwise.
                            LoginType.UNKNOWN -> {
                                if (!commonConfig.isDeviceNumLoginSupported()) {
                                    LoginActivity.start(context)
                                    throw e
                                }

                                var success = false
                                deviceNumLogin { ok, _, _ ->
                                    success = ok
                                }
                                if (!success) {
                                    throw e
                                }
                            }
                        }

                        // The retried request is identical to the first. If it fails again, the
                        // exception reaches the outer catch and ends the flow with
                        // ERROR_CODE_FIRST.
                        createOrderResult = apiService.value.createPayOrder(
                            PayOrderReq(
                                getChannelId(app),
                                null,
                                goodInfo.id,
                                null,
                                goodInfo.realPrice,
                                null,
                                (app as IAhzyParamsProvider).getAppId(),
                                goodInfo.discountPrice
                            )
                        )
                    }

                    // HTTP 424 is handled by exchanging the stored refresh token once and retrying
                    // the order. A missing refresh token or a failed refresh rethrows the original
                    // 424.
                    e is HttpException && e.code() == 424 -> {
                        val context = KoinJavaComponent.get<Application>(Application::class.java)
                        val refreshToken = AuthTokenStore.getAuthTokenInfo(context)?.refresh_token
                        refreshToken ?: throw e
                        refreshAuthToken(context, refreshToken) ?: throw e
                        createOrderResult = apiService.value.createPayOrder(
                            PayOrderReq(
                                getChannelId(app),
                                null,
                                goodInfo.id,
                                null,
                                goodInfo.realPrice,
                                null,
                                (app as IAhzyParamsProvider).getAppId(),
                                goodInfo.discountPrice
                            )
                        )
                    }

                    else -> {
                        throw e
                    }
                }
            }

            // Uses the same trade-number extraction as AlipayOrderFlow, so the order body must
            // contain the percent-encoded out_trade_no key.
            val matcher = Pattern.compile("out_trade_no%22%3A%22(.*?)%22%2C%22")
                .matcher(createOrderResult.body)

            var outTradeNo: String
            if (matcher.find()) {
                outTradeNo = matcher.group(1)
            } else {
                throw Throwable("out_trade_no not find")
            }

            // The plugin is reached through AlipayOrderFlow.AlipayPluginPayment, so a missing
            // aliPayPlugin arrives in the failure branch below with code
            // ERROR_CODE_PLUGIN_MISSING.
            val payPluginLaunchResult = withContext(Dispatchers.IO) {
                AlipayOrderFlow.AlipayPluginPayment(activity, createOrderResult)()
            }

            if (!payPluginLaunchResult.first) {
                logError("alipay", Throwable(payPluginLaunchResult.second?.second))
                callback(false, payPluginLaunchResult.second?.first, payPluginLaunchResult.second?.second)
                return
            }

            delay(500)

            // A logged-in user is required here. If the session vanished in the meantime, the !!
            // throws and the catch reports failure with ERROR_CODE_FIRST. checkOrder identifies
            // the payer by packetId and the order by trade number.
            val user = getLoggedUser(app)!!
            val checkOrderResult = apiService.value.checkOrder(
                user.packetId.toString(),
                outTradeNo
            )

            // Only a confirmed order triggers reporting. The amount is discountPrice times 100
            // converted with toInt, which drops any fraction instead of rounding. A null
            // discountPrice reports 0.
            if (checkOrderResult) {
                //上报数据并回调
                uploadPayEvents((goodInfo.discountPrice?.times(100))?.toInt() ?: 0)
                reportPayment(
                    (goodInfo.discountPrice?.times(100))?.toInt() ?: 0,
                    outTradeNo,
                    goodInfo.id.toString(),
                    "支付宝"
                )

                // The user is reloaded before callback runs, so the stored user that isMember
                // reads is the freshly loaded one.
                loadUserInfo(app)
                callback(true, null, null)
                return
            }
            // A server answer of not paid is reported as failure with code 10000 and no message.
            callback(false, ERROR_CODE_FIRST, null)

        } catch (e: Exception) {
            Logger.error(e, "apply alipay sign error")
            logError("alipay_sign", e)
            (e as? RetrofitException)?.let {
                callback(false, ERROR_CODE_FIRST, it.commonResponse?.msg)
            } ?: callback(false, ERROR_CODE_FIRST, e.message)
        }
    }


    /**
     * Binds a WeChat account to the logged-in user once the WeChat plugin returns a token and a
     * profile. It implements the plugin's four-argument function type, so an instance can be
     * passed to the plugin directly, and invoke just forwards to onResult. callback receives the
     * updated user on success, CODE_ACCOUNT_IN_USE (10005) when the server refuses the bind,
     * ERROR_CODE_FIRST on exceptions, and the plugin's own code when WeChat login itself failed.
     */
    class WechatLoginCallback(
        private val callback: (
            success: Boolean,
            user: User?,
            errorCode: Int?,
            errorMsg: String?
        ) -> Unit,
        private val app: Application,
        private val ahzyApi: AhzyApi
    ) : (Boolean, Pair<WxTokenBean, WxUserInfoBean>?, Int?, Throwable?) -> Unit {

        override fun invoke(
            success: Boolean,
            pair: Pair<WxTokenBean, WxUserInfoBean>?,
            errorCode: Int?,
            throwable: Throwable?
        ) {
            onResult(success, pair, errorCode, throwable)
        }

        fun onResult(
            success: Boolean,
            pair: Pair<WxTokenBean, WxUserInfoBean>?,
            errorCode: Int?,
            throwable: Throwable?
        ) {
            val tokenBean = pair?.first
            val wxUser = pair?.second
            // Binding proceeds only when the plugin reports success and supplies both the token
            // and the profile. A success missing either one is forwarded as a failure with the
            // plugin's code.
            if (success && tokenBean != null && wxUser != null) {
                // The bind runs in a fresh MainScope, so onResult returns at once and callback is
                // invoked later on the main thread.
                MainScope().launch {
                    try {
                        // bind is a local suspend function, so the same request can be repeated
                        // after re-login or token refresh. The open id and access token come from
                        // the WeChat token, and callSign is the packet sha passed through
                        // ParamEncryptor.desEncrypt.
                        suspend fun bind() = ahzyApi.bindAccount(
                            BindAccountReq(
                                openId = tokenBean.openid,
                                platform = "WECHAT",
                                nickName = wxUser.nickname ?: "",
                                avatarUrl = wxUser.headimgurl ?: "",
                                callSign = ParamEncryptor.desEncrypt(
                                    (KoinJavaComponent.get<Application>(Application::class.java) as IAhzyParamsProvider).getPacketSha()
                                ),
                                accessToken = tokenBean.access_token
                            )
                        )

                        // Recovery mirrors alipayPayCoroutine. On 401 the session is dropped; a
                        // DEVICE_NUM or UNKNOWN login type re-logs in by device number when
                        // supported and binds once more, while interactive types open
                        // LoginActivity and fail. On 424 the token is refreshed and the bind
                        // repeated. Every other error is rethrown to the catch below.
                        val result = runCatching { bind() }.getOrElse { error ->
                            when {
                                (error is HttpException && error.code() == 401) -> {
                                    val app = KoinJavaComponent.get<Application>(Application::class.java)
                                    logout(app)
                                    when (getLoginType()) {
                                        LoginType.DEVICE_NUM -> {
                                            val checkAuthSuccess = if (!commonConfig.isDeviceNumLoginSupported()) {
                                                throw error
                                            } else {
                                                var checkAuthSuccess = false
                                                deviceNumLogin { success, _, _ ->
                                                    checkAuthSuccess = success
                                                }
                                                checkAuthSuccess
                                            }
                                            if (!checkAuthSuccess) {
                                                throw error
                                            } else {
                                                bind()
                                            }
                                        }

                                        LoginType.QQ,
                                        LoginType.WECHAT,
                                        LoginType.PHONE -> {
                                            LoginActivity.start(app)
                                            throw error
                                        }

                                        LoginType.UNKNOWN -> {
                                            if (!commonConfig.isDeviceNumLoginSupported()) {
                                                LoginActivity.start(app)
                                                throw error
                                            } else {
                                                var checkAuthSuccess = false
                                                deviceNumLogin { success, _, _ ->
                                                    checkAuthSuccess = success
                                                }
                                                if (!checkAuthSuccess) {
                                                    throw error
                                                } else {
                                                    bind()
                                                }
                                            }
                                        }
                                    }
                                }

                                (error is HttpException && error.code() == 424) -> { // 过期，走刷新流程

                                    val app = KoinJavaComponent.get<Application>(Application::class.java)
                                    val authToken = AuthTokenStore.getAuthTokenInfo(app) ?: throw error
                                    refreshAuthToken(
                                        app, refreshToken = authToken.refresh_token
                                    ) ?: throw error
                                    bind()
                                }

                                else -> {
                                    throw error
                                }
                            }
                        }

                        // A status of 0 counts as a successful bind. Any other status is reported
                        // as the account already being in use.
                        if (result.status == 0) {
                            // 绑定成功
                            val user = getLoggedUser(app)!!
                            user.nickName = wxUser.nickname ?: ""
                            user.avatarUrl = wxUser.headimgurl ?: ""
                            user.loginType.value = "WECHAT"
                            AuthTokenStore.saveUser(app, user)
                            callback(true, user, null, null)
                        } else {
                            // 该微信账号已被使用
                            callback(false, null, CODE_ACCOUNT_IN_USE, "该微信账号已被使用")
                        }
                    } catch (e: Exception) {
                        Logger.error(e, "login fail")
                        logError("wechat_login", e)
                        callback(false, null, ERROR_CODE_FIRST, e.message)
                    }
                }
            } else {
                // Plugin failures are logged with the plugin's throwable, which may be null, and
                // forwarded without further handling.
                logError("wechat_login", throwable)
                callback(false, null, errorCode, throwable?.message)
            }
        }
    }


    /**
     * Supplies the channel-id provider, the device-number-login switch, the login API, the config
     * loader, the token refresh lead time and the initializer used across this object. It starts
     * as a default AhzyConfig and changes only through setConfig.
     */
    var commonConfig = AhzyConfig()

    /**
     * The plugin slots below stay null until their setter or init function runs. Code that uses
     * them checks for null and either skips the action or reports ERROR_CODE_PLUGIN_MISSING.
     */
    var weChatCustomerServicePlugin: WeChatCustomerServicePlugin? = null

    var storeAdvertisingPlugin: StoreAdvertisingPlugin? = null
    var aliPayPlugin: AliPayPlugin? = null
    var gravityEnginePlugin: IGravityEnginePlugin? = null
    var weChatLoginPayPlugin: WeChatLoginPayPlugin? = null
    var logPlugin: LogPlugin? = null
    private var teenagerPlugin: TeenagerPlugin? = null
    var sharePlugin: ISharePlugin? = null
    var qqLoginPlugin: QqLoginPlugin? = null
    var fuiouPayPlugin: IFuiouPayPlugin? = null
    var fuiouWePayPlugin: IFuiouWePayPlugin? = null
    /**
     * Holds the cached result of the private checkUpdate. Once it is non-null, it is not fetched
     * again in this process.
     */
    var updateInfo: UpdateInfo? = null

    private var searchAdPlugin: SearchAdPlugin? = null
    fun onInteractiveBannerClick(container: FrameLayout, extra: Map<String, String>, view: View) {
        // Logs the click with the same url map sent with the show event, then opens the url in
        // WebPageFragment. A missing url opens an empty string.
        MobclickAgent.onEvent(container.context, "interactive_ad_banner_click", extra)
        WebPageFragment.start(container.context, extra["url"] ?: "")
    }

    fun onInteractiveFloatClick(activity:Activity?,container:FrameLayout?, extra: Map<String, String>, view: View) {
        // Needs either an activity or a container. The activity is preferred for both the event
        // and the page, and with both null the !! below throws.
        MobclickAgent.onEvent(activity?:container?.context, "interactive_ad_float_click", extra)
        WebPageFragment.start(activity?:container?.context!!, extra["url"] ?: "")
    }

    fun applyScreenOffset(view: ImageView) {
        // A stored offset of exactly (0, 0) leaves whatever translation the view already has.
        val offset = FloatPositionUtil.getPosition(view.context)
        if (offset.x != 0f || offset.y != 0f) {
            view.translationX = offset.x
            view.translationY = offset.y
        }
    }

    /**
     * Result codes are chained from 10000: ERROR_CODE_PLUGIN_MISSING is 10001, CODE_PLUGIN_MISSING
     * 10002, PAY_REQUEST_CODE 10003, CODE_LOGIN_REQUIRED 10004 and CODE_ACCOUNT_IN_USE 10005.
     * Inserting a constant into the chain shifts every later value.
     */
    const val ERROR_CODE_FIRST = 10000

    const val ERROR_CODE_PLUGIN_MISSING = ERROR_CODE_FIRST + 1

    const val CODE_PLUGIN_MISSING = ERROR_CODE_PLUGIN_MISSING + 1

    const val PAY_REQUEST_CODE = CODE_PLUGIN_MISSING + 1

    const val CODE_LOGIN_REQUIRED = PAY_REQUEST_CODE + 1

    const val CODE_ACCOUNT_IN_USE = CODE_LOGIN_REQUIRED + 1

    fun purchaseGoodWithDiscount(
        activity: Activity,
        goodId: Long,
        price:Double,
        discountPrice:Double,
        callback: (Boolean?, Long?, Int?, String?) -> Unit,
    ) {
        // Pauses the background splash timer before the payment screens appear, then runs
        // ApplyAlipaySignCoroutine on the main thread. Unlike most pay entry points, it does not
        // check for a logged-in user first.
        pauseBackgroundSplashAd()
        val application = KoinJavaComponent.inject<Application>(Application::class.java).value
        MainScope().launch(block = ApplyAlipaySignCoroutine(activity,callback,application,goodId,price,discountPrice))

    }



    /**
     * Reads false both when no plugin is registered and when the plugin reports itself
     * uninitialised.
     */
    val isGravityEngineReady: Boolean
        get() = gravityEnginePlugin?.isInitialized() == true

    suspend fun refreshAuthOrLogin() {
        val application = KoinJavaComponent.inject<Application>(Application::class.java).value
        // Without a stored token there is no session, so the function returns without any request.
        val auth = AuthTokenStore.getAuthTokenInfo(application) ?: return
        val authExp = auth.localExp - System.currentTimeMillis()
        // the config holds the refresh lead time in seconds
        val timeOut = commonConfig.tokenRefreshSeconds() * 1000
        // Example: with a refresh lead of 600 seconds, a token expiring in 300 000 ms is below 600
        // 000 ms and gets refreshed. One expiring in an hour is left alone, and only the user info
        // is reloaded.
        if (authExp < timeOut) {
            // If the refresh fails, a device-number user is logged in again with
            // AutoLoginCallback. In every failure case the function returns without reloading the
            // user info.
            val tokenRefreshed = refreshAuthToken(application, refreshToken = auth.refresh_token)
                ?: run {
                    val loginType = getLoginType()
                    if (loginType == LoginType.DEVICE_NUM) {
                        deviceNumLogin(AutoLoginCallback())
                    }
                    return
                }
        }

        loadUserInfo(application)
    }

    fun initWeChatCustomerService(
        weChatCustomerServicePlugin: WeChatCustomerServicePlugin,
        wechatAppId: String,
        wechatCorpId: String,
        wechatScopeIdSecret: String,
    ) {
        // The plugin is stored before initialize runs, so it stays registered even if
        // initialization throws.
        this.weChatCustomerServicePlugin = weChatCustomerServicePlugin
        this.weChatCustomerServicePlugin?.initialize(
            wechatAppId, wechatCorpId, wechatScopeIdSecret
        )
    }

    fun setConfig(config: AhzyConfig? = null) {
        // A null argument keeps the current configuration instead of resetting it to defaults.
        if (config != null) {
            commonConfig = config
        }
    }








    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Activity results are forwarded only to the QQ login plugin, and nothing happens when
        // none is registered.
        qqLoginPlugin?.onActivityResult(requestCode, resultCode, data)
    }

    fun initCache(
        memoryCacheMaxSize: Int,
        diskCacheMaxSize: Long,
        cacheVersion: Int,
        valueCount: Int
    ) {
        // Configures the shared String cache of CacheManager, passing the four values through
        // unchanged.
        CacheManager.getInstance<String?>()
            .configure(memoryCacheMaxSize, diskCacheMaxSize, cacheVersion, valueCount)
    }

    fun initWeChat(iWeChatLoginPayPlugin: WeChatLoginPayPlugin, appId: String, appSecret: String) {
        // Stores the plugin, then initialises it with the application resolved from Koin plus the
        // app id and secret.
        this.weChatLoginPayPlugin = iWeChatLoginPayPlugin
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
        callback: (loginSuccess: Boolean, user: User?, code: Int?, msg: String?) -> Unit
    ) {
        // Only binds accounts. Without a logged-in user, callback gets CODE_LOGIN_REQUIRED (10004)
        // and no plugin is called. Channels other than WECHAT and QQ throw
        // IllegalArgumentException instead of reporting through callback.
        if (!isLoggedIn(activity)) {
            callback(false, null, CODE_LOGIN_REQUIRED, "请先使用设备号登录")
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
        callback: (loginSuccess: Boolean, user: User?, code: Int?, msg: String?) -> Unit
    ) {
        val api: AhzyApi = KoinJavaComponent.get(AhzyApi::class.java)
        // QqLoginResultHandler receives the callback, activity and api. When qqLoginPlugin is
        // null, the elvis reports ERROR_CODE_PLUGIN_MISSING instead.
        qqLoginPlugin?.login(activity, QqLoginResultHandler(callback, activity, api))
            ?: callback(false, null, ERROR_CODE_PLUGIN_MISSING, "please register qq plugin first!!!")
    }

    fun loginWeChat(callback: (loginSuccess: Boolean, user: User?, code: Int?, msg: String?) -> Unit) {
        val application: Application = KoinJavaComponent.get(Application::class.java)
        val api: AhzyApi = KoinJavaComponent.get(AhzyApi::class.java)
        // The application and AhzyApi are resolved up front so WechatLoginCallback can bind the
        // account later. Without the plugin, callback reports ERROR_CODE_PLUGIN_MISSING at once.
        weChatLoginPayPlugin?.run {
            login(WechatLoginCallback(callback, application, api))
        } ?: callback(false, null, ERROR_CODE_PLUGIN_MISSING, "please register wechat plugin first!!!")
    }

    fun initInteractiveAdBanner(container: FrameLayout) {
        // 包裹大 try-catch，避免 banner 相关逻辑触发崩溃
        try {
            // Returns early, leaving the container as it was, when the banner switch is off or no
            // image URL is configured. Otherwise the container's children are replaced by one
            // full-width image.
            if (!AdSwitchChecker.isEnabled("interactive_ad_banner")) return
            val imageUrl = AdSwitchChecker.getConfigValue("interactive_ad_banner_image")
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
            ViewBindings.loadImage(imageView, imageUrl, null, null)

            // 统计事件
            val params = mapOf("url" to AdSwitchChecker.getConfigValue("interactive_ad_banner_url").orEmpty())
            // The show event fires as soon as the view is set up, before the image has finished
            // loading. The same url map is reused for the click event.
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
            val imageUrl = AdSwitchChecker.getConfigValue("interactive_ad_float_image")
            if (imageUrl.isNullOrEmpty()) return
            // The default size is 50 dp converted to pixels. The activity supplies the density
            // context, and the container is used only when activity is null.
            val finalSize = floatBtnSize ?: DensityUtil.dp2px((activity ?: container?.context), 50)

            // The image is attached to the activity's content frame when one is found, so it
            // floats above the whole screen; otherwise it goes into container.
            val root = activity?.window?.decorView?.rootView?.findViewById<ContentFrameLayout>(android.R.id.content)
                ?: container

            // Any earlier float image carrying the same tag is removed first, so repeated calls
            // leave a single float on the root.
            root?.findViewWithTag<ImageView?>("interactiveAdFloatImage")?.let { root.removeView(it) }
            root?.apply {
                root.addView(ImageView(activity ?: container!!.context).apply {
                    tag = "interactiveAdFloatImage"
                    layoutParams = FrameLayout.LayoutParams(
                        finalSize,
                        finalSize
                    ).apply {
                        // By default the float sits in the bottom end corner with margins of half
                        // its size. For example, a 150 px float sits 75 px from the right and
                        // bottom edges.
                        gravity = floatBtnGravity ?: (Gravity.BOTTOM or Gravity.END)
                        rightMargin = marginRight ?: finalSize / 2
                        bottomMargin = marginBottom ?: finalSize / 2
                    }

                    // 加载图片
                    ViewBindings.loadImage(this, imageUrl, null, null)

                    val params = mapOf("url" to AdSwitchChecker.getConfigValue("interactive_ad_float_url").orEmpty())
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

                    // After the flash starts, the saved screen offset is applied 300 ms later
                    // through applyScreenOffset.
                    ViewUtil.flash(this, 100)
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
        // Because the function is inline, the lambda passed at a call site may itself call suspend
        // functions. The lambda runs at most twice: once here, and once more after a successful
        // recovery. A failure of the second run propagates unchanged.
        function()
    } catch (throwable: Throwable) {
        // Only HttpException codes 401 and 424 are handled. Any other throwable, including
        // non-HTTP ones, is rethrown as it is.
        val httpException = throwable as? HttpException

        when (httpException?.code()) {
            401 -> {
                val application: Application = KoinJavaComponent.get(Application::class.java)
                logout(application)
                when (getLoginType()) {
                    // Logins that need the user cannot be repeated silently, so LoginActivity is
                    // opened and the original error is rethrown.
                    LoginType.QQ, LoginType.WECHAT, LoginType.PHONE -> {
                        LoginActivity.start(application)
                        throw throwable
                    }

                    LoginType.DEVICE_NUM -> {
                        if (!commonConfig.isDeviceNumLoginSupported()) throw throwable
                        var isSuccess = false
                        // Failure messages from the silent re-login are only logged. The caller
                        // sees the original 401.
                        deviceNumLogin { success, _, msg ->
                            if (success) {
                                isSuccess = true
                            } else {
                                Logger.log("登录失败, $msg")
                            }
                        }
                        if (!isSuccess) throw throwable
                        function()
                    }

                    LoginType.UNKNOWN -> {
                        if (!commonConfig.isDeviceNumLoginSupported()) {
                            LoginActivity.start(application)
                            throw throwable
                        }
                        var isSuccess = false
                        deviceNumLogin { success, _, msg ->
                            if (success) {
                                isSuccess = true
                            } else {
                                Logger.log("登录失败, $msg")
                            }
                        }
                        if (!isSuccess) throw throwable
                        function()
                    }
                }
            }
            424 -> {
                val application: Application = KoinJavaComponent.get(Application::class.java)
                val authTokenInfo = AuthTokenStore.getAuthTokenInfo(application) ?: throw throwable
                refreshAuthToken(application, authTokenInfo.refresh_token) ?: throw throwable
                // A null result from the retried function also rethrows the original 424.
                function() ?: throw throwable
            }
            else -> throw throwable
        }
    }

    /**
     * Non-inline entry point. Its action is a plain lambda, so, unlike the inline form, it cannot
     * call suspend functions.
     */
    suspend fun <R> runWithCheckAuth(action: () -> R): R = runWithCheckAuthInline(action)

    fun resumeSplashAd() {
        // Resumes the splash timer on AhzyApplication. pauseBackgroundSplashAd schedules this call
        // after its delay.
        Logger.log("resumeBgSplashAd")
        (KoinJavaComponent.inject<Application>(Application::class.java).value as AhzyApplication).resumeSplashAd()
    }






    /**
     * Fetches update info at most once, through the private checkUpdate, and returns false when
     * none is available. Otherwise the result comes from UpdateDialogBlock run on the main
     * dispatcher.
     */
    suspend fun checkUpdate(activity: Activity, alwaysShowDialog: Boolean): Boolean {
        // The Application is resolved lazily through Koin's inject delegate and must implement
        // IAhzyParamsProvider, or the cast throws.
        val app by inject<Application>(Application::class.java)
        val provider = app as IAhzyParamsProvider
        checkUpdate(app, provider)
        if (updateInfo == null) return false
        return withContext(Dispatchers.Main, UpdateDialogBlock(app, alwaysShowDialog, activity))
    }

    fun shareWebPage(
        activity: Activity,
        url: String,
        title: String,
        desc: String,
        thumbImage: Any?,
        sharePlatform: ISharePlugin.SharePlatform?,
        shareListener: ISharePlugin.ShareListener?
    ) {
        pauseBackgroundSplashAd()
        // Every share pauses the background splash timer first. The flag passed before
        // sharePlatform is true exactly when no platform was chosen.
        sharePlugin?.shareWebPage(activity, url, title, desc, thumbImage, sharePlatform == null, sharePlatform, shareListener)
    }

    fun shareImage(
        activity: Activity,
        image: Any,
        title: String?,
        thumbImage: Any?,
        sharePlatform: ISharePlugin.SharePlatform?,
        shareListener: ISharePlugin.ShareListener?
    ) {
        pauseBackgroundSplashAd()
        sharePlugin?.shareImage(activity, image, title, thumbImage, sharePlatform == null, sharePlatform, shareListener)
    }

    fun logout(context: Context) {
        // Clears the token store and removes the Authorization value from
        // NetConstants.commonParams. Only login and refresh set that value again.
        AuthTokenStore.clear(context)
        NetConstants.commonParams.put("Authorization", null)
    }

    // 账号注销接口
    suspend fun cancelAccount() {
        // Calls the server's account-cancellation endpoint only; local session state is not
        // cleared here.
        inject<AhzyApi>(AhzyApi::class.java).value.cancelAccount()
    }

    /**
     * 设备号登录
     */
    suspend fun deviceNumLogin(callback: suspend (success:Boolean, user:User?, msg:String?)->Unit) {
        // Logs in with the device id and, on success, saves the user and token and switches the
        // Authorization value to the new token. callback is invoked inside this function before it
        // returns: with true and the user, or with false and the error message. The retry code
        // elsewhere depends on that ordering.
        val app: Application by inject(Application::class.java)

        try {
            // The login request is sent with a fixed Basic credential in place of any user token.
            // The finally block puts the stored token back if the login did not replace it.
            NetConstants.commonParams.put("Authorization", "Basic YXBwOmFwcA==")
            val timeStamp = System.currentTimeMillis() // 毫秒时间戳
            val loginId = DeviceIdUtil.getDeviceId(app) // 原始设备号
            val provider = app as IAhzyParamsProvider
            val packetSha = ParamEncryptor.desEncrypt(provider.packetSha)
            //签名顺序：type, packetSha, loginId, timeStamp
            //type=DEVICE_NUMpacketSha=xxxxxxxxxxxxloginId=xxxxxxxxtimeStamp=xxxxxxxxx
            val sign = CodesUtils.sign("type=${LoginType.DEVICE_NUM.name}packetSha=${packetSha}loginId=${loginId}timeStamp=${timeStamp}")
            val loginApi = commonConfig.loginApi
            val channelId = getChannelId(app)
            // The device id is sent encoded in two request fields, together with the encrypted
            // packet sha, the login type name, versionCode and the same timestamp that was signed.
            // A null response from loginApi becomes an exception.
            val info: LoginResp =
                loginApi.login(
                    LoginReq(
                        sign,
                        channelId,
                        DeviceIdEncoder.encode(loginId),
                        DeviceIdEncoder.encode(loginId),
                        packetSha,
                        LoginType.DEVICE_NUM.name,
                        null,
                        provider.versionCode,
                        timeStamp = timeStamp
                    )
                ) ?: throw Exception("no user manage proxy")
            // A response without user_info throws at the !! and is reported through the failure
            // branch.
            info.user_info!!.also { user ->
                val newTokenInfo = AuthTokenInfo.copyFromLoginResp(info)
                user.loginType.value = LoginType.DEVICE_NUM.name
                AuthTokenStore.save(app, user, newTokenInfo)
                NetConstants.commonParams.put("Authorization", newTokenInfo.finalToken())
                // The register event is uploaded only when AuthTokenStore reports a logged-in
                // state after saving.
                if (AuthTokenStore.isLoggedIn(app)) uploadRegisterEvent(LoginType.DEVICE_NUM.name)
                // The gravity engine is paused and DEVICE_NUM is stored as the last login type
                // before callback runs.
                pauseGravityEngine()
                saveLastLoginType(LoginType.DEVICE_NUM)
                callback(
                    true,
                    user,
                    null
                )
            }
        } catch (e: Exception) {
            logError("device_num_login", e)
            callback(
                false,
                null,
                e.message
            )
        }finally {
            // If the header still holds the temporary Basic value, no new token was set, so the
            // previously stored token is restored, or null if there is none.
            if (NetConstants.commonParams["Authorization"] == "Basic YXBwOmFwcA==") {
                NetConstants.commonParams
                    .put("Authorization", AuthTokenStore.getAuthTokenInfo(app)?.finalToken())
            }
        }
    }

// *****************************接口定义*****************************

    suspend fun sendPhoneCode(phone: String): String? {
        // Invalid numbers are rejected locally with InvalidParameterException before any request.
        // The function returns the uuid field of the server's response.
        if (!PhoneChecker.isValid(phone)) {
            throw InvalidParameterException("手机号格式不正确")
        }
        val app: Application by inject(Application::class.java)
        val provider = app as IAhzyParamsProvider
        val ahzyApi by inject<AhzyApi>(AhzyApi::class.java)
        val packetSha = ParamEncryptor.desEncrypt(provider.packetSha)
        val sendPhoneCodeReq = SendPhoneCodeReq(phone, packetSha)
        val sendCodeRes = ahzyApi.sendPhoneCode(sendPhoneCodeReq)
        return sendCodeRes.uuid
    }

    fun saveLastLoginType(loginType: LoginType) {
        // Stored under lastLoginType, the key that getLoginType reads first.
        get<Context>(Application::class.java).let { app ->
            SpUtils.putString(app, "lastLoginType", loginType.name)
        }
    }





    /**
     * Holds the pending resume timer started by pauseBackgroundSplashAd, so a later pause can
     * cancel it.
     */
    var refreshJob: Job? = null

    suspend fun initAhzy() {
        // Runs the configured initializer, then logs out, which clears any stored token and
        // Authorization value, and finally resumes the gravity engine.
        commonConfig.initializer().init()
        logout(KoinJavaComponent.inject<Application>(Application::class.java).value)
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
        pauseBackgroundSplashAd()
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
        pauseBackgroundSplashAd()
        sharePlugin?.shareVideo(
            activity, videoUrl, title, desc, thumbImage,
            sharePlatform == null, sharePlatform, shareListener
        )
    }

    fun isPayChannelReady(payChannel: PayChannel): Boolean {
        return when (payChannel) {
            // WeChat pay readiness depends on weChatLoginPayPlugin, the same plugin that gates WeChat
            // login.
            PayChannel.WEPAY -> weChatLoginPayPlugin != null
            PayChannel.ALIPAY -> aliPayPlugin != null
            PayChannel.FUIOU_WEPAY -> fuiouWePayPlugin != null
            PayChannel.FUIOU_ALIPAY -> fuiouPayPlugin != null
        }
    }

    fun isLoginChannelReady(loginChannel: LoginChannel): Boolean {
        return when (loginChannel) {
            LoginChannel.QQ -> qqLoginPlugin != null
            LoginChannel.WECHAT -> weChatLoginPayPlugin != null
        }
    }

    fun payWithFuiou(
        activity: Activity,
        goodName: String,
        goodId: Long,
        price: Double,
        reducedSwitch: Boolean?,
        callback: (isSuccess: Boolean, errCode: Int?, msg: String?) -> Unit,
    ) {
        // Requires a stored user. Without one, callback gets CODE_LOGIN_REQUIRED (10004) and the
        // splash timer is not paused. The user is handed to FuiouPayCoroutine, launched in
        // MainScope.
        val application = KoinJavaComponent.inject<Application>(Application::class.java).value
        val user = AuthTokenStore.getUser(application)
        if (user == null) {
            callback(false, CODE_LOGIN_REQUIRED, "please login first!!!")
            return
        }
        pauseBackgroundSplashAd()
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
        callback: (isSuccess: Boolean, errCode: Int?, msg: String?) -> Unit,
    ) {
        val application = KoinJavaComponent.inject<Application>(Application::class.java).value
        // Same login check and splash pause as payWithFuiou, but the work goes to WePayCoroutine.
        // payVip and purchaseGoodByChannel route FUIOU_WEPAY here.
        val user = AuthTokenStore.getUser(application)
        if (user == null) {
            callback(false, CODE_LOGIN_REQUIRED, "please login first!!!")
            return
        }
        pauseBackgroundSplashAd()
        MainScope().launch(
            block = WePayCoroutine(activity, goodName, price, callback, application, goodId, user, reducedSwitch)
        )
    }

    fun pauseBackgroundSplashAd(timeMillis: Long = 3000L) {
        Logger.d("pauseBgSplashAd")
        // Cancelling the previous job restarts the countdown. Calls at 0 s and 2 s with the
        // default 3000 ms resume the splash timer only once, at 5 s.
        refreshJob?.cancel()
        val application = KoinJavaComponent.inject<Application>(Application::class.java).value as AhzyApplication
        // The splash timer on AhzyApplication stops immediately. It resumes only through
        // resumeSplashAd after timeMillis, unless another pause intervenes.
        application.stopUpdateSplashTimer()
        refreshJob = GlobalScope.launch {
            delay(timeMillis)
            resumeSplashAd()
        }
    }

    fun openCustomerService(
        activity: Activity,
        customerServiceUrl: String,
        successCallback: () -> Unit,
        failCallback: (t: Throwable) -> Unit,
    ) {
        // Loads the customer-service url in the hidden WebView of preloadUrl. The callbacks follow
        // that WebView's page-finished and error outcomes.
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
        // If no customer service plugin is set, neither callback is called.
        weChatCustomerServicePlugin?.show(context, successCallback, failCallback)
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
        // The WebView is attached to the activity's content frame. When the window or that frame
        // is missing, failCallback gets a Throwable and nothing is loaded.
        val decorView = activity.window?.decorView
        val rootView = decorView?.rootView
        val androidViewGroup = rootView?.findViewById<ContentFrameLayout>(android.R.id.content)
        try {
            var webView: WebView? = null
            androidViewGroup?.let { layout ->
                webView = WebView(activity).apply {
                    // A 1x1 px view keeps the page practically invisible while it loads and runs
                    // its scripts.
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
                        // Either outcome detaches the WebView from the layout before notifying, so
                        // the view lives only as long as the load.
                        override fun onPageFinished(view: WebView?, url: String?) {
                            super.onPageFinished(view, url)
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
                            failCallback(Throwable(error?.description?.toString()))
                        }
                    }
                    loadUrl(schemaUrl)
                }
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
        val paramsProvider = application as IAhzyParamsProvider
        // Example: server versionCode 105 against local 103 gives 2, so a tip is needed when
        // tipsStatus is true. With no update info the server code counts as 0, which is never
        // above a positive local version.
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
        // Unlike login, no logged-in user is required. QQ goes through loginByQq and WeChat
        // through loginWithWeChat, which use different handlers from the binding path.
        when (loginChannel) {
            LoginChannel.QQ -> loginByQq(activity, callback)
            LoginChannel.WECHAT -> loginWithWeChat(callback)
        }
    }

    suspend fun shieldDevice(shieldType: String) {
        Logger.d("shieldDevice, shieldType: $shieldType")
        val application = KoinJavaComponent.get<Application>(Application::class.java)
        // Reports at most once per formatted date: the stored date string is compared with
        // today's, formatted with the same pattern. Only a successful request stores the new date,
        // so a failed report is tried again on the next call.
        val lastShieldDeviceDate = SpUtils.getString(application, "lastShieldDeviceDate")
        val today = SimpleDateFormat("yyyy-MM-DD", Locale.CHINA).format(Date())
        // 每天只上报一次
        if (lastShieldDeviceDate == today) {
            return
        }
        val result = runCatching {
            KoinJavaComponent.get<AhzyApi>(AhzyApi::class.java).shieldDevice(ShieldDeviceReq(shieldType))
        }
        if (result.isSuccess) {
            SpUtils.putString(application, "lastShieldDeviceDate", today)
            // The shield type is remembered so shieldDeviceIfNeeded can repeat the same report on
            // later dates.
            SpUtils.putString(application, "lastDeviceShieldType", shieldType)
        }
    }

    suspend fun shieldDeviceIfNeeded() {
        val context = KoinJavaComponent.get<Application>(Application::class.java)
        val deviceShield = SpUtils.getString(context, "lastDeviceShieldType")
        // Nothing is sent until some shield type has been reported successfully once.
        if (deviceShield != null) {
            shieldDevice(deviceShield)
        }
    }

    suspend fun getGoodInfo(id: Long): GoodInfo? {
        // Returns the server's good as it is, without the displaySwitch filtering that
        // queryGoodList applies.
        return KoinJavaComponent.inject<AhzyApi>(AhzyApi::class.java).value.getGoodInfo(id)
    }








    @JvmField
    var phoneAutoLoginPlugin: PhoneAutoLoginPlugin? = null







    /**
     * 查询商品列表
     */
    suspend fun queryGoodList(goodGroupId: String?, goodType: String): List<GoodInfo> {
        // With a group id, the list comes from the group endpoint; otherwise from
        // fetchGoodListByType. Either way, only goods whose displaySwitch is exactly true are
        // kept, so null counts as hidden. The result is ordered by ascending sort.
        val list = if (goodGroupId != null) {
            KoinJavaComponent.inject<AhzyApi>(AhzyApi::class.java).value.getGoodListByGroup(goodGroupId, goodType)
        } else {
            fetchGoodListByType(goodType)
        }
        return list.filter { it.displaySwitch == true }.sortedBy { it.sort }
    }

    /**
     * Lists goods of one type for this channel and device. The device id is read through Koin's
     * global context and sent encoded.
     */
    suspend fun fetchGoodListByType(goodType: String): List<GoodInfo> = KoinJavaComponent.get<AhzyApi>(AhzyApi::class.java).getGoodList(
        goodType,
        getChannelId(KoinJavaComponent.inject<Application>(Application::class.java).value),
        DeviceIdEncoder.encode(DeviceIdUtil.getDeviceId(GlobalContext.get().get<Context>()))
    )

    /**
     * Throws when no user is logged in rather than reporting through callback. WEPAY goes to
     * payForGood and ALIPAY to purchaseGoodWithLogin; every other channel throws
     * InvalidParameterException.
     */
    @Deprecated("使用pay和reducedPay")
    fun payWithChannel(
        activity: Activity,
        payChannel: PayChannel,
        goodId: Long,
        price: Double,
        reducedSwitch: Boolean?,
        callback: (success: Boolean, errCode: Int?, failMsg: String?) -> Unit
    ) {
        getLoggedUser(activity) ?: throw RuntimeException("please login first")
        when (payChannel) {
            PayChannel.WEPAY -> payForGood(goodId, price, reducedSwitch, callback)
            PayChannel.ALIPAY -> purchaseGoodWithLogin(activity, goodId, price, reducedSwitch, callback)
            else -> throw InvalidParameterException("please call pay(activity: Activity, payChannel: PayChannel, goodInfo: GoodInfo, callback: (success: Boolean, errCode: Int?, failMsg: String?) -> Unit)")
        }
    }

    fun payWithGoodName(
        activity: Activity,
        payChannel: PayChannel,
        goodName: String,
        price: Double,
        reducedSwitch: Boolean?,
        callback: (success: Boolean, data: OrderStatusWithOutTokenResp?, errCode: Int?, failMsg: String?) -> Unit
    ) {
        // Pays by name and price without a login. WEPAY uses purchaseGood, and ALIPAY runs
        // AlipayOrderFlow through purchaseGoodFromActivity. On success the callback receives the
        // order status response.
        when (payChannel) {
            PayChannel.WEPAY -> purchaseGood(goodName, price, reducedSwitch, callback)
            PayChannel.ALIPAY -> purchaseGoodFromActivity(activity, goodName, price, reducedSwitch, callback)
            else -> throw InvalidParameterException("unsupported pay channel")
        }
    }

    fun payVip(
        activity: Activity,
        payChannel: PayChannel,
        goodInfo: GoodInfo,
        callback: (success: Boolean, errCode: Int?, failMsg: String?) -> Unit
    ) {
        // Prices come from AhzyVipViewModel.getPayPrice with false, and reducedSwitch is false on
        // every route. purchaseGoodByChannel is the variant that passes true for both. A good
        // without a name falls back to a fixed default name on the two Fuiou routes.
        if (payChannel == PayChannel.FUIOU_ALIPAY) {
            payWithFuiou(activity, goodInfo.name ?: "会员商品", goodInfo.id, AhzyVipViewModel.getPayPrice(goodInfo, false), false, callback)
        } else if (payChannel == PayChannel.FUIOU_WEPAY) {
            payWithWeChat(activity, goodInfo.name ?: "会员商品", goodInfo.id, AhzyVipViewModel.getPayPrice(goodInfo, false), false, callback)
        } else {
            payWithChannel(activity, payChannel, goodInfo.id, AhzyVipViewModel.getPayPrice(goodInfo, false), false, callback)
        }
    }

    fun loginWithUi(
        context: Context,
        callback: (success: Boolean, user: User?, errCode: Int?, failMsg: String?) -> Unit,
        customUi: ((Any) -> Unit)?
    ) {
        // When phoneAutoLoginPlugin is null, callback is never invoked, and the caller gets no failure
        // signal.
        phoneAutoLoginPlugin?.login(context, LoginResultHandler(callback), customUi)
    }


    suspend fun uploadUserActive() {
        Logger.d("storeAdvertisingUserActiveUpload")
        // ACTIVATION is sent with no extra fields.
        uploadAdEvent("ACTIVATION")
    }

    suspend fun reportAdLtv(adLtv: Float) {
        Logger.d("storeAdvertisingAddUserAdLtv, adLtv: $adLtv")
        val app = KoinJavaComponent.inject<Application>(Application::class.java).value
        // The ad revenue is added to the stored ad total first. Every AD_LTV op with a threshold
        // at or below the new total is uploaded. TOTAL_LTV ops are then checked against
        // AuthTokenStore.getTotalLtv, the same ops that uploadPayEvents checks.
        val newAdLtv = AuthTokenStore.addAdLtv(app, adLtv)
        getAdvertisingEvents("AD_LTV")?.forEach {
            if (newAdLtv >= it.opValue) {
                uploadAdLtvEvent(it)
            }
        }
        val newStoreTotalLtv = AuthTokenStore.getTotalLtv(app)
        getAdvertisingEvents("TOTAL_LTV")?.forEach {
            if (newStoreTotalLtv >= it.opValue) {
                uploadStoreTotalLtv(it)
            }
        }
    }

    suspend fun uploadAdLtvEvent(storeAdvertisingEventOp: StoreAdvertisingEventOp) {
        Logger.d("storeAdvertisingUserAdLtvUpload, storeAdvertisingEventOp: $storeAdvertisingEventOp")
        // num is the crossed AD_LTV threshold, not the accumulated ad revenue.
        uploadAdEvent("AD_LTV", mapOf("num" to storeAdvertisingEventOp.opValue))
    }

    suspend fun uploadAdUpEvent(storeAdvertisingEventOp: StoreAdvertisingEventOp) {
        Logger.d("storeAdvertisingUserAdUpUpload")
        uploadAdEvent("AD_UP", mapOf("num" to storeAdvertisingEventOp.opValue))
    }

    suspend fun uploadAdIncome(adInfo: ATAdInfo, adType: String) {
        val app = KoinJavaComponent.inject<Application>(Application::class.java).value
        val params = app as IAhzyParamsProvider
        // Without a store-advertising plugin, nothing is sent.
        val plugin = storeAdvertisingPlugin ?: return
        // ecpm is divided by 1000 to give revenue per single impression; for example, an ecpm of
        // 25.0 reports 0.025. A missing network name is sent as other and a missing show id as the
        // text null. adType is lowercased with the root locale.
        plugin.uploadAdIncome(
            StoreAdvertisingAdIncome(
                params.getAppId(),
                DeviceIdUtil.getDeviceId(app),
                params.getVersionCode(),
                adInfo.networkName ?: "other",
                adInfo.ecpm / 1000,
                getChannelId(app),
                adType.lowercase(Locale.ROOT),
                adInfo.showId ?: "null"
            )
        )
    }

    fun getGravityEngineId(): String? = gravityEnginePlugin?.getId()

    fun getGravityEngineUserInfo(): Any? = gravityEnginePlugin?.getUserInfo()

    suspend fun getGravityEngineProperties(): JSONObject? = gravityEnginePlugin?.getProperties()

    fun getSearchAdPlugin(): SearchAdPlugin? = searchAdPlugin

    suspend fun getLoginType(): LoginType {
        val ctx = KoinJavaComponent.get<Application>(Application::class.java)
        // The cached string under lastLoginType wins. Only when it is absent does this ask the
        // server for the last login of this device and app, and that request requires the
        // Application to be an AhzyApplication.
        var loginType = SpUtils.getString(ctx, "lastLoginType")
        if (loginType == null) {
            val info = KoinJavaComponent.get<AhzyApi>(AhzyApi::class.java).getLastLoginInfo(
                DeviceIdEncoder.encode(DeviceIdUtil.getDeviceId(ctx)),
                (ctx as AhzyApplication).getAppId()
            )
            loginType = info.authType
            // The fallback is only stored; the returned type follows the server's answer
            SpUtils.putString(ctx, "lastLoginType", loginType ?: if (commonConfig.isDeviceNumLoginSupported()) "DEVICE_NUM" else "UNKNOWN")
        }
        // Any unrecognised string, including null, maps to UNKNOWN.
        return when (loginType) {
            "QQ" -> LoginType.QQ
            "WECHAT" -> LoginType.WECHAT
            "PHONE" -> LoginType.PHONE
            "DEVICE_NUM" -> LoginType.DEVICE_NUM
            else -> LoginType.UNKNOWN
        }
    }











    /**
     * 检查更新
     * @param app
     * @param ahzyParamsProvider
     */
    private suspend fun checkUpdate(app: Application, ahzyParamsProvider: IAhzyParamsProvider) {

        // Fetched at most once per process: a non-null updateInfo short-circuits. A failed request
        // is only logged and leaves updateInfo null, so the next call tries again.
        if (updateInfo != null) return

        try {
            val api = KoinJavaComponent.inject<AhzyApi>(AhzyApi::class.java).value
            updateInfo = api.getUpdateInfo(
                ahzyParamsProvider.getAppId(),
                getChannelId(app)
            )
        } catch (e: Exception) {
            Logger.error(e, "isNeedTipUpdate")
        }
    }

    /**
     * 需要单次购买的商品
     *
     * @return
     */
    suspend fun getSingleUseGoods(goodGroupId: String?): List<GoodInfo> {
        // SINGLE_USE here and BUY_COUNT below are the good type strings for these lists. Both go
        // through queryGoodList's filtering and ordering.
        return queryGoodList(goodGroupId, "SINGLE_USE")
    }

    /**
     * 需要次数购买的商品
     *
     * @return
     */
    suspend fun getBuyCountGoods(goodGroupId: String?): List<GoodInfo> {
        return queryGoodList(goodGroupId, "BUY_COUNT")
    }

    /**
     * 校验当前订单是否已经成功支付
     *
     * @param goodInfo
     * @param recordId
     * @return
     */
    suspend fun checkAlipayPayment(goodInfo: GoodInfo, recordId: Long): Boolean {
        val api = KoinJavaComponent.inject<AhzyApi>(AhzyApi::class.java).value
        // Resolves the signing record to a trade number. An empty or missing trade number, or no
        // logged-in user, answers false without checking the trade.
        val alipaySignStatusResp = api.getAlipaySignStatus(recordId)
        if (alipaySignStatusResp.outTradeNo.isNullOrEmpty()) {
            return false
        }

        val context = KoinJavaComponent.inject<Application>(Application::class.java).value
        val user = AuthTokenStore.getUser(context) ?: return false

        val tradeNo = alipaySignStatusResp.outTradeNo
        // The trade check is made two seconds after the status lookup and identifies the payer by
        // packetId.
        delay(2000L)
        val tradeSucceeded = api.checkAlipayTrade(user.packetId.toString(), tradeNo)

        //成功
        if (tradeSucceeded) {
            // Price is converted to integer cents, e.g. 12.34 becomes 1234, rounded to the nearest
            // cent. A null discountPrice reports 0.
            val payAmount = Math.round((goodInfo.discountPrice ?: 0.0) * 100).toInt()
            uploadPayEvents(payAmount)

            // The statistics record uses recordId as order id and the good id as reason. The user
            // is reloaded before true is returned.
            reportPayment(payAmount, recordId.toString(), goodInfo.id.toString(), "支付宝")
            loadUserInfo(context)

            return true
        } else {
            return false
        }
    }

    /**
     * qq登陆
     *
     * @param activity
     * @param callback
     */
    fun loginByQq(
        activity: Activity,
        callback: (isSuccess: Boolean, user: User?, errorCode: Int?, errorMsg: String?) -> Unit
    ) {
        val context = KoinJavaComponent.inject<Application>(Application::class.java).value

        // Uses QqLoginCallback with the application, unlike loginQQ, which binds through
        // QqLoginResultHandler. The run block reports ERROR_CODE_PLUGIN_MISSING when no plugin is
        // registered.
        qqLoginPlugin?.login(activity, QqLoginCallback(callback, context)) ?: run {
            // missing
            callback(false, null, ERROR_CODE_PLUGIN_MISSING, "please register qq plugin first!!!")
        }
    }

    /**
     * 手机号登陆
     *
     * @param phone
     * @param callback
     */
    fun loginByPhone(
        phone: String,
        phoneCodeUuid: String,
        phoneCode: String,
        callback: (isSuccess: Boolean, user: User?, errorMsg: String?) -> Unit
    ) {
        val context = KoinJavaComponent.inject<Application>(Application::class.java).value
        // Returns at once. PhoneLoginCoroutine receives the phone, code and code uuid, runs in
        // MainScope, and reports through the three-argument callback.
        MainScope().launch(block = PhoneLoginCoroutine(context, phone, phoneCode, phoneCodeUuid, callback))
    }


    /**
     * 上报注册
     *
     */
    suspend fun uploadRegisterEvent(loginType: String) {
        Logger.debug("storeAdvertisingUserRegisterUpload, loginType: $loginType")

        // The login type name travels as loginType in the extras; deviceNumLogin sends DEVICE_NUM
        // here.
        uploadAdEvent("REGISTER", mapOf("loginType" to loginType))
    }



    /**
     * 获取配置
     *
     * @return
     */
    fun getTeenagerPlugin(): TeenagerPlugin? {
        return teenagerPlugin
    }


    /**
     * 上报追踪事件
     */
    suspend fun reportTrackEvent(trackId: Long?) {
        // Without a store-advertising plugin, the track event is dropped.
        storeAdvertisingPlugin?.uploadTrackEvent(trackId)
    }

    /**
     * topon与gravity需要区分广告类型
     *
     * @param topOnAdType
     * @return
     */
    private fun toGravityAdType(topOnAdType: TopOnGlobalCallBack.AdType): IGravityEnginePlugin.AdType? {
        // Ad types with no counterpart map to null, which makes reportTopOnAd skip the report.
        return when (topOnAdType) {
            TopOnGlobalCallBack.AdType.SPLASH -> IGravityEnginePlugin.AdType.Splash
            TopOnGlobalCallBack.AdType.INTERSTITIAL -> IGravityEnginePlugin.AdType.Interstitial
            TopOnGlobalCallBack.AdType.REWARD -> IGravityEnginePlugin.AdType.Reward
            TopOnGlobalCallBack.AdType.BANNER -> IGravityEnginePlugin.AdType.Banner
            TopOnGlobalCallBack.AdType.NATIVE -> IGravityEnginePlugin.AdType.Native
            else -> null
        }
    }

    /**
     * topon与gravity需要区分广告平台
     *
     * @param topOnNetWorkFirmId
     * @return
     */
    private fun toGravityAdPlatform(topOnNetWorkFirmId: Int): IGravityEnginePlugin.AdPlatform {
        // Network firm ids not listed fall back to Other, and 15 and 46 share one platform.
        return when (topOnNetWorkFirmId) {
            6 -> IGravityEnginePlugin.AdPlatform.Mint
            8 -> IGravityEnginePlugin.AdPlatform.Gdt
            15, 46 -> IGravityEnginePlugin.AdPlatform.Csj
            22 -> IGravityEnginePlugin.AdPlatform.Baidu
            28 -> IGravityEnginePlugin.AdPlatform.Ks
            else -> IGravityEnginePlugin.AdPlatform.Other
        }
    }

    /**
     * 获取当前用户的token
     * @return
     */
    suspend fun fetchUserGoodToken(): UserGoodTokenInfo? {
        return KoinJavaComponent.inject<AhzyApi>(AhzyApi::class.java).value.getUserGoodToken()
    }




    suspend fun checkOwnedGoodIds(goodIds: List<Long>): List<Long>? {
        val context = KoinJavaComponent.get<Application>(Application::class.java)
        val ahzyApi = KoinJavaComponent.get<AhzyApi>(AhzyApi::class.java)
        // The server's list is returned unchanged, including null.
        val resp = ahzyApi.queryAvailableGoodIds(
            (context as IAhzyParamsProvider).getAppId(), getChannelId(context), goodIds
        )
        return resp
    }

    fun trackEvent(
        type: String,
        trackEventReq: TrackEventReq,
    ) {
        // Runs on GlobalScope, so the call returns before the event is sent.
        GlobalScope.launch(block = TrackEventCoroutine(type, trackEventReq))
    }


    suspend fun fetchRemoteString(): String? {
        val ahzyApi = KoinJavaComponent.get<AhzyApi>(AhzyApi::class.java)
        val resp = ahzyApi.fetchString()
        return resp
    }

    suspend fun loadUserInfo(context: Context): User {
        // Requires a logged-in user and throws RuntimeException otherwise. The fresh user from
        // configLoader replaces the stored one but keeps the stored login type, falling back to
        // getLoginType only when the stored user has none. A null from configLoader throws.
        val _user = getLoggedUser(context) ?: throw RuntimeException("please login first")
        val user = commonConfig.configLoader.loadUser() ?: throw Exception("no user manage proxy")
        user.loginType.value = _user.loginType.value ?: getLoginType().name
        AuthTokenStore.saveUser(context, user)
        return user
    }








    /**
     * 注册富友支付插件
     */
    fun setFuiouPayPlugin(iFuiouPayPlugin: IFuiouPayPlugin, storeCode: String) {
        fuiouPayPlugin = iFuiouPayPlugin
        // Initialised with PayEnv.PROD, so this setter offers no way to pick another environment;
        // setFuiouWePayPlugin below does the same.
        fuiouPayPlugin?.initPlugin(storeCode, IFuiouPayPlugin.PayEnv.PROD)
    }

    /**
     * 注册富友微信支付插件
     */
    fun setFuiouWePayPlugin(iFuiouWePayPlugin: IFuiouWePayPlugin, storeCode: String, wxAppId: String) {
        fuiouWePayPlugin = iFuiouWePayPlugin
        fuiouWePayPlugin?.initPlugin(storeCode, wxAppId, IFuiouWePayPlugin.PayEnv.PROD)
    }

    /**
     * 日志设置
     */
    fun setLogPlugin(asmLogPlugin: LogPlugin, bufferSize: Int, fileMaxStorage: Int) {
        logPlugin = asmLogPlugin
        logPlugin?.configure(bufferSize, fileMaxStorage)
    }

    /**
     * 写出日志插件缓存的日志
     */
    suspend fun flushLog() {
        logPlugin?.flush()
    }


    /**
     * 获取商品组
     */
    suspend fun getGoodsByGroup(goodGroupId: String?): List<GoodInfo> {
        // VIP is the good type for this list, filtered and ordered by queryGoodList.
        return queryGoodList(goodGroupId, "VIP")
    }

    /**
     * 按支付通道购买商品
     */
    fun purchaseGoodByChannel(
        activity: Activity,
        payChannel: PayChannel,
        goodInfo: GoodInfo,
        callback: (Boolean, Int?, String?) -> Unit,
    ) {
        val defaultName = "会员商品"
        // Same routing as payVip, but the price comes from getPayPrice with true and reducedSwitch
        // is true on every channel.
        if (payChannel == PayChannel.FUIOU_ALIPAY) {
            payWithFuiou(
                activity, goodInfo.name ?: defaultName, goodInfo.id,
                AhzyVipViewModel.getPayPrice(goodInfo, true), true, callback
            )
        } else if (payChannel == PayChannel.FUIOU_WEPAY) {
            payWithWeChat(
                activity, goodInfo.name ?: defaultName, goodInfo.id,
                AhzyVipViewModel.getPayPrice(goodInfo, true), true, callback
            )
        } else {
            payWithChannel(
                activity, payChannel, goodInfo.id,
                AhzyVipViewModel.getPayPrice(goodInfo, true), true, callback
            )
        }
    }

    /**
     * 购买商品
     */
    fun payForGood(
        goodId: Long,
        price: Double,
        reducedSwitch: Boolean?,
        callback: (Boolean, Int, String) -> Unit,
    ) {
        val application: Context = KoinJavaComponent.inject<Application>(Application::class.java).value
        // Requires a stored user and reports CODE_LOGIN_REQUIRED otherwise. The purchase runs in
        // DirectPurchaseCoroutine in MainScope after the splash timer is paused.
        val user = AuthTokenStore.getUser(application)
        if (user == null) {
            callback(false, CODE_LOGIN_REQUIRED, "please login first!!!")
            return
        }
        pauseBackgroundSplashAd()
        MainScope().launch(block = DirectPurchaseCoroutine(application, goodId, user, price, reducedSwitch, callback))
    }

    /**
     * 微信登录
     */
    fun loginWithWeChat(callback: (Boolean, User?, Int, String) -> Unit) {
        val application: Context = KoinJavaComponent.inject<Application>(Application::class.java).value
        // Hands the plugin a WeChatLoginCallback, a different type from the nested
        // WechatLoginCallback that loginWeChat uses for binding.
        weChatLoginPayPlugin?.login(WeChatLoginCallback(callback, application as Application)) ?: run {
            callback(false, null, ERROR_CODE_PLUGIN_MISSING, "please register wechat plugin first!!!")
        }
    }

    /**
     * 刷新Token
     */
    suspend fun refreshAuthToken(context: Context, refreshToken: String): AuthTokenInfo? {
        // The refresh request goes out with the fixed Basic credential, as in deviceNumLogin. On
        // success, the new token is set as Authorization and saved. On failure, HTTP 401 ends the
        // session through logout, while any other error restores the stored token. A null response
        // from refreshToken counts as failure, and the function returns null on every failure.
        NetConstants.commonParams["Authorization"] = "Basic YXBwOmFwcA=="
        val result = runCatching {
            AuthTokenInfo.copyFromLoginResp(commonConfig.configLoader.refreshToken(refreshToken)!!)
        }
        result.onSuccess {
            NetConstants.commonParams["Authorization"] = it.finalToken()
            AuthTokenStore.saveAuthToken(context, it)
        }
        result.exceptionOrNull()?.let {
            if (it is HttpException && it.code() == 401) {
                logout(context)
            } else {
                NetConstants.commonParams["Authorization"] = AuthTokenStore.getAuthTokenInfo(context)?.finalToken()
            }
        }
        return result.getOrNull()
    }



    suspend fun postComment(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        commentContent: String,
        commentSeconds: Int,
        callback: (Boolean, String) -> Unit,
    ) {
        // The text is copied before the store opens so the user can paste it. If no store can be
        // opened, the callback reports failure immediately.
        ClipboardUtils.copy(commentContent, context)

        if (tryOpenAppStore(context)) {
            ToastUtils.showToast(context, "好评文案已复制到剪贴板")
        } else {
            callback(false, "无法打开应用商店")
            return
        }

        // Time away is measured from just before the 2 s delay until the owner is resumed, since
        // whenResumed suspends until then. Example: commentSeconds 10 succeeds if the user returns
        // 12 s later and fails after 5 s. Because of the delay, any commentSeconds of 2 or less
        // always succeeds.
        val startTime = System.currentTimeMillis()
        delay(2000)

        lifecycleOwner.whenResumed {
            val endTime = System.currentTimeMillis()
            val duration = endTime - startTime

            if (duration >= commentSeconds * 1000) {
                callback(true, "")
            } else {
                callback(false, "")
            }
        }
    }

    fun shouldOpenAppStoreComment(switcher: String, onlyOnce: Boolean): Boolean {
        val application: Context = KoinJavaComponent.get<Application>(Application::class.java)
        // With onlyOnce, the first decision is stored, 1 for open and 2 (type) for not open, and
        // later calls return that stored answer. While the stored value is 0, a new decision is
        // made.
        val type = 2
        val gotoAppStoreCommentSwitcher = SpUtils.getInt(application, "gotoAppStoreCommentSwitcher")
        if (onlyOnce && gotoAppStoreCommentSwitcher != 0) {
            return gotoAppStoreCommentSwitcher == 1
        }
        var isOpen = false
        if (AdSwitchChecker.isEnabled(switcher)) {
            // random is 0 to 99, so a configured limit of 30 opens in about 30 percent of calls. A
            // switch that is off never opens.
            val random = Random.nextInt(100)
            val limit = AdSwitchChecker.getConfigValue(switcher)?.toIntOrNull() ?: 0
            // 0 或空表示 100，大于 0 按配置
            val finalLimit = if (limit == 0) 100 else limit
            isOpen = random < finalLimit
        }
        if (onlyOnce) {
            SpUtils.putInt(application, "gotoAppStoreCommentSwitcher", if (isOpen) 1 else type)
        }
        return isOpen
    }

    fun tryOpenAppStore(context: Context, gotoOtherAppStore: Boolean = false): Boolean {
        // The regular app store is tried first. The other store is attempted, with
        // gotoOtherAppStore passed through, only when that fails.
        return ActivityLauncher.openAppStore(context)
                || ActivityLauncher.openOtherAppStore(context, gotoOtherAppStore)
    }










    fun purchaseGood(
        goodName: String,
        price: Double,
        reducedSwitch: Boolean?,
        callback: (Boolean, OrderStatusWithOutTokenResp?, errorCode: Int?, errorMsg: String?) -> Unit
    ) {
        // Runs PurchaseGoodCoroutine in MainScope with name and price only; no login check is
        // made.
        pauseBackgroundSplashAd()

        val app: Application = KoinJavaComponent.inject<Application>(Application::class.java).value
        MainScope().launch(
            block = PurchaseGoodCoroutine(
                app,
                price,
                goodName,
                reducedSwitch,
                callback
            )
        )
    }

    fun setPhoneAutoLoginPlugin(
        phoneAutoLoginPlugin: PhoneAutoLoginPlugin,
        umengAutoPhoneLoginAppKey: String?,
        umengAutoPhoneLoginSecret: String?
    ) {
        val app: Application = KoinJavaComponent.inject<Application>(Application::class.java).value

        // Throws before storing anything when the privacy policy has not been agreed, so the
        // plugin slot stays empty.
        if (!AuthTokenStore.isPrivacyPolicyAgreed(app)) {
            throw Throwable("please register phoneLoginPlugin after privacy policy agreed")
        }

        this.phoneAutoLoginPlugin = phoneAutoLoginPlugin
        phoneAutoLoginPlugin?.init(umengAutoPhoneLoginAppKey, umengAutoPhoneLoginSecret)
    }


    /* anythink topon 广告的统计回传 */
    fun reportTopOnAd(
        adInfo: ATAdInfo?, // adInfo为null时直接return
        adType: TopOnGlobalCallBack.AdType,
        adEvent: IGravityEnginePlugin.AdEvent,
        duration: Int? = 0,
        isPlayOver: Boolean? = false
    ) {
        // Reports nothing when no gravity engine plugin is set, when adInfo is null, or when the
        // ad type has no gravity counterpart. ecpm is passed on as a Float.
        if (gravityEnginePlugin == null) {
            return
        }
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
        // Reports are tagged with the topon source and flushed immediately after each one.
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
        gravityEnginePlugin?.flush()
    }

    suspend fun showRandomComment(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        commentTxtAssetName: String,
        commentSeconds: Int,
        callback: (ok: Boolean, errMsg: String) -> Unit
    ) {
        // Picks a random line of the asset. A missing asset and an empty file, where random throws
        // on the empty list, both end in null and a failure callback.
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

        // Checks privacy consent before storing. On failure the plugin is not registered and init
        // never runs.
        if (!AuthTokenStore.isPrivacyPolicyAgreed(app)) {
            throw Throwable("please register storeAdvertisingPlugin after privacy policy agreed")
        }

        this.gravityEnginePlugin = gravityEnginePlugin
        gravityEnginePlugin.init(app, accessToken)
    }

    fun pauseGravityEngine() {
        // Each gravity engine state change here and in resume and stop is followed by a flush.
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

    fun setQqLoginPlugin(iQqLoginPlugin: QqLoginPlugin, appId: String) {
        this.qqLoginPlugin = iQqLoginPlugin
        iQqLoginPlugin?.init(appId)
    }

    suspend fun setSearchAdPlugin(iSearchAdPlugin: SearchAdPlugin, test: Boolean) {
        // Does nothing when ads are disabled or a plugin is already set. When the search-ad
        // request fails, the plugin stays stored but init is not called.
        if (!AdSwitchChecker.isAdEnabled()) {
            return
        }
        if (searchAdPlugin != null) return
        // The plugin is stored before the privacy check and the network call, so if either fails,
        // searchAdPlugin stays set and the next call returns above without retrying.
        searchAdPlugin = iSearchAdPlugin

        val app = KoinJavaComponent.get<Application>(Application::class.java) as AhzyApplication

        if (!AuthTokenStore.isPrivacyPolicyAgreed(app)) {
            throw Throwable("please register searchAdPlugin after privacy policy agreed")
        }

        val deviceStatusResp = kotlin.runCatching {
            val api: AhzyApi = KoinJavaComponent.get(AhzyApi::class.java)
            api.getSearchAd(DeviceIdEncoder.encode(getDeviceId(app)), test)
        }.getOrNull() ?: return

        iSearchAdPlugin.init(app, deviceStatusResp)

    }

    fun setStoreAdvertisingPlugin(iStoreAdvertisingPlugin: StoreAdvertisingPlugin, gapMillis: Long) {
        val context: Application = KoinJavaComponent.inject<Application>(Application::class.java).value
        // Privacy consent is required before the plugin is stored. The base URL is
        // NetConstants.storeAdvertisingUrl when set, otherwise a fixed fallback that differs
        // between debug and release builds. The gap in milliseconds is applied after init.
        if (!AuthTokenStore.isPrivacyPolicyAgreed(context)) {
            throw Throwable("please register storeAdvertisingPlugin after privacy policy agreed")
        }

        storeAdvertisingPlugin = iStoreAdvertisingPlugin
        if ((context as IAhzyParamsProvider).isDebug()) {
            storeAdvertisingPlugin?.init(context, NetConstants.storeAdvertisingUrl ?: "http://192.168.3.9:9999")
        } else {
            storeAdvertisingPlugin?.init(context, NetConstants.storeAdvertisingUrl ?: "https://app-api.vendor.example")
        }
        storeAdvertisingPlugin?.setGapMillis(gapMillis)
    }

    fun setTeenagerPlugin(iTeenagerPlugin: TeenagerPlugin) {
        teenagerPlugin = iTeenagerPlugin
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
        pauseBackgroundSplashAd()
        val application: Application = KoinJavaComponent.inject<Application>(Application::class.java).value
        // Runs AlipayOrderFlow in MainScope. No login is needed, because the order is created
        // without a token.
        MainScope().launch {
            AlipayOrderFlow(
                application, activity, price, goodName, reducedSwitch, callback
            )()
        }

    }

    //已经登录的用户直接调用支付并完成支付
    fun purchaseGoodInfo(
        activity: Activity,
        goodInfo: GoodInfo,
        callback: (ok: Boolean, errCode: Int?, errMsg: String?) -> Unit
    ) {
        // Unlike the other pay entry points, a missing user throws RuntimeException instead of
        // calling callback.
        val user : User? = getLoggedUser(activity)
        if(user == null){
            throw RuntimeException("please login first")
        }

        pauseBackgroundSplashAd()
        val application: Application = KoinJavaComponent.inject<Application>(Application::class.java).value
        MainScope().launch {
            alipayPayCoroutine(
                goodInfo = goodInfo,
                activity = activity,
                callback = callback,
                app = application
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
        // Requires a stored user and reports CODE_LOGIN_REQUIRED otherwise. The order runs in
        // AlipayPayTask in MainScope with the user, price and good id.
        val user = AuthTokenStore.getUser(application)
        if (user == null) {
            callback(false, CODE_LOGIN_REQUIRED, "please login first!!!")
            return
        }

        pauseBackgroundSplashAd()
        MainScope().launch(
            block = AlipayPayTask(
                user,
                price,
                goodId,
                application,
                callback,
                reducedSwitch,
                activity
            )

        )
    }



}
