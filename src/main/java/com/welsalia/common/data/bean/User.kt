package com.welsalia.common.data.bean

import androidx.lifecycle.MutableLiveData
import com.squareup.moshi.Json

/** The logged-in user: VIP (mStatus) until expireTime; loginType names how the user logged in. */
data class User(
    val id: Long? = null,
    val packetId: Long? = null,
    var nickName: String? = null,
    var avatarUrl: String? = null,
    val mStatus: Boolean = false,
    val expireTime: String? = null
) {
    /**
     * Ignored by Moshi, so it is never read from or written to JSON; a parsed user has no login
     * type until one is set.
     */
    @Json(ignore = true)
    val loginType = MutableLiveData<String>()
}
