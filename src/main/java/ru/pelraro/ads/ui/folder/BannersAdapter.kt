/*
 * load hands its callback an InteractedMyTargetAd or null; the first bind overload then puts that
 * ad into a holder from createHolder, while web banners skip load and use the second bind
 * overload. All loaders share one MyTargetBannerCache and one SavedBannerQueue built from config,
 * and that queue is also stored in ProvidersInjector when the adapter is created. webBinders keeps
 * the current binder of each web holder.
 */
package ru.pelraro.ads.ui.folder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import ru.pelraro.ads.AdAnalytics
import ru.pelraro.ads.AdConfiguration
import ru.pelraro.ads.AdExperimentHelper
import ru.pelraro.ads.OnAdLoadCompleteListener
import ru.pelraro.ads.R
import ru.pelraro.ads.model.AdProviderType
import ru.pelraro.ads.model.AdProviderType.*
import ru.pelraro.ads.model.data.FolderBanner
import ru.pelraro.ads.model.data.ProvidersInjector
import ru.pelraro.ads.model.data.SavedBannerQueue
import ru.pelraro.ads.ui.folder.holders.BaseFolderBannerHolder
import ru.pelraro.ads.ui.folder.holders.FolderBannerHolder
import ru.pelraro.ads.ui.folder.mytarget.AnalyticsDelegate
import ru.pelraro.ads.ui.folder.mytarget.InteractedMyTargetAd
import ru.pelraro.ads.ui.folder.mytarget.MyTargetBannerCache
import ru.pelraro.ads.ui.folder.mytarget.MyTargetHolder
import ru.pelraro.ads.ui.folder.mytarget.carousel.MyTargetCarouselHolder
import ru.pelraro.ads.ui.folder.mytarget.multiformat.MyTargetMultiformatAd
import ru.pelraro.ads.ui.folder.mytarget.multiformat.MyTargetMultiformatHolder
import ru.pelraro.ads.ui.folder.mytarget.small.MyTargetBannerAd
import ru.pelraro.ads.ui.folder.mytarget.small.MyTargetBannerHolder
import ru.pelraro.ads.ui.folder.mytarget.video.MyTargetVideoAd
import ru.pelraro.ads.ui.folder.mytarget.video.MyTargetVideoAnalyticsDelegate
import ru.pelraro.ads.ui.folder.mytarget.video.MyTargetVideoHolder
import ru.pelraro.ads.ui.folder.mytarget.web.MyTargetBannerWebHolder
import ru.pelraro.ads.ui.folder.mytarget.web.MyTargetWebBannerBinder
import ru.pelraro.imageloader.ImageDownloader
import ru.pelraro.imageloader.ImageLoader
import ru.pelraro.util.log.Logger

/**
 * Loads a folder banner's ad with the loader of its current provider's type (a provider with no ad,
 * or no loader, passes to the banner's next one; a web banner loads in its holder), and makes and
 * binds the holder of that type.
 */
class BannersAdapter(
    context: Context,
    private val config: AdConfiguration,
    private val analytics: AdAnalytics,
    private val actionListener: BannerActionListener
) {
    open class FolderBannerModel(val banner: FolderBanner)

    /**
     * Built once per adapter; setting ProvidersInjector.savedBannerQueue here replaces any queue
     * an earlier adapter stored there.
     */
    private val loaders = SavedBannerQueue(config.savedBannerQueueConfig).let { queue ->
        ProvidersInjector.savedBannerQueue = queue
        val cache = MyTargetBannerCache()
        val logger = Logger("FolderBanners")
        /**
         * One multiformat loader serves both CAROUSEL and MULTIFORMAT, so those two types share
         * its state.
         */
        val multiformat = MyTargetMultiformatAd(context, cache, queue, config.mtConfig, logger)
        mapOf(
            MY_TARGET to MyTargetBannerAd(context, cache, queue, config.mtConfig, logger),
            MY_TARGET_VIDEO to MyTargetVideoAd(context, cache, queue, config.mtConfig, logger),
            MY_TARGET_CAROUSEL to multiformat,
            MY_TARGET_MULTIFORMAT to multiformat,
        )
    }

    private val webBinders = mutableMapOf<MyTargetBannerWebHolder, MyTargetWebBannerBinder>()

    fun load(banner: FolderBanner, onResult: (InteractedMyTargetAd?) -> Unit) {
        val type = banner.currentProvider.type
        // Web banners load inside their holder through the web bind overload, so load hands back
        // null for them.
        if (type == MY_TARGET_WEB) return onResult(null)
        // Types with no loader here, RB_SERVER and STUB, go straight to the next provider.
        val loader = loaders[type] ?: return loadNext(banner, onResult)
        // Video ads get the video analytics delegate; every other loaded type gets the plain one.
        val delegate = if (type == MY_TARGET_VIDEO) MyTargetVideoAnalyticsDelegate(analytics) else AnalyticsDelegate(analytics)
        // A null ad counts as a failure for this provider, so loadNext tries the banner's next
        // one.
        loader.load(banner, delegate) { ad -> if (ad != null) onResult(ad) else loadNext(banner, onResult) }
    }

    private fun loadNext(banner: FolderBanner, onResult: (InteractedMyTargetAd?) -> Unit) {
        // Example: with providers [RB_SERVER, MY_TARGET] and RB_SERVER current, load finds no
        // loader and calls this method; when switchToNextProvider returns true, load reads
        // currentProvider again, and when it returns false the chain ends with onResult(null).
        if (banner.switchToNextProvider()) load(banner, onResult) else onResult(null)
    }

    fun createHolder(parent: ViewGroup, type: AdProviderType): FolderBannerHolder {
        val design = config.designConfig
        // attachToRoot is false because RecyclerView attaches the item view itself; parent only
        // supplies the layout params.
        fun inflate(layout: Int) = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        // Every type without its own branch, including MY_TARGET_MULTIFORMAT, RB_SERVER and STUB,
        // gets the multiformat holder, with the layout that AdExperimentHelper.getLayoutRes picks
        // from the design config.
        return when (type) {
            MY_TARGET -> MyTargetBannerHolder(inflate(R.layout.mytarget_banner_ads), actionListener, design)
            MY_TARGET_WEB -> MyTargetBannerWebHolder(inflate(R.layout.mytarget_web_ads), actionListener)
            MY_TARGET_VIDEO -> MyTargetVideoHolder(inflate(R.layout.mytarget_video_ads), actionListener, design)
            MY_TARGET_CAROUSEL -> MyTargetCarouselHolder(inflate(R.layout.mytarget_carousel_ads), actionListener, design,
                config.mtConfig.carouselDemoScrollDelay)
            else -> MyTargetMultiformatHolder(inflate(AdExperimentHelper.getLayoutRes(design, R.layout.i)), actionListener, design)
        }
    }

    /**
     * holder must implement MyTargetHolder, or the cast throws ClassCastException; progress is
     * hidden only after the ad is bound.
     */
    fun bind(holder: FolderBannerHolder, ad: InteractedMyTargetAd, imageDownloader: ImageDownloader, imageLoader: ImageLoader) {
        (holder as MyTargetHolder).bind(ad, imageDownloader, imageLoader)
        holder.hideProgress()
    }

    /** Starts the web banner's load; [listener] hears whether it had an ad. The ad's listener holds its binder weakly. */
    fun bind(holder: MyTargetBannerWebHolder, banner: FolderBanner, visibleListener: OnBannerVisibleListener, listener: OnAdLoadCompleteListener) {
        // The map entry holds the binder strongly and replaces any earlier binder for the same
        // holder; bindHolder runs before startLoading, so the holder already carries the banner
        // while loading.
        webBinders[holder] = MyTargetWebBannerBinder(holder.itemView.context, banner, analytics, visibleListener, listener).apply {
            bindHolder(holder)
            startLoading()
        }
    }

    /**
     * Holders that are not a BaseFolderBannerHolder are left alone, and the call returns null.
     */
    fun unbind(holder: FolderBannerHolder) = (holder as? BaseFolderBannerHolder)?.unbind()
}
