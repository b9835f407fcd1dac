package com.welsalia.base.net.interceptor

/** How much of a call the HTTP log keeps: the request header HTTP_LOG_LEVEL names the level. */
object HttpLoggingInterceptor {
    enum class Level { NONE, BODY }
}
