package app.net

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.welsalia.base.net.exception.CommonResponse
import com.welsalia.base.net.exception.RetrofitException
import com.welsalia.common.net.AhzyApi
import java.lang.reflect.Type
import okhttp3.OkHttpClient
import org.koin.dsl.module
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The network definitions: the app's client on NetConstants.baseUrl, with the common parameters as headers,
 * the server's clock kept by DiffTimeHolder, the HTTP log, and HTTPS only to the app's own host. An error
 * answer carrying the server's common response ({code, msg}) arrives as RetrofitException.
 */
object NetModule {
    val module = module {
        single { Moshi.Builder().add(KotlinJsonAdapterFactory()).build() }
        single {
            // Interceptors run in the order added. The common headers are set before the Date
            // header is read and before the log, so the log shows them.
            OkHttpClient.Builder().addInterceptor { chain ->
                val request = chain.request().newBuilder()
                // Null values are skipped, so setting a parameter to null drops its header while
                // the key stays in the map.
                NetConstants.commonParams.forEach { (key, value) -> if (value != null) request.header(key, value) }
                chain.proceed(request.build())
            }.addInterceptor { chain ->
                chain.proceed(chain.request()).also { response -> response.headers.getDate("Date")?.let { DiffTimeHolder.setDiff(it.time) } }
            }.addInterceptor(HttpLogInterceptor())
                .sslSocketFactory(createSslSocketFactory(), createDefaultTrustManager())
                .hostnameVerifier(createHostnameVerifier())
                .build()
        }
        single {
            // Retrofit tries added call adapter factories before its built-in one, so every Call
            // passes through ServerErrorCallAdapterFactory.
            Retrofit.Builder().baseUrl(NetConstants.baseUrl).client(get())
                .addCallAdapterFactory(ServerErrorCallAdapterFactory(get()))
                .addConverterFactory(MoshiConverterFactory.create(get())).build()
        }
        single { get<Retrofit>().create(AhzyApi::class.java) }
        single { get<Retrofit>().create(HttpApi::class.java) }
    }
}

/**
 * Turns an error answer whose body is the server's common response into RetrofitException(commonResponse).
 * 401 and 424 stay HttpException: the callers log in again or refresh the session on those.
 */
class ServerErrorCallAdapterFactory(private val moshi: Moshi) : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Returning null hands other return types to the next factory.
        if (getRawType(returnType) != Call::class.java) return null
        @Suppress("UNCHECKED_CAST")
        val next = retrofit.nextCallAdapter(this, returnType, annotations) as CallAdapter<Any?, Call<Any?>>
        // The response type comes from the next adapter. Only the Call it makes is wrapped.
        return object : CallAdapter<Any?, Call<Any?>> by next {
            override fun adapt(call: Call<Any?>): Call<Any?> = ServerErrorCall(next.adapt(call))
        }
    }

    private inner class ServerErrorCall(private val call: Call<Any?>) : Call<Any?> by call {
        /**
         * A clone stays wrapped, so a retried call keeps the error mapping.
         */
        override fun clone(): Call<Any?> = ServerErrorCall(call.clone())

        override fun enqueue(callback: Callback<Any?>) = call.enqueue(object : Callback<Any?> {
            override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
                // A missing body or one that is not a common response makes runCatching give null.
                // The callback then gets the plain error response.
                val common = if (response.isSuccessful || response.code() == 401 || response.code() == 424) null
                else runCatching { moshi.adapter(CommonResponse::class.java).fromJson(response.errorBody()!!.source()) }.getOrNull()
                if (common == null) callback.onResponse(call, response)
                else callback.onFailure(call, RetrofitException(common, HttpException(response)))
            }

            override fun onFailure(call: Call<Any?>, t: Throwable) = callback.onFailure(call, t)
        })
    }
}
