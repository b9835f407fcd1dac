package com.welsalia.base.arch.list

/** A list that loads page by page. */
interface PagedLoader<T> {
    val data: List<T>
    fun fetchFirst()
    fun hasMore(): Boolean
    fun isLoading(): Boolean
    fun loadMore()
    fun retry()
    fun loadPrevious()
    suspend fun loadData(): List<T>
}
