package com.welsalia.common

import android.app.Activity
import android.app.Application
import android.content.Context
import com.welsalia.base.util.DeviceIdUtil
import com.welsalia.common.data.bean.GoodInfo
import com.welsalia.common.data.bean.LoginType
import com.welsalia.common.data.bean.OrderStatusWithOutTokenResp
import com.welsalia.common.data.bean.PayChannel
import com.welsalia.common.data.bean.StoreAdvertisingAdIncome
import com.welsalia.common.data.bean.StoreAdvertisingEventOp
import com.welsalia.common.data.bean.User
import com.welsalia.common.module.mine.vip.AhzyVipViewModel
import com.welsalia.common.net.AhzyApi
import com.welsalia.common.plugin.IFuiouWePayPlugin
import com.welsalia.common.plugin.IGravityEnginePlugin
import com.welsalia.common.plugin.ISharePlugin
import com.welsalia.common.util.DeviceIdEncoder
import com.anythink.core.api.ATAdInfo
import java.security.InvalidParameterException
import java.util.Locale
import logging.Logger
import org.json.JSONObject
import org.koin.core.context.GlobalContext
import org.koin.java.KoinJavaComponent
import plugin.AccountPlugin
import plugin.AdPlugin
import plugin.ExtraPlugin
import plugin.LoginPlugin
import plugin.QqLoginPlugin
import plugin.StoreAdvertisingPlugin
import prefs.SpUtils
import store.AuthTokenStore

object AhzyLib {

    const val CODE_PLUGIN_MISSING = 10002

    const val PAY_REQUEST_CODE = 10003

    @JvmField
    var bannerPlugin: ExtraPlugin? = null

    @JvmField
    var accountPlugin: AccountPlugin? = null

    @JvmField
    var customPlugin: LoginPlugin? = null

    @JvmField
    var storeAdvertisingPlugin: StoreAdvertisingPlugin? = null

    @JvmField
    var qqLoginPlugin: QqLoginPlugin? = null

    @JvmField
    var aliPayPlugin: AdPlugin? = null

    /**
     * 获取富友微信支付插件
     */
    @JvmField
    var fuiouWePayPlugin: IFuiouWePayPlugin? = null

    /**
     * 获取分享插件
     */
    @JvmField
    var sharePlugin: ISharePlugin? = null

    /**
     * 获取重力引擎插件
     */
    @JvmField
    var gravityEnginePlugin: IGravityEnginePlugin? = null

    /**
     * 查询商品列表
     */
    suspend fun queryGoodList(goodGroupId: String?, goodType: String): List<GoodInfo> {
        val list = if (goodGroupId != null) {
            KoinJavaComponent.inject<AhzyApi>(AhzyApi::class.java).value.getGoodListByGroup(goodGroupId, goodType)
        } else {
            fetchGoodListByType(goodType)
        }
        // Only goods with displaySwitch exactly true are kept, so a null switch hides the good.
        // sortedBy is stable, so goods with equal sort keep the server's order.
        return list.filter { it.displaySwitch == true }.sortedBy { it.sort }
    }

    suspend fun fetchGoodListByType(goodType: String): List<GoodInfo> = KoinJavaComponent.get<AhzyApi>(AhzyApi::class.java).getGoodList(
        goodType,
        getChannelId(KoinJavaComponent.inject<Application>(Application::class.java).value),
        DeviceIdEncoder.encode(DeviceIdUtil.getDeviceId(GlobalContext.get().get<Context>()))
    )

    @Deprecated("使用pay和reducedPay")
    fun payWithChannel(
        activity: Activity,
        payChannel: PayChannel,
        goodId: Long,
        price: Double,
        reducedSwitch: Boolean?,
        callback: (success: Boolean, errCode: Int?, failMsg: String?) -> Unit
    ) {
        // This is a precondition only. The user object is not used afterwards, but a missing login
        // throws before any payment starts.
        getLoggedUser(activity) ?: throw RuntimeException("please login first")
        when (payChannel) {
            PayChannel.WEPAY -> launchPurchase(goodId, price, reducedSwitch, callback)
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
        when (payChannel) {
            PayChannel.WEPAY -> purchaseGoodWithoutToken(goodName, price, reducedSwitch, callback)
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
        if (payChannel == PayChannel.FUIOU_ALIPAY) {
            // The FUIOU channels are handled here because payWithChannel throws
            // InvalidParameterException for anything other than WEPAY and ALIPAY. "会员商品" stands in
            // when the good has no name.
            purchaseGood(activity, goodInfo.name ?: "会员商品", goodInfo.id, AhzyVipViewModel.getGoodPrice(goodInfo, false), false, callback)
        } else if (payChannel == PayChannel.FUIOU_WEPAY) {
            purchaseGoodLaunch(activity, goodInfo.name ?: "会员商品", goodInfo.id, AhzyVipViewModel.getGoodPrice(goodInfo, false), false, callback)
        } else {
            // The reduced price flag is always false here, so the full price is charged.
            payWithChannel(activity, payChannel, goodInfo.id, AhzyVipViewModel.getGoodPrice(goodInfo, false), false, callback)
        }
    }

    fun loginWithUi(
        context: Context,
        callback: (success: Boolean, user: User?, errCode: Int?, failMsg: String?) -> Unit,
        customUi: ((Any) -> Unit)?
    ) {
        // When customPlugin is null, callback is never invoked, and the caller gets no failure
        // signal.
        customPlugin?.login(context, { success, user, errCode, failMsg -> callback(success, user, errCode, failMsg) }, customUi)
    }

    suspend fun uploadAdEvent(action: String, extra: Map<String, Any>? = null) {
        // This is a no-op without a plugin. The completion callback is ignored, so an upload
        // failure is not reported to the caller.
        storeAdvertisingPlugin?.uploadEvent(action, extra, {})
    }

    suspend fun uploadUserActive() {
        Logger.d("storeAdvertisingUserActiveUpload")
        uploadAdEvent("ACTIVATION")
    }

    suspend fun reportAdLtv(adLtv: Float) {
        Logger.d("storeAdvertisingAddUserAdLtv, adLtv: $adLtv")
        val app = KoinJavaComponent.inject<Application>(Application::class.java).value
        val newAdLtv = AuthTokenStore.addAdLtv(app, adLtv)
        getAdvertisingEvents("AD_LTV")?.forEach {
            // Each threshold is checked against the new accumulated total, not against this call's
            // adLtv. So every op whose opValue is at or below the total uploads again on every
            // call: a total of 3.0 uploads ops of 1.0 and 2.5 each time.
            if (newAdLtv >= it.opValue) {
                uploadAdLtvEvent(it)
            }
        }
        val newStoreTotalLtv = AuthTokenStore.getTotalLtv(app)
        // This loop runs the same way, over the stored total read right after the ad value is
        // added. Ops below the total keep re-uploading on each report.
        getAdvertisingEvents("TOTAL_LTV")?.forEach {
            if (newStoreTotalLtv >= it.opValue) {
                uploadStoreTotalLtv(it)
            }
        }
    }

    suspend fun uploadAdLtvEvent(storeAdvertisingEventOp: StoreAdvertisingEventOp) {
        Logger.d("storeAdvertisingUserAdLtvUpload, storeAdvertisingEventOp: $storeAdvertisingEventOp")
        uploadAdEvent("AD_LTV", mapOf("num" to storeAdvertisingEventOp.opValue))
    }

    suspend fun uploadAdUpEvent(storeAdvertisingEventOp: StoreAdvertisingEventOp) {
        Logger.d("storeAdvertisingUserAdUpUpload")
        uploadAdEvent("AD_UP", mapOf("num" to storeAdvertisingEventOp.opValue))
    }

    suspend fun uploadAdIncome(adInfo: ATAdInfo, adType: String) {
        val app = KoinJavaComponent.inject<Application>(Application::class.java).value
        // This cast throws ClassCastException unless the Application implements
        // IAhzyParamsProvider. It runs before the plugin check, so it can throw even when no
        // plugin is set.
        val params = app as IAhzyParamsProvider
        // Without a store-advertising plugin the income is dropped silently.
        val plugin = storeAdvertisingPlugin ?: return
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

    fun getTrackingPlugin(): ExtraPlugin? = bannerPlugin

    suspend fun getLoginType(): LoginType {
        val ctx = KoinJavaComponent.get<Application>(Application::class.java)
        // A stored value short-circuits the server lookup. A null means nothing was ever saved on
        // this device.
        var loginType = SpUtils.getString(ctx, "lastLoginType")
        if (loginType == null) {
            // The lookup requires the Application to be an AhzyApplication, or the cast throws. A
            // network failure propagates out of this suspend call.
            val info = KoinJavaComponent.get<AhzyApi>(AhzyApi::class.java).getLastLoginInfo(
                DeviceIdEncoder.encode(DeviceIdUtil.getDeviceId(ctx)),
                (ctx as AhzyApplication).getAppId()
            )
            loginType = info.authType
            // The fallback is only stored; the returned type follows the server's answer
            SpUtils.putString(ctx, "lastLoginType", loginType ?: if (getConfig().isDeviceNumLogin()) "DEVICE_NUM" else "UNKNOWN")
        }
        return when (loginType) {
            "QQ" -> LoginType.QQ
            "WECHAT" -> LoginType.WECHAT
            "PHONE" -> LoginType.PHONE
            "DEVICE_NUM" -> LoginType.DEVICE_NUM
            else -> LoginType.UNKNOWN
        }
    }
}
