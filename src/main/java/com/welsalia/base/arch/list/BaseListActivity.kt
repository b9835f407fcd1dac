package com.welsalia.base.arch.list

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.welsalia.base.R
import com.welsalia.base.arch.BaseVMActivity
import com.welsalia.base.arch.list.adapter.CommonAdapter

/** An activity showing the view model's items in its layout's recyclerView; refreshLayoutView refreshes them. */
abstract class BaseListActivity<VB : ViewBinding, VM : BaseListViewModel<T>, T> : BaseVMActivity<VB, VM>() {
    abstract fun getAdapter(): CommonAdapter<T>

    override fun initView(savedInstanceState: Bundle?) {
        val adapter = getAdapter()
        findViewById<RecyclerView>(R.id.recyclerView)?.let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }
        val refresh = findViewById<SwipeRefreshLayout>(R.id.refreshLayoutView)
        refresh?.setOnRefreshListener { getViewModel().refresh() }
        getViewModel().itemsLiveData.observe(this) {
            adapter.submitList(ArrayList(it))
            refresh?.isRefreshing = false
        }
        getViewModel().fetchFirst()
    }
}
