/*
 * Forwards clicks, loads and shows of a myTarget ad to AdAnalytics, adding the banner's position,
 * its current provider index and the ad's type to each event. The methods are open, so a subclass
 * can change or add to what is sent.
 */
package ru.pelraro.ads.ui.folder.mytarget

import ru.pelraro.ads.AdAnalytics
import ru.pelraro.ads.model.data.FolderBanner

open class AnalyticsDelegate(protected val analytics: AdAnalytics) {

    open fun onClicked(banner: FolderBanner, myTargetAd: InteractedMyTargetAd, placementId: String, type: String, sourceType: String) {
        analytics.sendBannerClicked(banner.position, banner.currentProviderIndex, myTargetAd.adType, placementId, type, sourceType)
    }

    /**
     * The load time goes to AdAnalytics before the placement id, the reverse of this method's
     * parameter order.
     */
    open fun onLoaded(banner: FolderBanner, myTargetAd: InteractedMyTargetAd, placementId: String, loadingAnalyticsTime: String, fromCache: Boolean) {
        analytics.sendBannerLoaded(banner.position, banner.currentProviderIndex, myTargetAd.adType, loadingAnalyticsTime, placementId, fromCache)
    }

    open fun onShown(banner: FolderBanner, myTargetAd: InteractedMyTargetAd, placementId: String, type: String) {
        analytics.sendBannerShown(banner.position, banner.currentProviderIndex, myTargetAd.adType, placementId, type)
    }
}
