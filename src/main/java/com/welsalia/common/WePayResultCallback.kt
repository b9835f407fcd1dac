/*
 * Handles a Fuiou WeChat pay result for a logged-in purchase. Result codes "8000" and "3" lead,
 * after a 500 ms pause, to a server check of the Fuiou order. Only a confirmed order is reported,
 * refreshes user info and calls back with success. Any other code is logged and passed back as the
 * error code.
 */
package com.welsalia.common

import android.app.Application
import com.welsalia.common.data.bean.FuiouPayOrderResp
import com.welsalia.common.net.AhzyApi
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class WePayResultCallback(
    private val callback: (isSuccess: Boolean, errorCode: Int?, msg: String?) -> Unit,
    private val ahzyApi: AhzyApi,
    private val fuiouPayOrder: FuiouPayOrderResp,
    private val price: Double,
    private val goodId: Long,
    private val app: Application,
) : (Boolean, String?, String) -> Unit {
    override fun invoke(success: Boolean, msg: String?, code: String) {
        when (code) {
            "8000", "3" -> MainScope().launch {
                delay(500)
                // runCatching also catches a null orderId's NullPointerException and any API
                // error, turning them into a failure callback with the throwable's message.
                runCatching {
                    val orderId = fuiouPayOrder.orderId!!

                    // 校验订单是否已支付
                    val paidResp = ahzyApi.queryFuiouOrder(orderId)
                    if (!paidResp) {
                        callback(false, AhzyLib.ERROR_CODE_FIRST, null)
                        // return@launch leaves the coroutine from inside the inline runCatching,
                        // so onFailure does not also run.
                        return@launch
                    }

                    // Price is in yuan and sent in cents, rounded to the nearest cent: 12.5
                    // becomes 1250, and a value stored as 0.29 (28.99...) becomes 29.
                    val priceInt = Math.round(price * 100).toInt()
                    AhzyLib.uploadPayEvents(priceInt)
                    // 上报支付成功
                    AhzyLib.reportPayment(priceInt, orderId, goodId.toString(), "微信")

                    // 用户信息更新
                    AhzyLib.loadUserInfo(app)

                    callback(true, null, null)
                }.onFailure {
                    callback(false, AhzyLib.ERROR_CODE_FIRST, it.message)
                }
            }

            else -> {
                AhzyLib.logError("fuiou_wepay", Throwable(msg))
                // The code string is parsed to Int for the callback, so a non-numeric code throws
                // NumberFormatException here.
                callback(false, code.toInt(), msg)
            }
        }
    }
}
