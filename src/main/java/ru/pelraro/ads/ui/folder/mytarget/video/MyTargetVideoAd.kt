/*
 * Provides the video variant of the myTarget ad loader on the shared base class. It creates the
 * general native-ad wrapper instead of the banner one, reports "video" as its type and accepts an
 * ad only when it has media.
 */
package ru.pelraro.ads.ui.folder.mytarget.video

import android.content.Context

import ru.pelraro.ads.AdConfiguration
import ru.pelraro.ads.model.data.SavedBannerQueue
import ru.pelraro.ads.ui.folder.mytarget.MyTargetAdBase
import ru.pelraro.ads.ui.folder.mytarget.MyTargetBannerCache
import ru.pelraro.ads.ui.folder.mytarget.MyTargetNativeAd
import ru.pelraro.ads.ui.folder.mytarget.NativeAdWrapper
import ru.pelraro.util.log.Logger

class MyTargetVideoAd(
    context: Context,
    bannerCache: MyTargetBannerCache,
    savedBannerQueue: SavedBannerQueue,
    mtConfig: AdConfiguration.MtConfig,
    logger: Logger
) : MyTargetAdBase(context, bannerCache, savedBannerQueue, mtConfig, logger) {

    private val adType: String = "video"

    /**
     * An ad without media is rejected with the reason "no media", so a video slot never accepts an
     * ad that has nothing to play.
     */
    override fun validate(ad: MyTargetNativeAd): ValidateResult {
        return if (ad.hasMedia()) ValidateResult.valid()
        else ValidateResult(
            false, "no media")
    }

    override fun createNativeAd(placementId: Int,
                                appContext: Context
    ): MyTargetNativeAd {
        return NativeAdWrapper.create(placementId, appContext)
    }

    override fun getAdType(): String {
        return adType
    }

    companion object {
    }
}
