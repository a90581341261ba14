/*
 * Base for objects that load one folder banner into a view holder: subclasses implement
 * startLoading, bindHolder ties the holder to the banner, and onHolderShown reports visibility to
 * the listener.
 */
package ru.pelraro.ads.ui.folder

import android.content.Context
import ru.pelraro.ads.AdAnalytics
import ru.pelraro.ads.model.data.FolderBanner
import ru.pelraro.ads.ui.folder.holders.FolderBannerHolder

/**
 * Loads the banner's ad into the holder bound with [bindHolder].
 */
abstract class AbstractBannerBinder<H : FolderBannerHolder>(
    protected val context: Context,
    private val banner: FolderBanner,
    analytics: AdAnalytics,
    private val bannerVisibleListener: OnBannerVisibleListener
) {
    /**
     * Null until bindHolder runs, so getHolder returns null before that.
     */
    private var holder: H? = null

    abstract fun startLoading()

    fun bindHolder(holder: H) {
        // The holder's banner is set first, so onHolderShown reports this binder's banner.
        holder.banner = banner
        this.holder = holder
    }

    fun getHolder(): H? = holder

    fun getBanner(): FolderBanner = banner

    fun onHolderShown(holder: H) {
        bannerVisibleListener.onBannerVisible(holder.banner)
    }
}
