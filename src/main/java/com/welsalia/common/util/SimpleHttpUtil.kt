/*
 * Sends one-off HTTP calls through the injected HttpApi without declaring a Retrofit interface per
 * endpoint. The get, post and postJson factories create a RequestBuilder. The caller chains header
 * and param calls on it and then calls execute. execute picks the GET, form POST or JSON POST
 * call, reads the body as a string, and parses it with Moshi into T. It returns every outcome as a
 * Result, and only cancellation is rethrown.
 */
package com.welsalia.common.util

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import app.net.HttpApi
import java.lang.reflect.Type
import kotlin.coroutines.cancellation.CancellationException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.koin.java.KoinJavaComponent

/**
 * 包装一下Retrofit的请求 并且无需管理写构造发接口 只要传入参数即可请求
 * */
object SimpleHttpUtil {

    /**
     * jsonBody is only read on the POST branch, so it has no effect on a GET request.
     */
    class RequestBuilder(val url: String, val method: SimpleRequestMethod, val jsonBody: Boolean = false) {
        var headers = mutableMapOf<String, String>()
        /**
         * If a key is added twice, the later value replaces the earlier one.
         */
        var paramsMap = mutableMapOf<String, Any>()

        fun header(key: String, value: String): RequestBuilder {
            this.headers[key] = value
            return this
        }

        fun param(key: String, value: Any): RequestBuilder {
            this.paramsMap[key] = value
            return this
        }

        /**
         * Inline and reified so T's class is available for the Moshi adapter; any network,
         * HTTP-body or parse failure ends up in the Result instead of being thrown. A cancelled
         * caller is cancelled still.
         */
        suspend inline fun <reified T> execute(): Result<T> {
            // Moshi is resolved before runCatching, so a resolution error here is thrown, not
            // returned in the Result; the onFailure below rethrows CancellationException so
            // coroutine cancellation still propagates.
            val moshi: Moshi = KoinJavaComponent.inject<Moshi>(Moshi::class.java).value
            return runCatching {
                val httpApi: HttpApi by KoinJavaComponent.inject<HttpApi>(HttpApi::class.java)
                val response = when {
                    //GET请求
                    method == SimpleRequestMethod.Get -> {
                        // For example, param("page", 2) is sent as "2"; the form POST branch
                        // converts values the same way.
                        val paramsStr = paramsMap.mapValues { it.value.toString() }//将参数都改为字符串
                        httpApi.get(url, paramsStr, headers)
                    }
                    //POST请求
                    else -> when {
                        //普通的form-data参数的接口
                        !jsonBody -> {
                            httpApi.postFormData(url, paramsMap.mapValues { it.value.toString() }, headers)
                        }
                        //json body 的接口
                        else -> {
                            // Values keep their JSON types here, so param("page", 2) is written as
                            // a number, not a string.
                            val bodyStr = moshi.adapter<Map<String, Any>>(ParamsTypeToken().type).toJson(paramsMap)
                            httpApi.postBody(url, bodyStr.toRequestBody("application/json".toMediaTypeOrNull()), headers)
                        }
                    }
                }
                val httpCode = response.code()
                val httpMessage = response.message()
                // Retrofit gives a null body for non-2xx responses, so those become a failure
                // carrying the code and message; use closes the body after it is read.
                val responseBody = response.body()?.use { body -> body.string() } ?: let {
                    throw Throwable("httpCode: $httpCode, httpMessage: $httpMessage, response body is null")
                }
                // A body of literal JSON null makes fromJson return null, and the !! turns that
                // into a failure.
                moshi.adapter(T::class.java).fromJson(responseBody)!!
            }.onFailure { if (it is CancellationException) throw it }
        }

        //参数表 Map<String, Any> 的类型
        class ParamsTypeToken {
            /**
             * The type is built on each instantiation and is passed to Moshi so that it serializes
             * the map's values by their runtime types.
             */
            val type: Type = Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
        }
    }

    fun get(url: String): RequestBuilder = RequestBuilder(url, SimpleRequestMethod.Get)

    fun postJson(url: String): RequestBuilder = RequestBuilder(url, SimpleRequestMethod.Post, true)

    fun post(url: String): RequestBuilder = RequestBuilder(url, SimpleRequestMethod.Post)

    enum class SimpleRequestMethod {
        Get, Post
    }
}
