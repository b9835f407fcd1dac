/*
 * Turns the result of a one-key phone verification into an app login. A non-200 code fails at
 * once. Otherwise a main-scope coroutine calls the one-key login API under a fixed Basic
 * credential. It then saves the returned user and token, switches the shared Authorization header
 * to that token, records PHONE as the last login type and reports the user. The finally block puts
 * the stored token back if the header still holds the temporary credential.
 */
package com.welsalia.common

import android.app.Application
import auth.AuthTokenStore
import com.welsalia.base.util.DeviceIdUtil
import com.welsalia.common.data.bean.AuthTokenInfo
import com.welsalia.common.data.bean.LoginReq
import com.welsalia.common.data.bean.LoginResp
import com.welsalia.common.data.bean.LoginType
import com.welsalia.common.data.bean.User
import com.welsalia.common.util.DeviceIdEncoder
import com.welsalia.common.util.ParamEncryptor
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import app.net.NetConstants
import org.koin.java.KoinJavaComponent

/**
 * Implements a four-argument function type, so it can be passed directly wherever a (code,
 * verifyId, token, message) listener is expected.
 */
class LoginResultHandler(private val callback: (isSuccess: Boolean, user: User?, resultCode: Int?, errorInfo: String?) -> Unit) :
    (Int, String?, String?, String?) -> Unit {

    override fun invoke(code: Int, verifyId: String?, token: String?, message: String?) {
        handleLoginResult(code, verifyId, token, message)
    }

    fun handleLoginResult(code: Int, verifyId: String?, token: String?, message: String?) {
        // Only 200 counts as success; any other code is logged and passed through as resultCode,
        // with the message as errorInfo.
        if (code != 200) {
            AhzyLib.logError("qq_auto_login", Throwable(message))
            callback(false, null, code, message)
            return
        }

        // The Koin Application is cast to IAhzyParamsProvider below; if the cast fails, the catch
        // block reports a failure.
        val app = KoinJavaComponent.inject<Application>(Application::class.java).value
        val scope = MainScope()
        scope.launch {
            try {
                try {
                    // The one-key login request must carry this fixed credential instead of a user
                    // token. The value sits in shared common params, so other requests sent
                    // meanwhile carry it too.
                    NetConstants.commonParams["Authorization"] = "Basic YXBwOmFwcA=="

                    // The !! on phoneAutoLoginPlugin and verifyId throw inside the try, so a
                    // missing plugin or a null verifyId ends in the failure callback rather than a
                    // crash.
                    val resp: LoginResp? = AhzyLib.commonConfig.loginApi.oneKeyLogin(
                        AhzyLib.phoneAutoLoginPlugin!!.userId,
                        verifyId!!, LoginReq(
                            token, AhzyLib.getChannelId(app),
                            DeviceIdEncoder.encode(DeviceIdUtil.getDeviceId(app)),
                            null,
                            ParamEncryptor.desEncrypt((app as IAhzyParamsProvider).packetSha),
                            "PHONE",
                            null,
                            app.versionCode
                        )
                    )

                    if (resp == null) {
                        throw Exception("no user manage proxy")
                    }
                    // A response without user_info throws here and takes the same failure path.
                    val userData = resp.user_info!!
                    val authTokenInfo = AuthTokenInfo.copyFromLoginResp(resp)

                    userData.loginType.value = "PHONE"

                    AuthTokenStore.save(app, userData, authTokenInfo)

                    // Once the header holds the new token, the finally check no longer matches and
                    // leaves it as is.
                    NetConstants.commonParams["Authorization"] = authTokenInfo.finalToken()

                    if (AuthTokenStore.isLoggedIn(app)) {
                        AhzyLib.uploadRegisterEvent("PHONE")
                    }

                    AhzyLib.pauseGravityEngine()

                    AhzyLib.saveLastLoginType(LoginType.PHONE)
                    callback(true, userData, null, null)
                } catch (e: Exception) {
                    AhzyLib.logError("qq_auto_login", e)
                    callback(false, null, AhzyLib.ERROR_CODE_FIRST, e.message)
                }
            } finally {
                // Restore the stored user token if the temporary basic credential is still set
                if (NetConstants.commonParams["Authorization"] == "Basic YXBwOmFwcA==") {
                    // After a failed login this falls back to the saved token, or to null when
                    // none is stored.
                    NetConstants.commonParams["Authorization"] =
                        AuthTokenStore.getAuthTokenInfo(app)?.finalToken()
                }
            }
        }
    }
}
