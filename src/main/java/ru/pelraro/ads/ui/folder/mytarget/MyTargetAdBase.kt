/*
 * Loads one myTarget native ad for a banner's current provider and reports the outcome through a
 * callback. load builds the ad with the subclass's createNativeAd, wraps it in an
 * InteractedMyTargetAd and registers one listener. On load, validate decides whether onResult gets
 * the wrapped ad, with the elapsed time reported as loaded, or null. Clicks and shows from the
 * same listener go to the wrapped ad for analytics.
 */
package ru.pelraro.ads.ui.folder.mytarget

import android.content.Context
import com.my.target.nativeads.NativeAd
import com.my.target.nativeads.banners.NativePromoBanner
import ru.pelraro.ads.AdConfiguration
import ru.pelraro.ads.model.data.FolderBanner
import ru.pelraro.ads.model.data.SavedBannerQueue
import ru.pelraro.ads.utils.LoadAdsTimeFormatter
import ru.pelraro.util.log.Logger

/**
 * Loads the myTarget ad of a banner's current provider; an ad that fails [validate] counts as none.
 */
abstract class MyTargetAdBase(
    context: Context,
    bannerCache: MyTargetBannerCache,
    savedBannerQueue: SavedBannerQueue,
    mtConfig: AdConfiguration.MtConfig,
    private val logger: Logger
) {
    /**
     * Only the application context is kept and handed to createNativeAd, so the loader holds no
     * activity.
     */
    private val appContext = context.applicationContext

    abstract fun getAdType(): String

    abstract fun createNativeAd(placementId: Int, appContext: Context): MyTargetNativeAd

    /**
     * Accepts every ad by default; a subclass returns an invalid result with a reason, which is
     * logged.
     */
    open fun validate(ad: MyTargetNativeAd): ValidateResult = ValidateResult.valid()

    /**
     * The provider's placement id string must parse as an Int, or toInt throws before any ad is
     * created.
     */
    fun load(banner: FolderBanner, analyticsDelegate: AnalyticsDelegate, onResult: (InteractedMyTargetAd?) -> Unit) {
        // Start of the load duration: an ad that loads 1234 ms later is reported as "1.2" through
        // LoadAdsTimeFormatter.
        val start = System.currentTimeMillis()
        val nativeAd = createNativeAd(banner.currentProvider.placementId.toInt(), appContext)
        val interacted = InteractedMyTargetAd(banner, nativeAd, analyticsDelegate, getAdType())
        nativeAd.load(object : NativeAd.NativeAdListener {
            override fun onLoad(banner: NativePromoBanner, ad: NativeAd) {
                // Validates the wrapped nativeAd, not the listener's arguments.
                val result = validate(nativeAd)
                if (result.valid) {
                    interacted.onLoaded(LoadAdsTimeFormatter.format(System.currentTimeMillis() - start))
                    onResult(interacted)
                } else {
                    logger.w("${getAdType()} ad rejected: ${result.reason}")
                    onResult(null)
                }
            }

            // A missing ad gives null, like a rejected one, and its reason is not logged.
            override fun onNoAd(reason: String, ad: NativeAd) = onResult(null)
            // Clicks and shows go to the wrapped ad, which reports them with the same placement id
            // as the load.
            override fun onClick(ad: NativeAd) = interacted.onClicked()
            override fun onShow(ad: NativeAd) = interacted.onShown()
        })
    }

    /**
     * reason is null for a valid result and carries the rejection text otherwise.
     */
    class ValidateResult(val valid: Boolean, val reason: String?) {
        companion object {
            fun valid() = ValidateResult(true, null)
        }
    }
}
