/*
 * Main tab screen. It links itself to `HomeTabViewModel` as both the tab-switch listener and the
 * attached activity, builds the tab host once, and requests an interactive ad on start. Tab clicks
 * are routed two ways: tapping the current tab again posts a `TabSelectedEvent`, while switching
 * to tab 1 asks the view model for an interstitial. `pageState` follows `onPause` and `onResume`,
 * so callers can see whether the page is visible.
 */
package com.altetec.lucky.module.home

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.welsalia.base.util.ActivityStarter
import com.welsalia.common.AhzyLib
import com.welsalia.common.module.main.AhzyMainActivity
import com.welsalia.common.util.AdSwitchChecker
import com.welsalia.topon.module.common.PageState
import com.altetec.lucky.databinding.ActivityHomeTabBinding
import event.TabSelectedEvent
import page.PageCallback
import tab.TabHostHelper
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.viewModel
import widget.TabClickListener

class HomeTabActivity : AhzyMainActivity<ActivityHomeTabBinding, HomeTabViewModel>(), HomeTabViewModel.TabSwitchListener,
    PageCallback {

    private val homeTabViewModel: HomeTabViewModel by viewModel()

    override var pageState: PageState = PageState.FOREGROUND
        /**
         * Only this class's lifecycle callbacks change the state.
         */
        private set

    override fun initView(savedInstanceState: Bundle?) {
        mViewBinding.lifecycleOwner = this

        // Attaching must happen before any tab click, because `showInterstitialAd` dereferences
        // the attached activity with `!!`.
        onLoadViewModel().also {
            it.setTabSwitchListener(this)
            it.attachActivity(this)
        }
        setupTabs()

        // Stays null when the `ad_len_chapin` switch is off, and `showInteractiveAd` then receives
        // null.
        var placeId: String? = null
        if (AdSwitchChecker.isEnabled("ad_len_chapin")) {
            placeId = "YOUR_INTERSTITIAL_PLACEMENT_ID"
        }
        AhzyLib.showInteractiveAd(this, this, placeId)
    }

    override fun selectTab(position: Int) {
        mViewBinding.tabhost.currentTab = position
    }

    override fun onLoadViewModel(): HomeTabViewModel {
        return homeTabViewModel
    }

    private var tabHelper: TabHostHelper? = null

    fun setupTabs() {
        // The null check keeps the tab host from being set up twice if `setupTabs` is called
        // again.
        if (tabHelper == null) {
            tabHelper = TabHostHelper(mViewBinding.tabhost, supportFragmentManager, this)
            tabHelper?.setup()
            tabHelper?.setOnTabClickListener(object : TabClickListener.Listener {

                override fun onTabClick(view: View?, index: Int) {
                    // A click on the tab already shown is rebroadcast so other parts of the app
                    // can react to it. Switching to index 1 shows an interstitial, and switching
                    // to any other tab does nothing extra.
                    if (mViewBinding.tabhost.currentTab == index) {
                        EventBus.getDefault().post(TabSelectedEvent(index))
                    } else if (index == 1) {
                        onLoadViewModel().showInterstitialAd()
                    }
                }
            })

        }
    }

    override fun onPause() {
        super.onPause()
        pageState = PageState.BACKGROUND
    }

    override fun onResume() {
        super.onResume()
        pageState = PageState.FOREGROUND
    }

    companion object {
        fun start(any: Any) {
            // `CLEAR_TOP` with `SINGLE_TOP` removes activities above an existing instance and
            // reuses that instance instead of stacking a new one.
            ActivityStarter.from(any)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .startActivity(HomeTabActivity::class.java)
        }
    }
}
