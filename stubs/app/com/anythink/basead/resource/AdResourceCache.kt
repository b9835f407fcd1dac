// Stand-in for a TopOn (AnyThink) SDK internal, which no registry serves: the ad resource cache, kept
// in memory by key.
package com.anythink.basead.resource

import java.io.InputStream
import java.util.concurrent.ConcurrentHashMap

object AdResourceCache {
    private var resources: MutableMap<String, ByteArray>? = null

    @JvmStatic fun init() { if (resources == null) resources = ConcurrentHashMap() }

    @JvmStatic fun saveResource(key: String, inputStream: InputStream, type: Int): Boolean {
        resources!![key] = inputStream.readBytes()
        return true
    }
}
