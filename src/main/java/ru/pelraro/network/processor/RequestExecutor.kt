/*
 * A request that execute runs to return its result, possibly throwing IOException, and that cancel
 * aborts.
 */
package ru.pelraro.network.processor

import java.io.IOException

interface RequestExecutor<T> {
    @Throws(IOException::class)
    fun execute(): T

    fun cancel()
}
