package ru.pelraro.network.service

import android.content.Context
import android.net.Uri
import androidx.preference.PreferenceManager
import com.my.mail.R
import java.net.HttpURLConnection
import java.net.URL

/** Opens connections to the mail server, whose address is the setting [SERVER_URL]. */
class NetworkService(private val context: Context) {

    fun openConnection(uri: Uri): HttpURLConnection {
        val server = Uri.parse(PreferenceManager.getDefaultSharedPreferences(context)
                .getString(SERVER_URL, context.getString(R.string.mail_server_url)))
        val target = uri.buildUpon().scheme(server.scheme).encodedAuthority(server.encodedAuthority).build()
        return URL(target.toString()).openConnection() as HttpURLConnection
    }

    companion object {
        const val SERVER_URL = "mail_server_url"
    }
}
