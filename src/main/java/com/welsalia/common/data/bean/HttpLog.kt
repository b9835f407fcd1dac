package com.welsalia.common.data.bean

/** One call in the HTTP log: its request and, in content, its response. */
data class HttpLog(val requestId: Long, val request: String, val time: Long, val content: String?)
