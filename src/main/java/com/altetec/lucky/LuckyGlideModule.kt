package com.altetec.lucky

import app.net.NetConstants
import com.bumptech.glide.annotation.GlideModule
import com.welsalia.common.util.AhzyGlideModule

/** The app's Glide module: images load with the app's server as their Referer. */
@GlideModule
class LuckyGlideModule : AhzyGlideModule() {
    /**
     * Read at each call, so it follows a lucky.server override.
     */
    override fun getBaseUrl(): String = NetConstants.baseUrl
}
