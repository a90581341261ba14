package ru.pelraro.config

import github.ankushsachdeva.emojicon.StickersGroup

import java.util.regex.Pattern

import ru.pelraro.calleridentification.CallerIdentificationConfig
import ru.pelraro.data.cache.StringsMemcache
import ru.pelraro.logic.content.Distributor
import ru.pelraro.logic.content.DrawableResEntry
import ru.pelraro.logic.content.MailItemTransactionCategory
import ru.pelraro.logic.content.StringResEntry
import ru.pelraro.mailapp.DTOConfiguration

/**
 * Holds the values behind the Configuration interface and returns each one unchanged from its
 * getter; none of the getters compute, filter or convert anything.
 */
class MailAppConfiguration : Configuration {

    private var dtoConfiguration: DTOConfiguration

    private var parentalControlConfig: Configuration.ParentalControlConfig

    /**
     * A var flag that starts as false, so it reads false until something inside the class assigns
     * it.
     */
    private var offlineModeEnabled: Boolean = false

    /**
     * Typed as Collection rather than List, so callers should not rely on index access or on any
     * ordering.
     */
    private var stringResEntries: Collection<StringResEntry>

    private var drawableResEntries: Collection<DrawableResEntry>

    private var stringsMemcache: StringsMemcache

    private var adsManagement: Configuration.AdsManagement

    private var manufacturerItems: List<Configuration.ManufacturerItem>

    /**
     * Each key maps to an already-compiled Pattern, so a lookup hands back a ready regex rather
     * than source text.
     */
    private var linkPatterns: Map<String, Pattern>

    private var internalApiHandlers: Map<String, Configuration.InternalApiHandler>

    private var stickersGroups: List<StickersGroup>

    private var dkimWarning: Configuration.DKIMWarning

    private var contactsOrm: Configuration.ContactsOrm

    private var distributors: List<Distributor>

    /**
     * Starts at 0, so getAttachSizeLimit returns 0 until it is assigned; callers must decide what
     * a zero limit means.
     */
    private var attachSizeLimit: Int = 0

    private var vkLoginEnabled: Boolean = false

    private var bigBundlesWithoutViewEnabled: Boolean = false

    private var dataUsageBannerEnabled: Boolean = false

    private var newVkAuthEnabled: Boolean = false

    /**
     * Starts at 0, so getLocalPushPeriod returns 0 until it is assigned.
     */
    private var localPushPeriod: Int = 0

    private var vkidAuthEnabled: Boolean = false

    private var darkThemeSwitchEnabled: Boolean = false

    /**
     * A Long that starts at 0, so getLicenseCheckInterval returns 0 until it is assigned.
     */
    private var licenseCheckInterval: Long = 0

    private var accountSwitcherEnabled: Boolean = false

    private var themesEnabled: Boolean = false

    private var draftAutosaveEnabled: Boolean = false

    private var appName: String

    private var calendarSyncEnabled: Boolean = false

    private var smartCardsEnabled: Boolean = false

    private var taskRemindersEnabled: Boolean = false

    private var widgetsEnabled: Boolean = false

    private var metaThreadsStatus: MetaThreadsStatus

    /**
     * Folder ids are kept as Long values, and getMetaThreadFolders returns this list reference
     * directly.
     */
    private var metaThreadFolders: List<Long>

    private var feedbackFormEnabled: Boolean = false

    private var mailRulesEnabled: Boolean = false

    private var anchorWatchingEnabled: Boolean = false

    private var senderKarmaSettings: Configuration.SenderKarmaSettings

    private var accountManagerTypes: List<String>

    private var licenseAgreementConfig: Configuration.LicenseAgreementConfig

    /**
     * The only nullable field declared above the getters; it is the one behind
     * getDefaultCategoryId.
     */
    private var defaultCategoryId: String? = null

    private var appDescription: String

    private var paymentCenterSettings: Configuration.PaymentCenterSettings

    private var distributionPoint: String

    private var gibddPlateSkin: Configuration.GibddPlateSkin

    private var extendedContactListOnFirstLaunchEnabled: Boolean = false

    /**
     * A compiled java.util.regex.Pattern, which the Java docs describe as immutable and usable
     * from several threads; each match still needs its own Matcher.
     */
    private var loginPattern: Pattern

    private var domainPattern: Pattern

    private var pushConfigurationTypes: List<PushConfigurationType>

    private var promoHighlightInfo: Configuration.PromoHighlightInfo

    private var categoryChangeBehavior: Configuration.CategoryChangeBehavior

    private var externalIdEnabled: Boolean = false

    private var contactAvatarsSyncEnabled: Boolean = false

    private var urlPattern: Pattern

    private var taxiPlatesEnabled: Boolean = false

    private var imagesInAttachmentsEnabled: Boolean = false

    private var appWallSections: List<Configuration.AppWallSection>

    private var oldSearchContentEnabled: Boolean = false

    private var calendarPlatesConfig: Configuration.CalendarPlatesConfig

    private var calendarWidgetConfig: Configuration.CalendarWidgetConfig

    private var secondaryMassOperationToolBar: Configuration.MassOperationToolBarConfiguration

    private var notificationSmartReplies: Configuration.NotificationSmartReplies

    private var quickActionsConfig: Configuration.QuickActionsTutorial

    private var threadViewActionMode: Configuration.ThreadViewActionMode

    private var manualAccountNameEditingEnabled: Boolean = false

    private var mailAppDeepLinks: List<Configuration.MailAppDeepLink>

    private var welcomeLoginScreen: Configuration.WelcomeLoginScreen

    private var suggestedDomains: List<String>

    private var callsLogsEnabled: Boolean = false

    /**
     * A Long that starts at 0 until it is assigned.
     */
    private var promoDisplayDelay: Long = 0

    private var omicronEnabled: Boolean = false

    private var promoFeatureConfigs: List<Configuration.PromoFeatureConfig>

    private var leelooDesign: Configuration.LeelooDesign

    private var userThemeData: Configuration.UserThemeData

    private var emailToMyselfSuggestionsConfig: Configuration.EmailToMyselfSuggestionsConfig

    private var newEmailPopupConfig: Configuration.NewEmailPopupConfig

    private var accountPopupConfig: Configuration.AccountPopupConfig

    private var contactCardConfig: Configuration.ContactCardConfig

    private var callerIdentificationConfig: CallerIdentificationConfig

    private var childEmailCheckEnabled: Boolean = false

    private var usersLastSeenConfig: Configuration.UsersLastSeenConfig

    private var magRedirectEnabled: Boolean = false

    private var newMetaThreadsSettingsEnabled: Boolean = false

    private var vkidBindEmailPromoConfig: Configuration.VKIDBindEmailPromoConfig

    private var lastExitReasonReportEnabled: Boolean = false

    private var newActionsConfig: Configuration.NewActionsConfig

    private var snippetsEnabled: Boolean = false

    private var attachmentsPreviewEnabled: Boolean = false

    private var avatarsEnabled: Boolean = false

    private var threadsEnabled: Boolean = false

    private var accountSettingsItems: List<Configuration.AccountSettingsItem>

    private var settingsSyncEnabled: Boolean = false

    private var folderSyncEnabled: Boolean = false

    private var taxiPlateConfigs: List<Configuration.TaxiPlateConfig>

    private var taxiOrderEnabled: Boolean = false

    private var darkThemeConfig: Configuration.DarkThemeConfig

    private var bigBundleSaveConfig: Configuration.BigBundleSaveConfig

    private var phishingWarningEnabled: Boolean = false

    private var popularContactsEnabled: Boolean = false

    private var contactSuggestionsEnabled: Boolean = false

    private var timeSpentTrackerConfig: Configuration.TimeSpentTrackerConfig

    private var coloredTagsConfig: Configuration.ColoredTagsConfig

    /**
     * Declared with val, so it is assigned once and cannot be reassigned after construction,
     * unlike the var fields around it.
     */
    private val okTracerConfig: Configuration.OkTracerConfig

    private var omicronPromos: List<Configuration.OmicronPromo>

    /**
     * A val flag, so it stays fixed for the life of the instance, while the var flags beside it
     * can be reassigned from inside the class.
     */
    private val cookieSyncEnabled: Boolean

    private val webViewCacheEnabled: Boolean

    private var pushGroupingEnabled: Boolean = false

    private val inAppReviewEnabled: Boolean

    private var emailCategoriesEnabled: Boolean = false

    private val quickRepliesEnabled: Boolean

    private val voiceInputEnabled: Boolean

    private val stickersEnabled: Boolean

    private val unsubscribeEnabled: Boolean

    private val remindersEnabled: Boolean

    private val scheduledSendEnabled: Boolean

    override fun isDataUsageBannerEnabled(): Boolean {
        return dataUsageBannerEnabled
    }

    override fun isManualAccountNameEditingEnabled(): Boolean {
        return manualAccountNameEditingEnabled
    }

    override fun getAttachSizeLimit(): Int {
        return attachSizeLimit
    }

    /**
     * The return type is CallerIdentificationConfig from its own package, not a type nested in
     * Configuration.
     */
    override fun getCallerIdentificationConfig(): CallerIdentificationConfig {
        return callerIdentificationConfig
    }

    override fun isQuickRepliesEnabled(): Boolean {
        return quickRepliesEnabled
    }

    /**
     * Has no override, so this getter is not part of Configuration. Only code holding a
     * MailAppConfiguration can call it, and the same holds for every getter here that lacks
     * override.
     */
    fun getLicenseCheckInterval(): Long {
        return licenseCheckInterval
    }

    override fun getColoredTagsConfig(): Configuration.ColoredTagsConfig {
        return coloredTagsConfig
    }

    override fun getThreadViewActionMode(): Configuration.ThreadViewActionMode {
        return threadViewActionMode
    }

    /**
     * Returns the stored list reference itself; the List type only limits what callers can do
     * through this reference.
     */
    override fun getMailAppDeepLinks(): List<Configuration.MailAppDeepLink> {
        return mailAppDeepLinks
    }

    override fun isAccountSwitcherEnabled(): Boolean {
        return accountSwitcherEnabled
    }

    override fun getDtoConfiguration(): DTOConfiguration {
        return dtoConfiguration
    }

    /**
     * Can return null, because defaultCategoryId is the nullable field that starts as null;
     * callers must handle "no default category".
     */
    fun getDefaultCategoryId(): String? {
        return defaultCategoryId
    }

    override fun getGibddPlateSkin(): Configuration.GibddPlateSkin {
        return gibddPlateSkin
    }

    override fun getPaymentCenterSettings(): Configuration.PaymentCenterSettings {
        return paymentCenterSettings
    }

    override fun getSecondaryMassOperationToolBar(): Configuration.MassOperationToolBarConfiguration {
        return secondaryMassOperationToolBar
    }

    override fun isPushGroupingEnabled(): Boolean {
        return pushGroupingEnabled
    }

    override fun getNotificationSmartReplies(): Configuration.NotificationSmartReplies {
        return notificationSmartReplies
    }

    /**
     * Has no override, so it is reachable only through MailAppConfiguration; it returns the stored
     * list itself.
     */
    fun getAccountManagerTypes(): List<String> {
        return accountManagerTypes
    }

    override fun isNewVkAuthEnabled(): Boolean {
        return newVkAuthEnabled
    }

    override fun getLocalPushPeriod(): Int {
        return localPushPeriod
    }

    override fun isPhishingWarningEnabled(): Boolean {
        return phishingWarningEnabled
    }

    override fun getAccountPopupConfig(): Configuration.AccountPopupConfig {
        return accountPopupConfig
    }

    override fun isOfflineModeEnabled(): Boolean {
        return offlineModeEnabled
    }

    /**
     * Has no override, so it is reachable only through MailAppConfiguration.
     */
    fun isLastExitReasonReportEnabled(): Boolean {
        return lastExitReasonReportEnabled
    }

    override fun getAppDescription(): String {
        return appDescription
    }

    /**
     * Returns the stored collection reference itself. A caller that casts it to a mutable type and
     * changes it would change what every later caller sees.
     */
    override fun getStringResEntries(): Collection<StringResEntry> {
        return stringResEntries
    }

    override fun getTimeSpentTrackerConfig(): Configuration.TimeSpentTrackerConfig {
        return timeSpentTrackerConfig
    }

    override fun isCookieSyncEnabled(): Boolean {
        return cookieSyncEnabled
    }

    override fun getVkidBindEmailPromoConfig(): Configuration.VKIDBindEmailPromoConfig {
        return vkidBindEmailPromoConfig
    }

    /**
     * Has no override, so it is reachable only through MailAppConfiguration.
     */
    fun isBigBundlesWithoutViewEnabled(): Boolean {
        return bigBundlesWithoutViewEnabled
    }

    /**
     * Backed by quickActionsConfig, so a search for the getter's name will not turn up the field
     * that feeds it.
     */
    override fun getQuickActionsTutorial(): Configuration.QuickActionsTutorial {
        return quickActionsConfig
    }

    override fun isAttachmentsPreviewEnabled(): Boolean {
        return attachmentsPreviewEnabled
    }

    override fun isNewMetaThreadsSettingsEnabled(): Boolean {
        return newMetaThreadsSettingsEnabled
    }

    override fun getParentalControlConfig(): Configuration.ParentalControlConfig {
        return parentalControlConfig
    }

    override fun getUsersLastSeenConfig(): Configuration.UsersLastSeenConfig {
        return usersLastSeenConfig
    }

    /**
     * Has no override, so it is reachable only through MailAppConfiguration.
     */
    fun isAnchorWatchingEnabled(): Boolean {
        return anchorWatchingEnabled
    }

    override fun getSenderKarmaSettings(): Configuration.SenderKarmaSettings {
        return senderKarmaSettings
    }

    override fun getBigBundleSaveConfig(): Configuration.BigBundleSaveConfig {
        return bigBundleSaveConfig
    }

    override fun getContactCardConfig(): Configuration.ContactCardConfig {
        return contactCardConfig
    }

    override fun getLicenseAgreementConfig(): Configuration.LicenseAgreementConfig {
        return licenseAgreementConfig
    }

    override fun isSmartCardsEnabled(): Boolean {
        return smartCardsEnabled
    }

    /**
     * Has no override, so it is reachable only through MailAppConfiguration.
     */
    fun isVkidAuthEnabled(): Boolean {
        return vkidAuthEnabled
    }

    override fun getStringsMemcache(): StringsMemcache {
        return stringsMemcache
    }

    override fun isExtendedContactListOnFirstLaunchEnabled(): Boolean {
        return extendedContactListOnFirstLaunchEnabled
    }

    override fun isChildEmailCheckEnabled(): Boolean {
        return childEmailCheckEnabled
    }

    override fun getNewActionsConfig(): Configuration.NewActionsConfig {
        return newActionsConfig
    }

    /**
     * Returns a Collection, so no ordering is promised to callers.
     */
    override fun getDrawableResEntries(): Collection<DrawableResEntry> {
        return drawableResEntries
    }

    /**
     * Has no override, so it is reachable only through MailAppConfiguration.
     */
    fun isDarkThemeSwitchEnabled(): Boolean {
        return darkThemeSwitchEnabled
    }

    override fun getAdsManagement(): Configuration.AdsManagement {
        return adsManagement
    }

    override fun getCalendarWidgetConfig(): Configuration.CalendarWidgetConfig {
        return calendarWidgetConfig
    }

    override fun isExternalIdEnabled(): Boolean {
        return externalIdEnabled
    }

    override fun getStickersGroups(): List<StickersGroup> {
        return stickersGroups
    }

    override fun getOkTracerConfig(): Configuration.OkTracerConfig {
        return okTracerConfig
    }

    /**
     * Has no override, so it is reachable only through MailAppConfiguration.
     */
    fun isContactSuggestionsEnabled(): Boolean {
        return contactSuggestionsEnabled
    }

    override fun getAppName(): String {
        return appName
    }

    override fun isMagRedirectEnabled(): Boolean {
        return magRedirectEnabled
    }

    override fun getOmicronPromos(): List<Configuration.OmicronPromo> {
        return omicronPromos
    }

    override fun isOldSearchContentEnabled(): Boolean {
        return oldSearchContentEnabled
    }

    override fun isEmailCategoriesEnabled(): Boolean {
        return emailCategoriesEnabled
    }

    /**
     * Has no override, so it is reachable only through MailAppConfiguration.
     */
    fun isCalendarSyncEnabled(): Boolean {
        return calendarSyncEnabled
    }

    override fun getCalendarPlatesConfig(): Configuration.CalendarPlatesConfig {
        return calendarPlatesConfig
    }

    override fun getDistributionPoint(): String {
        return distributionPoint
    }

    override fun isPopularContactsEnabled(): Boolean {
        return popularContactsEnabled
    }

    override fun isReadReceiptsEnabled(): Boolean {
        return readReceiptsEnabled
    }

    override fun isSenderAvatarsEnabled(): Boolean {
        return senderAvatarsEnabled
    }

    /**
     * Has no override, so it is reachable only through MailAppConfiguration.
     */
    fun isCallsLogsEnabled(): Boolean {
        return callsLogsEnabled
    }

    override fun getPortal(): Configuration.Portal {
        return portal
    }

    override fun getMagRedirectDomain(): String {
        return magRedirectDomain
    }

    override fun isCategoryBadgesEnabled(): Boolean {
        return categoryBadgesEnabled
    }

    /**
     * Returns the stored Pattern instance itself, so every caller shares one compiled regex.
     */
    override fun getDomainPattern(): Pattern {
        return domainPattern
    }

    override fun isFeedbackFormEnabled(): Boolean {
        return feedbackFormEnabled
    }

    /**
     * Has no override, so it is reachable only through MailAppConfiguration.
     */
    fun isContactsExportAfterLoginEnabled(): Boolean {
        return contactsExportAfterLoginEnabled
    }

    override fun isTaxiOrderEnabled(): Boolean {
        return taxiOrderEnabled
    }

    /**
     * Returns a Set, so each entry appears at most once.
     */
    override fun getDisabledFeatures(): Set<String> {
        return disabledFeatures
    }

    override fun isParkingPaymentsEnabled(): Boolean {
        return parkingPaymentsEnabled
    }

    override fun getAppendingQueryParamsRules(): List<Configuration.AppendingQueryParamsRule> {
        return appendingQueryParamsRules
    }

    override fun getAuxiliaryMassOperationToolBar(): Configuration.MassOperationToolBarConfiguration {
        return auxiliaryMassOperationToolBar
    }

    /**
     * This is the only setter on the class, so every other value can be read from outside but not
     * replaced.
     */
    fun setConfigTimestamp(configTimestamp: Long) {
        this.configTimestamp = configTimestamp
    }

    override fun getAppUpdateInfo(): Configuration.AppUpdateInfo {
        return appUpdateInfo
    }

    override fun getGibddPlateVersion(): Int {
        return gibddPlateVersion
    }

    override fun getDarkThemeConfig(): Configuration.DarkThemeConfig {
        return darkThemeConfig
    }

    override fun isTaxiPlatesEnabled(): Boolean {
        return taxiPlatesEnabled
    }

    override fun getContactsExportConfig(): Configuration.ContactsExportConfig {
        return contactsExportConfig
    }

    override fun isNewPushProcessingEnabled(): Boolean {
        return newPushProcessingEnabled
    }

    override fun isTimeSpentTrackingEnabled(): Boolean {
        return timeSpentTrackingEnabled
    }

    override fun getCacheTimeout(): Long {
        return cacheTimeout
    }

    override fun getDefaultStoryUrl(): String {
        return defaultStoryUrl
    }

    override fun getPromoHighlightInfo(): Configuration.PromoHighlightInfo {
        return promoHighlightInfo
    }

    override fun getBundleNameMaxLength(): Int {
        return bundleNameMaxLength
    }

    override fun getBinaryFileSizeLimit(): Int {
        return binaryFileSizeLimit
    }

    override fun isDraftSyncEnabled(): Boolean {
        return draftSyncEnabled
    }

    override fun getPrimaryMassOperationToolBar(): Configuration.MassOperationToolBarConfiguration {
        return primaryMassOperationToolBar
    }

    override fun isFolderSyncEnabled(): Boolean {
        return folderSyncEnabled
    }

    override fun isShakeForBugReportEnabled(): Boolean {
        return shakeForBugReportEnabled
    }

    override fun isShowRulesEnabled(): Boolean {
        return showRulesEnabled
    }

    override fun getMailsListAttachPreviewsConfig(): Configuration.MailsListAttachPreviewsConfig {
        return mailsListAttachPreviewsConfig
    }

    override fun isFiltersEnabled(): Boolean {
        return filtersEnabled
    }

    override fun getPulseConfig(): Configuration.PulseConfig {
        return pulseConfig
    }

    override fun getTwoStepAuth(): Configuration.TwoStepAuth {
        return twoStepAuth
    }

    override fun getEsiaConfig(): Configuration.EsiaConfig {
        return esiaConfig
    }

    override fun getQrAuthConfig(): Configuration.QrAuthConfig {
        return qrAuthConfig
    }

    /**
     * Returns a Collection, so no ordering is promised to callers.
     */
    override fun getAccountManagerAnalytics(): Collection<Configuration.AccountManagerAnalytics> {
        return accountManagerAnalytics
    }

    override fun isBugReportingEnabled(): Boolean {
        return bugReportingEnabled
    }

    override fun getAmpConfig(): Configuration.AmpConfig {
        return ampConfig
    }

    override fun getSuggestedDomains(): List<String> {
        return suggestedDomains
    }

    override fun getMyTrackerConfig(): Configuration.MyTrackerConfig {
        return myTrackerConfig
    }

    override fun isWebViewCacheEnabled(): Boolean {
        return webViewCacheEnabled
    }

    /**
     * Can return null, since the declared type is String?; callers must treat null as a real
     * possible result.
     */
    override fun getSupportedDkimIntegrations(): String? {
        return supportedDkimIntegrations
    }

    override fun isPulseEnabled(): Boolean {
        return pulseEnabled
    }

    override fun isOmicronEnabled(): Boolean {
        return omicronEnabled
    }

    override fun isImagesInAttachmentsEnabled(): Boolean {
        return imagesInAttachmentsEnabled
    }

    /**
     * The return type is FastReplyConfig, not a type nested in Configuration like most getters
     * here.
     */
    override fun getFastReplyConfig(): FastReplyConfig {
        return fastReplyConfig
    }

    override fun getPackageCheckerItems(): List<Configuration.PackageCheckerItem> {
        return packageCheckerItems
    }

    override fun isDataAttributesExtractionEnabled(): Boolean {
        return dataAttributesExtractionEnabled
    }

    override fun getPromoSenders(): List<String> {
        return promoSenders
    }

    override fun getPopularContactSectionConfig(): Configuration.PopularContactSectionConfig {
        return popularContactSectionConfig
    }

    override fun getVkConfig(): Configuration.VkConfig {
        return vkConfig
    }

    override fun isVkLoginEnabled(): Boolean {
        return vkLoginEnabled
    }

    override fun getFullscreenMenuPromos(): List<Configuration.FullscreenMenuItemPromo> {
        return fullscreenMenuPromos
    }

    override fun isSearchSuggestionsEnabled(): Boolean {
        return searchSuggestionsEnabled
    }

    override fun isThreadMarkReadCachingEnabled(): Boolean {
        return threadMarkReadCachingEnabled
    }

    override fun getPrefetcherDelayConfig(): Configuration.PrefetcherDelayConfig {
        return prefetcherDelayConfig
    }

    override fun getPhishingConfig(): Configuration.PhishingConfig {
        return phishingConfig
    }

    override fun isMailFsmPushHandlingEnabled(): Boolean {
        return mailFsmPushHandlingEnabled
    }

    override fun isAnalyticsEnabled(): Boolean {
        return analyticsEnabled
    }

    override fun getCalendarTodoConfig(): Configuration.CalendarTodoConfig {
        return calendarTodoConfig
    }

    override fun getDistributors(): List<Distributor> {
        return distributors
    }

    override fun isAttachmentSearchEnabled(): Boolean {
        return attachmentSearchEnabled
    }

    override fun isReadStatusSyncEnabled(): Boolean {
        return readStatusSyncEnabled
    }

    override fun isMailRulesEnabled(): Boolean {
        return mailRulesEnabled
    }

    override fun getCategoryChangeBehavior(): Configuration.CategoryChangeBehavior {
        return categoryChangeBehavior
    }

    override fun getMetaThreadFolders(): List<Long> {
        return metaThreadFolders
    }

    override fun isTaskRemindersEnabled(): Boolean {
        return taskRemindersEnabled
    }

    override fun getNewMailClipboardConfig(): Configuration.NewMailClipboardConfig {
        return newMailClipboardConfig
    }

    override fun isVoiceInputEnabled(): Boolean {
        return voiceInputEnabled
    }

    override fun getRegFlowConfig(): Configuration.RegFlowConfig {
        return regFlowConfig
    }

    override fun isQrAuthEnabled(): Boolean {
        return qrAuthEnabled
    }

    override fun getPushTransactionCategories(): List<MailItemTransactionCategory> {
        return pushTransactionCategories
    }

    override fun isAccountSettingsEnabled(): Boolean {
        return accountSettingsEnabled
    }

    override fun getEmptyStateConfig(): Configuration.EmptyStateConfig {
        return emptyStateConfig
    }

    override fun getSocialLoginConfig(): Configuration.SocialLoginConfig {
        return socialLoginConfig
    }

    override fun isOmicronPromoEnabled(): Boolean {
        return omicronPromoEnabled
    }

    /**
     * Returns the stored map reference itself.
     */
    override fun getCustomHeaders(): Map<String, String> {
        return customHeaders
    }

    override fun getDkimWarning(): Configuration.DKIMWarning {
        return dkimWarning
    }

    override fun isUndoSendEnabled(): Boolean {
        return undoSendEnabled
    }

    override fun isStickersEnabled(): Boolean {
        return stickersEnabled
    }

    override fun getMailDomains(): List<String> {
        return mailDomains
    }

    override fun getClientLimit(): Long {
        return clientLimit
    }

    override fun getPermittedCookies(): List<Configuration.PermittedCookie> {
        return permittedCookies
    }

    override fun isOnboardingEnabled(): Boolean {
        return onboardingEnabled
    }

    override fun getOpenInWebViewConfig(): Configuration.OpenInWebViewConfig {
        return openInWebViewConfig
    }

    override fun isAccountManagerFallbackEnabled(): Boolean {
        return accountManagerFallbackEnabled
    }

    override fun isFinesCheckEnabled(): Boolean {
        return finesCheckEnabled
    }

    override fun getTransactionCategories(): List<MailItemTransactionCategory> {
        return transactionCategories
    }

    override fun isAvatarsEnabled(): Boolean {
        return avatarsEnabled
    }

    override fun getToMyselfMetaThreadConfig(): Configuration.ToMyselfMetaThreadConfig {
        return toMyselfMetaThreadConfig
    }
}
