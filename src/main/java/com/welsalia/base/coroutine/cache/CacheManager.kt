package com.welsalia.base.coroutine.cache

import android.util.LruCache

/** The library's cache of values by key: kept in memory up to the configured count. */
class CacheManager<T> private constructor() {
    private var memory = LruCache<String, Any>(64)
    var diskCacheMaxSize = 0L
        private set
    var cacheVersion = 1
        private set
    var valueCount = 1
        private set

    fun configure(memoryCacheMaxSize: Int, diskCacheMaxSize: Long, cacheVersion: Int, valueCount: Int) {
        memory = LruCache(memoryCacheMaxSize)
        this.diskCacheMaxSize = diskCacheMaxSize
        this.cacheVersion = cacheVersion
        this.valueCount = valueCount
    }

    @Suppress("UNCHECKED_CAST")
    fun get(key: String): T? = memory.get(key) as T?

    fun put(key: String, value: T & Any) {
        memory.put(key, value)
    }

    companion object {
        private val instance = CacheManager<Any?>()

        @Suppress("UNCHECKED_CAST")
        fun <T> getInstance(): CacheManager<T> = instance as CacheManager<T>
    }
}
