/*
 * Binds a QQ sign-in to the app account and reports the outcome through a callback taking a
 * success flag, user, code and message. On a successful QQ result it starts a main-thread
 * coroutine that calls AhzyApi.bindAccount. On HTTP 401 or 424 it tries to re-authenticate and
 * retry once before giving up. Status zero updates and saves the stored user; any other status,
 * and any exception, becomes a failure callback.
 */
package com.welsalia.common

import android.app.Activity
import android.app.Application

import auth.AuthTokenStore

import com.welsalia.common.data.bean.BindAccountReq
import com.welsalia.common.data.bean.BindAccountResp
import com.welsalia.common.data.bean.LoginType
import com.welsalia.common.data.bean.QqLoginInfoBean
import com.welsalia.common.data.bean.User
import com.altetec.lucky.module.login.LoginActivity
import com.welsalia.common.net.AhzyApi
import com.welsalia.common.util.ParamEncryptor

import java.util.concurrent.atomic.AtomicReference

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import logging.Logger

import org.koin.java.KoinJavaComponent

import retrofit2.HttpException

class QqLoginResultHandler(
    private val callback: (Boolean, User?, Int?, String?) -> Unit,
    private val activity: Activity,
    private val ahzyApi: AhzyApi
) : (Boolean, QqLoginInfoBean?, Int?, Throwable?) -> Unit {

    override fun invoke(success: Boolean, qqLoginInfoBean: QqLoginInfoBean?, code: Int?, error: Throwable?) {
        if (success && qqLoginInfoBean != null) {
            // MainScope runs on the main dispatcher, so the callback is invoked on the main
            // thread.
            MainScope().launch {
                try {
                    // A local suspend function lets the identical request be re-sent after
                    // re-authentication; openid!! throws when openid is null, which the outer
                    // catch reports as a failure.
                    suspend fun bindAccount(): BindAccountResp = ahzyApi.bindAccount(
                        BindAccountReq(
                            qqLoginInfoBean.openid!!,
                            "QQ",
                            qqLoginInfoBean.nickname ?: "",
                            qqLoginInfoBean.figureurl_qq ?: "",
                            ParamEncryptor.desEncrypt(
                                (KoinJavaComponent.get<Any?>(Application::class.java) as IAhzyParamsProvider).getPacketSha()
                            ),
                            qqLoginInfoBean.access_token,
                            qqLoginInfoBean.appId
                        )
                    )

                    // Only the first attempt is caught here; anything thrown inside getOrElse,
                    // including a failed retry, reaches the outer catch.
                    val bindAccountResp = runCatching { bindAccount() }.getOrElse { e ->
                        if ((e as? HttpException)?.code() == 401) {
                            // Login expired: log in again according to the last login type, then retry
                            val application = KoinJavaComponent.get<Application>(Application::class.java)
                            // The local session is cleared before any re-login path is chosen.
                            AhzyLib.logout(application)
                            when (AhzyLib.getLoginType()) {
                                // These login types need user interaction, so the login screen is
                                // opened and the original 401 is rethrown instead of retrying.
                                LoginType.QQ, LoginType.WECHAT, LoginType.PHONE -> {
                                    LoginActivity.start(application)
                                    throw e
                                }

                                LoginType.DEVICE_NUM -> {
                                    if (!AhzyLib.commonConfig.isDeviceNumLoginSupported()) {
                                        throw e
                                    }
                                    // The callback stores its result in this holder, which is read
                                    // as soon as deviceNumLogin returns, so the retry runs only if
                                    // true is already stored by then.
                                    val deviceLoginSucceeded = AtomicReference<Boolean?>(false)
                                    AhzyLib.deviceNumLogin(DeviceLoginResultCallback(deviceLoginSucceeded))
                                    if (deviceLoginSucceeded.get() != true) {
                                        throw e
                                    }
                                    // This second attempt is the last one; if it fails, its
                                    // exception goes to the outer catch.
                                    bindAccount()
                                }

                                // This path matches DEVICE_NUM, except that when device login is
                                // unsupported the login screen is opened before rethrowing.
                                LoginType.UNKNOWN -> {
                                    if (!AhzyLib.commonConfig.isDeviceNumLoginSupported()) {
                                        LoginActivity.start(application)
                                        throw e
                                    }
                                    val deviceLoginSucceeded = AtomicReference<Boolean?>(false)
                                    AhzyLib.deviceNumLogin(DeviceLoginResultCallback(deviceLoginSucceeded))
                                    if (deviceLoginSucceeded.get() != true) {
                                        throw e
                                    }
                                    bindAccount()
                                }
                            }
                        } else if ((e as? HttpException)?.code() == 424) {
                            // Token expired: refresh it and retry
                            val application = KoinJavaComponent.get<Application>(Application::class.java)
                            val authTokenInfo = AuthTokenStore.getAuthTokenInfo(application)
                            // With no stored token info, or a refresh that returns null, retried
                            // stays null and the original 424 is rethrown.
                            val retried = if (authTokenInfo != null) {
                                if (AhzyLib.refreshAuthToken(application, authTokenInfo.refresh_token) != null) {
                                    bindAccount()
                                } else {
                                    null
                                }
                            } else {
                                null
                            }
                            retried ?: throw e
                        } else {
                            throw e
                        }
                    }

                    if (bindAccountResp.status == 0) {
                        // A missing logged-in user makes !! throw, which ends in the failure
                        // callback.
                        val user = AhzyLib.getLoggedUser(activity)!!
                        user.nickName = qqLoginInfoBean.nickname ?: ""
                        user.avatarUrl = qqLoginInfoBean.figureurl_qq ?: ""
                        user.loginType.value = "QQ"
                        AuthTokenStore.saveUser(activity, user)
                        callback(true, user, null, null)
                    } else {
                        // Every non-zero status is reported as CODE_ACCOUNT_IN_USE with a fixed
                        // message and no user.
                        callback(false, null, AhzyLib.CODE_ACCOUNT_IN_USE, "\u8be5QQ\u8d26\u53f7\u5df2\u88ab\u4f7f\u7528")
                    }
                } catch (e: Exception) {
                    Logger.error(e, "login fail")
                    AhzyLib.logError("qq_login", e)
                    // Rethrown HTTP errors and null assertions all end here, reported with
                    // ERROR_CODE_FIRST and the exception's message.
                    callback(false, null, AhzyLib.ERROR_CODE_FIRST, e.message)
                }
            }
        } else {
            AhzyLib.logError("qq_login", error)
            // QQ's own code is passed through; the message is null when error is null.
            callback(false, null, code, error?.message)
        }
    }
}
