package com.welsalia.common.util

import android.util.Base64

/** The device id as the server takes it: URL-safe Base64. */
object DeviceIdEncoder {
    /**
     * Kotlin's toByteArray uses UTF-8. No padding or line breaks, so the text fits a URL as is.
     */
    fun encode(deviceId: String): String =
        Base64.encodeToString(deviceId.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
}
