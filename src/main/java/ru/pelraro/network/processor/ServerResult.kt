/*
 * Holds a status code with its processed data, which may be null.
 */
package ru.pelraro.network.processor

class ServerResult<R>(val statusCode: Int, val data: R?)
