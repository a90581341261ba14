/*
 * Shows or hides a native banner as one ViewGroup whose views each subclass supplies. bindContent
 * passes the ad to bindAd of the base holder and then makes the group visible, so a holder hidden
 * earlier shows again once content is bound.
 */
package ru.pelraro.ads.ui.folder.holders

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import ru.pelraro.ads.AdConfiguration
import ru.pelraro.ads.ui.folder.BannerActionListener
import ru.pelraro.ads.ui.folder.mytarget.InteractedMyTargetAd

abstract class NativeBannerHolder(
    itemView: View,
    actionListener: BannerActionListener,
    designConfig: AdConfiguration.DesignConfig
) : BaseFolderBannerHolder(designConfig, itemView, actionListener) {

    abstract val adViewGroup: ViewGroup
    abstract override val title: TextView
    abstract override val description: TextView
    abstract val ctaView: TextView
    /**
     * Nullable and mutable, so a subclass may leave it unset or swap it later.
     */
    abstract var optionalView: View?

    val adCounter: View get() = getLabelView()

    open fun show() {
        adViewGroup.visibility = View.VISIBLE
    }

    /**
     * INVISIBLE keeps the item's size while the ad is hidden.
     */
    open fun hide() {
        adViewGroup.visibility = View.INVISIBLE
    }

    fun bindContent(ad: InteractedMyTargetAd) {
        bindAd(ad)
        show()
    }

    fun getContainerView(): View = itemView
}
