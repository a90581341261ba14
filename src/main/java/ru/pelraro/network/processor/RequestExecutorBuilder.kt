/*
 * Builds an executor that makes one HTTP request from a RequestInfo. It copies the URI and
 * rewrites its query for the login, then opens a connection through NetworkService and sends the
 * headers and any form. It reads the body and passes it to the processor. The result is wrapped
 * with its status code and elapsed time.
 */
package ru.pelraro.network.processor

import android.net.Uri
import ru.pelraro.network.request.NecessaryParamsProvider
import ru.pelraro.network.response.ResponseProcessor
import ru.pelraro.network.service.NetworkService
import java.net.HttpURLConnection

class RequestExecutorBuilder(private val networkService: NetworkService) {

    fun <R> build(info: RequestInfo, processor: ResponseProcessor<R>): RequestExecutor<NetworkResult<ServerResult<R>>> =
        object : RequestExecutor<NetworkResult<ServerResult<R>>> {
            // Volatile so that cancel, called from another thread, sees the connection that
            // execute opened.
            @Volatile
            private var connection: HttpURLConnection? = null

            override fun execute(): NetworkResult<ServerResult<R>> {
                // buildUpon works on a copy, so the query rewrite leaves info.uri unchanged.
                val uriBuilder = info.uri.buildUpon()
                NecessaryParamsProvider(emptyList()).rewriteQuery(uriBuilder, info.login)
                // The timer covers connecting, the upload and reading the body, but not
                // processor.process.
                val start = System.currentTimeMillis()
                val connection = networkService.openConnection(uriBuilder.build()).also { connection = it }
                try {
                    info.headers.forEach { connection.setRequestProperty(it.key, it.value) }
                    info.form?.let { form ->
                        connection.doOutput = true
                        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
                        val body = Uri.Builder().apply { form.forEach { appendQueryParameter(it.key, it.value) } }.build().encodedQuery
                        // A form with no entries leaves encodedQuery null, which is sent as an
                        // empty body.
                        connection.outputStream.use { it.write((body ?: "").toByteArray()) }
                    }
                    val code = connection.responseCode
                    // errorStream can be null when there is no body; that case gives an empty
                    // string.
                    val body = (if (code < 400) connection.inputStream else connection.errorStream)
                            ?.use { String(it.readBytes()) } ?: ""
                    val duration = System.currentTimeMillis() - start
                    return NetworkResult(code, ServerResult(code, processor.process(code, body)),
                            mapOf("status_code" to code.toString()), duration)
                } finally {
                    // Runs whether the request succeeded or threw.
                    connection.disconnect()
                }
            }

            override fun cancel() {
                connection?.disconnect()
            }
        }
}
