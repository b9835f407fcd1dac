package com.welsalia.common.net

import com.welsalia.common.data.bean.AdConfigResp
import com.welsalia.common.data.bean.AlipayOrderResp
import com.welsalia.common.data.bean.AlipaySignResp
import com.welsalia.common.data.bean.AlipaySignStatusResp
import com.welsalia.common.data.bean.AuditAdMaterialResp
import com.welsalia.common.data.bean.BindAccountReq
import com.welsalia.common.data.bean.BindAccountResp
import com.welsalia.common.data.bean.Feedback
import com.welsalia.common.data.bean.FuiouPayOrderResp
import com.welsalia.common.data.bean.GoodInfo
import com.welsalia.common.data.bean.LastLoginInfo
import com.welsalia.common.data.bean.LoginReq
import com.welsalia.common.data.bean.LoginResp
import com.welsalia.common.data.bean.OrderStatusWithOutTokenResp
import com.welsalia.common.data.bean.PayOrderReq
import com.welsalia.common.data.bean.SearchAdResp
import com.welsalia.common.data.bean.SendPhoneCodeReq
import com.welsalia.common.data.bean.SendPhoneCodeResp
import com.welsalia.common.data.bean.ShieldDeviceReq
import com.welsalia.common.data.bean.TrackEventReq
import com.welsalia.common.data.bean.UpdateInfo
import com.welsalia.common.data.bean.User
import com.welsalia.common.data.bean.UserGoodTokenInfo
import com.welsalia.common.data.bean.WePayOrderResp
import com.welsalia.statistics.db.entity.StatisticsEntity
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

/** The app's server. */
interface AhzyApi {
    @GET("api/config")
    suspend fun getAdConfig(@Query("appId") appId: String, @Query("channelId") channelId: String): AdConfigResp

    @GET("api/audit/material")
    suspend fun getAuditAdMaterial(): AuditAdMaterialResp

    @GET("api/update")
    suspend fun getUpdateInfo(@Query("appId") appId: String, @Query("channelId") channelId: String): UpdateInfo?

    @Streaming
    @GET
    suspend fun download(@Url url: String): ResponseBody

    @POST("api/feedback")
    suspend fun feedback(@Body feedback: Feedback)

    @POST("api/statistics")
    suspend fun uploadStatistics(@Body list: List<StatisticsEntity>, @Query("channelId") channelId: String)

    @POST("api/track/{type}")
    suspend fun trackEvent(@Path("type") type: String, @Body req: TrackEventReq)

    @POST("api/device/shield")
    suspend fun shieldDevice(@Body req: ShieldDeviceReq)

    @GET("api/search-ad")
    suspend fun getSearchAd(@Query("deviceId") deviceId: String, @Query("test") test: Boolean): SearchAdResp?

    @GET("api/string")
    suspend fun fetchString(): String?

    // Login and account
    @POST("api/login/device")
    suspend fun login(@Body req: LoginReq): LoginResp

    @POST("api/login/phone")
    suspend fun phoneLogin(@Body req: LoginReq): LoginResp

    @POST("api/login/one-key")
    suspend fun oneKeyLogin(@Query("userId") userId: String?, @Query("verifyId") verifyId: String, @Body req: LoginReq): LoginResp

    @POST("api/login/qq")
    suspend fun qqLogin(@Body req: LoginReq): LoginResp

    @POST("api/login/wechat")
    suspend fun wechatLogin(@Body req: LoginReq): LoginResp

    @POST("api/login/refresh")
    suspend fun refreshToken(@Query("refresh_token") refreshToken: String): LoginResp

    @POST("api/logout")
    suspend fun logout()

    @GET("api/user")
    suspend fun loadUser(): User

    @POST("api/user/cancel")
    suspend fun cancelAccount()

    @POST("api/user/bind")
    suspend fun bindAccount(@Body req: BindAccountReq): BindAccountResp

    @POST("api/sms/code")
    suspend fun sendPhoneCode(@Body req: SendPhoneCodeReq): SendPhoneCodeResp

    @GET("api/login/last")
    suspend fun getLastLoginInfo(@Query("deviceId") deviceId: String, @Query("appId") appId: String): LastLoginInfo

    // Goods and pay
    @GET("api/goods/group")
    suspend fun getGoodListByGroup(@Query("groupId") groupId: String, @Query("goodType") goodType: String): List<GoodInfo>

    @GET("api/goods")
    suspend fun getGoodList(@Query("goodType") goodType: String, @Query("channelId") channelId: String, @Query("deviceId") deviceId: String): List<GoodInfo>

    @GET("api/goods/{id}")
    suspend fun getGoodInfo(@Path("id") id: Long): GoodInfo?

    @GET("api/goods/owned")
    suspend fun queryAvailableGoodIds(@Query("appId") appId: String, @Query("channelId") channelId: String, @Query("goodIds") goodIds: List<Long>): List<Long>?

    @GET("api/goods/token")
    suspend fun getUserGoodToken(): UserGoodTokenInfo?

    @POST("api/pay/alipay/order")
    suspend fun createPayOrder(@Body req: PayOrderReq): AlipayOrderResp

    @POST("api/pay/alipay/order-without-token")
    suspend fun alipayOrderWithOutToken(@Body req: PayOrderReq): AlipayOrderResp

    @POST("api/pay/wechat/order")
    suspend fun createWePayOrder(@Body req: PayOrderReq): WePayOrderResp

    @POST("api/pay/wechat/order-without-token")
    suspend fun wePayOrderWithOutToken(@Body req: PayOrderReq): WePayOrderResp

    @GET("api/pay/order-status")
    suspend fun queryOrderStatus(@Query("appId") appId: String, @Query("outTradeNo") outTradeNo: String): OrderStatusWithOutTokenResp

    @GET("api/pay/check")
    suspend fun checkOrder(@Query("packetId") packetId: String, @Query("outTradeNo") outTradeNo: String): Boolean

    @POST("api/pay/alipay/sign")
    suspend fun applyAlipaySign(@Body req: PayOrderReq): AlipaySignResp

    @GET("api/pay/alipay/sign/{recordId}")
    suspend fun getAlipaySignStatus(@Path("recordId") recordId: Long): AlipaySignStatusResp

    @GET("api/pay/alipay/trade")
    suspend fun checkAlipayTrade(@Query("packetId") packetId: String, @Query("outTradeNo") outTradeNo: String): Boolean

    @POST("api/pay/fuiou/order")
    suspend fun createFuiouPayOrder(@Body req: PayOrderReq): FuiouPayOrderResp

    @GET("api/pay/fuiou/{orderId}")
    suspend fun queryFuiouOrder(@Path("orderId") orderId: String): Boolean
}
