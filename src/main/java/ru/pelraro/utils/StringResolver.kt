/*
 * Looks up string resources through the context it was created with.
 */
package ru.pelraro.utils

import android.content.Context

class StringResolver(private val context: Context) {
    fun getString(res: Int): String = context.getString(res)
}
