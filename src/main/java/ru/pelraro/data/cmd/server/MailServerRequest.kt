/*
 * Turns Params into one network call. The executor it builds targets an http URI on a fixed host
 * with the params' path. It carries the login, an Authorization header set to the token, and the
 * form fields. It processes the answer into its raw body text. Params, service and analytics go to
 * the NetworkRequest base unchanged, and only createRequestExecutor is defined here.
 */
package ru.pelraro.data.cmd.server

import ru.pelraro.network.RequestDurationAnalytics
import ru.pelraro.network.processor.NetworkResult
import ru.pelraro.network.processor.RequestExecutor
import ru.pelraro.network.processor.RequestExecutorBuilder
import ru.pelraro.network.processor.RequestInfoBuilder
import ru.pelraro.network.processor.ServerResult
import ru.pelraro.network.processor.UriBuilder
import ru.pelraro.network.request.NetworkRequest
import ru.pelraro.network.response.ResponseProcessor
import ru.pelraro.network.service.NetworkService

/** One call of the mail server's API for a login; its result is the answer's text. */
class MailServerRequest(params: Params, networkService: NetworkService, requestDurationAnalytics: RequestDurationAnalytics)
    : NetworkRequest<MailServerRequest.Params, String>(params, networkService, requestDurationAnalytics) {

    /**
     * Only path is non-null; login, token and form may be null and reach the builders as they are.
     */
    class Params(val login: String?, val path: String, val token: String?, val form: Map<String, String>?)

    override fun createRequestExecutor(networkService: NetworkService): RequestExecutor<NetworkResult<ServerResult<String>>> {
        val uri = UriBuilder().scheme("http").host("service.example").path(params.path).build()
        val requestInfo = RequestInfoBuilder.from(uri).login(params.login)
                .header("Authorization", params.token).form(params.form).build()
        return RequestExecutorBuilder(networkService).build(requestInfo, object : ResponseProcessor<String> {
            // statusCode is not read, so the body becomes the result for any status code.
            override fun process(statusCode: Int, body: String) = body
        })
    }
}
