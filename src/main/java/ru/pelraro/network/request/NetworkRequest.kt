/*
 * Base for commands that run one HTTP request through a RequestExecutor built by the subclass and
 * report the outcome for logging and analytics. onExecute creates the executor and keeps it so
 * that onCancelled can cancel the running request. It then executes the request and records the
 * status code, logger parameters and duration. The status code starts at -100, is set only once,
 * and determines the logger event name.
 */
package ru.pelraro.network.request

import ru.pelraro.mailbox.cmd.CommandExecutor
import ru.pelraro.mailbox.cmd.CommandWithExecutionInfo
import ru.pelraro.mailbox.cmd.ExecutorSelector
import ru.pelraro.network.RequestDurationAnalytics
import ru.pelraro.network.StatusCodeToMessage
import ru.pelraro.network.processor.NetworkResult
import ru.pelraro.network.processor.RequestExecutor
import ru.pelraro.network.processor.ServerResult
import ru.pelraro.network.service.NetworkService
import java.io.IOException
import java.util.concurrent.atomic.AtomicInteger

abstract class NetworkRequest<P, R>(
        params: P,
         protected val networkService: NetworkService, requestDurationAnalytics: RequestDurationAnalytics)
    : CommandWithExecutionInfo<P, NetworkResult<ServerResult<R>>>(params) {

    private val requestDurationAnalytics: RequestDurationAnalytics = requestDurationAnalytics
    private var requestExecutor: RequestExecutor<NetworkResult<ServerResult<R>>>? = null
    // -100 means that no status code has been received yet
    private val statusCode = AtomicInteger(-100)

    protected abstract fun createRequestExecutor(networkService: NetworkService): RequestExecutor<NetworkResult<ServerResult<R>>>

    private val loggerEventNameInternal: String
        get() = StatusCodeToMessage.from(statusCode.get()).value

    override fun getLoggerEventName(): String {
        return "Http_Request_$loggerEventNameInternal"
    }

    override fun onCancelled() {
        // If this is called before onExecute has created an executor, nothing is cancelled.
        requestExecutor?.cancel()
    }

    /**
     * Every such request runs on the single-command executor that the selector returns for
     * "NETWORK".
     */
    override fun selectCodeExecutor(selector: ExecutorSelector): CommandExecutor = selector.getSingleCommandExecutor("NETWORK")

    @Throws(IOException::class)
    final override fun onExecute(selector: ExecutorSelector?): NetworkResult<ServerResult<R>> {
        val requestExecutor = createRequestExecutor(networkService).also {
            this.requestExecutor = it
        }
        val result = requestExecutor.execute()
        // compareAndSet keeps the first recorded code, so executing the same command again does
        // not overwrite it.
        statusCode.compareAndSet(-100, result.statusCode)
        getParamsForLogger().putAll(result.loggerParams)
        requestDurationAnalytics.trackDuration(result.duration, loggerParamName)
        return result
    }
}
