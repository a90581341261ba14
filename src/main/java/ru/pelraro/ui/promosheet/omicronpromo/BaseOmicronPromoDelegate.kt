/*
 * Supplies an Omicron promo's background colour, the plate view built from its configuration, and
 * the close button's colour.
 */
package ru.pelraro.ui.promosheet.omicronpromo

import android.view.View
import com.yandex.div.core.view2.Div2View
import ru.pelraro.config.Configuration

interface BaseOmicronPromoDelegate {
    fun getBackgroundColor(): Int?
    fun buildPlateView(promo: Configuration.OmicronPromo, rootView: View): Div2View?
    fun getCloseButtonColor(buttonDefinition: Configuration.CloseButtonDefinition): Int
}
