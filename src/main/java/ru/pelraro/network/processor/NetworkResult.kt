/*
 * Holds a response's status code, result, logging parameters and duration.
 */
package ru.pelraro.network.processor

class NetworkResult<T>(val statusCode: Int, val result: T, val loggerParams: Map<String, String>, val duration: Long)
