package ru.pelraro.ads.ui.folder

import androidx.cardview.widget.CardView
import ru.pelraro.ads.AdConfiguration
import ru.pelraro.ads.ui.dpToPx
import ru.pelraro.ads.ui.folder.holders.NativeBannerHolder

object NewBannerStylist {
    /** Square or rounded icon, and the label per the configuration. */
    fun apply(holder: NativeBannerHolder, iconCard: CardView, designConfig: AdConfiguration.DesignConfig) {
        iconCard.radius = if (designConfig.useSquareIcon) 0f else dpToPx(8, iconCard.context).toFloat()
        holder.applyDesign()
    }
}
