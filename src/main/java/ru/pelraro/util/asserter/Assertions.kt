/*
 * Reports failed checks to the Android log: Asserter.fail writes at error level under the
 * asserter's name, with the description text in parentheses after the message. Descriptions joins
 * texts with "; ", for example "a" and "b" give "a; b".
 */
package ru.pelraro.util.asserter

import android.content.Context
import android.util.Log

class Description(val text: String)

class Asserter(private val name: String) {

    fun fail(message: String, throwable: Throwable, description: Description) {
        Log.e(name, "$message (${description.text})", throwable)
    }
}

object Assertions {
    @JvmStatic
    fun getAsserter(context: Context, name: String) = Asserter(name)
}

object Descriptions {
    @JvmStatic
    fun combine(vararg descriptions: Description) = Description(descriptions.joinToString("; ") { it.text })

    @JvmStatic
    fun text(text: String) = Description(text)

    fun fromContext(context: Context) = Description("package = ${context.packageName}")
}
