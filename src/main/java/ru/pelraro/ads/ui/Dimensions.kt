/*
 * Converts dp to pixels by display density, rounding to the nearest pixel: 88 dp at density 1.3125
 * is 115.5, which gives 116 px.
 */
package ru.pelraro.ads.ui

import android.content.Context
import kotlin.math.roundToInt

fun dpToPx(dp: Int, context: Context): Int = (dp * context.resources.displayMetrics.density).roundToInt()

/**
 * Both dpToPx functions compile to a static dpToPx(int, Context), so this name keeps their JVM
 * signatures apart.
 */
@JvmName("intDpToPx")
fun Int.dpToPx(context: Context): Int = dpToPx(this, context)

/**
 * bannersSize is the banner height in dp.
 */
fun bannerHeightPx(bannersSize: Int, context: Context): Int = dpToPx(bannersSize, context)
