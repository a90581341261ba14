/*
 * Extracts a colour palette from the bitmap synchronously, on the calling thread.
 */
package ru.pelraro.uikit.utils

import android.graphics.Bitmap
import androidx.palette.graphics.Palette

fun Bitmap.createPalette(): Palette = Palette.from(this).generate()
