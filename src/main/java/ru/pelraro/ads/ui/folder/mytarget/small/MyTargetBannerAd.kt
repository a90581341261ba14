/*
 * Provides the banner variant of the myTarget ad loader: the shared base class is given the cache,
 * saved-banner queue, config and logger, and this subclass only picks the banner native-ad wrapper
 * and reports the "banner" type string.
 */
package ru.pelraro.ads.ui.folder.mytarget.small

import android.content.Context

import ru.pelraro.ads.AdConfiguration
import ru.pelraro.ads.model.data.SavedBannerQueue
import ru.pelraro.ads.ui.folder.mytarget.MyTargetAdBase
import ru.pelraro.ads.ui.folder.mytarget.MyTargetBannerCache
import ru.pelraro.ads.ui.folder.mytarget.MyTargetNativeAd
import ru.pelraro.ads.ui.folder.mytarget.NativeBannerAdWrapper
import ru.pelraro.util.log.Logger

class MyTargetBannerAd(
    context: Context,
    bannerCache: MyTargetBannerCache,
    savedBannerQueue: SavedBannerQueue,
    mtConfig: AdConfiguration.MtConfig,
    logger: Logger
) : MyTargetAdBase(context, bannerCache, savedBannerQueue, mtConfig, logger) {

    private val adType: String = "banner"

    /**
     * Called through the base class; the placement id and context go unchanged to the banner
     * wrapper's factory.
     */
    override fun createNativeAd(placementId: Int,
                                appContext: Context): MyTargetNativeAd {
       return NativeBannerAdWrapper.create(placementId, appContext)
    }

    override fun getAdType(): String {
        return adType
    }

    companion object {
    }
}
