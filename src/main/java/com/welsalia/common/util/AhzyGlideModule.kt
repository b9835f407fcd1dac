/*
 * Subclasses of this Glide module replace Glide's GlideUrl loader with an OkHttp-based one. The
 * OkHttp client adds a Referer header to every image request, and the header's value comes from
 * getBaseUrl. Subclasses can override getBaseUrl to change that value.
 */
package com.welsalia.common.util

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import java.io.InputStream
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 需要自行继承实现
覆写GlideModule
 *
 */
abstract class AhzyGlideModule : AppGlideModule() {

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(OkHttpClient.Builder()
            .addInterceptor(object : Interceptor {
                override fun intercept(chain: Interceptor.Chain): Response {
                    val request: Request = chain.request()
                        .newBuilder()
                        .addHeader("Referer", getBaseUrl())
                        .build()
                    return chain.proceed(request)
                }
            })
            .build()))
    }

    open fun getBaseUrl(): String {
        return "http://app-api.example"
    }
}
