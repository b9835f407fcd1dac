package com.welsalia.common

import android.app.Activity
import android.app.Application
import auth.AuthTokenStore
import com.welsalia.base.net.exception.RetrofitException
import com.welsalia.common.data.bean.AlipayOrderResp
import com.welsalia.common.data.bean.GoodInfo
import com.welsalia.common.data.bean.LoginType
import com.welsalia.common.data.bean.PayOrderReq
import com.welsalia.common.module.wechatlogin.WeChatLoginActivity
import com.welsalia.common.net.AhzyApi
import log.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent
import retrofit2.HttpException
import java.util.regex.Pattern

object AhzyLib {

    suspend fun alipayPayCoroutine(
        app: Application,
        goodInfo: GoodInfo,
        callback: (Boolean, Int?, String?) -> Unit,
        activity: Activity
    ) {
        try {
            val apiService = KoinJavaComponent.inject<AhzyApi>(AhzyApi::class.java)

            var createOrderResult: AlipayOrderResp

            try {
                createOrderResult = apiService.value.createPayOrder(
                    PayOrderReq(
                        getChannelId(app),
                        null,
                        goodInfo.id,
                        null,
                        goodInfo.realPrice,
                        null,
                        (app as IAhzyParamsProvider).sign,
                        goodInfo.discountPrice
                    )
                )
            } catch (e: Throwable) {
                when {
                    e is HttpException && e.code() == 401 -> {
                        val context = KoinJavaComponent.get<Application>(Application::class.java)

                        logout(context)

                        when (getLoginType()) {
                            LoginType.PHONE,
                            LoginType.WECHAT,
                            LoginType.QQ -> {
                                WeChatLoginActivity.start(context = context)
                                throw e
                            }

                            LoginType.DEVICE_NUM -> {
                                if (!getLoginSettings().isEnabled) {
                                    throw e
                                }

                                var success = false
                                deviceNumLogin {
                                    success = true
                                }
                                if (!success) {
                                    throw e
                                }
                            }

                            LoginType.UNKNOWN -> {
                                if (!getLoginSettings().isEnabled) {
                                    WeChatLoginActivity.start(context = context)
                                    throw e
                                }

                                var success = false
                                deviceNumLogin {
                                    success = true
                                }
                                if (!success) {
                                    throw e
                                }
                            }
                        }

                        createOrderResult = apiService.value.createPayOrder(
                            PayOrderReq(
                                getChannelId(app),
                                null,
                                goodInfo.id,
                                null,
                                goodInfo.realPrice,
                                null,
                                (app as IAhzyParamsProvider).sign,
                                goodInfo.discountPrice
                            )
                        )
                    }

                    e is HttpException && e.code() == 424 -> {
                        val context = KoinJavaComponent.get<Application>(Application::class.java)
                        val refreshToken = AuthTokenStore.getAuthTokenInfo(context)?.refresh_token
                        refreshToken ?: throw e
                        refreshAuthToken(context, refreshToken) ?: throw e
                        createOrderResult = apiService.value.createPayOrder(
                            PayOrderReq(
                                getChannelId(app),
                                null,
                                goodInfo.id,
                                null,
                                goodInfo.realPrice,
                                null,
                                (app as IAhzyParamsProvider).sign,
                                goodInfo.discountPrice
                            )
                        )
                    }

                    else -> {
                        throw e
                    }
                }
            }

            val matcher = Pattern.compile("out_trade_no%22%3A%22(.*?)%22%2C%22")
                .matcher(createOrderResult.body)

            var outTradeNo: String
            if (matcher.find()) {
                outTradeNo = matcher.group(1)
            } else {
                throw Throwable("out_trade_no not find")
            }

            val payPluginLaunchResult = withContext(Dispatchers.IO) {
                alipayPluginLaunch(activity, createOrderResult)
            }

            if (!payPluginLaunchResult.first) {
                logError("alipay", Throwable(payPluginLaunchResult.second?.second))
                callback(false, payPluginLaunchResult.second?.first, payPluginLaunchResult.second?.second)
                return
            }

            delay(500)

            val user = getLoggedUser(app)!!
            val checkOrderResult = apiService.value.checkOrder(
                user.packetId.toString(),
                outTradeNo
            )

            if (checkOrderResult) {
                //上报数据并回调
                queryByCode((goodInfo.discountPrice?.times(100))?.toInt() ?: 0)
                reportPayment(
                    (goodInfo.discountPrice?.times(100))?.toInt() ?: 0,
                    outTradeNo,
                    goodInfo.id.toString(),
                    "支付宝"
                )

                loadUserInfo(app)
                callback(true, null, null)
                return
            }
            callback(false, 10000, null)

        } catch (e: Exception) {
            Logger.error(e, "apply alipay sign error")
            logError("alipay_sign", e)
            (e as? RetrofitException)?.let {
                callback(false, 10000, it.commonResponse?.msg)
            } ?: callback(false, 10000, e.message)
        }
    }
}
