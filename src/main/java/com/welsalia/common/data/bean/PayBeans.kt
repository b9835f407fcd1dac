package com.welsalia.common.data.bean

/** An order to create: the good, its price, the app and device. */
data class PayOrderReq(
    val channelCode: String,
    val deviceId: String?,
    val goodId: Long? = null,
    val packetId: Long? = null,
    val price: Double? = null,
    val goodName: String? = null,
    val appId: String? = null,
    val discountPrice: Double? = null,
    val reducedSwitch: Boolean? = null,
    val payChannel: String? = null
)

/** An Alipay order: the order string the Alipay SDK takes. */
data class AlipayOrderResp(val body: String)

/** The state of an order made without a login. */
data class OrderStatusWithOutTokenResp(val outTradeNo: String?, val paid: Boolean)
