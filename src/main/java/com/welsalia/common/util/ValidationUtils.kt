/*
 * Tells whether text looks like an email address; null answers false.
 */
package com.welsalia.common.util

object ValidationUtils {
    fun isEmail(text: String?): Boolean = text != null && Regex("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$").matches(text)
}
