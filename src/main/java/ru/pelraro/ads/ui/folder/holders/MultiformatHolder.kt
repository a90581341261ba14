/*
 * Binds a folder ad banner to a multiformat item layout and toggles adView between visible and
 * invisible. bindAdContent hands a loaded myTarget ad first to bindInteractedAd of the base holder
 * and then to bind, which stores the ad's banner; because InteractedMyTargetAd is itself a
 * FolderBannerModel, the same ad serves as both arguments. Subclasses override show, hide and bind
 * to add their own layout work on top.
 */
package ru.pelraro.ads.ui.folder.holders

import android.view.View
import android.widget.TextView
import ru.pelraro.ads.AdConfiguration
import ru.pelraro.ads.R
import ru.pelraro.ads.ui.folder.BannerActionListener
import ru.pelraro.ads.ui.folder.BannersAdapter
import ru.pelraro.ads.ui.folder.mytarget.InteractedMyTargetAd
import ru.pelraro.imageloader.ImageDownloader
import ru.pelraro.imageloader.ImageLoader

abstract class MultiformatHolder(
    itemView: View,
    actionListener: BannerActionListener,
    designConfig: AdConfiguration.DesignConfig
) : BaseFolderBannerHolder(designConfig, itemView, actionListener) {

    /**
     * Each view below is looked up by id once, on first read, and then reused, so it may only be
     * read after itemView holds a layout with these ids.
     */
    override val title: TextView by lazy { itemView.findViewById(R.id.nativeads_title) }
    override val description: TextView by lazy { itemView.findViewById(R.id.nativeads_domain) }
    val callToAction: TextView by lazy { itemView.findViewById(R.id.nativeads_call_to_action) }
    val bodyContainer: View by lazy { itemView.findViewById(R.id.ad_content) }
    val bottomLabel: TextView by lazy { itemView.findViewById(R.id.ad_label) }
    val actionButton: View by lazy { itemView.findViewById(R.id.ad_action_button) }
    val bannerTopRightLabel: View by lazy { itemView.findViewById(R.id.ad_top_right_label) }

    open fun show() {
        adView.visibility = View.VISIBLE
    }

    /**
     * INVISIBLE rather than GONE keeps the room the ad takes in the list while it is hidden.
     */
    open fun hide() {
        adView.visibility = View.INVISIBLE
    }

    open fun bind(model: BannersAdapter.FolderBannerModel) {
        banner = model.banner
    }

    /**
     * bindInteractedAd runs first, so bind sees an ad already handed to the base holder.
     */
    fun bindAdContent(ad: InteractedMyTargetAd, imageDownloader: ImageDownloader, imageLoader: ImageLoader) {
        bindInteractedAd(ad)
        bind(ad)
    }
}
