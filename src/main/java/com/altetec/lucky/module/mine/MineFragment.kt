/*
 * Drives the "mine" page by handing its view model, store type and version label to the
 * MYMineFragment base. It answers the base's click callbacks by opening the VIP prompt, the policy
 * web pages, feedback, login or the manager screen. start launches the page through
 * ActivityStarter with REQUEST_CODE and stores the caller's origin under intent_mine_from.
 * onActivityCreated binds the page and view model into the layout and places the top bar beneath
 * the status bar.
 */
package com.altetec.lucky.module.mine

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import app.net.PolicyUrls
import com.welsalia.base.util.ActivityStarter
import com.welsalia.common.AhzyLib
import com.welsalia.common.data.bean.StoreType
import com.altetec.lucky.R
import com.altetec.lucky.databinding.FragmentMineBinding
import com.altetec.lucky.module.base.MYMineFragment
import com.altetec.lucky.module.login.LoginActivity
import com.welsalia.common.module.web.WebPageFragment
import util.FingerSetHelper
import util.ImmersionHelper
import org.koin.androidx.viewmodel.ext.android.viewModel

class MineFragment : MYMineFragment<FragmentMineBinding, MineViewModel>() {

    /**
     * Koin resolves this lazily, and both getViewModel and the layout binding use this one
     * instance.
     */
    private val _viewModel by viewModel<MineViewModel>()


    override fun isTopBarVisible(): Boolean {
        return true
    }

    override val storeType: StoreType get() {
        return StoreType.ERMA
    }

    override fun getViewModel(): MineViewModel = _viewModel

    companion object {
        const val REQUEST_CODE = 1101
        fun start(any: Any, from: String) {
            val starter = ActivityStarter.from(any).requestCode(REQUEST_CODE)
                .withData("intent_mine_from", from)

            starter.startFragment(MineFragment::class.java)
        }
    }

    override val versionText: TextView get() {
        return viewBinding.mineErsion
    }

    override fun onLoginRequired() {
    }

    override fun onLoginClick(view: View) {
        FingerSetHelper.showVip(this)
    }

    override fun onPrivacyClick(view: View) {
        val privacyUrl = PolicyUrls.privacyUrl
        WebPageFragment.start(this, privacyUrl, "")
    }

    override fun onWeChatLoginClick(view: View) {
        // Login opens only when no account is signed in; for a signed-in user the click does
        // nothing.
        if (!AhzyLib.isLoggedIn(requireContext())) {
            LoginActivity.start(this, false)
        }
    }

    override fun onFeedbackClick(view: View) {//意见反馈
        MyFeedbackFragment.start(this)
    }

    override fun onUserAgreementClick(view: View) {
        val landpolicy = PolicyUrls.userUrl
        WebPageFragment.start(this, landpolicy, "")
    }

    /**去到管理 */
    fun openManager(view: View) {
        ManagerFragment.launch(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        getImmersionBar().init()//做沉浸状态栏
        viewBinding.setPage(this)
        viewBinding.setViewModel(getViewModel())
        // Setting the lifecycle owner lets bound LiveData values update the layout while this
        // fragment is active.
        viewBinding.setLifecycleOwner(this)
        topBar?.let { topbar ->//对页面顶部的标题的设置
            topbar.setTitle(R.string.mine)
            topbar.setBackgroundAlpha(0)
            topbar.setBottomDividerAlpha(0)
            val layoutParams =
                topbar.layoutParams as RelativeLayout.LayoutParams
            // The cast assumes the top bar sits in a RelativeLayout, and using the status bar
            // height as its top margin keeps the transparent bar below the immersive status bar.
            layoutParams.topMargin = ImmersionHelper.getStatusBarHeight()
            topbar.layoutParams = layoutParams
        }
    }

}
