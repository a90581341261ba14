/*
 * Builds the domain ad configuration from the parsed ad config message. The public map creates an
 * AdConfigImpl and hands each nested block (consent manager, design with its CTA font and banner
 * size, tracking and saved banner queue) to a private helper that returns its own domain object.
 * Three text fields are turned into enums with valueOf, which throws IllegalArgumentException
 * unless the text exactly matches a constant name, so one bad value fails the whole mapping.
 */
package ru.pelraro.config.dto

import ru.pelraro.config.Configuration
import ru.pelraro.mailapp.DTOConfiguration

class DTOAdConfigMapper :
    DTOMapper<DTOConfiguration.Config.AdConfig, Configuration.AdConfig> {

    /**
     * The show strategy text must exactly match a ConsentManagerShowStrategy constant name, case
     * included. The other fields are copied, with sdkId converted to Int.
     */
    private fun mapConsentManager(
        from: DTOConfiguration.Config.AdConfig.ConsentManager
    ) = Configuration.AdConfig.ConsentManager(
        sdkId = from.sdkId.toInt(),
        serverDomain = from.serverDomain,
        consentsStrings = from.consentsStrings,
        showStrategy = Configuration.AdConfig.ConsentManagerShowStrategy.valueOf(
            from.showStrategy
        ),
        forceLoadAd = from.isForceLoadAd,
        forceCmpServerUpdate = from.isForceCmpServerUpdate
    )

    /**
     * Converts the font size to Int and copies the three style flags unchanged.
     */
    private fun mapCtaFont(
        from: DTOConfiguration.Config.AdConfig.Design.CtaFont
    ) = Configuration.AdConfig.DesignConfig.CtaFontConfig(
        size = from.size.toInt(),
        isBold = from.isBold,
        isItalic = from.isItalic,
        isUnderlined = from.isUnderlined
    )

    /**
     * Source and target names differ here: isSquareIcon feeds isIconSquareCorner,
     * showDisclaimerDuration feeds durationDisclaimerHide and isScalableImage feeds
     * leaveImageSize, so check each pairing when adding fields.
     */
    private fun mapDesign(
        from: DTOConfiguration.Config.AdConfig.Design
    ) = Configuration.AdConfig.DesignConfig(
        showClose = from.isShowClose,
        isIconSquareCorner = from.isSquareIcon,
        coloredBackground = from.isColoredBackground,
        adsIconBackgroundEnabled = from.isAdsIconBackgroundEnabled,
        isButtonForMtMultiformatEnabled = from.isButtonForMtMultiformatEnabled,
        durationDisclaimerHide = from.showDisclaimerDuration.toInt(),
        isVisibleLabel = from.isLabelVisible,
        leaveImageSize = from.isScalableImage,
        multiformatBannerImageOnTheLeft = from.isMultiformatImageLeft,
        bannersSize = mapBannersSize(from),
        isBgIconDominateColorEnabled = from.isBgIconDominateColor,
        ctaFont = mapCtaFont(from.ctaFont)
    )

    /**
     * bannerTtl feeds bannerTTL, and the numeric limits are converted to Int.
     */
    private fun mapSavedBannerQueue(from: DTOConfiguration.Config.AdConfig.SavedBannerQueue) =
        Configuration.AdConfig.SavedBannerQueueConfig(
            isEnabled = from.isEnabled,
            bannerTTL = from.bannerTtl.toInt(),
            maxSizeForType = from.maxSizeForType.toInt(),
            useAfterAdsShownTimes = from.useAfterAdsShownTimes.toInt(),
            supportedBannerTypes = from.supportedBannerTypes
        )

    /**
     * Both tracking thresholds are converted to Int, with no range check on the percent.
     */
    private fun mapTracking(from: DTOConfiguration.Config.AdConfig.TrackingConfig
    ) = Configuration.AdConfig.TrackingConfig(
        bannerMinHeightPercent = from.bannerMinHeightPercent.toInt(),
        bannerShownMilliseconds = from.bannerShownMilliseconds.toInt()
    )

    /**
     * adsNewStyle is read from the design block, not the top level. The MyTarget cache clear
     * strategy is parsed by enum name and throws on unknown text.
     */
    override fun map(from: DTOConfiguration.Config.AdConfig): Configuration.AdConfig = Configuration.AdConfigImpl(
        adsNewStyle = from.design.isNewAdStyle,
        designConfig = mapDesign(from.design),
        consentManagerConfig = mapConsentManager(from.consentManager),
        myTargetCacheClearStrategy =
        Configuration.AdConfig.MyTargetCacheClearStrategy.valueOf(
            from.mtCacheClearStrategy
        ),
        trackingConfig = mapTracking(from.trackingConfig),
        mtCachedBannerTtl = from.mtCachedBannerTtl.toInt(),
        mtHandleDataEnabled = from.isMtHandleDataEnabled,
        ttlOverride = from.ttlOverride.toInt(),
        preloadCacheDuration = from.preloadCacheDuration.toInt(),
        mobileAdsInitializationEnabled = from.isMobileAdsInitializationEnabled,
        adsEnabledInFilteredFolder = from.isEnabledInFilteredFolder,
        rtbUrlScheme = from.scheme,
        initializeApplovinOnStart = from.isApplovinInitOnStart,
        mtLoadWithVideo = from.isMtLoadWithVideo,
        mtPreLoadWithVideo = from.isMtPreloadWithVideo,
        mtCarouselDemoScrollDelay = from.mtCarouselDemoScrollDelay.toInt(),
        isForegroundNotReloadable = from.foregroundNotReloadable,
        isAdLoadingAnalyticsEnabled = from.isAdLoadingAnalytics,
        savedBannerQueue = mapSavedBannerQueue(from.savedBannerQueue)
    )

    /**
     * Matches the bannersSize text against BannersSize constant names. valueOf is case-sensitive,
     * so a value with different casing throws.
     */
    private fun mapBannersSize(
        from: DTOConfiguration.Config.AdConfig.Design
    ) = Configuration.AdConfig.DesignConfig.BannersSize.valueOf(
        from.bannersSize
    )
}
