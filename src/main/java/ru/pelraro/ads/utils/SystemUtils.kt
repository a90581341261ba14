/*
 * Screens narrower than 360dp count as small: 359 is small, 360 is not.
 */
package ru.pelraro.ads.utils

import android.content.Context

object SystemUtils {
    fun isSmallScreen(context: Context): Boolean = context.resources.configuration.screenWidthDp < 360
}
