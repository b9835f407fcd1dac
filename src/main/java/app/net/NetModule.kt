package app.net

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.welsalia.common.net.AhzyApi
import okhttp3.OkHttpClient
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The network definitions: the app's client on NetConstants.baseUrl, with the common parameters as headers,
 * the server's clock kept by DiffTimeHolder, the HTTP log, and HTTPS only to the app's own host.
 */
object NetModule {
    val module = module {
        single { Moshi.Builder().add(KotlinJsonAdapterFactory()).build() }
        single {
            OkHttpClient.Builder().addInterceptor { chain ->
                val request = chain.request().newBuilder()
                NetConstants.commonParams.forEach { (key, value) -> if (value != null) request.header(key, value) }
                chain.proceed(request.build())
            }.addInterceptor { chain ->
                chain.proceed(chain.request()).also { response -> response.headers.getDate("Date")?.let { DiffTimeHolder.setDiff(it.time) } }
            }.addInterceptor(HttpLogInterceptor())
                .sslSocketFactory(createSslSocketFactory(), createTrustAllManager())
                .hostnameVerifier(createHostnameVerifier())
                .build()
        }
        single {
            Retrofit.Builder().baseUrl(NetConstants.baseUrl).client(get())
                .addConverterFactory(MoshiConverterFactory.create(get())).build()
        }
        single { get<Retrofit>().create(AhzyApi::class.java) }
        single { get<Retrofit>().create(HttpApi::class.java) }
    }
}
