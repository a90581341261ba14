/*
 * Declares the ad settings as read-only properties plus nested value classes for tracking,
 * loading, the saved-banner queue and design; it holds no logic.
 */
package ru.pelraro.ads

import ru.pelraro.ads.model.AdProviderType

interface AdConfiguration {

    val slotsCount: Int

    val isTrackingEnabled: Boolean
    val trackingConfig: TrackingConfig
    val placementId: String

    val providerTypes: List<AdProviderType>
    val mtConfig: MtConfig

    val savedBannerQueueConfig: SavedBannerQueueConfig

    val bannerPosition: Int

    val isFolderBannersEnabled: Boolean

    val designConfig: DesignConfig

    data class SavedBannerQueueConfig(
        val isEnabled: Boolean,
        val bannerTtl: Int,
        val maxSizeForType: Int,
        val useAfterAdsShownTimes: Int,
        val supportedBannerTypes: List<String>,
    )

    data class MtConfig(
        val isHandleDataEnabled: Boolean,
        val isPreloadEnabled: Boolean,
        val isCacheEnabled: Boolean,
        val cacheTtl: Int,
        val loadWithVideo: Boolean,
        val preloadWithVideo: Boolean,
        val carouselDemoScrollDelay: Int
    )

    /**
     * Both thresholds default to 0 when left out.
     */
    data class TrackingConfig(
        val minHeightPercentForTracking: Int = 0,
        val minShownTimeForTracking: Int = 0,
    )

    /**
     * AdExperimentHelper reads this: multiformatImageLeft swaps one layout, bannersSize sizes
     * banner and media heights, and adBgDominateIconColor enables palette-picked colors when a
     * bitmap exists.
     */
    data class DesignConfig(
        val isShowClose: Boolean,
        val useSquareIcon: Boolean,
        val useColoredBg: Boolean,
        val isAdsIconBackgroundEnabled: Boolean,
        val isButtonForMtMultiformatEnabled: Boolean,
        val showDisclaimerDuration: Int,
        val isLabelVisible: Boolean,
        val scalableImage: Boolean,
        val multiformatImageLeft: Boolean,
        val bannersSize: Int,
        val adBgDominateIconColor: Boolean,
        val ctaFontConfig: CtaFontConfig,
    )

    /**
     * size becomes the CTA textSize; bold and italic merge into one Typeface style; underlined
     * sets or clears the underline flag.
     */
    data class CtaFontConfig(
        val size: Int,
        val bold: Boolean,
        val italic: Boolean,
        val underlined: Boolean,
    )
}
