package com.welsalia.base.net.exception

/** The server's error answer: its code and message. */
class CommonResponse(val code: Int, val msg: String?)

class RetrofitException(val commonResponse: CommonResponse?, cause: Throwable? = null) :
    RuntimeException(commonResponse?.msg, cause)
