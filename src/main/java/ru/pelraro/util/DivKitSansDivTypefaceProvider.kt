/*
 * Gives DivKit the system sans-serif typeface for regular text and a bold variant of it, created
 * on each call, for bold text.
 */
package ru.pelraro.util

import android.content.Context
import android.graphics.Typeface
import com.yandex.div.core.font.DivTypefaceProvider

/** DivKit layouts drawn in the system sans-serif. */
class DivKitSansDivTypefaceProvider(context: Context) : DivTypefaceProvider {
    override fun getRegular(): Typeface = Typeface.SANS_SERIF
    override fun getBold(): Typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD)
}
