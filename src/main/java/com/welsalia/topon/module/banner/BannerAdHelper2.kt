/*
 * Each loadAd call creates a new banner view, records it, attaches it to the given layout, and
 * then starts its load.
 */
package com.welsalia.topon.module.banner

import android.app.Activity
import android.widget.FrameLayout
import com.anythink.banner.api.ATBannerView
import java.util.concurrent.atomic.AtomicReference
import listener.AdEventListener

/** Shows banner ads of a placement in a layout; a banner goes away when tapped. */
class BannerAdHelper2(private val activity: Activity) {
    /**
     * Each banner view loadAd creates is appended here.
     */
    val bannerViews: MutableCollection<ATBannerView> = mutableListOf()

    fun loadAd(placementId: String, layout: FrameLayout, listener: AdEventListener? = null) {
        // The holder exists before the view, so the listener can take it at construction. It is
        // filled in before loadAd runs.
        val ref = AtomicReference<ATBannerView?>()
        val view = ATBannerView(activity).apply {
            setPlacementId(placementId)
            setBannerAdListener(BannerAdListener(listener, ref, layout, this@BannerAdHelper2))
            setAdSourceStatusListener(BannerAdSourceStatusListener())
        }
        ref.set(view)
        bannerViews += view
        layout.addView(view)
        view.loadAd()
    }
}
