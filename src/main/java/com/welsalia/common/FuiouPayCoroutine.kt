/*
 * Creates a Fuiou pay order on the server and hands it to the registered pay plugin, reporting the
 * outcome through a callback. It runs as a suspend function over a coroutine scope. invoke
 * resolves AhzyApi from Koin and gets the order from createOrder, which retries once after a 401
 * re-login or a 424 token refresh. It then passes the order and a FuiouPayCallback to the plugin.
 * Any exception up to that point reaches the callback as a failure with ERROR_CODE_FIRST.
 */
package com.welsalia.common

import android.app.Activity
import android.app.Application
import auth.AuthTokenStore
import com.welsalia.base.net.exception.RetrofitException
import com.welsalia.common.data.bean.FuiouPayOrderResp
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

/**
 * The callback receives a success flag, an error code and a message; the failure paths in this
 * class pass false, a code from AhzyLib and a message that may be null.
 */
class FuiouPayCoroutine(
    private val activity: Activity,
    private val goodName: String,
    private val price: Double,
    private val callback: (Boolean, Int?, String?) -> Unit,
    private val app: Application,
    private val goodId: Long,
    private val user: User,
    private val reducedSwitch: Boolean?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // inject returns a lazy holder, and reading value resolves the API at once, so a
            // missing Koin binding fails here and is reported by the catch below.
            val api = KoinJavaComponent.inject<AhzyApi>(AhzyApi::class.java).value
            val orderResp = createOrder(api)
            // If no Fuiou pay plugin is registered, the order is still created but nothing is paid
            // and callback is told at once.
            (AhzyLib.fuiouPayPlugin ?: return callback(false, AhzyLib.ERROR_CODE_PLUGIN_MISSING, "please register fuiou pay plugin first!!!")).pay(
                activity,
                goodName,
                goodName,
                // price is in yuan, the plugin expects fen
                Math.round(100 * price),
                orderResp,
                FuiouPayCallback(callback, api, orderResp, price, goodId, app)
            )
        } catch (e: Exception) {
            Logger.error(e, "alipay error")
            AhzyLib.logError("fuiou_alipay", e)
            // For a RetrofitException the message comes from the server's common response, which
            // can be null, instead of the exception text.
            if (e is RetrofitException) {
                callback(false, AhzyLib.ERROR_CODE_FIRST, e.commonResponse?.msg)
            } else {
                callback(false, AhzyLib.ERROR_CODE_FIRST, e.message)
            }
        }
    }

    /**
     * Creates the pay order. On 401 the user is logged out and, where possible, logged in again by device
     * number; on 424 the auth token is refreshed. In both cases the order is requested once more.
     */
    private suspend fun createOrder(api: AhzyApi): FuiouPayOrderResp {
        return try {
            api.createFuiouPayOrder(payOrderReq())
        } catch (e: Throwable) {
            // Only HttpException carries a status code; any other throwable gives null here and is
            // rethrown through the else branch.
            when ((e as? HttpException)?.code()) {
                401 -> {
                    val app = KoinJavaComponent.get<Application>(Application::class.java)
                    // The session is cleared before any re-login, so a failed re-login leaves the
                    // user logged out.
                    AhzyLib.logout(app)
                    when (AhzyLib.getLoginType()) {
                        // These login types need user interaction, so the login screen is opened
                        // and this payment fails; no retry is made.
                        LoginType.QQ, LoginType.WECHAT, LoginType.PHONE -> {
                            LoginActivity.start(app)
                            throw e
                        }
                        LoginType.DEVICE_NUM -> {
                            if (AhzyLib.commonConfig.isDeviceNumLoginSupported()) {
                                // isSuccess starts as false and is read right after deviceNumLogin
                                // returns, so the order is retried only if a successful result was
                                // stored by then.
                                val isSuccess = AtomicReference<Boolean?>(false)
                                AhzyLib.deviceNumLogin(DeviceLoginResultCallback(isSuccess))
                                if (isSuccess.get() != true) {
                                    throw e
                                }
                            } else {
                                throw e
                            }
                        }
                        // This branch follows DEVICE_NUM, except that without device-number
                        // support it opens the login screen.
                        LoginType.UNKNOWN -> {
                            if (AhzyLib.commonConfig.isDeviceNumLoginSupported()) {
                                val isSuccess = AtomicReference<Boolean?>(false)
                                AhzyLib.deviceNumLogin(DeviceLoginResultCallback(isSuccess))
                                if (isSuccess.get() != true) {
                                    throw e
                                }
                            } else {
                                LoginActivity.start(app)
                                throw e
                            }
                        }
                    }
                    // The retry is made once, and an exception from it propagates to invoke's
                    // catch.
                    api.createFuiouPayOrder(payOrderReq())
                }
                424 -> {
                    val app = KoinJavaComponent.get<Application>(Application::class.java)
                    // Without a stored token, and below when the refresh returns null, the
                    // original 424 exception is rethrown.
                    val info = AuthTokenStore.getAuthTokenInfo(app) ?: throw e
                    val refreshed = AhzyLib.refreshAuthToken(app, info.refresh_token)
                    val resp = if (refreshed == null) null else api.createFuiouPayOrder(payOrderReq())
                    resp ?: throw e
                }
                else -> {
                    throw e
                }
            }
        }
    }

    /**
     * The price is sent in yuan as given, unlike the fen amount passed to the plugin, and the pay
     * channel is fixed to FUIOU_PAY.
     */
    private fun payOrderReq(): PayOrderReq =
        PayOrderReq(AhzyLib.getChannelId(app), null, goodId, user.packetId, price,
            reducedSwitch = reducedSwitch, payChannel = "FUIOU_PAY")
}
