/*
 * Declares a source of NetworkService instances.
 */
package ru.pelraro.network

import ru.pelraro.network.service.NetworkService

interface NetworkServiceFactory {
    fun createNetworkService(): NetworkService
}
