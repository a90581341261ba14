package ru.pelraro.ads.ui.folder

import ru.pelraro.ads.AdAnalytics
import ru.pelraro.ads.model.AdProviderType
import ru.pelraro.ads.model.data.FolderBanner
import ru.pelraro.ads.ui.folder.mytarget.AnalyticsDelegate
import ru.pelraro.ads.ui.folder.mytarget.InteractedMyTargetAd
import ru.pelraro.ads.ui.folder.mytarget.MyTargetAdBase
import ru.pelraro.ads.ui.folder.mytarget.video.MyTargetVideoAnalyticsDelegate

/**
 * Loads a folder banner's ad with the loader of its current provider's type; when a provider has
 * no ad (or no loader), the banner's next provider is tried.
 */
class BannersAdapter(
    private val loaders: Map<AdProviderType, MyTargetAdBase>,
    private val analytics: AdAnalytics
) {
    open class FolderBannerModel(val banner: FolderBanner)

    fun load(banner: FolderBanner, onResult: (InteractedMyTargetAd?) -> Unit) {
        val type = banner.currentProvider.type
        val loader = loaders[type] ?: return loadNext(banner, onResult)
        val delegate = if (type == AdProviderType.MY_TARGET_VIDEO) MyTargetVideoAnalyticsDelegate(analytics) else AnalyticsDelegate(analytics)
        loader.load(banner, delegate) { ad -> if (ad != null) onResult(ad) else loadNext(banner, onResult) }
    }

    private fun loadNext(banner: FolderBanner, onResult: (InteractedMyTargetAd?) -> Unit) {
        if (banner.switchToNextProvider()) load(banner, onResult) else onResult(null)
    }
}
