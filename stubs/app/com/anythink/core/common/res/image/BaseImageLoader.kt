// Stand-in for a TopOn (AnyThink) SDK internal, which no registry serves: the image loader that the
// SDK subclasses, with the members its subclass overrides.
package com.anythink.core.common.res.image

import com.anythink.core.common.thread.pool.PoolTask
import java.io.InputStream

abstract class BaseImageLoader(@JvmField protected val requestUrl: String) {
    abstract fun onStart()
    abstract fun onStop()
    abstract fun getHeaders(): Map<String, String>?
    abstract fun saveToCache(inputStream: InputStream): Boolean
    abstract fun submitTask(task: PoolTask)
    abstract fun loadImage(url: String, loadSource: String)
}
