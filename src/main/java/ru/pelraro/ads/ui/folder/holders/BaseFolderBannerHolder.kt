/*
 * Shared view holder for folder ad banners: it finds the layout's ad views, binds an
 * InteractedMyTargetAd's texts into them and shows or hides the label from the design config.
 * Subclasses override showMyTargetContent, showFallbackContent, unbind and canSwipe;
 * bindInteractedAd calls bindAd and then showMyTargetContent.
 */
package ru.pelraro.ads.ui.folder.holders

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import ru.pelraro.ads.AdConfiguration
import ru.pelraro.ads.R
import ru.pelraro.ads.ui.folder.BannerActionListener
import ru.pelraro.ads.ui.folder.mytarget.InteractedMyTargetAd

abstract class BaseFolderBannerHolder(
    val designConfig: AdConfiguration.DesignConfig,
    itemView: View,
    actionListener: BannerActionListener
) : FolderBannerHolder(itemView, actionListener) {

    val context: Context get() = itemView.context
    /**
     * Each lazy view is looked up on first access and then reused, while the get methods below
     * search the view tree on every call.
     */
    val adView: View by lazy { itemView.findViewById(R.id.nativeads_ad_view) }
    val mediaView: View by lazy { itemView.findViewById(R.id.media_view) }
    val iconView: View by lazy { itemView.findViewById(R.id.ad_icon) }
    val fallbackView: View by lazy { itemView.findViewById(R.id.ad_fallback) }
    val disclaimerContainer: ViewGroup by lazy { itemView.findViewById(R.id.ad_disclaimer_container) }
    val titleContainer: View by lazy { itemView.findViewById(R.id.ad_title_container) }
    open val title: View? by lazy { itemView.findViewById(R.id.nativeads_title) }
    open val description: View by lazy { itemView.findViewById(R.id.nativeads_domain) }

    fun getBannerView(): View = adView
    fun getCtaButton(): View = itemView.findViewById(R.id.nativeads_call_to_action)
    fun getLabelView(): View = itemView.findViewById(R.id.ad_label)
    fun getCloseButton(): View = itemView.findViewById(R.id.ad_close)
    fun getContentView(): View = itemView.findViewById(R.id.ad_content)

    open fun showMyTargetContent() {}

    open fun showFallbackContent() {}

    fun bindInteractedAd(ad: InteractedMyTargetAd) {
        bindAd(ad)
        showMyTargetContent()
    }

    /** Puts the ad's texts into the views of this layout that show them. */
    fun bindAd(ad: InteractedMyTargetAd) {
        // Links both ways: the holder takes the ad's banner, and the ad keeps this holder.
        banner = ad.banner
        ad.holder = this
        // setText skips views the layout lacks, so one method serves layouts with or without a
        // title, domain, button or label.
        setText(R.id.nativeads_title, ad.content.title)
        setText(R.id.nativeads_domain, ad.content.description)
        setText(R.id.nativeads_call_to_action, ad.content.ctaText)
        setText(R.id.ad_label, ad.getLabelText())
    }

    private fun setText(id: Int, text: String?) {
        itemView.findViewById<TextView?>(id)?.text = text
    }

    /**
     * A layout with no label view is left unchanged.
     */
    fun applyDesign() {
        itemView.findViewById<View?>(R.id.ad_label)?.visibility = if (designConfig.isLabelVisible) View.VISIBLE else View.GONE
    }

    open fun unbind() {}

    /**
     * By default every swipe distance is allowed; subclasses can refuse some.
     */
    open fun canSwipe(diffX: Float): Boolean = true
}
