/*
 * Declares the query parameters a request for a login needs or rejects, and rewrites a query for
 * that login.
 */
package ru.pelraro.network.request

import android.net.Uri
import org.apache.http.NameValuePair

interface FilteredParamsProvider {
    fun getNecessaryParams(login: String?): List<NameValuePair>

    fun getRejectedParams(): List<NameValuePair>

    fun rewriteQuery(uriBuilder: Uri.Builder, login: String?)
}
