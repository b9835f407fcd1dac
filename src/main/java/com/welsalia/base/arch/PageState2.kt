package com.welsalia.base.arch

enum class LoadType { FETCH, REFRESH, MORE, PRE }

enum class PageStateType { EMPTY, NORMAL, ERROR, LOADING }

/** A page's state, with the kind of load that led to it. */
class PageState2(val type: PageStateType, val error: Throwable? = null) {
    var loadType: LoadType? = null
        private set

    fun withLoadType(loadType: LoadType): PageState2 = apply { this.loadType = loadType }
}
