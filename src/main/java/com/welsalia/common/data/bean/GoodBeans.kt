package com.welsalia.common.data.bean

/** A good on sale: VIP time (dayNum days), its prices, and for a limited offer its count-down. */
data class GoodInfo(
    val id: Long,
    val name: String? = null,
    val realPrice: Double? = null,
    val discountPrice: Double? = null,
    val displaySwitch: Boolean? = true,
    val sort: Int? = null,
    val dayNum: Int? = null,
    val limitTimeSwitch: Boolean? = null,
    val limitTime: Long? = null,
    val isAlipayRenewal: Boolean? = null,
    val renewalScene: String? = null
)

/**
 * The Fuiou channels are listed apart from the direct WeChat and Alipay ones.
 */
enum class PayChannel { WEPAY, ALIPAY, FUIOU_WEPAY, FUIOU_ALIPAY }

/** An Alipay auto-renew signing: the page to sign on, and the record to check it by. */
data class AlipaySignResp(val sign: String, val recordId: Long?)

data class AlipaySignStatusResp(val outTradeNo: String?)

/**
 * orderId may be null; WePayResultCallback reports a null one as a failure.
 */
data class FuiouPayOrderResp(val orderId: String?)

/** A WeChat pay order: what the WeChat SDK takes to pay it. */
data class WePayOrderResp(val outTradeNo: String, val prepayId: String?)

data class UserGoodTokenInfo(val token: String?)

/** Which shop the app is in; its contact email. */
enum class StoreType(val email: String) { ERMA("service@lucky.example") }
