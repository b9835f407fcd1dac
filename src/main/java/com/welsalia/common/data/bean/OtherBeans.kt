/*
 * Request and response shapes for update checks, feedback, device shielding, event tracking, ad
 * income reporting and the search-ad switch; they hold data only.
 */
package com.welsalia.common.data.bean

/** A newer version: what it brings, where to get it, whether it is forced and how often to remind. */
data class UpdateInfo(
    val versionCode: Int,
    val tipsStatus: Boolean = false,
    val content: String? = null,
    val installPackageSwitch: Boolean = false,
    val url: String? = null,
    val forceStatus: Boolean = false,
    val lowerLimit: Int? = null,
    val upperLimit: Int? = null,
    val recommendStatus: Boolean = false,
    val remindCount: Int = 0
)

/**
 * contact is the only optional field; appKey, channel id, device id and version code travel with
 * every piece of feedback.
 */
data class Feedback(
    val appKey: String,
    val channelId: String,
    val content: String,
    val deviceId: String,
    val versionCode: Int,
    val contact: String?
)

data class ShieldDeviceReq(val shieldType: String)

/**
 * Both fields may be null; extra defaults to null when it is left out.
 */
data class TrackEventReq(val trackId: Long?, val extra: Map<String, String>? = null)

data class StoreAdvertisingAdIncome(
    val appId: String,
    val deviceId: String,
    val versionCode: Int,
    val networkName: String,
    val ecpm: Double,
    val channelId: String,
    val adType: String,
    val showId: String
)

data class SearchAdResp(val enabled: Boolean)
