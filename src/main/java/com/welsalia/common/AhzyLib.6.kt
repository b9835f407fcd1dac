package com.welsalia.common

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import auth.AuthTokenStore
import com.welsalia.base.util.CodesUtils
import com.welsalia.base.util.DeviceIdUtil
import com.welsalia.common.data.bean.AuthTokenInfo
import com.welsalia.common.data.bean.LoginReq
import com.welsalia.common.data.bean.LoginResp
import com.welsalia.common.data.bean.LoginType
import com.welsalia.common.data.bean.SendPhoneCodeReq
import com.welsalia.common.data.bean.UpdateInfo
import com.welsalia.common.data.bean.User
import com.welsalia.common.net.AhzyApi
import com.welsalia.common.plugin.ISharePlugin
import com.welsalia.common.util.AdSwitchChecker
import com.welsalia.common.util.DeviceIdEncoder
import com.welsalia.common.util.ParamEncryptor
import com.welsalia.common.util.PhoneChecker
import com.welsalia.topon.module.interstitial.InterstitialAdHelper2
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.security.InvalidParameterException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import app.net.NetConstants
import org.koin.java.KoinJavaComponent.get
import org.koin.java.KoinJavaComponent.inject
import page.PageStateProvider
import plugin.AccountPlugin
import plugin.AdPlugin
import plugin.PageCallback
import prefs.SpUtils

object AhzyLib {

    var commonConfig: AhzyConfig = AhzyConfig()
    private var updateInfo: UpdateInfo? = null
    private var accountPlugin: AccountPlugin? = null

    var aliPayPlugin: AdPlugin? = null

    var sharePlugin: ISharePlugin? = null

    private var pageCallback: PageCallback? = null

    const val CODE_10002 = 10002
    const val CODE_10003 = 10003
    const val CODE_10005 = 10005

    suspend fun checkUpdate(activity: Activity, alwaysShowDialog: Boolean): Boolean {
        val app by inject<Application>(Application::class.java)
        val provider = app as IAhzyParamsProvider
        checkUpdate(app, provider)
        // checkUpdate stores its result in updateInfo; null means there is no update, and then no
        // dialog is shown.
        if (updateInfo == null) return false
        // The dialog is built on the main thread because it touches views.
        return withContext(Dispatchers.Main) {
            UpdateDialogBlock(app, alwaysShowDialog, activity)
        }
    }

    fun shareWebPage(
        activity: Activity,
        url: String,
        title: String,
        desc: String,
        thumbImage: Any?,
        sharePlatform: ISharePlugin.SharePlatform?,
        shareListener: ISharePlugin.ShareListener?
    ) {
        // Sharing waits for init so sharePlugin can be set; if it is still null, the share
        // silently does nothing.
        awaitInit()
        // A null platform tells the plugin to let the user choose one.
        sharePlugin?.shareWebPage(activity, url, title, desc, thumbImage, sharePlatform == null, sharePlatform, shareListener)
    }

    fun shareImage(
        activity: Activity,
        image: Any,
        title: String?,
        thumbImage: Any?,
        sharePlatform: ISharePlugin.SharePlatform?,
        shareListener: ISharePlugin.ShareListener?
    ) {
        awaitInit()
        sharePlugin?.shareImage(activity, image, title, thumbImage, sharePlatform == null, sharePlatform, shareListener)
    }

    fun logout(context: Context) {
        AuthTokenStore.clear(context)
        // The Authorization common param is cleared as well as the store, so requests after logout
        // carry no token.
        NetConstants.getCommonParams().put("Authorization", null)
    }

    // 账号注销接口
    suspend fun cancelAccount() {
        inject<AhzyApi>(AhzyApi::class.java).value.cancelAccount()
    }

    /**
     * 设备号登录
     */
    suspend fun deviceNumLogin(callback: suspend (success:Boolean, user:User?, msg:String?)->Unit) {
        val app: Application by inject(Application::class.java)

        try {
            // The login request must carry the client credential rather than any earlier user
            // token; the finally block below swaps it back out.
            NetConstants.getCommonParams().put("Authorization", "Basic <CLIENT_CREDENTIALS>")
            val timeStamp = System.currentTimeMillis() // 毫秒时间戳
            val loginId = DeviceIdUtil.getDeviceId(app) // 原始设备号
            val provider = app as IAhzyParamsProvider
            // The same encrypted packetSha is both signed and sent, so the value in the request
            // matches the one the server checks the signature against.
            val packetSha = ParamEncryptor.desEncrypt(provider.packetSha)
            //签名顺序：type, packetSha, loginId, timeStamp
            //type=DEVICE_NUMpacketSha=xxxxxxxxxxxxloginId=xxxxxxxxtimeStamp=xxxxxxxxx
            val sign = CodesUtils.sign("type=${LoginType.DEVICE_NUM.name}packetSha=${packetSha}loginId=${loginId}timeStamp=${timeStamp}")
            val loginApi = commonConfig.loginApi
            val channelId = getChannelId(app)
            // The raw device id only goes into the signature; the request carries it encoded, in
            // two fields.
            val info: LoginResp =
                loginApi.login(
                    LoginReq(
                        sign,
                        channelId,
                        DeviceIdEncoder.encode(loginId),
                        DeviceIdEncoder.encode(loginId),
                        packetSha,
                        LoginType.DEVICE_NUM.name,
                        null,
                        provider.versionCode,
                        timeStamp = timeStamp
                    )
                ) ?: throw Exception("no user manage proxy")
            // A response without user_info throws here and ends in the catch, so the callback then
            // reports failure instead of success.
            info.user_info!!.also { user ->
                val newTokenInfo = AuthTokenInfo.copyFromLoginResp(info)
                user.loginType.postValue(LoginType.DEVICE_NUM.name)
                // The token is saved before isLoggedIn is checked, so the register event only
                // fires when the save made the store report a login.
                AuthTokenStore.save(app, user, newTokenInfo)
                NetConstants.getCommonParams().put("Authorization", newTokenInfo.finalToken())
                if (AuthTokenStore.isLoggedIn(app)) uploadRegisterEvent(LoginType.DEVICE_NUM.name)
                pauseGravityEngine()
                saveLastLoginType(LoginType.DEVICE_NUM)
                // The callback is itself inside the try, so an exception thrown by it is caught
                // and the callback runs a second time with success false.
                callback(
                    true,
                    user,
                    null
                )
            }
        } catch (e: Exception) {
            logError("device_num_login", e)
            callback(
                false,
                null,
                e.message
            )
        }finally {
            // Only a header still equal to the temporary client credential is replaced; a
            // successful login has already put the user token here, so that value is kept. On
            // failure the stored token, if any, is restored, or null is put when nothing is
            // stored.
            if (NetConstants.getCommonParams()["Authorization"] == "Basic <CLIENT_CREDENTIALS>") {
                NetConstants.getCommonParams()
                    .put("Authorization", AuthTokenStore.getTokenInfo(app)?.finalToken())
            }
        }
    }

// *****************************接口定义*****************************

    suspend fun sendPhoneCode(phone: String): String? {
        // Invalid numbers are rejected before any request is made.
        if (!PhoneChecker.isValid(phone)) {
            throw InvalidParameterException("手机号格式不正确")
        }
        val app: Application by inject(Application::class.java)
        val provider = app as IAhzyParamsProvider
        val ahzyApi by inject<AhzyApi>(AhzyApi::class.java)
        val packetSha = ParamEncryptor.desEncrypt(provider.packetSha)
        val sendPhoneCodeReq = SendPhoneCodeReq(phone, packetSha)
        val sendCodeRes = ahzyApi.sendPhenCode(sendPhoneCodeReq)
        return sendCodeRes.uuid
    }

    fun saveLastLoginType(loginType: LoginType) {
        get<Context>(Application::class.java).let { app ->
            SpUtils.put(app, "lastLoginType", loginType.name)
        }
    }

    fun showInteractiveAd(
        activity: FragmentActivity,
        pageStateProvider: PageStateProvider,
        interstitialAdPosition: String?
    ) {
        // pageStateProvider is not used; this always goes to the interstitial path.
        showInteractiveAdInterstitial(activity, interstitialAdPosition)
    }

    fun showInteractiveAdInterstitial(
        activity: FragmentActivity,
        interstitialAdPosition: String?
    ) {
        try {
            // With the switch on and no image configured, the interstitial ad is used; with an
            // image URL, a dialog showing that image is used instead.
            if (AdSwitchChecker.isEnabled("interactive_ad_interstitial")) {
                if (AdSwitchChecker.getConfigValue("interactive_ad_interstitial_image")
                        .isNullOrEmpty()
                ) {
                    // 这里应该是加载广告
                    if (!interstitialAdPosition.isNullOrEmpty()) {
                        val interstitialAdHelper = InterstitialAdHelper2(activity, activity)
                        interstitialAdHelper.load(interstitialAdPosition)
                    }
                    // Return here so the image path below does not also run.
                    return
                }
                Glide.with(activity).asBitmap().load(AdSwitchChecker.getConfigValue("interactive_ad_interstitial_image"))
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onLoadCleared(placeholder: Drawable?) {
                        }

                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            val dialog = Dialog(activity).apply {
                                setContentView(ImageView(activity)
                                    .apply {
                                        setImageBitmap(resource)
                                        // Tapping the image closes the dialog.
                                        setOnClickListener {
                                            dismiss()
                                        }
                                    })
                                window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                                // A transparent window background leaves only the image visible.
                                window?.setBackgroundDrawableResource(android.R.color.transparent)
                                setCancelable(true)
                            }
                            dialog.show()
                        }
                    })
            } else {
                // 这里应该是加载广告
                if (!interstitialAdPosition.isNullOrEmpty()) {
                    val interstitialAdHelper = InterstitialAdHelper2(activity, activity)
                    interstitialAdHelper.load(interstitialAdPosition)
                }
            }
        } catch (e: Exception) {
            // Errors are only logged, so a failed ad never interrupts the caller.
            Logger.log("initInteractiveAdInterstitial error: ${e.message}")
        }
    }

}
