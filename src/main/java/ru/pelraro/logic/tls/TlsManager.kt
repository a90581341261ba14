/*
 * Adjusts an HttpURLConnection before use. When the connection is HTTPS and the default
 * preferences hold trust_all_ssl_cert as true, it gets a socket factory and a host name verifier
 * that accept any certificate and any host. Other connections are left as they are.
 */
package ru.pelraro.logic.tls

import android.annotation.SuppressLint
import android.content.Context
import androidx.preference.PreferenceManager
import java.net.HttpURLConnection
import java.security.cert.X509Certificate
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager

/** With the developer setting "trust_all_ssl_cert" on, HTTPS connections accept any certificate. */
class TlsManager(private val context: Context) {

    fun configure(connection: HttpURLConnection) {
        // Reads the preference on every call, so a change applies to the next connection
        // configured; an absent preference counts as false.
        if (connection is HttpsURLConnection && PreferenceManager.getDefaultSharedPreferences(context).getBoolean("trust_all_ssl_cert", false)) {
            connection.sslSocketFactory = SSLContext.getInstance("TLS").apply { init(null, arrayOf<TrustManager>(TrustAll), null) }.socketFactory
            connection.setHostnameVerifier { _, _ -> true }
        }
    }

    @SuppressLint("CustomX509TrustManager", "TrustAllX509TrustManager")
    private object TrustAll : X509TrustManager {
        /**
         * An X509TrustManager accepts a chain by returning without an exception.
         */
        override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?) {}
        override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?) {}
        override fun getAcceptedIssuers(): Array<X509Certificate> = emptyArray()
    }
}
