// Stand-in for a TopOn (AnyThink) SDK internal, which no registry serves: the image loader that the
// SDK subclasses. start() downloads requestUrl on the loader's pool and hands the bytes to the cache.
package com.anythink.core.common.res.image

import com.anythink.core.common.thread.pool.PoolTask
import java.io.InputStream
import java.net.URL

abstract class BaseImageLoader(@JvmField protected val requestUrl: String) {
    abstract fun onStart()
    abstract fun onStop()
    abstract fun getHeaders(): Map<String, String>?
    abstract fun saveToCache(inputStream: InputStream): Boolean
    abstract fun submitTask(task: PoolTask)
    abstract fun loadImage(url: String, loadSource: String)

    fun start() = submitTask(object : PoolTask() {
        override fun runTask() {
            onStart()
            val connection = URL(requestUrl).openConnection()
            getHeaders()?.forEach { (name, value) -> connection.setRequestProperty(name, value) }
            if (connection.getInputStream().use { saveToCache(it) }) loadImage(requestUrl, "network")
            onStop()
        }
    })
}
