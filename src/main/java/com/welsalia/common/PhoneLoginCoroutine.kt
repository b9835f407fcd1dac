/*
 * Logs a user in with a phone number and verification code and reports the result through callback
 * as (success, user, error message). The shared Authorization header in NetConstants.commonParams
 * is set to a fixed Basic value for the login request. On success the user and token are saved,
 * and the header switches to the new token. The finally block then restores the saved token if the
 * header was never switched.
 */
package com.welsalia.common

import android.app.Application
import auth.AuthTokenStore
import com.welsalia.base.util.DeviceIdUtil
import com.welsalia.common.data.bean.AuthTokenInfo
import com.welsalia.common.data.bean.LoginReq
import com.welsalia.common.data.bean.LoginType
import com.welsalia.common.data.bean.User
import com.welsalia.common.util.DeviceIdEncoder
import com.welsalia.common.util.ParamEncryptor
import kotlinx.coroutines.CoroutineScope
import app.net.NetConstants

/**
 * 手机号验证码登录逻辑
 */
class PhoneLoginCoroutine(
    private val app: Application,
    private val phone: String,
    private val phoneCode: String,
    private val phoneCodeUuid: String,
    private val callback: (Boolean, User?, String?) -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // The login request is sent with this fixed header, and the finally block compares
            // against this exact string.
            NetConstants.commonParams["Authorization"] = "Basic YXBwOmFwcA=="
            // The app must implement IAhzyParamsProvider; otherwise the cast throws, and the catch
            // below reports a failure. The phone number travels as openid.
            val reqData = LoginReq(
                token = null,
                channelId = AhzyLib.getChannelId(app),
                deviceId = DeviceIdEncoder.encode(DeviceIdUtil.getDeviceId(app)),
                openid = phone,
                packetSha = ParamEncryptor.desEncrypt((app as IAhzyParamsProvider).getPacketSha()),
                signType = "PHONE",
                unionId = null,
                versionCode = (app as IAhzyParamsProvider).getVersionCode(),
                nickname = null,
                avatarUrl = null,
                phoneCode = phoneCode,
                phoneCodeUuid = phoneCodeUuid,
            )
            // A null response becomes an exception, so the callback receives false with the
            // message "no user manage proxy".
            val resp = AhzyLib.commonConfig.loginApi.phoneLogin(reqData) ?: throw Exception("no user manage proxy")
            // A response without user_info throws here and ends in the same failure callback.
            val user = resp.user_info!!
            val authTokenInfo = AuthTokenInfo.copyFromLoginResp(resp)
            user.loginType.value = "PHONE"
            AuthTokenStore.save(app, user, authTokenInfo)
            // After this switch the header no longer equals the fixed value, so the finally block
            // leaves the new token in place.
            NetConstants.commonParams["Authorization"] = authTokenInfo.finalToken()
            // The register event is uploaded only if the store reports a logged-in state after the
            // save.
            if (AuthTokenStore.isLoggedIn(app)) {
                AhzyLib.uploadRegisterEvent("PHONE")
            }
            AhzyLib.pauseGravityEngine()
            AhzyLib.saveLastLoginType(LoginType.PHONE)
            callback.invoke(true, user, null)
        } catch (e: Exception) {
            AhzyLib.logError("qq_code_login", e)
            // A failure passes a null user and the exception's message, which may itself be null.
            callback.invoke(false, null, e.message)
        } finally {
            // 仍为默认鉴权头时，恢复为已保存的token
            if (NetConstants.commonParams["Authorization"] == "Basic YXBwOmFwcA==") {
                // If no token was ever saved, the header is set to null.
                NetConstants.commonParams["Authorization"] = AuthTokenStore.getAuthTokenInfo(app)?.finalToken()
            }
        }
    }
}
