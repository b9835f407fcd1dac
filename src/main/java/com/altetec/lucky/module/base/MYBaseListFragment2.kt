/*
 * List fragment base that sets FLAG_SECURE on the host window, paints the status bar primary
 * unless skipStatusBarColor is true, and sets any v_status view in the layout to the status bar
 * height. It also keeps a dark-text ImmersionBar that is created on the first getImmersionBar call
 * and destroyed in onDestroy only if it was created.
 */
package com.altetec.lucky.module.base

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.viewbinding.ViewBinding
import com.welsalia.base.arch.list.BaseListFragment
import com.welsalia.base.arch.list.BaseListViewModel
import com.gyf.immersionbar.ImmersionBar
import com.altetec.lucky.R
import util.ImmersionHelper
import loading.LoadingHelper

abstract class MYBaseListFragment2<VB : ViewBinding, VM: BaseListViewModel<T>,T>: BaseListFragment<VB, VM,T>() {

    @JvmField
    var immersionBar: ImmersionBar? = null

    /**
     * 默认状态栏字体为深色
     */
    open fun createImmersionBar(): ImmersionBar =
        ImmersionBar.with(this).statusBarDarkFont(true)


    /**
     * Calls the overridable createImmersionBar only while immersionBar is null, then stores the
     * result, so later calls return the same bar.
     */
    open fun getImmersionBar(): ImmersionBar =
        immersionBar ?: createImmersionBar().also { immersionBar = it }

    /**
     * 返回true时不设置状态栏颜色
     */
    open fun skipStatusBarColor() = false

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // 禁止截屏与录屏
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        // 设置状态栏颜色
        if (!skipStatusBarColor()) {
            val window = activity?.window
            if (null != window) {
                window.statusBarColor = requireActivity().getColor(R.color.color_primary)
            }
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
    override fun onDestroy() {
        super.onDestroy()
        // Skips destroy when no bar was ever built through getImmersionBar.
        if (immersionBar != null){
            ImmersionBar.destroy(this)
        }
    }

}
