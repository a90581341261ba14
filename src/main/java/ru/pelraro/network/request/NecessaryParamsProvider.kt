/*
 * Filters a request's GET parameters down to a set of allowed names and adds a "requester"
 * parameter derived from the login. The split into allowed and rejected parameters is made once,
 * at construction, and reused by getNecessaryParams and getRejectedParams. rewriteQuery applies
 * the same name filter directly to a Uri.Builder's query. The secondary constructor adds the URI's
 * non-empty query parameters to the input and always adds the default names to the allowed list.
 */
package ru.pelraro.network.request

import android.net.Uri
import org.apache.http.NameValuePair
import org.apache.http.message.BasicNameValuePair
import ru.pelraro.utils.toQueryMap
import java.util.zip.CRC32

/**
 * Проверяет переданные GET параметры на дозволенные и возвращает их
 *
 * @param requestGetParams [Collection] переданных GET параметров
 */
class NecessaryParamsProvider @JvmOverloads constructor(requestGetParams: Collection<NameValuePair>,
                          private val allowedGetParams: Collection<String> = defaultAllowedGetParams)
    : FilteredParamsProvider {

    /**
     * @param requestGetParams GET-параметры, с которыми был выполнен запрос
     * @param requestUri url, с которым был выполнен запрос
     * @param allowedGetParams имена разрешённых GET-параметров
     */
    constructor(requestGetParams: Collection<NameValuePair>, requestUri: Uri, allowedGetParams: Collection<String>)
        : this(requestGetParams + extractNonEmptyParams(requestUri),
            allowedGetParams + defaultAllowedGetParams)

    /**
     * Splits in input order by exact, case-sensitive name match. Repeated names all fall on the
     * same side, so two "mp" entries are both kept.
     */
    private val filteredParams = run {
        val allowed = mutableListOf<NameValuePair>()
        val rejected = mutableListOf<NameValuePair>()
        requestGetParams.forEach {
            if (allowedGetParams.contains(it.name)) {
                allowed.add(it)
            } else {
                rejected.add(it)
            }
        }
        allowed to rejected
    }


    /**
     * @return необходимые GET-параметры
     */
    override fun getNecessaryParams(login: String?): List<NameValuePair> {
        // For a null or empty login no requester is added, and an allowed "requester" that came
        // with the request passes through unchanged.
        val requester = if (login.isNullOrEmpty()) emptyList()
        else listOf<NameValuePair>(BasicNameValuePair("requester", login.crc32()))
        // A fresh "requester" replaces one that came with the request, so it is sent once.
        return filteredParams.first.filter { requester.isEmpty() || it.name != "requester" } + requester
    }

    override fun getRejectedParams(): List<NameValuePair> = filteredParams.second

    override fun rewriteQuery(uriBuilder: Uri.Builder, login: String?) {
        val uri = uriBuilder.build()
        val queryMap = uri.toQueryMap()
        val requester = if (login.isNullOrEmpty()) emptyList()
        else listOf<NameValuePair>(BasicNameValuePair("requester", login.crc32()))
        // The query map is keyed by name, so each name appears at most once after the rewrite.
        // When there is a login, the old requester is dropped here and appended last.
        val allowedQueryMap = queryMap.filterKeys { allowedGetParams.contains(it) && (requester.isEmpty() || it != "requester") }
        // appendQueryParameter only adds, so without clearing first the rejected and old values
        // would stay in the query.
        uriBuilder.clearQuery()
        allowedQueryMap.forEach {
            uriBuilder.appendQueryParameter(it.key, it.value)
        }
        requester.forEach {
            uriBuilder.appendQueryParameter(it.name, it.value)
        }
    }

    private companion object {
        @Deprecated("будет перенесена в ProxyClientFactory")
        private val defaultAllowedGetParams = listOf(
                "mp",
                "mmp",
                "current",
                "ver",
                "reqmode",
                "act_mode",
                "requester"
        )

        private fun extractNonEmptyParams(uri: Uri): List<NameValuePair> = uri.toQueryMap()
                .filterValues { !it.isNullOrEmpty() }
                .map { BasicNameValuePair(it.key, it.value) }
    }

    /**
     * Hashes the string's UTF-8 bytes and returns the unsigned 32-bit checksum as a decimal
     * string, between "0" and "4294967295".
     */
    private fun String.crc32(): String {
        val crc32 = CRC32()
        crc32.update(this.toByteArray())
        return crc32.value.toString()
    }

}
