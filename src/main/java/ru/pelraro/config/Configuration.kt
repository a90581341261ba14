/*
 * Declares read access to the app's remote settings: each member returns a plain value, a compiled
 * pattern, a collection or one of the nested config types. The nested classes are plain holders
 * set at construction, and several supply defaults, such as every view type for
 * CategoryChangeBehavior or a disabled AmpConfig. Some getters share a return type, so callers
 * choose them by meaning, not by type. AdConfig and ContactsExportConfig declare no members, and
 * their values sit in the Impl classes.
 */
package ru.pelraro.config

import android.util.Pair
import github.ankushsachdeva.emojicon.StickersGroup
import ru.pelraro.calleridentification.CallerIdentificationConfig
import ru.pelraro.calls.model.CallsConfig
import ru.pelraro.config.dto.ConfigurationType
import ru.pelraro.config.dto.DTORawConfiguration
import ru.pelraro.data.cache.StringsMemcache
import ru.pelraro.logic.content.BarPlace
import ru.pelraro.logic.content.Distributor
import ru.pelraro.logic.content.DrawableResEntry
import ru.pelraro.logic.content.MailItemTransactionCategory
import ru.pelraro.logic.content.PayFromLetterPlate
import ru.pelraro.logic.content.StringResEntry
import ru.pelraro.logic.plates.ShowRule
import ru.pelraro.mailapp.DTOConfiguration
import ru.pelraro.ui.presentation.Plate
import ru.pelraro.util.connection_class.BandwidthConstants
import java.util.regex.Pattern

/** The remote configuration as the screens read it; MailAppConfiguration holds the values. */
interface Configuration {
    /**
     * Returned as a Collection, so there is no index access and no promised order.
     */
    fun getAccountManagerAnalytics(): Collection<AccountManagerAnalytics>
    fun getAccountManagerTypesForSignInSuggests(): List<String>
    fun getAccountPopupConfig(): AccountPopupConfig
    fun getAccountSettingsItems(): List<AccountSettingsItem>
    /**
     * AdConfig itself declares no members; its values sit in AdConfigImpl, so readers cast to
     * reach them.
     */
    fun getAdConfig(): AdConfig
    fun getAdditionalAppSizeTrackingConfig(): AdditionalAppSizeTrackingConfig
    fun getAdsManagement(): AdsManagement
    fun getAmpConfig(): AmpConfig
    fun getAnalyticsKey(): String
    fun getAppDescription(): String
    fun getAppName(): String
    fun getAppSettingsSyncIntervals(): AppSettingsSyncIntervals
    fun getAppUpdateInfo(): AppUpdateInfo
    fun getAppWallSections(): List<AppWallSection>
    fun getAppendingQueryParamsRules(): List<AppendingQueryParamsRule>
    fun getAttachSizeLimit(): Int
    /**
     * One of four getters returning MassOperationToolBarConfiguration, with the primary, secondary
     * and plain ones; the type cannot tell them apart.
     */
    fun getAuxiliaryMassOperationToolBar(): MassOperationToolBarConfiguration
    /**
     * BandwidthConstants comes from the util connection_class package, not from this interface.
     */
    fun getBandwidthConstants(): BandwidthConstants
    /**
     * Keyed by BarPlace, so a place without an entry gives null on lookup.
     */
    fun getBarActionsOrders(): Map<BarPlace, BarActionsOrder>
    fun getBigBundleSaveConfig(): BigBundleSaveConfig
    fun getBinaryFileSizeLimit(): Int
    /**
     * Already compiled java.util.regex patterns, so callers match without compiling again.
     */
    fun getBlockedPatterns(): List<Pattern>
    fun getBonusOfflineSettings(): BonusOfflineSettings
    fun getBundleNameMaxLength(): Int
    /**
     * A Long, like getClientLimit, getSecondaryCacheTimeout and getSyncInterval, while most sizes
     * and limits here are Int.
     */
    fun getCacheTimeout(): Long
    fun getCalendarPlatesConfig(): CalendarPlatesConfig
    fun getCalendarTodoConfig(): CalendarTodoConfig
    fun getCalendarWidgetConfig(): CalendarWidgetConfig
    /**
     * CallerIdentificationConfig is imported from the calleridentification package.
     */
    fun getCallerIdentificationConfig(): CallerIdentificationConfig
    fun getCallsConfig(): CallsConfig
    fun getCategoryChangeBehavior(): CategoryChangeBehavior
    fun getCategoryFeedbackConfig(): CategoryFeedbackConfig
    fun getCleanmasterUrl(): String
    fun getClickerSettings(): ClickerSettings
    fun getClientLimit(): Long
    fun getCloudConfig(): CloudConfig
    fun getColoredTagsConfig(): ColoredTagsConfig
    /**
     * An Int, separate from getPortalVersion.
     */
    fun getConfigVersion(): Int
    /**
     * Each android.util.Pair holds the ConfigurationType as first and the raw DTO as second.
     */
    fun getConfigurationPairs(): List<Pair<ConfigurationType, DTORawConfiguration>>
    fun getContactCardConfig(): ContactCardConfig
    fun getContactsExportConfig(): ContactsExportConfig
    fun getContactsOrm(): ContactsOrm
    fun getCovidUrl(): String
    fun getCsatConfig(): CsatConfig
    fun getCustomHeaders(): Map<String, String>
    fun getDarkThemeConfig(): DarkThemeConfig
    fun getDeeplinkSmartReplies(): List<DeeplinkSmartReply>
    fun getDefaultDomain(): String
    fun getDefaultStoryUrl(): String
    fun getDefaultText(): String
    /**
     * A Set, so membership checks are direct and duplicate names collapse into one.
     */
    fun getDisabledFeatures(): Set<String>
    fun getDiskCacheSize(): Int
    fun getDistributionPoint(): String
    fun getDistributors(): List<Distributor>
    fun getDkimWarning(): DKIMWarning
    fun getDomainPattern(): Pattern
    fun getDomainsForSignInSuggests(): List<String>
    fun getDrawableResEntries(): Collection<DrawableResEntry>
    /**
     * Exposes the whole DTOConfiguration of the mailapp package beside the typed getters.
     */
    fun getDtoConfiguration(): DTOConfiguration
    fun getEditModeTutorial(): EditModeTutorial
    fun getEmailToMyselfSuggestionsConfig(): EmailToMyselfSuggestionsConfig
    fun getEmptyStateConfig(): EmptyStateConfig
    /**
     * Same element type as getPayFromLetterPlates but a separate list; the interface does not say
     * how the two relate.
     */
    fun getEnabledPayFromLetterPlates(): List<PayFromLetterPlate>
    fun getEsiaConfig(): EsiaConfig
    fun getExistingAccountTypePattern(): Pattern
    fun getFastReplyConfig(): FastReplyConfig
    fun getFeedbackAddress(): String
    fun getFullscreenMenuPromos(): List<FullscreenMenuItemPromo>
    fun getGibddPlateSkin(): GibddPlateSkin
    fun getGibddPlateVersion(): Int
    fun getGooglePayPaymentPlatesConfig(): GooglePayPaymentPlatesConfig
    fun getInAppReviewConfig(): InAppReviewConfig
    /**
     * Keyed by String, so a missing handler gives null on lookup.
     */
    fun getInternalApiHandlers(): Map<String, InternalApiHandler>
    fun getKasperskyConfig(): KasperskyConfig
    fun getLeelooDesign(): LeelooDesign
    fun getLicenseAgreementConfig(): LicenseAgreementConfig
    fun getLinksReplacementRules(): List<LinksReplacementRule>
    fun getLocalPushPeriod(): Int
    fun getLoginPattern(): Pattern
    fun getMagRedirectDomain(): String
    fun getMailAppDeepLinks(): List<MailAppDeepLink>
    fun getMailDomains(): List<String>
    fun getMailsListAttachPreviewsConfig(): MailsListAttachPreviewsConfig
    fun getMailsListPaymentPlates(): MailsListPaymentPlatesConfig
    fun getMailsListViewConfig(): MailsListViewConfig
    fun getManufacturerItems(): List<ManufacturerItem>
    fun getMarusiaConfig(): MarusiaConfig
    fun getMassOperationToolBarConfiguration(): MassOperationToolBarConfiguration
    /**
     * Folder ids as Long values.
     */
    fun getMetaThreadFolders(): List<Long>
    fun getMetaThreadMassOperationsConfig(): MetaThreadMassOperationsConfig
    fun getMetaThreadsPromoConfig(): MetaThreadsPromoConfig
    fun getMetaThreadsStatus(): MetaThreadsStatus
    fun getMultiAccPromoConfig(): MultiAccPromoConfig
    fun getMyTrackerConfig(): MyTrackerConfig
    fun getNewAccountTypePattern(): Pattern
    fun getNewActionsConfig(): NewActionsConfig
    fun getNewEmailPopupConfig(): NewEmailPopupConfig
    fun getNewMailClipboardConfig(): NewMailClipboardConfig
    fun getNotificationSmartReplies(): NotificationSmartReplies
    fun getNpcPromoConfig(): NpcPromoConfig
    fun getOAuthButtonAppearance(): OAuthButtonAppearance
    fun getOkTracerConfig(): OkTracerConfig
    /**
     * Each OmicronPromo carries its id, layout JSON, close button and show parameters.
     */
    fun getOmicronPromos(): List<OmicronPromo>
    fun getOnlineBonusUrl(): String
    fun getOpenInWebViewConfig(): OpenInWebViewConfig
    fun getPackageCheckerItems(): List<PackageCheckerItem>
    fun getPackageCheckerUrl(): String
    fun getParentalControlConfig(): ParentalControlConfig
    fun getPattern(): Pattern
    fun getPayFromLetterPlates(): List<PayFromLetterPlate>
    fun getPaymentCenterSettings(): PaymentCenterSettings
    fun getPaymentPlateButtonText(): String
    fun getPaymentPlateTitle(): String
    /**
     * Nullable, like getPaymentsUrl and getSupportedDkimIntegrations and unlike the other String
     * getters here, so callers must handle null.
     */
    fun getPaymentsDescription(): String?
    fun getPaymentsUrl(): String?
    fun getPermissionViewConfig(): PermissionViewConfig
    fun getPermittedCookies(): List<PermittedCookie>
    fun getPhishingConfig(): PhishingConfig
    fun getPlates(): Collection<Plate>
    fun getPopularContactSectionConfig(): PopularContactSectionConfig
    /**
     * Returns the empty nested Portal class below, not the di Portal that LoginScreenFragment
     * uses.
     */
    fun getPortal(): Portal
    fun getPortalVersion(): Int
    fun getPrefetcherDelayConfig(): PrefetcherDelayConfig
    fun getPrimaryMassOperationToolBar(): MassOperationToolBarConfiguration
    fun getPromoFeatureConfigs(): List<PromoFeatureConfig>
    fun getPromoHighlightInfo(): PromoHighlightInfo
    fun getPromoSenders(): List<String>
    fun getPulseConfig(): PulseConfig
    fun getPushCategoryMapper(): PushCategoryMapper
    fun getPushConfigurationTypes(): List<PushConfigurationType>
    fun getPushPromoConfig(): PushPromoConfig
    /**
     * Same element type as getTransactionCategories, kept as a separate list.
     */
    fun getPushTransactionCategories(): List<MailItemTransactionCategory>
    fun getQrAuthConfig(): QrAuthConfig
    fun getQuickActionSwipeRightConfig(): QuickActionSwipeRightConfig
    fun getQuickActionsTutorial(): QuickActionsTutorial
    fun getRedesignPaymentPlatesConfig(): RedesignPaymentPlatesConfig
    fun getRegFlowConfig(): RegFlowConfig
    fun getReminderConfiguration(): ReminderConfiguration
    fun getRestoreAuthFlowConfig(): RestoreAuthFlowConfig
    fun getRuStoreSdkConfig(): RuStoreSdkConfig
    fun getSchedule(): Schedule
    fun getSearchConfig(): SearchConfig
    /**
     * A second Long timeout beside getCacheTimeout.
     */
    fun getSecondaryCacheTimeout(): Long
    fun getSecondaryMassOperationToolBar(): MassOperationToolBarConfiguration
    fun getSenderKarmaSettings(): SenderKarmaSettings
    /**
     * ShowRule is imported from the logic plates package.
     */
    fun getShowRule(): ShowRule
    fun getShrinkConfig(): ShrinkConfig
    fun getSignOutSectionConfig(): SignOutSectionConfig
    fun getSocialLoginConfig(): SocialLoginConfig
    fun getSoundKeys(): Collection<SoundKey>
    fun getStatementStatusesPlateConfig(): StatementStatusesPlateConfig
    /**
     * StickersGroup comes from the emojicon library.
     */
    fun getStickersGroups(): List<StickersGroup>
    fun getStringResEntries(): Collection<StringResEntry>
    fun getStringsMemcache(): StringsMemcache
    fun getSuggestedDomains(): List<String>
    fun getSupportedDkimIntegrations(): String?
    fun getSyncInterval(): Long
    fun getTaxiPlateConfigs(): List<TaxiPlateConfig>
    fun getTechStatConfig(): TechStatConfig
    fun getThreadPageSize(): Int
    fun getThreadViewActionMode(): ThreadViewActionMode
    fun getTimeSpentTrackerConfig(): TimeSpentTrackerConfig
    fun getToMyselfMetaThreadConfig(): ToMyselfMetaThreadConfig
    fun getTransactionCategories(): List<MailItemTransactionCategory>
    fun getTrustedMailConfig(): TrustedMailConfig
    /**
     * Each String key carries its own compiled Pattern.
     */
    fun getTrustedUrls(): Map<String, Pattern>
    fun getTwoStepAuth(): TwoStepAuth
    fun getUserThemeData(): UserThemeData
    fun getUsersLastSeenConfig(): UsersLastSeenConfig
    fun getVkBindInSettingsConfig(): VkBindInSettingsConfig
    fun getVkConfig(): VkConfig
    fun getVkidBindEmailPromoConfig(): VKIDBindEmailPromoConfig
    fun getWebViewConfig(): WebViewConfig
    fun getWelcomeLoginScreen(): WelcomeLoginScreen
    fun isAccountManagerEnabled(): Boolean
    fun isAccountManagerFallbackEnabled(): Boolean
    fun isAccountSettingsEnabled(): Boolean
    fun isAccountSwitcherEnabled(): Boolean
    fun isAdsEnabled(): Boolean
    fun isAnalyticsEnabled(): Boolean
    fun isAnrTrackingEnabled(): Boolean
    fun isAppSettingsSyncEnabled(): Boolean
    fun isAttachmentSearchEnabled(): Boolean
    fun isAttachmentsPreviewEnabled(): Boolean
    fun isAutoUpdateEnabled(): Boolean
    fun isAvatarsEnabled(): Boolean
    fun isBetaChannelEnabled(): Boolean
    fun isBugReportingEnabled(): Boolean
    fun isCategoryBadgesEnabled(): Boolean
    fun isChildEmailCheckEnabled(): Boolean
    /**
     * Among these functions, newContactsPermissionsFlow below is the only property, read as a val
     * rather than called.
     */
    fun isCodeAuthEnabled(): Boolean
    /** Contacts permission is asked with the full-screen onboarding dialog. */
    val newContactsPermissionsFlow: Boolean
    /**
     * A flag separate from ColoredTagsConfig.isEnabled; the interface does not tie the two
     * together.
     */
    fun isColoredTagsEnabled(): Boolean
    fun isComposeEnabled(): Boolean
    fun isConfigLoaded(): Boolean
    fun isContactsRedesignEnabled(): Boolean
    fun isContactsSyncEnabled(): Boolean
    fun isCookieSyncEnabled(): Boolean
    fun isCrashReportingEnabled(): Boolean
    /**
     * A flag separate from getCustomHeaders; nothing here ties the map to it.
     */
    fun isCustomHeadersEnabled(): Boolean
    fun isDarkThemeEnabled(): Boolean
    fun isDataAttributesExtractionEnabled(): Boolean
    fun isDataUsageBannerEnabled(): Boolean
    fun isDeeplinkSmartRepliesEnabled(): Boolean
    fun isDraftSyncEnabled(): Boolean
    fun isEmailCategoriesEnabled(): Boolean
    fun isExtendedContactListOnFirstLaunchEnabled(): Boolean
    fun isExternalIdEnabled(): Boolean
    fun isFastReplyEnabled(): Boolean
    fun isFeedbackFormEnabled(): Boolean
    fun isFiltersEnabled(): Boolean
    fun isFinesCheckEnabled(): Boolean
    fun isFolderSyncEnabled(): Boolean
    fun isGalleryEnabled(): Boolean
    fun isGroupingEnabled(): Boolean
    fun isHtmlSignatureEnabled(): Boolean
    fun isImagesInAttachmentsEnabled(): Boolean
    fun isInboxRedesignEnabled(): Boolean
    fun isInternetRuRegistrationEnabled(): Boolean
    fun isInternetRuSecurityEnabled(): Boolean
    fun isKasperskyEnabled(): Boolean
    fun isKeepAliveEnabled(): Boolean
    fun isLeakCanaryEnabled(): Boolean
    fun isLeelooDesignEnabled(): Boolean
    fun isLightModeEnabled(): Boolean
    fun isLogsCollectionEnabled(): Boolean
    fun isMagRedirectEnabled(): Boolean
    fun isMailFsmPushHandlingEnabled(): Boolean
    fun isMailRulesEnabled(): Boolean
    fun isManualAccountNameEditingEnabled(): Boolean
    fun isMassOperationToolBarEnabled(): Boolean
    fun isMassOperationsEnabled(): Boolean
    fun isMetaThreadsPromoEnabled(): Boolean
    fun isMixedContentAllowed(): Boolean
    fun isMoneySendEnabled(): Boolean
    fun isMultiAccountEnabled(): Boolean
    fun isNetworkLoggingEnabled(): Boolean
    fun isNewActionsEnabled(): Boolean
    fun isNewMetaThreadsSettingsEnabled(): Boolean
    fun isNewPushProcessingEnabled(): Boolean
    fun isNewVkAuthEnabled(): Boolean
    fun isOfflineModeEnabled(): Boolean
    fun isOkTracerEnabled(): Boolean
    fun isOldSearchContentEnabled(): Boolean
    fun isOmicronEnabled(): Boolean
    fun isOmicronPromoEnabled(): Boolean
    fun isOnboardingEnabled(): Boolean
    fun isParkingPaymentsEnabled(): Boolean
    fun isPaymentsEnabled(): Boolean
    fun isPerformanceTracingEnabled(): Boolean
    fun isPhishingWarningEnabled(): Boolean
    fun isPopularContactsEnabled(): Boolean
    fun isProxyEnabled(): Boolean
    fun isPulseEnabled(): Boolean
    fun isPushEnabled(): Boolean
    fun isPushGroupingEnabled(): Boolean
    fun isPushPromoEnabled(): Boolean
    fun isQrAuthEnabled(): Boolean
    fun isQuickActionsEnabled(): Boolean
    fun isQuickRepliesEnabled(): Boolean
    fun isReadReceiptsEnabled(): Boolean
    fun isReadStatusSyncEnabled(): Boolean
    fun isRegistrationWithoutPhoneAllowed(): Boolean
    fun isSearchSuggestionsEnabled(): Boolean
    fun isSenderAvatarsEnabled(): Boolean
    fun isShakeForBugReportEnabled(): Boolean
    fun isShowRulesEnabled(): Boolean
    fun isSignOutSectionEnabled(): Boolean
    fun isSmartCardsEnabled(): Boolean
    fun isSmartLockEnabled(): Boolean
    fun isSoundsEnabled(): Boolean
    fun isStartupTracingEnabled(): Boolean
    fun isStickersEnabled(): Boolean
    fun isStrictModeEnabled(): Boolean
    fun isSupportChatEnabled(): Boolean
    fun isSwipeActionsEnabled(): Boolean
    fun isSwipeRightQuickActionEnabled(): Boolean
    fun isTaskRemindersEnabled(): Boolean
    fun isTaxCheckEnabled(): Boolean
    fun isTaxiOrderEnabled(): Boolean
    fun isTaxiPlatesEnabled(): Boolean
    fun isThreadMarkReadCachingEnabled(): Boolean
    fun isThreadViewActionModeEnabled(): Boolean
    fun isThreadsRedesignEnabled(): Boolean
    fun isThumbnailsEnabled(): Boolean
    fun isTimeSpentTrackingEnabled(): Boolean
    fun isTranslateLetterEnabled(): Boolean
    fun isUndoSendEnabled(): Boolean
    fun isVibrationEnabled(): Boolean
    fun isVkLoginEnabled(): Boolean
    fun isVoiceInputEnabled(): Boolean
    fun isWebLoginEnabled(): Boolean
    fun isWebViewCacheEnabled(): Boolean
    fun isWidgetEnabled(): Boolean
    fun isReadStateSkipped(): Boolean
    fun isCompactViewEnabled(): Boolean
    fun isSpamConfirmEnabled(): Boolean
    /**
     * Two non-null Strings, a title and a message.
     */
    fun getOperationConfirmTitle(): String
    fun getOperationConfirmMessage(): String
    /**
     * Reaches isHideAttachesEnabled through invitePlate and attachSettings.
     */
    fun getCalendarSettings(): CalendarSettings
    /** Letters may be translated; the offer under a letter in another language shows too. */
    fun isTranslateEnabled(): Boolean
    fun isTranslateSectionEnabled(): Boolean
    /**
     * Same CloudConfig type as getCloudConfig, through a separate getter.
     */
    fun getCloudSettings(): CloudConfig
    fun getParentModerateConfig(): ParentModerateConfig
    fun getAttachConfig(): AttachConfig
    /**
     * Same ColoredTagsConfig type as getColoredTagsConfig, through a separate getter.
     */
    fun getColoredLabelsConfig(): ColoredTagsConfig

    /**
     * Two plain Strings per entry, a name and a type.
     */
    class AccountManagerAnalytics(val name: String, val type: String)
    /**
     * accountsCount is an Int carried beside the enabled flag.
     */
    class AccountPopupConfig(val isEnabled: Boolean, val accountsCount: Int)
    class AccountSettingsItem
    /**
     * Groups the ad settings types and declares no members; AdConfigImpl implements it and carries
     * the values.
     */
    interface AdConfig {
        /**
         * serverDomain is nullable; sdkId is an Int and consentsStrings a list of strings.
         */
        class ConsentManager(
            val sdkId: Int, val serverDomain: String?, val consentsStrings: List<String>,
            val showStrategy: ConsentManagerShowStrategy, val forceLoadAd: Boolean, val forceCmpServerUpdate: Boolean
        )
        enum class ConsentManagerShowStrategy { NEVER, ONCE, ALWAYS }
        enum class MyTargetCacheClearStrategy { NONE, ON_START }
        /**
         * Holds every design switch for ad banners; bannersSize and ctaFont use the types nested
         * inside it.
         */
        class DesignConfig(
            val showClose: Boolean, val isIconSquareCorner: Boolean, val coloredBackground: Boolean,
            val adsIconBackgroundEnabled: Boolean, val isButtonForMtMultiformatEnabled: Boolean,
            val durationDisclaimerHide: Int, val isVisibleLabel: Boolean, val leaveImageSize: Boolean,
            val multiformatBannerImageOnTheLeft: Boolean, val bannersSize: BannersSize,
            val isBgIconDominateColorEnabled: Boolean, val ctaFont: CtaFontConfig
        ) {
            enum class BannersSize { SMALL, LARGE }
            /**
             * The three Booleans are independent, so bold, italic and underline can all be on at
             * once.
             */
            class CtaFontConfig(val size: Int, val isBold: Boolean, val isItalic: Boolean, val isUnderlined: Boolean)
        }
        /**
         * bannerTTL, maxSizeForType and useAfterAdsShownTimes are Ints; supportedBannerTypes lists
         * type strings.
         */
        class SavedBannerQueueConfig(
            val isEnabled: Boolean, val bannerTTL: Int, val maxSizeForType: Int, val useAfterAdsShownTimes: Int,
            val supportedBannerTypes: List<String>
        )
        /**
         * Both thresholds are plain Ints; the names give their units, a percentage and
         * milliseconds.
         */
        class TrackingConfig(val bannerMinHeightPercent: Int, val bannerShownMilliseconds: Int)
    }
    /**
     * Holds every ad value on top of the empty AdConfig; rtbUrlScheme is its only nullable field,
     * and savedBannerQueue nests its own config.
     */
    class AdConfigImpl(
        val adsNewStyle: Boolean, val designConfig: AdConfig.DesignConfig,
        val consentManagerConfig: AdConfig.ConsentManager,
        val myTargetCacheClearStrategy: AdConfig.MyTargetCacheClearStrategy,
        val trackingConfig: AdConfig.TrackingConfig, val mtCachedBannerTtl: Int, val mtHandleDataEnabled: Boolean,
        val ttlOverride: Int, val preloadCacheDuration: Int, val mobileAdsInitializationEnabled: Boolean,
        val adsEnabledInFilteredFolder: Boolean, val rtbUrlScheme: String?, val initializeApplovinOnStart: Boolean,
        val mtLoadWithVideo: Boolean, val mtPreLoadWithVideo: Boolean, val mtCarouselDemoScrollDelay: Int,
        val isForegroundNotReloadable: Boolean, val isAdLoadingAnalyticsEnabled: Boolean,
        val savedBannerQueue: AdConfig.SavedBannerQueueConfig
    ) : AdConfig
    /**
     * This class and many below have no members and serve only as distinct return types for their
     * getters.
     */
    class AdditionalAppSizeTrackingConfig
    class AdsManagement
    /**
     * Disabled unless built with true; the flag is private and read through isEnabled.
     */
    class AmpConfig(private val enabled: Boolean = false) {
        fun isEnabled() = enabled
    }
    class AppSettingsSyncIntervals
    class AppUpdateInfo
    class AppWallSection
    class AppendingQueryParamsRule
    class BarActionsOrder
    class BigBundleSaveConfig
    class BonusOfflineSettings
    /**
     * Carries only the ML event switch, one level down in MlEventConfig.
     */
    class CalendarPlatesConfig(val mlEventConfig: MlEventConfig) {
        class MlEventConfig(val isEnabled: Boolean)
    }
    class CalendarTodoConfig
    /**
     * The promo model type comes from the promosheet widget package.
     */
    class CalendarWidgetConfig(val promoConfig: PromoConfig) {
        class PromoConfig(val isEnabled: Boolean, val promo: ru.pelraro.ui.promosheet.widget.CalendarWidgetPromoModel)
    }
    /** Where the change-category action is offered, by the letter's category: primary, secondary, any or none. */
    class CategoryChangeBehavior(
        val primaryViewTypes: Collection<ViewType> = ViewType.values().toList(),
        val secondaryViewTypes: Collection<ViewType> = ViewType.values().toList(),
        val filledCategoryViewTypes: Collection<ViewType> = ViewType.values().toList(),
        val emptyCategoryViewTypes: Collection<ViewType> = ViewType.values().toList()
    ) {
        /** Where the change-category action is offered: the plate above the letter or the menu. */
        enum class ViewType { PLATE, DOTS }
    }
    class CategoryFeedbackConfig
    class ClickerSettings
    /**
     * Both values are private, read through isEnabled and tagsLimit, and have no defaults.
     */
    class ColoredTagsConfig(private val enabled: Boolean, private val tagsLimit: Int) {
        fun isEnabled() = enabled
        fun tagsLimit() = tagsLimit
    }
    class ContactCardConfig
    /**
     * Declares no members; ContactsExportConfigImpl below holds the values, so readers cast to
     * reach them.
     */
    interface ContactsExportConfig
    class ContactsExportConfigImpl(
        val isEnabled: Boolean, val uploadPeriodInHours: Int, val isForceExport: Boolean, val hasMenuItem: Boolean
    ) : ContactsExportConfig
    /**
     * Carries a single name String.
     */
    class ContactsOrm(val name: String)
    /** The current survey; repeatAfterDays: days before it is offered again. */
    class CsatConfig(val surveyId: Long, val repeatAfterDays: Int, val webviewUrl: String)
    class DKIMWarning
    class DarkThemeConfig
    /**
     * Holds only a nested SenderFilter with its regex string.
     */
    class DeeplinkSmartReply(val senderFilter: SenderFilter) {
        /** The senders, as a regular expression on the whole address. */
        class SenderFilter(val regex: String)
    }
    class EditModeTutorial
    /**
     * Four independent Booleans with no defaults.
     */
    class EmailToMyselfSuggestionsConfig(
        val isDropDownListEnabled: Boolean, val isAddressBookEnabled: Boolean,
        val isForceShowingEmailInDropDown: Boolean, val isShowingEmailInAddressBook: Boolean
    )
    class EmptyStateConfig
    class EsiaConfig
    class FullscreenMenuItemPromo
    class GibddPlateSkin
    class GooglePayPaymentPlatesConfig
    class InAppReviewConfig
    class InternalApiHandler
    /**
     * Defaults to no safety plate and no excluded folders, so KasperskyConfig() excludes nothing.
     */
    class KasperskyConfig(
        private val attachSafetyPlate: AttachSafetyPlate = AttachSafetyPlate.NONE,
        private val excludedFolderIds: Collection<Long> = emptyList()
    ) {
        fun getAttachSafetyPlate() = attachSafetyPlate
        fun getExcludedFolderIds() = excludedFolderIds
    }
    /**
     * Shared by KasperskyConfig and AttachConfig; KasperskyConfig defaults to NONE.
     */
    enum class AttachSafetyPlate { NONE, NORMAL, OUTLINE }
    class LeelooDesign
    class LicenseAgreementConfig
    class LinksReplacementRule
    class MailAppDeepLink
    class MailsListAttachPreviewsConfig
    class MailsListPaymentPlatesConfig
    class ManufacturerItem
    /**
     * Carries only an enabled flag.
     */
    class MarusiaConfig(val isEnabled: Boolean)
    class MassOperationToolBarConfiguration
    class MetaThreadMassOperationsConfig
    class MetaThreadsPromoConfig
    class MultiAccPromoConfig
    class MyTrackerConfig
    /** actionsViewType: "grid" or "linear". */
    class NewActionsConfig(val actionsViewType: String)
    class NewEmailPopupConfig
    class NewMailClipboardConfig
    class NotificationSmartReplies
    class NpcPromoConfig
    class OAuthButtonAppearance
    class OkTracerConfig
    /** A DivKit promo plate: its layout JSON, close button and how often it may show. */
    class OmicronPromo(val id: String, val json: String, val closeButtonDefinition: CloseButtonDefinition, val showParams: ShowParams) {
        /** period: days between shows; priority: the higher shows first. */
        class ShowParams(val period: Int, val priority: Int)
    }
    /**
     * Used by OmicronPromo; colors are kept as strings, one for the light theme and one for the
     * dark.
     */
    class CloseButtonDefinition(val isCloseButtonDisplayed: Boolean, val lightColor: String, val darkColor: String)
    class OpenInWebViewConfig
    class PackageCheckerItem
    class ParentalControlConfig
    class PaymentCenterSettings
    class PermissionViewConfig
    class PermittedCookie
    /**
     * Disabled unless built with true, like AmpConfig.
     */
    class PhishingConfig(private val enabled: Boolean = false) {
        fun isEnabled() = enabled
    }
    class PopularContactSectionConfig
    class Portal
    class PrefetcherDelayConfig
    class PromoFeatureConfig
    class PromoHighlightInfo
    class PulseConfig
    class PushCategoryMapper
    class PushPromoConfig
    class QrAuthConfig
    class QuickActionSwipeRightConfig
    class QuickActionsTutorial
    class RedesignPaymentPlatesConfig
    class RegFlowConfig
    class ReminderConfiguration
    class RestoreAuthFlowConfig
    class RuStoreSdkConfig
    class Schedule
    class SoundKey
    class SearchConfig
    class SenderKarmaSettings
    class ShrinkConfig
    class SignOutSectionConfig
    class SocialLoginConfig
    /**
     * Carries one flag for the plate inside a thread.
     */
    class StatementStatusesPlateConfig(val isPlateInThreadEnabled: Boolean)
    class TaxiPlateConfig
    class TechStatConfig
    class ThreadViewActionMode
    class TimeSpentTrackerConfig
    class ToMyselfMetaThreadConfig
    /**
     * No default, unlike AmpConfig and PhishingConfig, so the flag must be given.
     */
    class TrustedMailConfig(private val enabled: Boolean) {
        fun isEnabled() = enabled
    }
    class TwoStepAuth
    class UserThemeData
    class UsersLastSeenConfig
    class VKIDBindEmailPromoConfig
    class VkBindInSettingsConfig
    class VkConfig
    /**
     * Defaults to an empty collection of allowed domains.
     */
    class WebViewConfig(val allowedDomains: Collection<String> = emptyList())
    /**
     * One Boolean at the end of two nested levels:
     * invitePlate.attachSettings.isHideAttachesEnabled.
     */
    class CalendarSettings(val invitePlate: InvitePlate) {
        class InvitePlate(val attachSettings: AttachSettings)
        class AttachSettings(val isHideAttachesEnabled: Boolean)
    }
    /**
     * One Boolean two levels down: plateSettings.isEnabled.
     */
    class ParentModerateConfig(val plateSettings: PlateSettings) {
        class PlateSettings(val isEnabled: Boolean)
    }
    /**
     * Same AttachSafetyPlate as KasperskyConfig, here a public val rather than a getter.
     */
    class AttachConfig(val safetyPlate: AttachSafetyPlate)
    class WelcomeLoginScreen
}
