package com.welsalia.common.module.base

import android.app.Application
import com.welsalia.base.arch.LoadType
import com.welsalia.base.arch.list.BaseListViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/** The library's list view model, on the EventBus like AhzyViewModel, with hooks for its pages. */
abstract class AhzyListViewModel<T>(app: Application) : BaseListViewModel<T>(app) {
    private val subscribes = javaClass.methods.any { it.isAnnotationPresent(Subscribe::class.java) }

    init {
        if (subscribes) EventBus.getDefault().register(this)
    }

    open fun isUseRefresh(): Boolean = true

    open fun isPagingEnabled(): Boolean = false

    /** True when an empty list shows no hint. */
    open fun isEmptyHint(): Boolean = true

    /** Runs after each successful load. */
    open fun onDataLoaded() {}

    /** Runs when the page asks for more and paging is off. */
    open fun onLoadMore() {}

    override fun onLoadSuccess(items: List<T>?, loadType: LoadType) {
        super.onLoadSuccess(items, loadType)
        onDataLoaded()
    }

    override fun loadMore() {
        if (isPagingEnabled()) super.loadMore() else onLoadMore()
    }

    override fun onCleared() {
        if (subscribes) EventBus.getDefault().unregister(this)
        super.onCleared()
    }
}
