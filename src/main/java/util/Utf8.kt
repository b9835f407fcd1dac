package util

import java.io.EOFException
import okio.Buffer

/** True when the buffer's first bytes (up to 16 code points) read as text. */
fun Buffer.isProbablyUtf8(): Boolean {
    try {
        val prefix = Buffer()
        // 64 bytes always hold 16 code points of at most four bytes each; the buffer itself stays
        // unread.
        copyTo(prefix, 0, size.coerceAtMost(64))
        for (i in 0 until 16) {
            if (prefix.exhausted()) break
            val codePoint = prefix.readUtf8CodePoint()
            if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) return false
        }
        return true
    } catch (_: EOFException) {
        return false
    }
}
