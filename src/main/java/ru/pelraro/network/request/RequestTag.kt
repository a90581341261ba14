/*
 * Holds an optional request tag, host and path, each null by default.
 */
package ru.pelraro.network.request

data class RequestTag(val tag: String? = null, val host: String? = null, val path: String? = null)
