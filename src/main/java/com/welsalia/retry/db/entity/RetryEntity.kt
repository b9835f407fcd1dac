package com.welsalia.retry.db.entity

/** Work to retry: its data, the action's tag, tries so far and allowed, and when it expires. */
data class RetryEntity(
    val id: Long?,
    val data: String?,
    val tag: String,
    var retryCount: Int,
    val retryMaxCount: Int,
    val createTime: Long,
    val expireAtMillis: Long
)
