/*
 * Pays for one good with WeChat for a logged-in user, run as a coroutine body. It creates a WeChat
 * order through the auth-checked wrapper. It then turns the plugin's callback-style pay into a
 * suspension with suspendCancellableCoroutine. On payment it waits 500 ms and asks the server to
 * confirm the order, then reports the amount and reloads user info before callback(true, 0, "").
 * Failures pass a code and a message, with the message empty when none is known.
 */
package com.welsalia.common

import android.content.Context
import com.welsalia.base.net.exception.RetrofitException
import com.welsalia.common.data.bean.PayOrderReq
import com.welsalia.common.data.bean.User
import com.welsalia.common.net.AhzyApi
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import org.koin.java.KoinJavaComponent

/** A logged-in user's WeChat payment for a good: order, WeChat pay, then the server's check of the order. */
class DirectPurchaseCoroutine(
    private val app: Context,
    private val goodId: Long,
    private val user: User,
    private val price: Double,
    private val reducedSwitch: Boolean?,
    private val callback: (Boolean, Int, String) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val api = KoinJavaComponent.get(AhzyApi::class.java)
            val order = AhzyLib.runWithCheckAuthInline {
                api.createWePayOrder(
                    PayOrderReq(AhzyLib.getChannelId(app), null, goodId, user.packetId, price,
                        appId = (app.applicationContext as IAhzyParamsProvider).getAppId(), reducedSwitch = reducedSwitch)
                )
            }
            // The plugin is looked up only after the order is created, so a missing plugin still
            // leaves that order on the server.
            val plugin = AhzyLib.weChatLoginPayPlugin
                ?: return callback(false, AhzyLib.ERROR_CODE_PLUGIN_MISSING, "please register wechat plugin first!!!")
            // The plugin must call its completion once. A second resume on the continuation throws
            // IllegalStateException, and no call leaves this coroutine suspended until it is
            // cancelled.
            val (paid, code, msg) = suspendCancellableCoroutine<Triple<Boolean, Int?, String?>> { cont ->
                plugin.pay(order) { ok, errCode, errMsg -> cont.resume(Triple(ok, errCode, errMsg)) }
            }
            // A null code or message from the plugin becomes ERROR_CODE_FIRST or "", because this
            // callback's parameters are non-null.
            if (!paid) return callback(false, code ?: AhzyLib.ERROR_CODE_FIRST, msg ?: "")
            delay(500)
            if (!api.checkOrder(user.packetId.toString(), order.outTradeNo)) return callback(false, AhzyLib.ERROR_CODE_FIRST, "")
            // Yuan to cents, rounded: 12.5 becomes 1250.
            val amount = Math.round(price * 100).toInt()
            AhzyLib.uploadPayEvents(amount)
            AhzyLib.reportPayment(amount, order.outTradeNo, goodId.toString(), "微信")
            AhzyLib.loadUserInfo(app)
            callback(true, 0, "")
        } catch (e: Exception) {
            AhzyLib.logError("wepay", e)
            // orEmpty keeps the message non-null when the exception has none.
            callback(false, AhzyLib.ERROR_CODE_FIRST, (e as? RetrofitException)?.commonResponse?.msg ?: e.message.orEmpty())
        }
    }
}
