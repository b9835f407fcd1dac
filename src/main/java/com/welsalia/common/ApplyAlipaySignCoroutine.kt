/*
 * Requests an Alipay sign for one good from the injected AhzyApi, opens the returned sign as a
 * VIEW intent from the given activity, and reports the outcome through the callback. If the first
 * request fails, it is retried once after auth recovery. On HTTP 401 the session is cleared and a
 * device-number login is attempted where the login type and config allow it. QQ, WECHAT and PHONE
 * logins, and UNKNOWN logins without device-number support, open the login screen and give up
 * instead. On HTTP 424 the stored token is refreshed before the retry. Any Exception that escapes
 * is logged and turned into a failure callback carrying ERROR_CODE_FIRST.
 */
package com.welsalia.common

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import com.welsalia.base.net.exception.RetrofitException
import com.welsalia.common.data.bean.LoginType
import com.welsalia.common.data.bean.PayOrderReq
import com.altetec.lucky.module.login.LoginActivity
import com.welsalia.common.net.AhzyApi
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import org.koin.java.KoinJavaComponent
import retrofit2.HttpException
import auth.AuthTokenStore
import logging.Logger

/**
 * Implements a suspend function of CoroutineScope, so an instance can be handed straight to a
 * coroutine builder; the constructor values fill every request attempt identically.
 */
class ApplyAlipaySignCoroutine(
    private val activity: Activity,
    private val callback: ((isSuccess: Boolean, outTradeNo: Long?, rspCode: Int?, rspMessage: String?) -> Unit),
    private val app: Application,
    private val goodId: Long,
    private val price: Double,
    private val discountPrice: Double
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // Resolved from Koin on each invocation; the same instance serves both the first
            // request and the retry.
            val ahzyApi = KoinJavaComponent.inject<AhzyApi>(AhzyApi::class.java).value

            val applyAlipaySign = try {
                // Channel id and app id come from app, which must implement IAhzyParamsProvider;
                // otherwise the ClassCastException falls to the else branch and then to the outer
                // catch as a failure.
                ahzyApi.applyAlipaySign(
                    PayOrderReq(
                        AhzyLib.getChannelId(app),
                        null,
                        goodId,
                        null,
                        price,
                        null,
                        (app as IAhzyParamsProvider).getAppId(),
                        discountPrice
                    )
                )
            } catch (ee: Throwable) {
                // 401: log in again and retry; 424: refresh the token and retry
                when {
                    ee is HttpException && ee.code() == 401 -> {
                        val ctx = KoinJavaComponent.get<Application>(Application::class.java)
                        // Logout runs before the login-type check, so the session is cleared even
                        // when no retry follows.
                        AhzyLib.logout(ctx)
                        when (AhzyLib.getLoginType()) {
                            LoginType.QQ, LoginType.WECHAT, LoginType.PHONE -> {
                                LoginActivity.start(ctx)
                                // An interactive login cannot finish here, so the original 401
                                // propagates and becomes a failure callback after the login screen
                                // opens.
                                throw ee
                            }

                            LoginType.DEVICE_NUM -> {
                                if (!AhzyLib.commonConfig.isDeviceNumLoginSupported()) throw ee
                                // Starts false, so the 401 is rethrown and no retry is made unless
                                // the reference holds true once deviceNumLogin returns.
                                val loginSucceeded = AtomicReference<Boolean?>(false)
                                AhzyLib.deviceNumLogin(DeviceLoginResultCallback(loginSucceeded))
                                if (loginSucceeded.get() != true) throw ee
                            }

                            LoginType.UNKNOWN -> {
                                if (!AhzyLib.commonConfig.isDeviceNumLoginSupported()) {
                                    LoginActivity.start(ctx)
                                    throw ee
                                }
                                val loginSucceeded = AtomicReference<Boolean?>(false)
                                AhzyLib.deviceNumLogin(DeviceLoginResultCallback(loginSucceeded))
                                if (loginSucceeded.get() != true) throw ee
                            }
                        }
                        // Only one retry, with the same request; if it fails, its exception skips
                        // this handler and reaches the outer catch.
                        ahzyApi.applyAlipaySign(
                            PayOrderReq(
                                AhzyLib.getChannelId(app),
                                null,
                                goodId,
                                null,
                                price,
                                null,
                                (app as IAhzyParamsProvider).getAppId(),
                                discountPrice
                            )
                        )
                    }

                    ee is HttpException && ee.code() == 424 -> {
                        val ctx = KoinJavaComponent.get<Application>(Application::class.java)
                        // A missing stored token, or a null refresh result, rethrows the original
                        // 424 instead of retrying.
                        val token = AuthTokenStore.getAuthTokenInfo(ctx) ?: throw ee
                        AhzyLib.refreshAuthToken(ctx, token.refresh_token) ?:
                            throw ee
                        // A null response to the retry is also treated as failure by rethrowing
                        // the 424.
                        ahzyApi.applyAlipaySign(
                            PayOrderReq(
                                AhzyLib.getChannelId(app),
                                null,
                                goodId,
                                null,
                                price,
                                null,
                                (app as IAhzyParamsProvider).getAppId(),
                                discountPrice
                            )
                        ) ?: throw ee
                    }

                    else -> {
                        throw ee
                    }
                }
            }

            val url = applyAlipaySign.sign
            // The sign is parsed as a URI and opened with ACTION_VIEW; if no activity handles it,
            // startActivity throws and the outer catch reports failure.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            intent.flags =
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            activity.startActivity(intent)
            // Success is reported only after startActivity returns, with recordId passed as the
            // outTradeNo argument.
            callback(true, applyAlipaySign.recordId, null, null)
        } catch (e: Exception) {
            Logger.error(e, "apply alipay sign error")
            AhzyLib.logError("alipay_sign", e)
            // A RetrofitException reports the server response message, which may be null; other
            // exceptions report their own message.
            when (e) {
                is RetrofitException -> {
                    callback(false, null, AhzyLib.ERROR_CODE_FIRST, e.commonResponse?.msg)
                }

                else -> {
                    callback(false, null, AhzyLib.ERROR_CODE_FIRST, e.message)
                }
            }
        }
    }
}
