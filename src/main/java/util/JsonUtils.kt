package util

import com.google.gson.Gson

object JsonUtils {
    val gson = Gson()

    /** A null value gives an empty string, which the readers take for "none". */
    fun toJson(any: Any?): String = if (any == null) "" else gson.toJson(any)

    /**
     * Null or empty JSON gives null, so callers fall back to their defaults.
     */
    fun <T> fromJson(json: String?, clazz: Class<T>): T? = if (json.isNullOrEmpty()) null else gson.fromJson(json, clazz)
}
