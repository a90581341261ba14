/*
 * Writes warning messages to android.util.Log under the tag given when created.
 */
package ru.pelraro.util.log

class Logger(private val tag: String) {
    fun w(message: String) {
        android.util.Log.w(tag, message)
    }
}
