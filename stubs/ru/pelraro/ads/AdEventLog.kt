// Stand-in for the ad analytics service: writes each folder-banner event to the log.
package ru.pelraro.ads

import android.util.Log
import java.lang.reflect.Proxy
import ru.pelraro.ads.ui.folder.BannerActionListener
import ru.pelraro.ads.ui.folder.OnBannerVisibleListener

object AdEventLog : AdAnalytics by log(), BannerActionListener by log(), OnBannerVisibleListener by log()

private inline fun <reified T> log() = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
    Log.i("AdAnalytics", method.name + args.orEmpty().joinToString(prefix = "(", postfix = ")"))
    null
} as T
