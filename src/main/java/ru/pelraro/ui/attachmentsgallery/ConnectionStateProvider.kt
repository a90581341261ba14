/*
 * A single-method network check that callers can supply as a lambda.
 */
package ru.pelraro.ui.attachmentsgallery

fun interface ConnectionStateProvider {
    fun isConnected(): Boolean
}
