/*
 * Adds video-specific analytics events on top of the shared myTarget analytics delegate. Each
 * override first calls the base handler and then sends one video event with the banner id, the ad
 * id and the placement id. The type and source type go only to the base handler.
 */
package ru.pelraro.ads.ui.folder.mytarget.video

import ru.pelraro.ads.AdAnalytics
import ru.pelraro.ads.model.data.FolderBanner
import ru.pelraro.ads.ui.folder.mytarget.AnalyticsDelegate
import ru.pelraro.ads.ui.folder.mytarget.InteractedMyTargetAd

class MyTargetVideoAnalyticsDelegate(
    adAnalytics: AdAnalytics
) : AnalyticsDelegate(adAnalytics) {

    override fun onClicked(
        banner: FolderBanner,
        myTargetAd: InteractedMyTargetAd,
        placementId: String,
        type: String,
        sourceType: String
    ) {
        super.onClicked(banner, myTargetAd, placementId, type, sourceType)
        analytics.adMtVideoClicked(
            banner.getBannerId(),
            myTargetAd.getAdId(),
            placementId
        )
    }

    override fun onLoaded(
        banner: FolderBanner,
        myTargetAd: InteractedMyTargetAd,
        placementId: String,
        loadingAnalyticsTime: String,
        fromCache: Boolean
    ) {
        // The base load event is sent before the video one.
        super.onLoaded(
            banner,
            myTargetAd,
            placementId,
            loadingAnalyticsTime,
            fromCache
        )
        // The same fromCache flag and loading time go to the video event, but in the reverse
        // order: the flag comes first and the time last.
        analytics.adMtVideoLoaded(
            banner.getBannerId(),
            myTargetAd.getAdId(),
            placementId,
            fromCache,
            loadingAnalyticsTime
        )
    }

    override fun onShown(
        banner: FolderBanner,
        myTargetAd: InteractedMyTargetAd,
        placementId: String,
        type: String
    ) {
        super.onShown(banner, myTargetAd, placementId, type)
        analytics.adMtVideoShown(
            banner.getBannerId(),
            myTargetAd.getAdId(),
            placementId
        )
    }
}
