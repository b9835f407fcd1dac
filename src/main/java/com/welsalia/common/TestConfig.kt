package com.welsalia.common

/** A channel and an app state (AUDITING, ONLINE, ADVERTISING) chosen in the test build's dialog. */
data class TestConfig(val channel: String?, val appState: String?)
