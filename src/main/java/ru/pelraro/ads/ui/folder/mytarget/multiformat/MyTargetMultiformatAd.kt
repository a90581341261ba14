/*
 * Supplies the multiformat variant of the shared MyTarget ad base. It reports its format string,
 * accepts an ad only when that ad has an image URL, and builds native ads through NativeAdWrapper.
 * Context, banner cache, saved-banner queue, configuration and logger are passed unchanged to
 * MyTargetAdBase.
 */
package ru.pelraro.ads.ui.folder.mytarget.multiformat

import android.content.Context
import ru.pelraro.ads.AdConfiguration
import ru.pelraro.ads.model.data.SavedBannerQueue
import ru.pelraro.ads.ui.folder.mytarget.MyTargetAdBase
import ru.pelraro.ads.ui.folder.mytarget.MyTargetBannerCache
import ru.pelraro.ads.ui.folder.mytarget.MyTargetNativeAd
import ru.pelraro.ads.ui.folder.mytarget.NativeAdWrapper
import ru.pelraro.util.log.Logger

open class MyTargetMultiformatAd(
    context: Context,
    bannerCache: MyTargetBannerCache,
    savedBannerQueue: SavedBannerQueue,
    mtConfig: AdConfiguration.MtConfig,
    logger: Logger
) : MyTargetAdBase(context, bannerCache, savedBannerQueue, mtConfig, logger) {

    override fun getAdType(): String = FORMAT

    override fun validate(ad: MyTargetNativeAd): ValidateResult = when {
        // A null or empty imageUrl rejects the ad with the reason "no media". Any other ad passes,
        // because no other field is checked here.
        ad.imageUrl.isNullOrEmpty() -> ValidateResult(false, "no media")
        else -> ValidateResult.valid()
    }

    override fun createNativeAd(placementId: Int, appContext: Context): MyTargetNativeAd = NativeAdWrapper.create(placementId, appContext)

    companion object {
        private const val FORMAT = "multiformat"
    }
}
