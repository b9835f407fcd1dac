/*
 * Receives the outcome of QQ authorization and, when it succeeded with data, logs into the app
 * with the QQ token and identifiers. The login runs in a coroutine launched on MainScope. During
 * the request the shared Authorization header in NetConstants.commonParams holds a fixed Basic
 * value. On success the user and token are saved and the header switches to the new token. The
 * caller's callback receives (success, user, error code, message); a failed authorization is
 * forwarded with its own code and error and makes no network call.
 */
package com.welsalia.common

import android.app.Application
import auth.AuthTokenStore
import com.welsalia.base.util.DeviceIdUtil
import com.welsalia.common.data.bean.AuthTokenInfo
import com.welsalia.common.data.bean.LoginReq
import com.welsalia.common.data.bean.LoginType
import com.welsalia.common.data.bean.QqLoginInfoBean
import com.welsalia.common.data.bean.User
import com.welsalia.common.util.DeviceIdEncoder
import com.welsalia.common.util.ParamEncryptor
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import logging.Logger
import app.net.NetConstants

/**
 * QQ授权结果回调，授权成功后使用QQ信息登录
 */
class QqLoginCallback(
    private val callback: (Boolean, User?, Int?, String?) -> Unit,
    private val app: Application
) : (Boolean, QqLoginInfoBean?, Int?, Throwable?) -> Unit {

    /**
     * Lets this object be passed wherever the four-argument function type is expected; it simply
     * delegates.
     */
    override fun invoke(success: Boolean, bean: QqLoginInfoBean?, integer: Int?, e: Throwable?) {
        onQqLoginResult(success, bean, integer, e)
    }

    fun onQqLoginResult(success: Boolean, bean: QqLoginInfoBean?, integer: Int?, e: Throwable?) {
        // Both conditions are needed: a successful result with a null bean still takes the failure
        // branch.
        if (success && bean != null) {
            // launch returns immediately, so this method returns before the callback runs; the
            // callback then runs on the main dispatcher.
            MainScope().launch {
                try {
                    NetConstants.commonParams["Authorization"] = "Basic YXBwOmFwcA=="
                    // Missing nickname or avatar are sent as empty strings rather than null.
                    val reqData = LoginReq(
                        token = bean.access_token,
                        channelId = AhzyLib.getChannelId(app),
                        deviceId = DeviceIdEncoder.encode(DeviceIdUtil.getDeviceId(app)),
                        openid = bean.openid,
                        packetSha = ParamEncryptor.desEncrypt((app as IAhzyParamsProvider).getPacketSha()),
                        signType = "QQ",
                        unionId = bean.unionid,
                        versionCode = (app as IAhzyParamsProvider).getVersionCode(),
                        nickname = bean.nickname ?: "",
                        avatarUrl = bean.figureurl_qq ?: "",
                        appId = bean.appId
                    )
                    // A null response becomes an exception with the message "no user manage
                    // proxy", which the catch below reports as a failure.
                    val resp = AhzyLib.commonConfig.loginApi.qqLogin(reqData) ?: throw Exception("no user manage proxy")
                    // A response without user_info throws here and ends in the same failure
                    // callback.
                    val user = resp.user_info!!
                    val authTokenInfo = AuthTokenInfo.copyFromLoginResp(resp)
                    user.loginType.value = "QQ"
                    AuthTokenStore.save(app, user, authTokenInfo)
                    // Once switched, the header no longer matches the fixed value, so the finally
                    // block keeps the new token.
                    NetConstants.commonParams["Authorization"] = authTokenInfo.finalToken()
                    // The register event is uploaded only if the store reports a logged-in state
                    // after the save.
                    if (AuthTokenStore.isLoggedIn(app)) {
                        AhzyLib.uploadRegisterEvent("QQ")
                    }
                    AhzyLib.pauseGravityEngine()
                    AhzyLib.saveLastLoginType(LoginType.QQ)
                    // On success, both the error code and the message are null.
                    callback.invoke(true, user, null, null)
                } catch (e: Exception) {
                    Logger.error(e, "login fail")
                    AhzyLib.logError("qq_login", e)
                    // Any login failure reports AhzyLib.ERROR_CODE_FIRST, not a code from the
                    // authorization step.
                    callback.invoke(false, null, AhzyLib.ERROR_CODE_FIRST, e.message)
                } finally {
                    // 仍为默认鉴权头时，恢复为已保存的token
                    if (NetConstants.commonParams["Authorization"] == "Basic YXBwOmFwcA==") {
                        // Runs when the login failed before the header switch; with no saved token
                        // the header becomes null.
                        NetConstants.commonParams["Authorization"] = AuthTokenStore.getAuthTokenInfo(app)?.finalToken()
                    }
                }
            }
        } else {
            AhzyLib.logError("qq_login", e)
            // The authorization's own code is passed through; the message is null when no
            // throwable was given.
            callback.invoke(false, null, integer, e?.message)
        }
    }
}
