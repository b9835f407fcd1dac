/*
 * List fragment base that, once the activity is created, adds FLAG_SECURE to the host window and
 * paints the status bar primary unless skipStatusBarColor returns true. Its loading config uses
 * layout_loading and the list's reload listener.
 */
package com.altetec.lucky.module.base

import android.os.Bundle
import android.view.WindowManager
import androidx.viewbinding.ViewBinding
import com.welsalia.base.arch.list.BaseListFragment
import com.welsalia.base.arch.list.BaseListViewModel
import com.altetec.lucky.R
import loading.LoadingHelper

abstract class MYBaseListFragment<VB : ViewBinding, VM: BaseListViewModel<T>,T>: BaseListFragment<VB, VM,T>() {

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
            // requireActivity above would already have thrown without an activity, so this check
            // only skips a missing window.
            if (null != window) {
                window.statusBarColor = requireActivity().getColor(R.color.color_primary)
            }
        }
    }

    override fun createLoadingConfig(): LoadingHelper.Config {
        return LoadingHelper.Config(this, null, false, getReloadListener(),
            R.layout.layout_loading
        )
    }



}
