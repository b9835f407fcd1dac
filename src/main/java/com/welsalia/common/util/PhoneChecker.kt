package com.welsalia.common.util

/** A mainland mobile number: 11 digits starting 1[3-9]. */
object PhoneChecker {
    /**
     * Anchored, so the whole string must match: "+86…", spaces or dashes fail.
     */
    fun isValid(phone: String): Boolean = Regex("^1[3-9]\\d{9}$").matches(phone)
}
