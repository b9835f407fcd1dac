package com.welsalia.common

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.whenResumed
import auth.AuthTokenStore
import com.welsalia.base.util.ClipboardUtil
import com.welsalia.common.data.bean.AuthTokenInfo
import com.welsalia.common.data.bean.GoodInfo
import com.welsalia.common.data.bean.LoginType
import com.welsalia.common.data.bean.PayChannel
import com.welsalia.common.data.bean.TrackEventReq
import com.welsalia.common.data.bean.UpdateInfo
import com.welsalia.common.data.bean.User
import com.welsalia.common.module.mine.vip.AhzyVipViewModel
import com.welsalia.common.net.AhzyApi
import com.welsalia.common.plugin.IFuiouPayPlugin
import com.welsalia.common.plugin.IFuiouWePayPlugin
import com.welsalia.common.util.ActivityLauncher
import com.welsalia.common.util.AdSwitchChecker
import com.welsalia.statistics.db.entity.StatisticsEntity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.random.Random
import app.net.NetConstants
import org.koin.java.KoinJavaComponent
import plugin.AccountPlugin
import plugin.AdPlugin
import plugin.PayPlugin
import retrofit2.HttpException
import utils.getInt
import utils.putInt
import utils.showToast

object AhzyLib {

    /**
     * 获取当前登录用户
     */
    fun getLoggedUser(context: Context): User? {
        return AuthTokenStore.getUser(context)
    }

    var commonConfig: AhzyConfig = AhzyConfig()

    suspend fun checkOwnedGoodIds(goodIds: List<Long>): List<Long>? {
        val context = KoinJavaComponent.get<Application>(Application::class.java)
        val ahzyApi = KoinJavaComponent.get<AhzyApi>(AhzyApi::class.java)
        val resp = ahzyApi.queryAvailableGoodIds(
            (context as IAhzyParamsProvider).getAppId(), getChannelId(context), goodIds
        )
        return resp
    }

    fun trackEvent(
        type: String,
        trackEventReq: TrackEventReq,
    ) {
        GlobalScope.launch {
            TrackEventCoroutine(type, trackEventReq)
        }
    }


    suspend fun fetchRemoteString(): String? {
        val ahzyApi = KoinJavaComponent.get<AhzyApi>(AhzyApi::class.java)
        val resp = ahzyApi.fetchString()
        return resp
    }

    suspend fun loadUserInfo(context: Context): User {
        // Requires a stored session; the server profile then replaces the stored user.
        val _user = getLoggedUser(context) ?: throw RuntimeException("please login first")
        val user = commonConfig.configLoader.loadUser() ?: throw Exception("no user manage proxy")
        // Keeps the login type from the stored user, falling back to getLoginType(), so reloading
        // the profile doesn't lose how the user signed in.
        user.loginType.postValue(_user.loginType.value ?: getLoginType().name)
        AuthTokenStore.saveUser(context, user)
        return user
    }

    /**
     * 更新信息
     */
    var updateInfo: UpdateInfo? = null

    /**
     * 日志插件
     */
    var logPlugin: PayPlugin? = null

    /**
     * 支付宝支付插件
     */
    private var aliPayPlugin: AdPlugin? = null

    /**
     * 富友支付插件
     */
    private var fuiouPayPlugin: IFuiouPayPlugin? = null

    /**
     * 富友微信支付插件
     */
    private var fuiouWePayPlugin: IFuiouWePayPlugin? = null

    /**
     * 微信登录插件
     */
    private var accountPlugin: AccountPlugin? = null

    /**
     * 注册ALi支付插件
     */
    fun setAliPayPlugin(iAliPayPlugin: AdPlugin) {
        aliPayPlugin = iAliPayPlugin
    }

    /**
     * 注册富友支付插件
     */
    fun setFuiouPayPlugin(iFuiouPayPlugin: IFuiouPayPlugin, storeCode: String) {
        fuiouPayPlugin = iFuiouPayPlugin
        // Registration also initialises the plugin against the production environment.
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
    fun setLogPlugin(asmLogPlugin: PayPlugin, bufferSize: Int, fileMaxStorage: Int) {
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
     * 埋点统计记录
     */
    fun uploadStatistics(statisticsEntityList: List<StatisticsEntity>) {
        val ahzyApplication = KoinJavaComponent.inject<Application>(Application::class.java).value as AhzyApplication
        // Debug builds never upload statistics.
        if (ahzyApplication.isDebug) return
        GlobalScope.launch {
            UploadStatisticsCoroutine(statisticsEntityList, ahzyApplication)
        }
    }

    /**
     * 获取商品组
     */
    suspend fun getGoodsByGroup(goodGroupId: String?): List<GoodInfo> {
        return fetchGoods(goodGroupId)
    }

    /**
     * 按支付通道购买商品
     */
    fun purchaseGoodByChannel(
        activity: Activity,
        payChannel: PayChannel,
        goodInfo: GoodInfo,
        callback: (Boolean, Int, String) -> Unit,
    ) {
        val defaultName = "会员商品"
        // Each Fuiou channel has its own purchase path; every other channel goes through
        // payWithChannel, all using the price from calculatePrice(goodInfo, true).
        if (payChannel == PayChannel.FUIOU_ALIPAY) {
            purchaseGood(
                activity, goodInfo.name ?: defaultName, goodInfo.id,
                AhzyVipViewModel.calculatePrice(goodInfo, true), true, callback
            )
        } else if (payChannel == PayChannel.FUIOU_WEPAY) {
            purchaseGoodLaunch(
                activity, goodInfo.name ?: defaultName, goodInfo.id,
                AhzyVipViewModel.calculatePrice(goodInfo, true), true, callback
            )
        } else {
            payWithChannel(
                activity, payChannel, goodInfo.id,
                AhzyVipViewModel.calculatePrice(goodInfo, true), true, callback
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
        val user = AuthTokenStore.getUser(application)
        // Without a logged-in user the callback is answered synchronously with CODE_LOGIN_REQUIRED
        // and no purchase starts.
        if (user == null) {
            callback(false, CODE_LOGIN_REQUIRED, "please login first!!!")
            return
        }
        // Pay state is reset before each purchase starts, so a result left from an earlier attempt
        // is not reported to this callback.
        resetPayState()
        MainScope().launch {
            DirectPurchaseCoroutine(application, goodId, user, price, reducedSwitch, callback)
        }
    }

    /**
     * 微信登录
     */
    fun loginWithWeChat(callback: (Boolean, User?, Int, String) -> Unit) {
        val application: Context = KoinJavaComponent.inject<Application>(Application::class.java).value
        accountPlugin?.login {
            val user: User? = it.first
            user?.let {
                // The user is saved before callback runs, so the callback can already read it
                // through getLoggedUser.
                AuthTokenStore.saveUser(application, user)
                user.loginType.postValue(LoginType.WECHAT.name)
            }
            callback(it.second, user, it.third, it.fourth)
        } ?: run {
            callback(false, null, 10001, "please register wechat plugin first!!!")
        }
    }

    /**
     * 刷新Token
     */
    suspend fun refreshAuthToken(context: Context, refreshToken: String): AuthTokenInfo? {
        // The refresh request is sent with this fixed Basic header instead of the expired bearer
        // token.
        NetConstants.commonParams["Authorization"] = "Basic YXBwOmFwcA=="
        val result = runCatching {
            // A null refresh response throws here and is handled as a failure below.
            AuthTokenInfo.copyFromLoginResp(commonConfig.configLoader.refreshToken(refreshToken)!!)
        }
        result.onSuccess {
            // On success, later requests use the new token and it is persisted for the next start.
            NetConstants.commonParams["Authorization"] = it.finalToken()
            AuthTokenStore.saveAuthToken(context, it)
        }
        // A 401 means the refresh token itself was rejected, so the session is ended; any other
        // failure restores the last stored token to the shared header so later requests keep
        // authenticating.
        result.exceptionOrNull()?.let {
            if (it is HttpException && it.code() == 401) {
                logout(context)
            } else {
                NetConstants.commonParams["Authorization"] = AuthTokenStore.getAuthToken(context)?.finalToken()
            }
        }
        return result.getOrNull()
    }

    fun isLoggedIn(context: Context): Boolean {
        return getLoggedUser(context) != null
    }

    /**
     * 当前登录用户是否为会员
     */
    fun isMember(context: Context): Boolean {
        val user = getLoggedUser(context)
        // A guest with no stored user is never a member.
        return user != null && user.mStatus
    }

    suspend fun postComment(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        commentContent: String,
        commentSeconds: Int,
        callback: (Boolean, String) -> Unit,
    ) {
        ClipboardUtil.copy(commentContent, context)

        if (tryOpenAppStore(context)) {
            showToast(context, "好评文案已复制到剪贴板")
        } else {
            callback(false, "无法打开应用商店")
            return
        }

        val startTime = System.currentTimeMillis()
        // Wait so the store activity can take the foreground first; otherwise whenResumed would
        // run at once while this screen is still resumed.
        delay(2000)

        // Suspends until the lifecycle is RESUMED, i.e. the user has returned from the store, so
        // the elapsed time covers the whole visit.
        lifecycleOwner.whenResumed {
            val endTime = System.currentTimeMillis()
            val duration = endTime - startTime

            // Success only if the user spent at least commentSeconds away; e.g. commentSeconds 30
            // needs duration >= 30000 ms, measured from just before the 2 s delay until the owner
            // is resumed again.
            if (duration >= commentSeconds * 1000) {
                callback(true, "")
            } else {
                callback(false, "")
            }
        }
    }

    fun shouldOpenAppStoreComment(switcher: String, onlyOnce: Boolean): Boolean {
        val application: Context = KoinJavaComponent.get<Application>(Application::class.java)
        val type = 2
        val gotoAppStoreCommentSwitcher = application.getInt("gotoAppStoreCommentSwitcher")
        // With onlyOnce the first decision is stored: 1 means open, 2 means don't, 0 means not yet
        // decided, and later calls return the stored choice without rolling again.
        if (onlyOnce && gotoAppStoreCommentSwitcher != 0) {
            return gotoAppStoreCommentSwitcher == 1
        }
        var isOpen = false
        if (AdSwitchChecker.isSwitchOn(switcher)) {
            val random = Random.nextInt(100)
            val limit = AdSwitchChecker.getSwitchValue(switcher) ?: 0
            // 0 或空表示 100，大于 0 按配置
            val finalLimit = if (limit == 0) 100 else limit
            // Random.nextInt(100) is 0..99, so a limit of 30 opens about 30% of the time and 100
            // or more always opens.
            isOpen = random < finalLimit
        }
        if (onlyOnce) {
            // Stores 1 or 2 rather than 0, so the next onlyOnce call sees a decision was made.
            application.putInt("gotoAppStoreCommentSwitcher", if (isOpen) 1 else type)
        }
        return isOpen
    }

    fun tryOpenAppStore(context: Context, gotoOtherAppStore: Boolean = false): Boolean {
        // The default store is tried first; the other store is only tried when that fails.
        return ActivityLauncher.openAppStore(context)
                || ActivityLauncher.openOtherAppStore(context, gotoOtherAppStore)
    }

    const val CODE_LOGIN_REQUIRED = 10004
    const val CODE_PLUGIN_MISSING = 10002

}
