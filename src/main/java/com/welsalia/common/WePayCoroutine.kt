/*
 * Creates a Fuiou WeChat pay order through the API and hands the response to the registered pay
 * plugin, reporting failures through the callback as false, an error code and a message. Creating
 * the order has two recovery paths. On 401 the user is logged out and, depending on login type,
 * either logged in again by device number and the order retried, or sent to the login screen. On
 * 424 the auth token is refreshed and the order retried. Any exception that escapes, including one
 * from a retry, reaches the outer catch, which logs it and reports ERROR_CODE_FIRST.
 */
package com.welsalia.common

import android.app.Activity
import android.app.Application
import auth.AuthTokenStore
import com.welsalia.base.net.exception.RetrofitException
import com.welsalia.common.data.bean.LoginType
import com.welsalia.common.data.bean.PayOrderReq
import com.welsalia.common.data.bean.User
import com.altetec.lucky.module.login.LoginActivity
import com.welsalia.common.net.AhzyApi
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import logging.Logger
import org.koin.java.KoinJavaComponent
import retrofit2.HttpException

class WePayCoroutine(
    private val activity: Activity,
    private val goodName: String,
    private val price: Double,
    private val callback: (Boolean, Int?, String?) -> Unit,
    private val app: Application,
    private val goodId: Long,
    private val user: User,
    private val reducedSwitch: Boolean?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        try {
            val api = KoinJavaComponent.inject<AhzyApi>(AhzyApi::class.java).value

            val req = buildRequest()

            // The inner try only decides how respData is obtained; every rethrow here falls
            // through to the outer catch.
            val respData = try {
                api.createFuiouPayOrder(req)
            } catch (e: Exception) {
                // The session is cleared before the login type is checked, so every 401 ends with
                // the user logged out, even when the payment then fails.
                if (e is HttpException && e.code() == 401) {
                    // 401 重新刷新认证
                    KoinJavaComponent.get<Application>(Application::class.java).let { application ->
                        AhzyLib.logout(application)
                        // Stays false unless DeviceLoginResultCallback sets it; only true leads to
                        // a retry.
                        val deviceSwitchLogin = AtomicReference<Boolean?>(false)
                        when (AhzyLib.getLoginType()) {
                            LoginType.DEVICE_NUM -> {
                                if (AhzyLib.commonConfig.isDeviceNumLoginSupported()) {
                                    AhzyLib.deviceNumLogin(DeviceLoginResultCallback(deviceSwitchLogin))
                                } else {
                                    throw e
                                }
                            }

                            // These login types cannot be renewed here, so the login screen is
                            // opened and this payment fails with the original 401.
                            LoginType.PHONE,
                            LoginType.WECHAT,
                            LoginType.QQ,
                            -> {
                                // 需要重新登录
                                LoginActivity.start(application)
                                throw e
                            }

                            // UNKNOWN takes the device-number path when it is supported, and
                            // otherwise fails the same way as the interactive login types.
                            LoginType.UNKNOWN -> {
                                if (AhzyLib.commonConfig.isDeviceNumLoginSupported()) {
                                    AhzyLib.deviceNumLogin(DeviceLoginResultCallback(deviceSwitchLogin))
                                } else {
                                    // 未登录，需要登录
                                    LoginActivity.start(application)
                                    throw e
                                }
                            }
                        }
                        // This is read right after deviceNumLogin returns, so the order is retried
                        // only if the callback has already set true by then.
                        if (deviceSwitchLogin.get() == true) {
                            return@let api.createFuiouPayOrder(buildRequest())
                        } else {
                            throw e
                        }
                    }
                } else if (e is HttpException && e.code() == 424) {
                    // 获取新 token
                    KoinJavaComponent.get<Application>(Application::class.java).let { app ->
                        val authToken = AuthTokenStore.getAuthTokenInfo(app)
                        // Without a stored token there is no refresh token to use, so the 424 is
                        // passed on.
                        if (authToken == null) {
                            throw e
                        }
                        // A null result from the refresh counts as failure and rethrows the
                        // original 424.
                        AhzyLib.refreshAuthToken(app, authToken.refresh_token)
                            ?: throw e
                        // The order is retried once; a failure here is not retried but goes to the
                        // outer catch.
                        return@let api.createFuiouPayOrder(buildRequest())
                    }
                } else {

                    // 异常不处理
                    throw e
                }
            }


            // When no plugin is available, pay is skipped and callback is told at once.
            val wePayPlugin = AhzyLib.fuiouWePayPlugin ?: return callback(false, AhzyLib.ERROR_CODE_PLUGIN_MISSING, "please register fuiou wepay plugin first!!!")

            // The amount is sent in cents, for example price 9.99 becomes 999 through
            // Math.round(price * 100). The same respData goes to both the plugin and
            // WePayResultCallback.
            wePayPlugin.pay(
                activity,
                goodName,
                goodName,
                Math.round(price * 100),
                respData, WePayResultCallback(
                    callback, api, respData,
                    price, goodId, app
                )
            )

        } catch (e: Exception) {

            Logger.error(e, "wepay error")
            AhzyLib.logError("fuiou_wepay", e)

            // A RetrofitException reports the msg of its commonResponse, which may be null; other
            // exceptions report their own message.
            if (e is RetrofitException) {
                callback(false, AhzyLib.ERROR_CODE_FIRST, e.commonResponse?.msg)
            } else {
                callback(false, AhzyLib.ERROR_CODE_FIRST, e.message)
            }

        }

    }


    /**
     * Built fresh for each attempt from the constructor values and the current channel id; the
     * second field is always null.
     */
    private fun buildRequest() = PayOrderReq(
        AhzyLib.getChannelId(app),
        null,
        goodId,
        user.packetId,
        price,
        reducedSwitch = reducedSwitch,
        payChannel = "FUIOU_PAY_WECHAT"
    )

}
