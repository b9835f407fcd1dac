/*
 * Turns WeChat's login answer into a login on the app's server. On failure or a missing token pair
 * it logs and calls back at once. Otherwise it launches on a main scope and puts a fixed Basic
 * credential into the shared NetConstants.commonParams Authorization entry. It sends the WeChat
 * token, device, packet signature and profile to wechatLogin, stores the returned user and token,
 * and switches the header to the new token. The finally block restores the header from stored
 * tokens only if it still holds the fixed Basic value, so a new token set by a successful login is
 * kept.
 */
package com.welsalia.common

import android.app.Application
import app.net.NetConstants
import auth.AuthTokenStore
import com.welsalia.base.util.DeviceIdUtil
import com.welsalia.common.data.bean.AuthTokenInfo
import com.welsalia.common.data.bean.LoginReq
import com.welsalia.common.data.bean.LoginType
import com.welsalia.common.data.bean.User
import com.welsalia.common.data.bean.WxTokenBean
import com.welsalia.common.data.bean.WxUserInfoBean
import com.welsalia.common.util.DeviceIdEncoder
import com.welsalia.common.util.ParamEncryptor
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/** WeChat's answer to a login: logs in on the app's server with the WeChat token and keeps the user. */
class WeChatLoginCallback(
    private val callback: (Boolean, User?, Int, String) -> Unit,
    private val app: Application
) : (Boolean, Pair<WxTokenBean, WxUserInfoBean>?, Int?, Throwable?) -> Unit {
    override fun invoke(success: Boolean, pair: Pair<WxTokenBean, WxUserInfoBean>?, errorCode: Int?, e: Throwable?) {
        if (!success || pair == null) {
            AhzyLib.logError("wechat_login", e)
            return callback(false, null, errorCode ?: AhzyLib.ERROR_CODE_FIRST, e?.message.orEmpty())
        }
        MainScope().launch {
            try {
                // wechatLogin is sent while Authorization holds this fixed Basic value rather than
                // any earlier user's token.
                NetConstants.commonParams["Authorization"] = "Basic YXBwOmFwcA=="
                val provider = app as IAhzyParamsProvider
                val resp = AhzyLib.commonConfig.loginApi.wechatLogin(
                    LoginReq(
                        token = pair.first.access_token,
                        channelId = AhzyLib.getChannelId(app),
                        deviceId = DeviceIdEncoder.encode(DeviceIdUtil.getDeviceId(app)),
                        openid = pair.first.openid,
                        packetSha = ParamEncryptor.desEncrypt(provider.getPacketSha()),
                        signType = LoginType.WECHAT.name,
                        unionId = null,
                        versionCode = provider.getVersionCode(),
                        nickname = pair.second.nickname,
                        avatarUrl = pair.second.headimgurl
                    )
                )
                // A response without user_info throws NullPointerException here, which the catch
                // below turns into a failed login.
                val user = resp.user_info!!
                // localExp is the current time plus expires_in seconds: expires_in 7200 puts it
                // 7,200,000 ms ahead.
                val token = AuthTokenInfo.copyFromLoginResp(resp)
                user.loginType.value = LoginType.WECHAT.name
                // The tokens are saved before the header switch, so if a later step throws, the
                // finally block restores this new token from the store.
                AuthTokenStore.save(app, user, token)
                NetConstants.commonParams["Authorization"] = token.finalToken()
                AhzyLib.uploadRegisterEvent(LoginType.WECHAT.name)
                AhzyLib.saveLastLoginType(LoginType.WECHAT)
                callback(true, user, 0, "")
            } catch (ex: Exception) {
                AhzyLib.logError("wechat_login", ex)
                callback(false, null, AhzyLib.ERROR_CODE_FIRST, ex.message.orEmpty())
            } finally {
                // Reached still holding the Basic value only when the login threw before the
                // switch. It then restores the previously stored token, or null when none is
                // stored.
                if (NetConstants.commonParams["Authorization"] == "Basic YXBwOmFwcA==") {
                    NetConstants.commonParams["Authorization"] = AuthTokenStore.getAuthTokenInfo(app)?.finalToken()
                }
            }
        }
    }
}
