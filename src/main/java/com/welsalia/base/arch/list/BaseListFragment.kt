package com.welsalia.base.arch.list

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.welsalia.base.R
import com.welsalia.base.arch.BaseVMFragment
import com.welsalia.base.arch.PageStateType
import com.welsalia.base.arch.list.adapter.CommonAdapter
import listener.ItemClickListener

/**
 * A page whose layout holds a recyclerView (and may hold a refreshLayoutView): the view model's items
 * show through getAdapter(), taps reach onItemClick, and the end of the list loads more when
 * isUseLoadMore() allows.
 */
abstract class BaseListFragment<VB : ViewBinding, VM : BaseListViewModel<T>, T> : BaseVMFragment<VB, VM>(),
    ItemClickListener<T> {

    abstract fun getAdapter(): CommonAdapter<T>

    open fun createLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(context)

    open val isRefreshEnabled: Boolean get() = true

    open fun isUseLoadMore(): Boolean = false

    override fun onItemClick(itemView: View, view: View, t: T, position: Int) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = getAdapter().also { it.listener = this }
        view.findViewById<RecyclerView>(R.id.recyclerView)?.let { list ->
            list.layoutManager = createLayoutManager()
            list.adapter = adapter
            list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    if (isUseLoadMore() && !recyclerView.canScrollVertically(1) && getViewModel().hasMore()) {
                        getViewModel().loadMore()
                    }
                }
            })
        }
        val refresh = view.findViewById<SwipeRefreshLayout>(R.id.refreshLayoutView)
        refresh?.isEnabled = isRefreshEnabled
        refresh?.setOnRefreshListener { getViewModel().refresh() }
        getViewModel().itemsLiveData.observe(viewLifecycleOwner) { adapter.submitList(ArrayList(it)) }
        getViewModel().pageState.observe(viewLifecycleOwner) {
            if (it.type != PageStateType.LOADING) refresh?.isRefreshing = false
        }
    }
}
