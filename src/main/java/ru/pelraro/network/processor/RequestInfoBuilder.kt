package ru.pelraro.network.processor

import android.net.Uri

/** A request: its address, the login it is made for, its headers and, for a POST, its form. */
class RequestInfo(val uri: Uri, val login: String?, val headers: Map<String, String>, val form: Map<String, String>?)

class RequestInfoBuilder(private val uri: Uri) {
    private var login: String? = null
    private val headers = mutableMapOf<String, String>()
    private var form: Map<String, String>? = null

    fun login(login: String?) = apply { this.login = login }

    fun header(name: String, value: String?) = apply { value?.let { headers[name] = it } }

    fun form(form: Map<String, String>?) = apply { this.form = form }

    fun build() = RequestInfo(uri, login, headers, form)

    companion object {
        fun from(uri: Uri) = RequestInfoBuilder(uri)
    }
}
