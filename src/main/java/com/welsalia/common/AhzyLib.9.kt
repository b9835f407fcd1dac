package com.welsalia.common

import android.app.Activity
import android.app.Application
import android.content.Context
import com.welsalia.common.data.bean.GoodInfo
import com.welsalia.common.data.bean.StoreAdvertisingEventOp
import com.welsalia.common.data.bean.UpdateInfo
import com.welsalia.common.data.bean.User
import com.welsalia.common.data.bean.UserGoodTokenInfo
import com.welsalia.common.net.AhzyApi
import com.welsalia.common.plugin.IFuiouPayPlugin
import com.welsalia.common.plugin.IGravityEnginePlugin
import com.welsalia.common.util.ChannelUtil
import com.welsalia.topon.TopOnGlobalCallBack
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger
import org.koin.java.KoinJavaComponent
import plugins.QqLoginPlugin
import plugins.StoreAdvertisingPlugin
import plugins.TeenagerPlugin
import store.AuthTokenStore

object AhzyLib {

    /**
     * The plugin codes below are offsets from this base.
     */
    const val ERROR_CODE_FIRST = 10000

    /**
     * 没有注册插件
     */
    const val ERROR_CODE_PLUGIN_MISSING = ERROR_CODE_FIRST + 1

    const val CODE_PLUGIN_MISSING = ERROR_CODE_FIRST + 2

    /**
     * 更新信息
     */
    private var updateInfo: UpdateInfo? = null

    @JvmSynthetic
    internal var commonConfig = AhzyConfig()

    @JvmSynthetic
    internal var fuiouPayPlugin: IFuiouPayPlugin? = null

    @JvmSynthetic
    internal var qqLoginPlugin: QqLoginPlugin? = null

    @JvmSynthetic
    internal var storeAdvertisingPlugin: StoreAdvertisingPlugin? = null

    @JvmSynthetic
    internal var teenagerPlugin: TeenagerPlugin? = null

    /**
     * 检查更新
     * @param app
     * @param ahzyParamsProvider
     */
    private suspend fun checkUpdate(app: Application, ahzyParamsProvider: IAhzyParamsProvider) {

        // Update info is fetched at most once per process; a failed request leaves it null, so the
        // next call retries.
        if (updateInfo != null) return

        try {
            val api = KoinJavaComponent.inject<AhzyApi>(AhzyApi::class.java).value
            updateInfo = api.getUpdateInfo(
                ahzyParamsProvider.getAppId(),
                getChannelId(app)
            )
        } catch (e: Exception) {
            // Network or injection failures are only logged, so update checking never throws to
            // the caller.
            Logger.error(e, "isNeedTipUpdate")
        }
    }

    /**
     * 需要单次购买的商品
     *
     * @return
     */
    suspend fun getSingleUseGoods(goodGroupId: String?): List<GoodInfo> {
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
        val alipaySignStatusResp = api.getAlipaySignStatus(recordId)
        // A missing or empty trade number means no trade exists yet, so no further request is
        // made.
        if (alipaySignStatusResp.outTradeNo.isNullOrEmpty()) {
            return false
        }

        val context = KoinJavaComponent.inject<Application>(Application::class.java).value
        // Without a stored user the trade is never checked and the result is false, even after the
        // sign status shows a trade number.
        val authToken = AuthTokenStore.getUser(context) ?: return false

        val tradeNo = alipaySignStatusResp.outTradeNo
        // Fixed two-second wait between fetching the trade number and asking for the trade result;
        // removing it changes when the result check reaches the server.
        delay(2000L)
        val s = api.checkAlipayTrade(authToken.packetId.toString(), tradeNo)

        //成功
        if (s) {
            // Price is converted to integer cents, e.g. 12.34 becomes 1234; toInt truncates, so
            // 0.999 becomes 99. A null discountPrice reports 0.
            val c = ((goodInfo.discountPrice ?: 0.0) * 100).toInt()
            uploadPayEvents(c)

            reportPayment(c, recordId.toString(), goodInfo.id.toString(), "支付宝")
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

        // When no QQ plugin is registered, login returns null and the run block reports
        // ERROR_CODE_PLUGIN_MISSING through the callback.
        qqLoginPlugin?.login(activity, object : QqLoginCallBack {
            override fun invoke(authToken: AuthToken?, errorCode: Int?, errorMsg: String?) {
                //登录成功
                if (authToken != null) {
                    // Saving the token suspends, so it runs in a new main-scope coroutine; the
                    // success callback therefore runs on the main thread after the save finishes,
                    // not inside this plugin callback.
                    MainScope().launch {
                        val user = AuthTokenStore.saveAuthToken(context, authToken)
                        callback(true, user, errorCode, errorMsg)
                    }
                }
                //登录失败
                else {
                    // Failure is reported straight away on whatever thread the plugin used, unlike
                    // the success path.
                    callback(false, null, errorCode, errorMsg)
                }
            }
        }) ?: run {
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
        // Each call starts its own main-scope coroutine that is not tied to any lifecycle, so it
        // is not cancelled when the caller goes away.
        MainScope().launch {
            PhoneLoginCoroutine(context, phone, phoneCode, phoneCodeUuid, callback)
        }
    }

    /**
     * 上报支付事件
     * @param payAmount
     */
    private suspend fun uploadPayEvents(payAmount: Int) {
        Logger.debug("storeAdvertisingUserPayUpload, payAmount: $payAmount")
        val context = KoinJavaComponent.inject<Application>(Application::class.java).value

        //首次支付
        if (AuthTokenStore.isFirstPay(context)) {
            uploadAdEvent("PAY")
        }

        //付费用户
        val calculatedPayValueTotal = AuthTokenStore.calculatePayValueTotal(context, payAmount);

        // Each PAY_LTV op whose threshold is at or below the running total is uploaded, so one
        // payment can send several events, carrying this payment's amount, not the total.
        this@AhzyLib.getAdvertisingEvents("PAY_LTV")?.forEach {
            if (calculatedPayValueTotal >= it.opValue) {
                uploadStorePayLtv(it, payAmount)
            }
        }

        // TOTAL_LTV ops use the same threshold test, but their upload carries only the threshold
        // value.
        this@AhzyLib.getAdvertisingEvents("TOTAL_LTV")?.forEach {
            if (calculatedPayValueTotal >= it.opValue) {
                uploadStoreTotalLtv(it)
            }
        }
    }

    /**
     * 上报注册
     *
     */
    private suspend fun uploadRegisterEvent(loginType: String) {
        Logger.debug("storeAdvertisingUserRegisterUpload, loginType: $loginType")

        uploadAdEvent("REGISTER", mapOf("loginType" to loginType))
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

        uploadAdEvent(
            "TOTAL_LTV", mapOf(
                "num" to storeAdvertisingEventOp.opValue,
            )
        )
    }

    /**
     * 获取配置
     *
     * @return
     */
    fun getStoreConfig(): TeenagerPlugin? {
        return teenagerPlugin
    }

    fun getChannelId(context: Context): String {
        // A registered channel id provider takes precedence; the channel from ChannelUtil is used
        // only when there is no provider or it returns null.
        return commonConfig.getChannelIdProvider()?.getChannelId()
            ?: ChannelUtil.getChannel(
            context,
        )
    }

    /**
     * 上报追踪事件
     */
    suspend fun reportTrackEvent(trackId: Long?) {
        // Does nothing when no store advertising plugin is registered.
        storeAdvertisingPlugin?.uploadTrackEvent(trackId)
    }

    /**
     * topon与gravity需要区分广告类型
     *
     * @param topOnAdType
     * @return
     */
    private fun toGravityAdType(topOnAdType: TopOnGlobalCallBack.AdType): IGravityEnginePlugin.AdType? {
        // Ad types with no Gravity counterpart map to null, so callers must handle an unmapped
        // type.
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
        // Two TopOn firm ids, 15 and 46, both map to Csj; any id not listed falls back to Other.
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
}
