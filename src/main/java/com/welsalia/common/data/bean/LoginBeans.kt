package com.welsalia.common.data.bean

/**
 * Code sends and stores these by name (signType, loginType), so renaming one changes what is sent
 * and stored.
 */
enum class LoginType { QQ, WECHAT, PHONE, DEVICE_NUM, UNKNOWN }

enum class LoginChannel { QQ, WECHAT }

/** A login: the channel's token or code, this device and app, and the login's signature. */
data class LoginReq(
    val token: String?,
    val channelId: String?,
    val deviceId: String?,
    val openid: String?,
    val packetSha: String?,
    val signType: String?,
    val unionId: String?,
    val versionCode: Int,
    val nickname: String? = null,
    val avatarUrl: String? = null,
    val phoneCode: String? = null,
    val phoneCodeUuid: String? = null,
    val appId: String? = null,
    val timeStamp: Long? = null
)

/** A login's answer: the tokens and the user. */
data class LoginResp(
    val access_token: String,
    val refresh_token: String,
    val token_type: String = "Bearer",
    val expires_in: Long = 0,
    val user_info: User? = null
)

/** The stored tokens; localExp is when the access token expires, in this device's clock. */
data class AuthTokenInfo(val access_token: String, val refresh_token: String, val token_type: String, val localExp: Long) {
    /** The Authorization header value. */
    fun finalToken() = "$token_type $access_token"

    companion object {
        /**
         * localExp is now plus expires_in seconds, in ms: expires_in 7200 at time t gives t +
         * 7,200,000. A missing expires_in (0) makes the token expire at once.
         */
        fun copyFromLoginResp(resp: LoginResp) =
            AuthTokenInfo(resp.access_token, resp.refresh_token, resp.token_type, System.currentTimeMillis() + resp.expires_in * 1000)
    }
}

data class LastLoginInfo(val authType: String?)

data class SendPhoneCodeReq(val phone: String, val packetSha: String)

data class SendPhoneCodeResp(val uuid: String?)

data class BindAccountReq(
    val openId: String?,
    val platform: String,
    val nickName: String,
    val avatarUrl: String,
    val callSign: String,
    val accessToken: String?,
    val appId: String? = null
)

/** status 0: bound; anything else: the account is taken. */
data class BindAccountResp(val status: Int)

/**
 * Both fields may be null; WeChatLoginCallback sends them to the server as they are.
 */
data class WxTokenBean(val openid: String?, val access_token: String?)

data class WxUserInfoBean(val nickname: String?, val headimgurl: String?)

data class QqLoginInfoBean(
    val openid: String?,
    val nickname: String?,
    val figureurl_qq: String?,
    val access_token: String?,
    val appId: String?,
    val unionid: String?
)
