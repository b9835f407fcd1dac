/*
 * Keeps a paged list in memory and publishes it to observers. Callers start a load through
 * fetchFirst, refresh, loadMore or loadPrevious. Each of these sets startIndex and pageIndex and
 * then calls launchLoad, which runs loadData in a coroutine. launchLoad routes the result by
 * LoadType to one apply method, which mutates data, sets the end flag, moves page only on success,
 * pushes data into itemsLiveData and sets pageState. The loading and end flags together decide
 * hasMore.
 */
package com.welsalia.base.arch.list

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.welsalia.base.arch.BaseViewModel
import com.welsalia.base.arch.LoadType
import com.welsalia.base.arch.PageState2
import com.welsalia.base.arch.PageStateType
import com.welsalia.base.coroutine.Coroutine
import logging.Logger

abstract class BaseListViewModel<T>(application: Application) : BaseViewModel(application),
    PagedLoader<T> {
    private var loading = false
    private var end = false

    /**
     * Holds the size of data when loadMore or loadPrevious starts; fetchFirst and refresh reset it
     * to 0.
     */
    var startIndex = 0
        private set

    /**
     * Counts successful page loads; loadMore and loadPrevious copy it into pageIndex before each
     * load.
     */
    private var page = 0
    var pageIndex = 0

    final override val data = mutableListOf<T>()
    val itemsLiveData = MutableLiveData<List<T>>()

    open fun onLoadSuccess(items: List<T>?, loadType: LoadType) {
        Logger.d("onLoadSuccess:@%s loadType %s datasize %s", hashCode(), loadType, items!!.size)
        // Emptiness decides whether the apply method treats this load as the end of the data.
        val isEmpty = isListEmpty(items)

        when (loadType) {
            LoadType.FETCH -> {
                applyFetchData(items, isEmpty)
            }
            LoadType.REFRESH -> {
                applyRefreshData(items, isEmpty)
            }
            LoadType.MORE -> {
                applyMoreData(items, isEmpty)
            }
            LoadType.PRE -> {
                applyPreData(items, isEmpty)
            }
        }

    }

    fun isListEmpty(items: List<T>?): Boolean {
        return items == null || items.size == 0
    }

    /**
     * On success, page is set to 1 instead of being incremented. For example, after three
     * more-loads page is 4, and a refresh brings it back to 1. An empty result clears the list and
     * marks the end.
     */
    open fun applyRefreshData(items: List<T>, isEmpty: Boolean) {
        if (isEmpty) {
            data.clear()
            notifyListChanged()
            setEnd(true)
            pageState.value = PageState2(PageStateType.EMPTY).withLoadType(LoadType.REFRESH)

        } else {
            //data setProp
            data.clear()
            insertData(items)
            //LoadMore setProp
            setEnd(false)
            //view setProp
            notifyListChanged()
            //操作成功 才能下一页
            page = 1
            pageState.value = PageState2(PageStateType.NORMAL).withLoadType(LoadType.REFRESH)
        }
    }

    /**
     * An empty page keeps the existing items and marks the end, so hasMore turns false. For
     * example, with page 1, loadMore copies 1 into pageIndex, and a non-empty result appends items
     * and makes page 2.
     */
    open fun applyMoreData(items: List<T>, isEmpty: Boolean) {
        if (isEmpty) {
            setEnd(true)
            pageState.value = PageState2(PageStateType.EMPTY).withLoadType(LoadType.MORE)

        } else {
            //LoadMore setProp
            setEnd(false)
            //data setProp
            insertData(items)

            //操作成功 才能下一页
            ++page
            //view setProp
            notifyListChanged()

            pageState.value = PageState2(PageStateType.NORMAL).withLoadType(LoadType.MORE)
        }
    }

    /**
     * Prepends the batch and decrements page, so earlier pages walk downward while the existing
     * items stay after the new ones.
     */
    open fun applyPreData(items: List<T>, isEmpty: Boolean) {
        if (isEmpty) {
            setEnd(true)
            pageState.value = PageState2(PageStateType.EMPTY).withLoadType(LoadType.PRE)
        } else {
            setEnd(false)
            insertData(items, true)

            //操作成功 才能下一页
            --page
            pageState.value = PageState2(PageStateType.NORMAL).withLoadType(LoadType.PRE)
            notifyListChanged()
        }
    }

    /**
     * fetchFirst has already reset page to 0, so a non-empty result leaves page at 1.
     */
    open fun applyFetchData(items: List<T>, isEmpty: Boolean) {
        if (isEmpty) {
            //data setProp
            data.clear()
            notifyListChanged()
            //LoadMore setProp
            setEnd(true)
            pageState.value = PageState2(PageStateType.EMPTY).withLoadType(LoadType.FETCH)
        } else {
            //LoadMore setProp
            setEnd(false)

            //data setProp
            data.clear()
            //数据添加到列表
            insertData(items)

            //view setProp
            notifyListChanged()
            //操作成功 才能下一页
            ++page
            pageState.value = PageState2(PageStateType.NORMAL).withLoadType(LoadType.FETCH)
        }
    }

    /**
     * With insertHeaderPosition set, the whole batch goes before the existing items and keeps its
     * own order.
     */
    open fun insertData(items: List<T>, insertHeaderPosition: Boolean = false) {
        if (insertHeaderPosition) {
            data.addAll(0, items)
        } else {
            data.addAll(items)
        }
    }


    open fun launchLoad(loadType: LoadType): Coroutine<List<T>> {

        // Right after the first page, loadPrevious has just copied 1 into pageIndex, and here both
        // cursors jump to -1. A successful PRE load then moves page to -2.
        if (loadType == LoadType.PRE && page == 1) {
            page = -1
            pageIndex = -1
        }

        return execute {
            loadData()
        }.onStart {
            // onStart sets loading and onFinally clears it, so hasMore reports false while any
            // load runs, whether it succeeds or fails.
            synchronized(it) {
                setLoading(true)
            }
            onLoadStart(loadType)
        }.onSuccess {
            onLoadSuccess(it, loadType)
        }.onError { e ->
            onLoadFail(e, loadType)
        }.onFinally {
            synchronized(it) {
                setLoading(false)
            }
        }
    }

    open fun onLoadFail(e: Throwable?, loadType: LoadType) {
        Logger.e(e, "onLoadFail:@%s loadType %s fail", hashCode(), loadType)

        // Data, page and end stay untouched, so the next load asks for the same page again.
        pageState.value = PageState2(PageStateType.ERROR, error = e).withLoadType(loadType)

    }

    open fun refresh() {
        startIndex = 0
        pageIndex = 0
        launchLoad(LoadType.REFRESH)
    }

    fun notifyListChanged() {
        itemsLiveData.value = data
    }

    /**
     * Unlike refresh, this also resets page to 0.
     */
    override fun fetchFirst() {
        startIndex = 0
        pageIndex = 0
        page = 0
        launchLoad(LoadType.FETCH)
    }

    fun onListChanged(previousList: List<T>, currentList: List<T>) {}

    fun setEnd(end: Boolean) {
        this.end = end
    }

    /**
     * Returns true only when the last result was non-empty and no load is running. An error leaves
     * end as it was.
     */
    override fun hasMore(): Boolean {
        return synchronized(this) {
            !end && !isLoading()
        }
    }

    open fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    override fun isLoading(): Boolean {
        return loading
    }

    override fun loadMore() {
        pageIndex = page
        startIndex = data.size
        launchLoad(LoadType.MORE)
    }


    /**
     * Restarts from the first page, whichever load type failed.
     */
    override fun retry() {
        fetchFirst()
    }

    override fun loadPrevious() {
        pageIndex = page
        startIndex = data.size
        launchLoad(LoadType.PRE)
    }

    fun onLoadStart(loadType: LoadType) {
        Logger.d("onLoadStart:${hashCode()} loadType $loadType mPagetIndex $pageIndex mStartIndex $startIndex")

        when (loadType) {
            LoadType.FETCH -> {
                pageState.value = PageState2(PageStateType.LOADING).withLoadType(LoadType.FETCH)
            }
            LoadType.MORE -> {
                pageState.value = PageState2(PageStateType.LOADING).withLoadType(LoadType.MORE)
            }
            // Refresh starts in NORMAL rather than LOADING, unlike the other three load types.
            LoadType.REFRESH -> {
                pageState.value = PageState2(PageStateType.NORMAL).withLoadType(LoadType.REFRESH)
            }
            LoadType.PRE -> {
                pageState.value = PageState2(PageStateType.LOADING).withLoadType(LoadType.PRE)
            }
        }
    }

    val loadingLiveData = MutableLiveData(false)
}
