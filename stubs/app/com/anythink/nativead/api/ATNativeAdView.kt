// Stand-in for the TopOn native ad API (see core/api/ATSDK.kt).
package com.anythink.nativead.api

import android.content.Context
import android.widget.FrameLayout
import com.anythink.core.api.AdError

class ATNativeAdView(context: Context) : FrameLayout(context)

interface ATNativeNetworkListener {
    fun onNativeAdLoaded()
    fun onNativeAdLoadFail(adError: AdError?)
}
