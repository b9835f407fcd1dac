package com.welsalia.base.util

import java.security.MessageDigest

/** A request's signature: the SHA-256 of its text, in hex. */
object CodesUtils {
    fun sign(text: String): String =
        MessageDigest.getInstance("SHA-256").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
}
