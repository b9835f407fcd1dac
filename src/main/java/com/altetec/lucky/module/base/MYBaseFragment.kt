/*
 * Base view-model fragment that, once the activity is created, blocks screenshots of the host
 * window, paints the status bar primary unless isStatusBarColorCustomized returns true, and sets
 * any v_status view to the status bar height. It reports foreground state through pageState, uses
 * layout_loading for loading, and lazily caches a dark-text ImmersionBar.
 */
package com.altetec.lucky.module.base

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.viewbinding.ViewBinding
import com.welsalia.base.arch.BaseVMFragment
import com.welsalia.base.arch.BaseViewModel
import com.welsalia.topon.module.common.PageState
import com.gyf.immersionbar.ImmersionBar
import com.altetec.lucky.R
import util.ImmersionHelper
import loading.LoadingHelper
import page.PageCallback

abstract class MYBaseFragment<VB : ViewBinding, VM : BaseViewModel>: BaseVMFragment<VB, VM>() ,PageCallback{

    @JvmField
    var immersionBar: ImmersionBar? = null

    /**
     * 默认状态栏字体为深色
     */
    open fun createImmersionBar(): ImmersionBar =
        ImmersionBar.with(this).statusBarDarkFont(true)

    open fun getImmersionBar(): ImmersionBar =
        immersionBar ?: createImmersionBar().also { immersionBar = it }

    override fun isCallbackEnabled() =false

    /**
     * 返回true时不设置状态栏颜色
     */
    open fun isStatusBarColorCustomized() = false

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // FLAG_SECURE is added to the whole activity window and is never cleared here, so it stays
        // after this fragment leaves.
        super.onActivityCreated(savedInstanceState)

        // 禁止截屏与录屏
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        // 设置状态栏颜色
        if (!isStatusBarColorCustomized()) {
            activity?.window?.statusBarColor = requireActivity().getColor(R.color.color_primary)
        }
        // 设置高度
        viewBinding.root.findViewById<View>(R.id.v_status)
            ?.layoutParams?.height = ImmersionHelper.getStatusBarHeight()
    }

    override fun createLoadingConfig(): LoadingHelper.Config {
        return LoadingHelper.Config(this, null, false, getReloadListener(),
            R.layout.layout_loading
        )
    }

    override val pageState: PageState get() = foreGround

    /**
     * Starts as FOREGROUND before the first resume; onPause and onResume switch it, and pageState
     * reads it.
     */
    @JvmField
    var foreGround= PageState.FOREGROUND


    override fun onPause() {
        super.onPause()
        foreGround = PageState.BACKGROUND
    }

    override fun onResume() {
        super.onResume()
        foreGround = PageState.FOREGROUND
    }

    override fun onDestroy() {
        super.onDestroy()
        // Destroys the bar only if getImmersionBar built one, so fragments that never used it skip
        // this call.
        if (immersionBar != null){
            ImmersionBar.destroy(this)
        }
    }
}
