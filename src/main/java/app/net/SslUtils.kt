/*
 * Builds the TLS pieces an HTTP client needs: a trust manager and socket factory that rely on the
 * platform's default certificate checks, plus hostname verifiers, one of which also limits
 * connections to a list of allowed hosts.
 */
package app.net

import android.annotation.SuppressLint
import java.security.SecureRandom
import java.security.cert.X509Certificate
import java.security.KeyStore
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSession
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * 使用系统默认的证书校验
 */
fun createDefaultTrustManager(): X509TrustManager {
    val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
    // A null KeyStore makes the factory use the system's installed CA certificates.
    factory.init(null as KeyStore?)
    // first() throws NoSuchElementException if the factory returns no X509 trust manager.
    return factory.trustManagers.filterIsInstance<X509TrustManager>().first()
}

fun createSslSocketFactory(): SSLSocketFactory {
    try {
        val sc = SSLContext.getInstance("SSL")
        sc.init(null, arrayOf<TrustManager>(createDefaultTrustManager()), SecureRandom())
        return sc.socketFactory
    } catch (e: java.lang.Exception) {
        // Any setup failure is rethrown unchecked, so callers need no checked-exception handling.
        throw RuntimeException(e)
    }
}

fun createDefaultHostnameVerifier(): HostnameVerifier {
    return HttpsURLConnection.getDefaultHostnameVerifier()
}

fun createHostnameVerifier(vararg hosts: String = arrayOf(PolicyUrls.HOST)): HostnameVerifier {
    val defaultVerifier = HttpsURLConnection.getDefaultHostnameVerifier()
    // A host passes only if it matches an entry in hosts exactly and the default verifier accepts
    // the session for it; an unlisted subdomain of PolicyUrls.HOST is rejected.
    return HostnameVerifier { hostname, session -> hosts.contains(hostname) && defaultVerifier.verify(hostname, session) }
}
