package ru.pelraro.network.request

import ru.pelraro.network.NoAuthInfo
import ru.pelraro.network.RequestDurationAnalytics
import ru.pelraro.network.processor.AuthResult
import ru.pelraro.network.processor.NetworkResult
import ru.pelraro.network.processor.RequestExecutor
import ru.pelraro.network.processor.RequestExecutorBuilder
import ru.pelraro.network.processor.RequestInfoBuilder
import ru.pelraro.network.processor.ServerResult
import ru.pelraro.network.processor.UriBuilder
import ru.pelraro.network.response.ResponseProcessor
import ru.pelraro.network.service.NetworkService

class SimpleNetworkRequest(networkService: NetworkService, requestDurationAnalytics: RequestDurationAnalytics)
    : NetworkRequest<SimpleNetworkRequest.Params, AuthResult<SimpleNetworkRequest.Result, NoAuthInfo>>(Params(), networkService, requestDurationAnalytics) {

    private fun createResponseProcessor(): ResponseProcessor<AuthResult<Result, NoAuthInfo>> =
        object : ResponseProcessor<AuthResult<Result, NoAuthInfo>> {}

    /**
     * Returning a constant replaces the base "Http_Request_" name, so the status code has no
     * effect on the event name here.
     */
    override fun getLoggerEventName(): String {
        return "test"
    }

    override fun getLoggerParamName(): String {
        return "test"
    }

    override fun createRequestExecutor(networkService: NetworkService): RequestExecutor<NetworkResult<ServerResult<AuthResult<Result, NoAuthInfo>>>> {
        val uri = UriBuilder().scheme("http").host("service.example").build()
        val requestInfo = RequestInfoBuilder.Companion.from(uri)
                .build()
        return RequestExecutorBuilder(networkService).build(requestInfo, createResponseProcessor())
    }

    class Result {

        var value: String? = null
    }

    /**
     * The superclass call constructs this with no arguments, so paramValue is always "test_param".
     */
    class Params {

        val paramValue: String = "test_param"
    }
}
