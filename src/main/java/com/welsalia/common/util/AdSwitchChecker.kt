package com.welsalia.common.util

import com.welsalia.common.AhzyLib
import com.welsalia.common.data.bean.AdConfigResp

/** The ad switches and config values from the server; all off until they have arrived. */
object AdSwitchChecker {
    /**
     * Volatile, so a config set on one thread is seen by readers on others.
     */
    @Volatile
    var config: AdConfigResp? = null

    /**
     * == true treats a missing config, map or key as off.
     */
    fun isEnabled(key: String): Boolean = config?.switches?.get(key) == true

    fun getConfigValue(key: String): String? = config?.values?.get(key)

    /** The global ad switch "ad". */
    fun isAdEnabled(): Boolean = isEnabled("ad")

    /** The attribution track id last handed over. */
    var trackId: Long? = null
        /**
         * Only saveTrackId changes it.
         */
        private set

    fun saveTrackId(track: Long?) {
        trackId = track
    }

    /** The test build's app state, else the server's. */
    fun isAuditMode(): Boolean = (AhzyLib.commonConfig.testConfig?.appState ?: config?.appState) == "AUDITING"

    /** True while the switches have not arrived, so the splash cannot tell yet. */
    fun isSplashAdPending(): Boolean = config == null
}
