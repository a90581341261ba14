// Stand-in for DivKit's parsing error logger and expressions (com.yandex.div.json, not served).
package com.yandex.div.json

fun interface ParsingErrorLogger {
    fun logError(e: Exception)

    companion object {
        val ASSERT = ParsingErrorLogger { throw it }
    }
}
