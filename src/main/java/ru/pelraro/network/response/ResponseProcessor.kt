/*
 * Turns a status code and body into a result; by default it returns null.
 */
package ru.pelraro.network.response

interface ResponseProcessor<T> {
    fun process(statusCode: Int, body: String): T? = null
}
