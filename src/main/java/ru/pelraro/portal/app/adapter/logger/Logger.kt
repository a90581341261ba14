/*
 * Writes debug messages to the Android log under the tag given at construction.
 */
package ru.pelraro.portal.app.adapter.logger

import android.util.Log

class Logger(private val tag: String) {

    fun d(message: String) {
        Log.d(tag, message)
    }
}
