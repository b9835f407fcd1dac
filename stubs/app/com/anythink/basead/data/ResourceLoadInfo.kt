// Stand-in for a TopOn (AnyThink) SDK internal, which no registry serves: where a resource came from.
package com.anythink.basead.data

data class ResourceLoadInfo(val url: String, val loadSource: String) {
    companion object {
        @JvmStatic fun create(url: String, loadSource: String) = ResourceLoadInfo(url, loadSource)
    }
}
