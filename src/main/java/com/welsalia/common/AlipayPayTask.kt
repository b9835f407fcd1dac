/*
 * Pays for one good with Alipay for a logged-in user, run as a coroutine body. It creates the
 * order through the auth-checked wrapper and pulls out_trade_no from the returned order string. It
 * hands that string to the registered Alipay plugin on the IO dispatcher. After a 500 ms pause it
 * asks the server whether the order is paid. Only when both the plugin and the server check
 * succeed does it report the amount, reload user info and call callback(true, null, null).
 */
package com.welsalia.common

import android.app.Activity
import android.app.Application
import com.welsalia.base.net.exception.RetrofitException
import com.welsalia.common.data.bean.PayOrderReq
import com.welsalia.common.data.bean.User
import com.welsalia.common.net.AhzyApi
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent

/** A logged-in user's Alipay payment for a good: order, Alipay, then the server's check of the order. */
class AlipayPayTask(
    private val user: User,
    private val price: Double,
    private val goodId: Long,
    private val app: Application,
    private val callback: (ok: Boolean, errCode: Int?, errMsg: String?) -> Unit,
    private val reducedSwitch: Boolean?,
    private val activity: Activity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val api = KoinJavaComponent.get(AhzyApi::class.java)
            // Only order creation goes through runWithCheckAuthInline; the later checkOrder call
            // is made directly.
            val order = AhzyLib.runWithCheckAuthInline {
                api.createPayOrder(
                    PayOrderReq(AhzyLib.getChannelId(app), null, goodId, user.packetId, price,
                        appId = (app as IAhzyParamsProvider).getAppId(), reducedSwitch = reducedSwitch)
                )
            }
            // Finds the percent-encoded out_trade_no field in the order string and lazily captures
            // its value up to the first encoded quote, comma, quote that follows it.
            val matcher = Pattern.compile("out_trade_no%22%3A%22(.*?)%22%2C%22").matcher(order.body)
            if (!matcher.find()) throw Throwable("out_trade_no not find")
            val outTradeNo = matcher.group(1)!!
            // With no plugin registered, the ?. call yields null and the elvis supplies a failed
            // result carrying ERROR_CODE_PLUGIN_MISSING. The result is shaped (ok, (code,
            // message)).
            val result = withContext(Dispatchers.IO) { AhzyLib.aliPayPlugin?.pay(activity, order.body) }
                ?: (false to (AhzyLib.ERROR_CODE_PLUGIN_MISSING to "please register alipay plugin first!!!"))
            if (!result.first) {
                AhzyLib.logError("alipay", Throwable(result.second.second))
                return callback(false, result.second.first, result.second.second)
            }
            delay(500)
            // The check is keyed by the user's packetId and the out_trade_no parsed above; a false
            // answer fails with a null message.
            if (!api.checkOrder(user.packetId.toString(), outTradeNo)) return callback(false, AhzyLib.ERROR_CODE_FIRST, null)
            // Price is in yuan and is reported in cents: 9.9 gives 990.0000000000001, which rounds
            // to 990.
            val amount = Math.round(price * 100).toInt()
            AhzyLib.uploadPayEvents(amount)
            AhzyLib.reportPayment(amount, outTradeNo, goodId.toString(), "支付宝")
            AhzyLib.loadUserInfo(app)
            callback(true, null, null)
        } catch (e: Exception) {
            AhzyLib.logError("alipay", e)
            // The server's message from a RetrofitException is preferred over the exception's own
            // message.
            callback(false, AhzyLib.ERROR_CODE_FIRST, (e as? RetrofitException)?.commonResponse?.msg ?: e.message)
        }
    }
}
