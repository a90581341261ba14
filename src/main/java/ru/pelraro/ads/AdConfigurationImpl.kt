/*
 * Adapts the remote Configuration's ad section into an AdConfiguration, copying its tracking,
 * saved-banner-queue and design settings and turning numeric durations into cache flags.
 */
package ru.pelraro.ads

import ru.pelraro.ads.model.AdProviderType
import ru.pelraro.config.Configuration
import ru.pelraro.config.Configuration.AdConfig.DesignConfig.BannersSize

/**
 * The folder-banner settings that the remote configuration's ad section holds; the others are not
 * part of it and keep their defaults.
 */
class AdConfigurationImpl(configuration: Configuration) : AdConfiguration {

    /**
     * The ad config must be a Configuration.AdConfigImpl; any other implementation makes this cast
     * throw ClassCastException when the object is built.
     */
    private val adConfig = configuration.getAdConfig() as Configuration.AdConfigImpl

    override val slotsCount = 0
    override val isTrackingEnabled = false
    override val trackingConfig = adConfig.trackingConfig.let {
        AdConfiguration.TrackingConfig(it.bannerMinHeightPercent, it.bannerShownMilliseconds)
    }
    override val placementId = ""
    override val providerTypes = emptyList<AdProviderType>()
    /**
     * The second and third arguments are flags taken from durations: a preloadCacheDuration of 0
     * gives false, and an mtCachedBannerTtl of 600 gives true, with 600 itself passed next; zero
     * or a negative value turns each flag off.
     */
    override val mtConfig = AdConfiguration.MtConfig(
        adConfig.mtHandleDataEnabled, adConfig.preloadCacheDuration > 0, adConfig.mtCachedBannerTtl > 0, adConfig.mtCachedBannerTtl,
        adConfig.mtLoadWithVideo, adConfig.mtPreLoadWithVideo, adConfig.mtCarouselDemoScrollDelay
    )
    override val savedBannerQueueConfig = adConfig.savedBannerQueue.let {
        AdConfiguration.SavedBannerQueueConfig(it.isEnabled, it.bannerTTL, it.maxSizeForType, it.useAfterAdsShownTimes, it.supportedBannerTypes)
    }
    override val bannerPosition = 0
    override val isFolderBannersEnabled = false

    /** bannersSize becomes the banner height in dp: 88 for SMALL, 120 for LARGE. */
    override val designConfig = adConfig.designConfig.run {
        // Any bannersSize other than SMALL maps to 120, not only LARGE; ctaFont is copied field by
        // field into a CtaFontConfig.
        AdConfiguration.DesignConfig(
            showClose, isIconSquareCorner, coloredBackground, adsIconBackgroundEnabled, isButtonForMtMultiformatEnabled,
            durationDisclaimerHide, isVisibleLabel, leaveImageSize, multiformatBannerImageOnTheLeft,
            if (bannersSize == BannersSize.SMALL) 88 else 120, isBgIconDominateColorEnabled,
            AdConfiguration.CtaFontConfig(ctaFont.size, ctaFont.isBold, ctaFont.isItalic, ctaFont.isUnderlined)
        )
    }
}
