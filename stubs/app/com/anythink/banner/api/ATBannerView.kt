// Stand-in for the TopOn banner API (see core/api/ATSDK.kt): loadAd answers loaded and shown.
package com.anythink.banner.api

import android.content.Context
import android.widget.FrameLayout
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATAdSourceStatusListener
import com.anythink.core.api.ATSDK
import com.anythink.core.api.AdError

class ATBannerView(context: Context) : FrameLayout(context) {
    private var placementId = ""
    private var listener: ATBannerListener? = null
    private var sourceListener: ATAdSourceStatusListener? = null
    fun setPlacementId(id: String) { placementId = id }
    fun setBannerAdListener(listener: ATBannerListener?) { this.listener = listener }
    fun setAdSourceStatusListener(listener: ATAdSourceStatusListener?) { sourceListener = listener }
    fun loadAd() = ATSDK.post {
        val info = ATAdInfo(placementId)
        sourceListener?.onAdSourceLoadFilled(info)
        listener?.onBannerLoaded()
        listener?.onBannerShow(info)
    }
}

interface ATBannerListener {
    fun onBannerLoaded()
    fun onBannerFailed(adError: AdError?)
    fun onBannerClicked(adInfo: ATAdInfo?)
    fun onBannerShow(adInfo: ATAdInfo?)
    fun onBannerClose(adInfo: ATAdInfo?)
    fun onBannerAutoRefreshed(adInfo: ATAdInfo?)
    fun onBannerAutoRefreshFail(adError: AdError?)
}
