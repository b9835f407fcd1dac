package com.welsalia.common

import account.AuthTokenStore
import android.app.Application
import com.welsalia.common.data.bean.BindAccountReq
import com.welsalia.common.data.bean.LoginType
import com.welsalia.common.data.bean.User
import com.welsalia.common.data.bean.WxTokenBean
import com.welsalia.common.data.bean.WxUserInfoBean
import com.welsalia.common.module.wechatlogin.WeChatLoginActivity
import com.welsalia.common.net.AhzyApi
import com.welsalia.common.util.ParamEncryptor
import kotlin.Pair
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import logging.Logger
import org.koin.java.KoinJavaComponent
import retrofit2.HttpException

object AhzyLib {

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
            if (success && tokenBean != null && wxUser != null) {
                MainScope().launch {
                    try {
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

                        val result = runCatching { bind() }.getOrElse { error ->
                            when {
                                (error is HttpException && error.code() == 401) -> {
                                    val app = KoinJavaComponent.get<Application>(Application::class.java)
                                    logout(app)
                                    when (getLoginType()) {
                                        LoginType.DEVICE_NUM -> {
                                            val checkAuthSuccess = if (!getAppConfig().isDeviceLoginEnabled()) {
                                                throw error
                                            } else {
                                                var checkAuthSuccess = false
                                                deviceNumLogin { success, user, errorCode, errorMsg ->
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
                                            WeChatLoginActivity.start(app)
                                            throw error
                                        }

                                        LoginType.UNKNOWN -> {
                                            if (!getAppConfig().isDeviceLoginEnabled()) {
                                                WeChatLoginActivity.start(app)
                                                throw error
                                            } else {
                                                var checkAuthSuccess = false
                                                deviceNumLogin { success, user, errorCode, errorMsg ->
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
                                        app = app, refreshToken = authToken.refresh_token
                                    ) ?: throw error
                                    bind()
                                }

                                else -> {
                                    throw error
                                }
                            }
                        }

                        if (result.status == 0) {
                            // 绑定成功
                            val user = app.getLoggedUser()!!
                            user.nickName = wxUser.nickname ?: ""
                            user.avatarUrl = wxUser.headimgurl ?: ""
                            user.loginType.postValue("WECHAT")
                            AuthTokenStore.setLoggedUser(app, user)
                            callback(true, user, null, null)
                        } else {
                            // 该微信账号已被使用
                            callback(false, null, 10005, "该微信账号已被使用")
                        }
                    } catch (e: Exception) {
                        Logger.error(e, "login fail")
                        logError("wechat_login", e)
                        callback(false, null, 10000, e.message)
                    }
                }
            } else {
                logError("wechat_login", throwable)
                callback(false, null, errorCode, throwable?.message)
            }
        }
    }
}
