/*
 * Gives Java callers a static way to get the NetworkServiceInterceptorsHolder that Locator
 * provides for a context.
 */
package ru.pelraro.dependencies

import android.content.Context
import ru.pelraro.util.NetworkServiceInterceptorsHolder
import ru.pelraro.utils.Locator

object NetworkEntryPoint {
    @JvmStatic
    fun getInterceptorsHolder(context: Context): NetworkServiceInterceptorsHolder =
        Locator.locate(context, NetworkServiceInterceptorsHolder::class.java)
}
