// Stand-ins for the billing SDKs (Alipay, WeChat pay, Fuiou's Alipay and WeChat pay), which are not
// rebuilt: each answers "not paid" unless a test sets `paid`; a paid answer tells the server
// replacement the order is paid, as the real pay service would.
package standin

import android.app.Activity
import app.net.NetConstants
import com.welsalia.common.data.bean.FuiouPayOrderResp
import com.welsalia.common.data.bean.WePayOrderResp
import com.welsalia.common.plugin.IFuiouPayPlugin
import com.welsalia.common.plugin.IFuiouWePayPlugin
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import plugin.AliPayPlugin

/** The pay services' shared state: unpaid unless a test says otherwise. */
object PayService {
    @Volatile
    var paid = false

    /** Tells the app's server that an order is paid (the pay service's notification). */
    fun notifyPaid(outTradeNo: String) {
        val request = Request.Builder().url(NetConstants.baseUrl + "api/pay/notify?outTradeNo=" + outTradeNo)
            .post(ByteArray(0).toRequestBody()).build()
        OkHttpClient().newCall(request).execute().close()
    }

    fun <T> answer(outTradeNo: String, paidAnswer: T, unpaidAnswer: T): T =
        if (paid) paidAnswer.also { notifyPaid(outTradeNo) } else unpaidAnswer
}

object AlipayStandIn : AliPayPlugin {
    override fun pay(activity: Activity, orderBody: String): Pair<Boolean, Pair<Int, String>> {
        val outTradeNo = Regex("out_trade_no%22%3A%22(.*?)%22").find(orderBody)?.groupValues?.get(1).orEmpty()
        // Answers at once without showing any checkout, unlike the Alipay SDK; 9000 and 6001 are
        // Alipay's codes for paid and user-cancelled.
        return PayService.answer(outTradeNo, true to (9000 to "支付成功"), false to (6001 to "用户取消支付"))
    }
}

object FuiouPayStandIn : IFuiouPayPlugin, IFuiouWePayPlugin {
    override fun initPlugin(storeCode: String, env: IFuiouPayPlugin.PayEnv) {}

    override fun initPlugin(storeCode: String, wxAppId: String, env: IFuiouWePayPlugin.PayEnv) {}

    override fun pay(activity: Activity, subject: String, body: String, amountFen: Long, order: FuiouPayOrderResp, callback: (Boolean, String?, String) -> Unit) {
        val (ok, code) = PayService.answer(order.orderId.orEmpty(), true to "8000", false to "6001")
        callback(ok, if (ok) "支付成功" else "用户取消支付", code)
    }
}

/** WeChat pay's part of the WeChat stand-in (see WeChatStandIn). */
internal fun weChatPay(order: WePayOrderResp, callback: (Boolean, Int?, String?) -> Unit) {
    val ok = PayService.answer(order.outTradeNo, true, false)
    callback(ok, if (ok) 0 else -2, if (ok) null else "用户取消支付")
}
