package com.welsalia.common.data.bean

/** The server's ad switches and config values, and the app's state (AUDITING, ONLINE, ADVERTISING). */
data class AdConfigResp(
    val switches: Map<String, Boolean> = emptyMap(),
    val values: Map<String, String> = emptyMap(),
    val appState: String? = null
)
