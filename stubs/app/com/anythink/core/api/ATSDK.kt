// Stand-in for the TopOn (AnyThink) ad SDK, which no registry serves: the members the app calls.
// Nothing is fetched or shown for real; loads answer through the listeners the app hands in.
package com.anythink.core.api

import android.content.Context
import android.os.Handler
import android.os.Looper

object ATSDK {
    @JvmStatic var appId: String? = null
    var currentChannel: String? = null
    var currentSubChannel: String? = null
    /**
     * Only the app id is kept; the key is ignored and no SDK start-up runs, unlike the SDK.
     */
    @JvmStatic fun init(context: Context, appId: String, appKey: String) { this.appId = appId }
    @JvmStatic fun setNetworkLogDebug(debug: Boolean) {}
    @JvmStatic fun integrationChecking(context: Context) {}
    /**
     * Answers a fixed string at once instead of this device's details.
     */
    @JvmStatic fun testModeDeviceInfo(context: Context, callback: DeviceInfoCallback) { callback.deviceInfo("stand-in") }
    @JvmStatic fun initCustomMap(map: Map<String, Any>) {}
    @JvmStatic fun initPlacementCustomMap(placementId: String, map: Map<String, Any>) {}
    @JvmStatic fun setChannel(channel: String) { currentChannel = channel }
    @JvmStatic fun setSubChannel(subChannel: String) { currentSubChannel = subChannel }

    /** Answers on the main thread, as the SDK does. */
    internal fun post(block: () -> Unit) { Handler(Looper.getMainLooper()).post(block) }
}

fun interface DeviceInfoCallback { fun deviceInfo(info: String?) }

open class ATAdInfo(
    val topOnPlacementId: String = "",
    val adsourceId: String = "stand-in",
    val networkFirmId: Int = 0,
    val ecpm: Double = 0.0,
    val networkName: String = "stand-in",
    val showId: String = ""
) {
    override fun toString() = "ATAdInfo(placement=$topOnPlacementId, network=$networkName)"
}

class ATAdStatusInfo(val isLoading: Boolean, val isReady: Boolean, val atTopAdInfo: ATAdInfo?)

interface ATAdSourceStatusListener {
    fun onAdSourceBiddingAttempt(adInfo: ATAdInfo?)
    fun onAdSourceBiddingFilled(adInfo: ATAdInfo?)
    fun onAdSourceBiddingFail(adInfo: ATAdInfo?, adError: AdError?)
    fun onAdSourceAttempt(adInfo: ATAdInfo?)
    fun onAdSourceLoadFilled(adInfo: ATAdInfo?)
    fun onAdSourceLoadFail(adInfo: ATAdInfo?, adError: AdError?)
}

/** Download listener of the app-download ads; the stand-in never downloads. */
interface ATAppDownloadListener

/** Placements an auto-load ad type keeps ready; shared by the interstitial and reward stand-ins. */
open class AutoPlacements {
    private val ready = mutableSetOf<String>()
    fun add(ids: Array<out String>, loaded: (String) -> Unit) = ids.forEach { id ->
        if (id !in ready) ATSDK.post { if (ready.add(id)) loaded(id) }
    }
    fun remove(ids: Array<out String>) { ready.removeAll(ids.toSet()) }
    fun isReady(id: String) = id in ready
    fun status(id: String) = ATAdStatusInfo(false, isReady(id), if (isReady(id)) ATAdInfo(id) else null)
}
