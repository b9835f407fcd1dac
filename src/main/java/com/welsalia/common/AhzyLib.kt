package com.welsalia.common

import android.app.Activity
import android.app.Application
import com.welsalia.base.net.exception.RetrofitException
import com.welsalia.base.util.DeviceIdUtil
import com.welsalia.common.data.bean.AlipayOrderResp
import com.welsalia.common.data.bean.OrderStatusWithOutTokenResp
import com.welsalia.common.data.bean.PayOrderReq
import com.welsalia.common.net.AhzyApi
import com.welsalia.common.util.DeviceIdEncoder
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import logging.Logger
import org.koin.java.KoinJavaComponent
import plugin.IThirdConfig

object AhzyLib {


    private var thirdAdConfig: IThirdConfig? = null


    class AlipayPluginCheck(
        internal val activity: Activity,
        internal val alipayOrder: AlipayOrderResp
    ) {

        suspend operator fun invoke(): Pair<Boolean, Pair<Int, String>> {
            return thirdAdConfig?.pay(activity, alipayOrder.body) ?: (false to (10001 to "please register alipay plugin first!!!"))
        }
    }

    private class AlipayPluginLaunch(
        internal val activity: Activity,
        internal val alipayOrder: AlipayOrderResp
    ) {
        suspend operator fun invoke(): Pair<Boolean, Pair<Int, String>> {
            return thirdAdConfig?.pay(activity, alipayOrder.body) ?: (false to (10001 to "please register alipay plugin first!!!"))
        }
    }

    class AlipayOrderFlow(
        private val app: Application,
        private val activity: Activity,
        private val price: Double,
        private val goodName: String,
        private val reducedSwitch: Boolean?,
        private val callback: (success: Boolean, queryOrderStatus: OrderStatusWithOutTokenResp?, errorCode: Int?, errorInfo: String?) -> Unit
    ) {

        class AlipayPluginPayment(
            private val activity: Activity,
            private val alipayOrder: AlipayOrderResp
        ) {
            suspend operator fun invoke(): Pair<Boolean, Pair<Int, String>> =
                thirdAdConfig?.pay(activity, alipayOrder.body) ?: (false to (10001 to "please register alipay plugin first!!!"))
        }

        suspend operator fun invoke() {
            try {
                val api = KoinJavaComponent.inject(AhzyApi::class.java).value
                val alipayOrder =
                    api.alipayOrderWithOutToken(
                        PayOrderReq(
                            channelCode = getChannelId(app),
                            deviceId = DeviceIdEncoder.encode(DeviceIdUtil.getDeviceId(app)),
                            null,
                            null,
                            price = price,
                            goodName = goodName,
                            appId = (app as IAhzyParamsProvider).getAppId(),
                            reducedSwitch = reducedSwitch
                        )
                    )
                // the order body is url-encoded; pull the trade number out of it
                val matcher = Pattern.compile("""out_trade_no%22%3A%22(.*?)%22%2C%22""").matcher(alipayOrder.body)
                if (!matcher.find()) throw Throwable("out_trade_no not find")
                val outTradeNo = matcher.group(1)

                val paymentResult = withContext(Dispatchers.IO) {
                    AlipayPluginPayment(activity, alipayOrder)()
                }
                if (!paymentResult.first) {
                    logError("alipay", Throwable(paymentResult.second?.second))
                    callback(false, null, paymentResult.second?.first, paymentResult.second?.second)
                    return
                }
                delay(500L)
                val queryOrderStatus = api.queryOrderStatus(appId = (app as IAhzyParamsProvider).getAppId(), outTradeNo = outTradeNo)

                val payMoney = (price * 100).toInt()
                queryByCode(payMoney)
                reportPayment(payMoney, outTradeNo, goodName, "支付宝")

                callback(true, queryOrderStatus, null, null)
            } catch (e: Exception) {
                Logger.error(e, "alipay error")
                logError("alipay", e)
                if (e is RetrofitException) {
                    callback(false, null, 10000, e.commonResponse?.msg)
                } else {
                    callback(false, null, 10000, e.message)
                }
            }
        }

    }
}
