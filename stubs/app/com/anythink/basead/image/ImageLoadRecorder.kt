// Stand-in for a TopOn (AnyThink) SDK internal, which no registry serves: the load source per request.
package com.anythink.basead.image

import com.anythink.basead.data.ResourceLoadInfo
import java.util.concurrent.ConcurrentHashMap

class ImageLoadRecorder private constructor() {
    private val records = ConcurrentHashMap<String, ResourceLoadInfo>()

    fun record(requestUrl: String, info: ResourceLoadInfo) { records[requestUrl] = info }

    companion object {
        private val instance = ImageLoadRecorder()
        @JvmStatic fun getInstance() = instance
    }
}
