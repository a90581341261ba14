/*
 * Keeps the caller's path and query, swaps in the configured scheme and host, then runs every
 * interceptor on the connection before returning it.
 */
package ru.pelraro.network.service

import android.content.Context
import android.net.Uri
import com.my.mail.R
import ru.pelraro.network.PreferenceHostProvider
import java.net.HttpURLConnection
import java.net.URL

/** Opens connections to the mail API server, whose scheme and host are the "new_mail_api" settings. */
class NetworkService @JvmOverloads constructor(private val context: Context, private val interceptors: List<(HttpURLConnection) -> Unit> = emptyList()) {

    fun openConnection(uri: Uri): HttpURLConnection {
        // A new provider is created on each call, so a changed setting applies to the next
        // connection.
        val server = PreferenceHostProvider(context, "new_mail_api", R.string.new_mail_api_default_scheme, R.string.new_mail_api_default_host)
        val target = uri.buildUpon().scheme(server.scheme).encodedAuthority(server.host).build()
        // URL.openConnection does not connect yet, so interceptors can still set request
        // properties.
        return (URL(target.toString()).openConnection() as HttpURLConnection).also { connection -> interceptors.forEach { it(connection) } }
    }
}
