/*
 * Buys a good by name with WeChat and no login, run as a coroutine body. The order is keyed to the
 * encoded device id instead of a user and is created without the auth-check wrapper. It is paid
 * through the WeChat plugin, and then its state is fetched with queryOrderStatus by app id and
 * outTradeNo. No user info is reloaded. The fetched status goes to the callback for the caller to
 * read.
 */
package com.welsalia.common

import android.app.Application
import com.welsalia.base.net.exception.RetrofitException
import com.welsalia.base.util.DeviceIdUtil
import com.welsalia.common.data.bean.OrderStatusWithOutTokenResp
import com.welsalia.common.data.bean.PayOrderReq
import com.welsalia.common.net.AhzyApi
import com.welsalia.common.util.DeviceIdEncoder
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import org.koin.java.KoinJavaComponent

/** A WeChat payment without a login, for a good by its name: order, WeChat pay, then the order's state. */
class PurchaseGoodCoroutine(
    private val app: Application,
    private val price: Double,
    private val goodName: String,
    private val reducedSwitch: Boolean?,
    private val callback: (Boolean, OrderStatusWithOutTokenResp?, errorCode: Int?, errorMsg: String?) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val api = KoinJavaComponent.get(AhzyApi::class.java)
            val appId = (app as IAhzyParamsProvider).getAppId()
            // The request carries the good's name and the encoded device id, with no goodId or
            // packetId.
            val order = api.wePayOrderWithOutToken(
                PayOrderReq(AhzyLib.getChannelId(app), DeviceIdEncoder.encode(DeviceIdUtil.getDeviceId(app)),
                    price = price, goodName = goodName, appId = appId, reducedSwitch = reducedSwitch)
            )
            val plugin = AhzyLib.weChatLoginPayPlugin
                ?: return callback(false, null, AhzyLib.ERROR_CODE_PLUGIN_MISSING, "please register wechat plugin first!!!")
            val (paid, code, msg) = suspendCancellableCoroutine<Triple<Boolean, Int?, String?>> { cont ->
                plugin.pay(order) { ok, errCode, errMsg -> cont.resume(Triple(ok, errCode, errMsg)) }
            }
            // The plugin's code and message are passed through as they are and may be null.
            if (!paid) return callback(false, null, code, msg)
            delay(500)
            val status = api.queryOrderStatus(appId = appId, outTradeNo = order.outTradeNo)
            val amount = Math.round(price * 100).toInt()
            AhzyLib.uploadPayEvents(amount)
            AhzyLib.reportPayment(amount, order.outTradeNo, goodName, "微信")
            // The flag is true once the status query returns. Whether the server counts the order
            // as paid is in status.paid, which is not checked here.
            callback(true, status, null, null)
        } catch (e: Exception) {
            AhzyLib.logError("wepay", e)
            // The server's message from a RetrofitException is preferred over the exception's own
            // message, which may be null.
            callback(false, null, AhzyLib.ERROR_CODE_FIRST, (e as? RetrofitException)?.commonResponse?.msg ?: e.message)
        }
    }
}
