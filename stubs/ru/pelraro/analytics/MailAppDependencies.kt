// Stands in for the analytics service: every MailAppAnalytics event is written to the log ("MailAppAnalytics" tag).
package ru.pelraro.analytics

import android.content.Context
import android.util.Log
import java.lang.reflect.Proxy

object MailAppDependencies {
    private val analytics = Proxy.newProxyInstance(MailAppAnalytics::class.java.classLoader, arrayOf(MailAppAnalytics::class.java)) { _, method, args ->
        Log.i("MailAppAnalytics", method.name + args.orEmpty().joinToString(prefix = "(", postfix = ")"))
        null
    } as MailAppAnalytics

    @JvmStatic
    fun analytics(context: Context?): MailAppAnalytics = analytics
}
