/*
 * Builds a Uri step by step. The host is taken as an encoded authority, so "h:8080" keeps its
 * port.
 */
package ru.pelraro.network.processor

import android.net.Uri

class UriBuilder {
    private val builder = Uri.Builder()

    fun scheme(scheme: String) = apply { builder.scheme(scheme) }

    fun host(host: String) = apply { builder.encodedAuthority(host) }

    fun path(path: String) = apply { builder.appendEncodedPath(path) }

    fun build(): Uri = builder.build()
}
