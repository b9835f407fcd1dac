/*
 * Checks a payment result and passes the outcome to callback as (ok, errorCode, message). For a
 * success code it waits, asks the server whether the order was paid, and only then reports the
 * payment in cents and reloads user info. Any other code is logged and handed straight back. The
 * class is itself a function value, so invoke only forwards to onPayResult.
 */
package com.welsalia.common

import android.app.Application
import com.welsalia.common.data.bean.FuiouPayOrderResp
import com.welsalia.common.net.AhzyApi
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FuiouPayCallback(
    private val callback: (Boolean, Int?, String?) -> Unit,
    private val ahzyApi: AhzyApi,
    private val fuiouPayOrder: FuiouPayOrderResp,
    private val price: Double,
    private val goodId: Long,
    val app: Application
) : (Boolean, String?, String) -> Unit {

    fun onPayResult(success: Boolean, orderInfo: String?, code: String) {
        // "8000" and "3" mean the payment went through; the order is then confirmed with the server
        if (code == "8000" || code == "3") {
            // Runs on the main dispatcher after a 500 ms pause; runCatching turns any thrown
            // error, including a null orderId hitting !!, into callback(false, ERROR_CODE_FIRST,
            // message).
            MainScope().launch {
                delay(500L)
                runCatching {
                    val orderId = fuiouPayOrder.orderId!!
                    val responseString = ahzyApi.queryFuiouOrder(orderId)
                    if (responseString) {
                        // Price in cents: 9.99 * 100 gives 998.999..., which Math.round brings to
                        // 999.
                        val priceCode =
                            Math.round(price * 100).toInt()
                        AhzyLib.uploadPayEvents(priceCode)
                        AhzyLib.reportPayment(
                            priceCode, fuiouPayOrder.orderId, goodId.toString(),
                            "支付宝"
                        )
                        AhzyLib.loadUserInfo(app)

                        callback(true, null, null)
                    } else {
                        callback(false, AhzyLib.ERROR_CODE_FIRST, null)
                    }
                }.onFailure { ex ->
                    callback(false, AhzyLib.ERROR_CODE_FIRST, ex.message)
                }
            }
        } else {
            AhzyLib.logError("fuiou_alipay", Throwable(orderInfo))
            // The result code itself becomes the numeric error code here.
            callback(false, code.toInt(), orderInfo)
        }
    }

    override fun invoke(success: Boolean, orderInfo: String?, code: String) {
        onPayResult(success, orderInfo, code)
    }
}
