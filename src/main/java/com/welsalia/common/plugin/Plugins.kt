/*
 * Declares the plugin contracts for two pay flows, ad-event analytics and sharing. Only interfaces
 * and enums live here, so each behavior comes from whichever implementation the app supplies. Both
 * pay interfaces take the amount in fen and answer through the same three-argument callback. In
 * each, initPlugin sets the store code and the environment.
 */
package com.welsalia.common.plugin

import android.app.Activity
import android.app.Application
import com.welsalia.common.data.bean.FuiouPayOrderResp
import org.json.JSONObject

/** Fuiou's Alipay pay: answers success, the order info and Fuiou's result code ("8000" or "3" for paid). */
interface IFuiouPayPlugin {
    enum class PayEnv { TEST, PROD }

    fun initPlugin(storeCode: String, env: PayEnv)

    /**
     * amountFen is a whole number of fen, so 12.50 yuan is passed as 1250.
     */
    fun pay(activity: Activity, subject: String, body: String, amountFen: Long, order: FuiouPayOrderResp, callback: (Boolean, String?, String) -> Unit)
}

/** Fuiou's WeChat pay, answering as IFuiouPayPlugin does. */
interface IFuiouWePayPlugin {
    /**
     * This enum is separate from IFuiouPayPlugin.PayEnv: the names match, but a value of one is
     * not accepted where the other is expected.
     */
    enum class PayEnv { TEST, PROD }

    fun initPlugin(storeCode: String, wxAppId: String, env: PayEnv)

    fun pay(activity: Activity, subject: String, body: String, amountFen: Long, order: FuiouPayOrderResp, callback: (Boolean, String?, String) -> Unit)
}

/** The Gravity Engine analytics plugin. */
interface IGravityEnginePlugin {
    /**
     * These three enums are the vocabulary reportAd takes for type, platform and event.
     */
    enum class AdType { Splash, Interstitial, Reward, Banner, Native }
    enum class AdPlatform { Mint, Gdt, Csj, Baidu, Ks, Other }
    enum class AdEvent { Load, Show, Click, Close, PlayStart, PlayEnd }

    fun init(app: Application, accessToken: String)
    fun isInitialized(): Boolean
    fun getId(): String?
    fun getUserInfo(): Any?
    suspend fun getProperties(): JSONObject?
    fun pause()
    fun resume()
    fun stop()
    fun flush()
    /**
     * ecpm, duration and isPlayOver are nullable, so a report may leave out any of them.
     */
    fun reportAd(
        sdk: String, placementId: String, sourceId: String, platform: AdPlatform, type: AdType, event: AdEvent,
        ecpm: Float?, duration: Int?, isPlayOver: Boolean?
    )
}

/** Sharing to WeChat and QQ. */
interface ISharePlugin {
    enum class SharePlatform { WECHAT, WECHAT_MOMENTS, QQ, QZONE }

    interface ShareListener {
        fun onResult(success: Boolean, msg: String?)
    }

    fun init(app: Application, wechatAppId: String, wechatAppSecret: String, qqAppId: String, qqAppSecret: String)
    fun share(activity: Activity)
    /**
     * image and thumbImage are typed Any, so which forms work rests on the implementation.
     */
    fun shareWebPage(activity: Activity, url: String, title: String, desc: String, thumbImage: Any?, chooseSelf: Boolean, platform: SharePlatform?, listener: ShareListener?)
    fun shareImage(activity: Activity, image: Any, title: String?, thumbImage: Any?, chooseSelf: Boolean, platform: SharePlatform?, listener: ShareListener?)
    fun shareMusic(activity: Activity, musicUrl: String, musicJumpUrl: String, title: String?, desc: String?, thumbImage: Any?, chooseSelf: Boolean, platform: SharePlatform?, listener: ShareListener?)
    fun shareVideo(activity: Activity, videoUrl: String, title: String?, desc: String?, thumbImage: Any?, chooseSelf: Boolean, platform: SharePlatform?, listener: ShareListener?)
}
