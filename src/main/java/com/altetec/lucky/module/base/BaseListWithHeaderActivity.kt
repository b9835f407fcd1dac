/*
 * List activity that puts an optional header from the subclass into the collapsing toolbar and
 * allows pull-to-refresh only while the app bar is fully expanded.
 */
package com.altetec.lucky.module.base

import android.os.Bundle
import android.view.View
import com.welsalia.base.arch.list.BaseListActivity
import com.welsalia.base.arch.list.BaseListViewModel
import com.google.android.material.appbar.AppBarLayout
import com.altetec.lucky.databinding.ActivityBaseListWithHeaderBinding

/**
 * 带头部的列表页面，头部完全展开时才可下拉刷新
 */
abstract class BaseListWithHeaderActivity<VM : BaseListViewModel<T>, T> :
    BaseListActivity<ActivityBaseListWithHeaderBinding, VM, T>() {

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        getHeaderView()?.let {
            viewBinding.toolbarLayout.addView(it)
        }
        // verticalOffset is 0 when the bar is fully expanded and negative as it collapses; after
        // scrolling 120px it is -120, which disables refresh.
        viewBinding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            viewBinding.refreshLayoutView.isEnabled = verticalOffset >= 0
        })
    }

    abstract fun getHeaderView(): View?

}
