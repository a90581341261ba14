/*
 * Builds a new NetworkService on each call, passing the holder's interceptors followed by the TLS
 * manager's configure step, so TLS configuration comes last in the list.
 */
package ru.pelraro.util

import android.content.Context
import ru.pelraro.logic.tls.TlsManager
import ru.pelraro.network.NetworkServiceFactory
import ru.pelraro.network.service.NetworkService

class NetworkServiceFactoryImpl(
    private val context: Context,
    private val interceptorsHolder: NetworkServiceInterceptorsHolder,
    private val tlsManager: TlsManager
) : NetworkServiceFactory {
    override fun createNetworkService(): NetworkService = NetworkService(context, interceptorsHolder.interceptors + tlsManager::configure)
}
