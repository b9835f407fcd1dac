package com.welsalia.common.util

import android.content.Context
import android.content.pm.PackageManager

/** The channel the build carries: the manifest's meta-data CHANNEL, else "official". */
object ChannelUtil {
    fun getChannel(context: Context): String {
        val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        // metaData is null when the manifest has none, and a missing key also gives "official".
        return info.metaData?.getString("CHANNEL") ?: "official"
    }
}
