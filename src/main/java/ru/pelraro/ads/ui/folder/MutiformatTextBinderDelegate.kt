package ru.pelraro.ads.ui.folder

import android.view.View
import ru.pelraro.ads.ui.folder.holders.BaseFolderBannerHolder

object MutiformatTextBinderDelegate {
    /** The call-to-action button shows only when the configuration enables it for multiformat ads. */
    fun bind(holder: BaseFolderBannerHolder) {
        holder.getCtaButton().visibility = if (holder.designConfig.isButtonForMtMultiformatEnabled) View.VISIBLE else View.GONE
        holder.applyDesign()
    }
}
