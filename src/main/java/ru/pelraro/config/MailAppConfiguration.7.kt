package ru.pelraro.config

import android.util.Pair
import java.util.regex.Pattern
import ru.pelraro.calls.model.CallsConfig
import ru.pelraro.config.dto.ConfigurationType
import ru.pelraro.config.dto.DTORawConfiguration
import ru.pelraro.logic.content.BarPlace
import ru.pelraro.logic.content.MailItemTransactionCategory
import ru.pelraro.logic.content.PayFromLetterPlate
import ru.pelraro.logic.plates.ShowRule
import ru.pelraro.ui.presentation.Plate
import ru.pelraro.util.connection_class.BandwidthConstants

// Configuration fields and the accessor overrides that read them.
// Members used here but declared elsewhere in the class:
// var cacheTimeout2: Long
// var configurationPairs: List<Pair<ConfigurationType, DTORawConfiguration>>
// var manufacturerItems: List<Configuration.ManufacturerItem>
// var internalApiHandlers: Map<String, Configuration.InternalApiHandler>
// var analyticsKey: String
// var enableCompose: Boolean
// var enableMultiAccount: Boolean
// var enableVoiceInput: Boolean
// var enableAutoUpdate: Boolean
// var allowRegistrationsWithoutPhone: Boolean
// var editModeTutorial: Configuration.EditModeTutorial
// var adDomains: List<String>
// var domainsForLiberoApi: List<String>
// var enableProxy: Boolean
// var betaChannelEnabled: Boolean
// var payFromLetterPlates: List<PayFromLetterPlate>
// var defaultText: String
// var mailsListPaymentPlates: Configuration.MailsListPaymentPlatesConfig
// var enableTaxCheck: Boolean
// var loginPattern: Pattern
// var enableCategoryBadges: Boolean
// var pattern: Pattern
// var appWallSections: List<Configuration.AppWallSection>
// var blockedPatterns: List<Pattern>
// var enableFastReply: Boolean
// var packageCheckerUrl: String
// var pushCategoryMapper: Configuration.PushCategoryMapper
// var linksReplacementRules: List<Configuration.LinksReplacementRule>
// var welcomeLoginScreen: Configuration.WelcomeLoginScreen
// var promoFeatureConfigs: List<Configuration.PromoFeatureConfig>
// var userThemeData: Configuration.UserThemeData
// var emailToMyselfSuggestionsConfig: Configuration.EmailToMyselfSuggestionsConfig
// var newEmailPopupConfig: Configuration.NewEmailPopupConfig
// var callsConfig: CallsConfig
// var googlePayPaymentPlatesConfig: Configuration.GooglePayPaymentPlatesConfig
// var portalVersion: Int
// var enableSupportChat: Boolean
// var additionalAppSizeTrackingConfig: Configuration.AdditionalAppSizeTrackingConfig
// var marusiaConfig: Configuration.MarusiaConfig
// var vkBindInSettingsConfig: Configuration.VkBindInSettingsConfig
// var multiAccPromoConfig: Configuration.MultiAccPromoConfig
// var cloudConfig: CloudConfig
// var enableNewActions: Boolean
// var enableCustomHeaders: Boolean
// var enableLeakCanary: Boolean
// var enableAccountSwitcher: Boolean
// var taxiPlateConfigs: List<Configuration.TaxiPlateConfig>
// var shrinkConfig: Configuration.ShrinkConfig
// var statementStatusesPlateConfig: Configuration.StatementStatusesPlateConfig
// var enableSwipeRightQuickAction: Boolean
// val ruStoreSdkConfig: Configuration.RuStoreSdkConfig
// var permissionViewConfig: Configuration.PermissionViewConfig
// var csatConfig: Configuration.CsatConfig
// val enableThreadsRedesign: Boolean
// val enableContactsRedesign: Boolean
// val enableInboxRedesign: Boolean
// val enableReadReceipts: Boolean
@Suppress("LateinitUsage")
class MailAppConfiguration : Configuration {

    private var additionalLabel: String? = null

    /**
     * Starts false and is reported only through isConfigLoaded. Callers can check it before using
     * getters backed by lateinit fields, which throw until those fields are assigned.
     */
    private var configLoaded = false

    private var configTimestamp = 0L

    /**
     * Starts at 0, which is what getConfigVersion reports before any configuration has set a
     * version.
     */
    private var configVersion = 0

    private var debugModeEnabled = false

    /**
     * Every lateinit field must be assigned before its getter runs. Reading one too early throws
     * UninitializedPropertyAccessException instead of returning a default. The plain Boolean and
     * numeric fields are different: they read as false or zero until they are set.
     */
    private lateinit var trustedMailConfig: Configuration.TrustedMailConfig

    private lateinit var openInWebViewConfig: Configuration.OpenInWebViewConfig

    private lateinit var parentalControlConfig: Configuration.ParentalControlConfig

    private lateinit var emptyStateConfig: Configuration.EmptyStateConfig

    private var logsCollectionEnabled = false

    private lateinit var restoreAuthFlowConfig: Configuration.RestoreAuthFlowConfig

    /**
     * This is typed as Collection rather than List, so callers of getPlates cannot rely on index
     * access or on any order.
     */
    private lateinit var plates: Collection<Plate>

    private lateinit var bandwidthConstants: BandwidthConstants

    private lateinit var transactionCategories: List<MailItemTransactionCategory>

    private lateinit var schedule: Configuration.Schedule

    /**
     * Each URL key maps to a Pattern. getTrustedUrls returns these Pattern objects as stored, for
     * callers to match against.
     */
    private lateinit var trustedUrls: Map<String, Pattern>

    private lateinit var contactsOrm: Configuration.ContactsOrm

    private var contactsSyncEnabled = false

    private var pushEnabled = false

    private lateinit var defaultDomain: String

    private var thumbnailsEnabled = false

    private var widgetEnabled = false

    private var attachmentsPreviewEnabled = false

    private var darkThemeEnabled = false

    private lateinit var excludedDomains: List<String>

    private lateinit var feedbackAddress: String

    private var galleryEnabled = false

    private var htmlSignatureEnabled = false

    private var smartLockEnabled = false

    private var jsBridgeEnabled = false

    private var keepAliveEnabled = false

    private var lazyLoadingEnabled = false

    private lateinit var marketUrl: String

    private var accountManagerEnabled = false

    private lateinit var domainsForSignInSuggests: List<String>

    private lateinit var accountManagerTypesForSignInSuggests: List<String>

    private var swipeActionsEnabled = false

    private var webLoginEnabled = false

    private var internetRuRegistrationEnabled = false

    private var internetRuSecurityEnabled = false

    private var groupingEnabled = false

    private lateinit var metaThreadsStatus: MetaThreadsStatus

    private var metaThreadsPromoEnabled = false

    private lateinit var metaThreadsPromoConfig: Configuration.MetaThreadsPromoConfig

    private var appSettingsSyncEnabled = false

    private lateinit var appSettingsSyncIntervals: Configuration.AppSettingsSyncIntervals

    private lateinit var oAuthButtonAppearance: Configuration.OAuthButtonAppearance

    private var offlineModeEnabled = false

    private var prefetchEnabled = false

    /**
     * The payments strings stay null until assigned. getPaymentsUrl and getPaymentsDescription
     * pass that null straight through, so callers must handle it.
     */
    private var paymentsUrl: String? = null

    private var paymentsTitle: String? = null

    private var paymentsDescription: String? = null

    private var paymentsIcon: String? = null

    private var paymentsEnabled = false

    private lateinit var paymentPlateTitle: String

    private lateinit var paymentPlateSubtitle: String

    private lateinit var paymentPlateButtonText: String

    private lateinit var paymentPlateUrl: String

    private lateinit var enabledPayFromLetterPlates: List<PayFromLetterPlate>

    private lateinit var redesignPaymentPlatesConfig: Configuration.RedesignPaymentPlatesConfig

    private lateinit var pushConfigurationTypes: List<PushConfigurationType>

    private lateinit var clickerSettings: Configuration.ClickerSettings

    private lateinit var metaThreadMassOperationsConfig: Configuration.MetaThreadMassOperationsConfig

    private var massOperationsEnabled = false

    private var massOperationToolBarEnabled = false

    private lateinit var massOperationToolBarConfiguration: Configuration.MassOperationToolBarConfiguration

    private lateinit var quickActionsTutorial: Configuration.QuickActionsTutorial

    private lateinit var threadViewActionMode: Configuration.ThreadViewActionMode

    private lateinit var barActionsOrders: Map<BarPlace, Configuration.BarActionsOrder>

    private var barActionsCustomizationEnabled = false

    private var quickActionsCount = 0

    /**
     * A private val with no initializer must be assigned during construction and cannot be
     * reassigned. So isQuickActionsEnabled returns the same value for the whole life of this
     * instance, unlike the var flags.
     */
    private val quickActionsEnabled: Boolean

    private var threadViewActionModeEnabled = false

    /**
     * Defaults to 0, so getThreadPageSize returns 0 rather than throwing if this value was never
     * set. A caller using it as a page size gets empty pages in that case.
     */
    private var threadPageSize = 0

    private lateinit var showRule: ShowRule

    private lateinit var reminderConfiguration: Configuration.ReminderConfiguration

    private lateinit var bonusOfflineSettings: Configuration.BonusOfflineSettings

    private lateinit var techStatConfig: Configuration.TechStatConfig

    /**
     * Defaults to 0L, so getSyncInterval returns 0 until a value is assigned.
     */
    private var syncInterval = 0L

    private lateinit var leelooDesign: Configuration.LeelooDesign

    private var leelooDesignEnabled = false

    private var webViewCacheEnabled = false

    private var webViewDebugEnabled = false

    private lateinit var webViewConfig: Configuration.WebViewConfig

    private var pulseEnabled = false

    private lateinit var pulseConfig: Configuration.PulseConfig

    private lateinit var searchConfig: Configuration.SearchConfig

    private lateinit var vkConfig: Configuration.VkConfig

    private var smartReplyEnabled = false

    private lateinit var deeplinkSmartReplies: List<Configuration.DeeplinkSmartReply>

    private lateinit var categoryFeedbackConfig: Configuration.CategoryFeedbackConfig

    private lateinit var inAppReviewConfig: Configuration.InAppReviewConfig

    private lateinit var npcPromoConfig: Configuration.NpcPromoConfig

    private lateinit var adConfig: Configuration.AdConfig

    private var adsEnabled = false

    private lateinit var accountSettingsItems: List<Configuration.AccountSettingsItem>

    private lateinit var quickActionSwipeRightConfig: Configuration.QuickActionSwipeRightConfig

    private lateinit var signOutSectionConfig: Configuration.SignOutSectionConfig

    private var signOutSectionEnabled = false

    private lateinit var soundKeys: Set<Configuration.SoundKey>

    private var soundsEnabled = false

    private var vibrationEnabled = false

    private val hiddenMailsListItems: List<String>

    private lateinit var mailsListViewConfig: MailsListViewConfig

    private lateinit var coloredTagsConfig: Configuration.ColoredTagsConfig

    private var coloredTagsEnabled = false

    private val okTracerConfig: Configuration.OkTracerConfig

    private lateinit var kasperskyConfig: Configuration.KasperskyConfig

    private var kasperskyEnabled = false

    private lateinit var pushPromoConfig: Configuration.PushPromoConfig

    /**
     * These vals, like quickActionsEnabled, are fixed once the instance is constructed. Their
     * is...Enabled getters never change their answer afterwards, even if the var flags around them
     * are reassigned.
     */
    private val pushPromoEnabled: Boolean

    private val okTracerEnabled: Boolean

    private val crashReportingEnabled: Boolean

    private val performanceTracingEnabled: Boolean

    private val networkLoggingEnabled: Boolean

    private val strictModeEnabled: Boolean

    private val anrTrackingEnabled: Boolean

    private val startupTracingEnabled: Boolean

    override fun isNetworkLoggingEnabled(): Boolean = networkLoggingEnabled

    override fun getReminderConfiguration(): Configuration.ReminderConfiguration = reminderConfiguration

    override fun getWebViewConfig(): Configuration.WebViewConfig = webViewConfig

    override fun getSchedule(): Configuration.Schedule = schedule

    override fun isConfigLoaded(): Boolean = configLoaded

    override fun getLeelooDesign(): Configuration.LeelooDesign = leelooDesign

    override fun isLeelooDesignEnabled(): Boolean = leelooDesignEnabled

    /**
     * Collection getters return the stored reference. If the field is reassigned later, a caller
     * holding an earlier result keeps the old collection and must call again to see the new one.
     */
    override fun getPlates(): Collection<Plate> = plates

    override fun isStartupTracingEnabled(): Boolean = startupTracingEnabled

    override fun isContactsSyncEnabled(): Boolean = contactsSyncEnabled

    override fun isPushEnabled(): Boolean = pushEnabled

    override fun isThumbnailsEnabled(): Boolean = thumbnailsEnabled

    override fun isOkTracerEnabled(): Boolean = okTracerEnabled

    override fun getShowRule(): ShowRule = showRule

    override fun getQuickActionSwipeRightConfig(): Configuration.QuickActionSwipeRightConfig = quickActionSwipeRightConfig

    override fun isWebViewCacheEnabled(): Boolean = webViewCacheEnabled

    override fun getAccountSettingsItems(): List<Configuration.AccountSettingsItem> = accountSettingsItems

    override fun isKasperskyEnabled(): Boolean = kasperskyEnabled

    override fun isPerformanceTracingEnabled(): Boolean = performanceTracingEnabled

    override fun isAdsEnabled(): Boolean = adsEnabled

    override fun getTransactionCategories(): List<MailItemTransactionCategory> = transactionCategories

    override fun getPaymentPlateTitle(): String = paymentPlateTitle

    override fun getDefaultDomain(): String = defaultDomain

    override fun isWebLoginEnabled(): Boolean = webLoginEnabled

    override fun getSearchConfig(): Configuration.SearchConfig = searchConfig

    override fun getBonusOfflineSettings(): Configuration.BonusOfflineSettings = bonusOfflineSettings

    override fun isMassOperationsEnabled(): Boolean = massOperationsEnabled

    override fun getNpcPromoConfig(): Configuration.NpcPromoConfig = npcPromoConfig

    override fun getAccountManagerTypesForSignInSuggests(): List<String> = accountManagerTypesForSignInSuggests

    override fun getDomainsForSignInSuggests(): List<String> = domainsForSignInSuggests

    override fun getTrustedUrls(): Map<String, Pattern> = trustedUrls

    override fun getPushConfigurationTypes(): List<PushConfigurationType> = pushConfigurationTypes

    override fun getPushPromoConfig(): Configuration.PushPromoConfig = pushPromoConfig

    override fun isAnrTrackingEnabled(): Boolean = anrTrackingEnabled

    override fun isCrashReportingEnabled(): Boolean = crashReportingEnabled

    override fun getRedesignPaymentPlatesConfig(): Configuration.RedesignPaymentPlatesConfig = redesignPaymentPlatesConfig

    override fun isVibrationEnabled(): Boolean = vibrationEnabled

    /**
     * This reads the private enabledPayFromLetterPlates. That is a separate field from
     * payFromLetterPlates, which getPayFromLetterPlates returns, and neither getter reads the
     * other's field.
     */
    override fun getEnabledPayFromLetterPlates(): List<PayFromLetterPlate> = enabledPayFromLetterPlates

    override fun isWidgetEnabled(): Boolean = widgetEnabled

    override fun isGroupingEnabled(): Boolean = groupingEnabled

    override fun getMetaThreadsStatus(): MetaThreadsStatus = metaThreadsStatus

    override fun isSwipeActionsEnabled(): Boolean = swipeActionsEnabled

    override fun isPushPromoEnabled(): Boolean = pushPromoEnabled

    override fun isAccountManagerEnabled(): Boolean = accountManagerEnabled

    override fun isInternetRuRegistrationEnabled(): Boolean = internetRuRegistrationEnabled

    override fun isInternetRuSecurityEnabled(): Boolean = internetRuSecurityEnabled

    override fun isSmartLockEnabled(): Boolean = smartLockEnabled

    override fun getSyncInterval(): Long = syncInterval

    override fun getAdConfig(): Configuration.AdConfig = adConfig

    override fun isStrictModeEnabled(): Boolean = strictModeEnabled

    override fun getMetaThreadsPromoConfig(): Configuration.MetaThreadsPromoConfig = metaThreadsPromoConfig

    override fun getBandwidthConstants(): BandwidthConstants = bandwidthConstants

    override fun isAppSettingsSyncEnabled(): Boolean = appSettingsSyncEnabled

    override fun getThreadPageSize(): Int = threadPageSize

    override fun getContactsOrm(): Configuration.ContactsOrm = contactsOrm

    override fun getTechStatConfig(): Configuration.TechStatConfig = techStatConfig

    override fun getAppSettingsSyncIntervals(): Configuration.AppSettingsSyncIntervals = appSettingsSyncIntervals

    override fun getSignOutSectionConfig(): Configuration.SignOutSectionConfig = signOutSectionConfig

    override fun isMetaThreadsPromoEnabled(): Boolean = metaThreadsPromoEnabled

    override fun getKasperskyConfig(): Configuration.KasperskyConfig = kasperskyConfig

    override fun getRestoreAuthFlowConfig(): Configuration.RestoreAuthFlowConfig = restoreAuthFlowConfig

    /**
     * The map is keyed by BarPlace. A place with no entry makes get() return null, so a lookup for
     * a place not present has to be handled by the caller.
     */
    override fun getBarActionsOrders(): Map<BarPlace, Configuration.BarActionsOrder> = barActionsOrders

    override fun isMassOperationToolBarEnabled(): Boolean = massOperationToolBarEnabled

    override fun getClickerSettings(): Configuration.ClickerSettings = clickerSettings

    override fun getMetaThreadMassOperationsConfig(): Configuration.MetaThreadMassOperationsConfig = metaThreadMassOperationsConfig

    override fun getPaymentsUrl(): String? = paymentsUrl

    override fun isAttachmentsPreviewEnabled(): Boolean = attachmentsPreviewEnabled

    override fun getOAuthButtonAppearance(): Configuration.OAuthButtonAppearance = oAuthButtonAppearance

    override fun isPaymentsEnabled(): Boolean = paymentsEnabled

    override fun isThreadViewActionModeEnabled(): Boolean = threadViewActionModeEnabled

    override fun getDeeplinkSmartReplies(): List<Configuration.DeeplinkSmartReply> = deeplinkSmartReplies

    override fun getConfigVersion(): Int = configVersion

    override fun getEditModeTutorial(): Configuration.EditModeTutorial = editModeTutorial

    override fun isGalleryEnabled(): Boolean = galleryEnabled

    override fun isLogsCollectionEnabled(): Boolean = logsCollectionEnabled

    override fun isReadReceiptsEnabled(): Boolean = enableReadReceipts

    override fun getGooglePayPaymentPlatesConfig(): Configuration.GooglePayPaymentPlatesConfig = googlePayPaymentPlatesConfig

    override fun isMultiAccountEnabled(): Boolean = enableMultiAccount

    override fun getDefaultText(): String = defaultText

    override fun isRegistrationWithoutPhoneAllowed(): Boolean = allowRegistrationsWithoutPhone

    override fun getAnalyticsKey(): String = analyticsKey

    override fun getMarusiaConfig(): Configuration.MarusiaConfig = marusiaConfig

    override fun isDarkThemeEnabled(): Boolean = darkThemeEnabled

    /**
     * Handlers are looked up by String key. An unknown key yields null from the map rather than a
     * default handler.
     */
    override fun getInternalApiHandlers(): Map<String, Configuration.InternalApiHandler> = internalApiHandlers

    override fun isQuickActionsEnabled(): Boolean = quickActionsEnabled

    override fun isFastReplyEnabled(): Boolean = enableFastReply

    override fun getRuStoreSdkConfig(): Configuration.RuStoreSdkConfig = ruStoreSdkConfig

    override fun getMultiAccPromoConfig(): Configuration.MultiAccPromoConfig = multiAccPromoConfig

    override fun getAppWallSections(): List<Configuration.AppWallSection> = appWallSections

    override fun isProxyEnabled(): Boolean = enableProxy

    override fun getPattern(): Pattern = pattern

    override fun getTaxiPlateConfigs(): List<Configuration.TaxiPlateConfig> = taxiPlateConfigs

    override fun getPackageCheckerUrl(): String = packageCheckerUrl

    /**
     * The interface name getSecondaryCacheTimeout maps to the field cacheTimeout2. Renaming the
     * field means updating this line, since nothing else here links the two names.
     */
    override fun getSecondaryCacheTimeout(): Long = cacheTimeout2

    /**
     * The elements are android.util.Pair, which exposes its values through the fields first and
     * second rather than component functions. The list is returned as stored.
     */
    override fun getConfigurationPairs(): List<Pair<ConfigurationType, DTORawConfiguration>> = configurationPairs

    override fun isKeepAliveEnabled(): Boolean = keepAliveEnabled

    override fun isHtmlSignatureEnabled(): Boolean = htmlSignatureEnabled

    override fun getManufacturerItems(): List<Configuration.ManufacturerItem> = manufacturerItems

    override fun isSoundsEnabled(): Boolean = soundsEnabled

    override fun getPaymentsDescription(): String? = paymentsDescription

    override fun getNewEmailPopupConfig(): Configuration.NewEmailPopupConfig = newEmailPopupConfig

    override fun isAccountSwitcherEnabled(): Boolean = enableAccountSwitcher

    override fun getPayFromLetterPlates(): List<PayFromLetterPlate> = payFromLetterPlates

    override fun getInAppReviewConfig(): Configuration.InAppReviewConfig = inAppReviewConfig

    override fun isVoiceInputEnabled(): Boolean = enableVoiceInput

    override fun getFeedbackAddress(): String = feedbackAddress

    override fun getPushCategoryMapper(): Configuration.PushCategoryMapper = pushCategoryMapper

    override fun getWelcomeLoginScreen(): Configuration.WelcomeLoginScreen = welcomeLoginScreen

    override fun isColoredTagsEnabled(): Boolean = coloredTagsEnabled

    override fun getMassOperationToolBarConfiguration(): Configuration.MassOperationToolBarConfiguration = massOperationToolBarConfiguration

    override fun isSwipeRightQuickActionEnabled(): Boolean = enableSwipeRightQuickAction

    override fun getMailsListPaymentPlates(): Configuration.MailsListPaymentPlatesConfig = mailsListPaymentPlates

    override fun getVkBindInSettingsConfig(): Configuration.VkBindInSettingsConfig = vkBindInSettingsConfig

    override fun getCategoryFeedbackConfig(): Configuration.CategoryFeedbackConfig = categoryFeedbackConfig

    override fun isCustomHeadersEnabled(): Boolean = enableCustomHeaders

    override fun getEmailToMyselfSuggestionsConfig(): Configuration.EmailToMyselfSuggestionsConfig = emailToMyselfSuggestionsConfig

    override fun getMailsListViewConfig(): MailsListViewConfig = mailsListViewConfig

    override fun isSupportChatEnabled(): Boolean = enableSupportChat

    override fun getUserThemeData(): Configuration.UserThemeData = userThemeData

    override fun getPaymentPlateButtonText(): String = paymentPlateButtonText

    override fun getShrinkConfig(): Configuration.ShrinkConfig = shrinkConfig

    override fun getBlockedPatterns(): List<Pattern> = blockedPatterns

    override fun getCsatConfig(): Configuration.CsatConfig = csatConfig

    override fun isAutoUpdateEnabled(): Boolean = enableAutoUpdate

    /**
     * This has no override modifier, so getAdDomains is not declared in Configuration. It can only
     * be reached through a MailAppConfiguration reference, never through the interface type.
     */
    fun getAdDomains(): List<String> = adDomains

    override fun getPortalVersion(): Int = portalVersion

    override fun isTaxCheckEnabled(): Boolean = enableTaxCheck

    override fun isInboxRedesignEnabled(): Boolean = enableInboxRedesign

    override fun getPromoFeatureConfigs(): List<Configuration.PromoFeatureConfig> = promoFeatureConfigs

    override fun getPermissionViewConfig(): Configuration.PermissionViewConfig = permissionViewConfig

    /**
     * This is not an override either, so getMarketUrl is reachable only through the concrete
     * class. It throws until marketUrl is assigned.
     */
    fun getMarketUrl(): String = marketUrl

    override fun getLoginPattern(): Pattern = loginPattern

    override fun getTrustedMailConfig(): Configuration.TrustedMailConfig = trustedMailConfig

    override fun getCloudConfig(): CloudConfig = cloudConfig

    override fun isSignOutSectionEnabled(): Boolean = signOutSectionEnabled

    override fun isCategoryBadgesEnabled(): Boolean = enableCategoryBadges

    /**
     * Being a Set, this holds each SoundKey at most once. Callers test membership rather than
     * counting entries.
     */
    override fun getSoundKeys(): Set<Configuration.SoundKey> = soundKeys

    override fun getStatementStatusesPlateConfig(): Configuration.StatementStatusesPlateConfig = statementStatusesPlateConfig

    override fun isLeakCanaryEnabled(): Boolean = enableLeakCanary

    override fun isBetaChannelEnabled(): Boolean = betaChannelEnabled

    override fun getLinksReplacementRules(): List<Configuration.LinksReplacementRule> = linksReplacementRules

    override fun isNewActionsEnabled(): Boolean = enableNewActions

    /**
     * This is a class-only accessor, like getAdDomains. It returns null, not an empty string,
     * while additionalLabel is unset.
     */
    fun getAdditionalLabel(): String? = additionalLabel

    override fun isThreadsRedesignEnabled(): Boolean = enableThreadsRedesign

    override fun isComposeEnabled(): Boolean = enableCompose

    override fun isContactsRedesignEnabled(): Boolean = enableContactsRedesign

    override fun getAdditionalAppSizeTrackingConfig(): Configuration.AdditionalAppSizeTrackingConfig = additionalAppSizeTrackingConfig

    override fun getCallsConfig(): CallsConfig = callsConfig

    /**
     * This is a class-only accessor that Configuration does not declare. It reads
     * domainsForLiberoApi, which is declared elsewhere in this class.
     */
    fun getDomainsForLiberoApi(): List<String> = domainsForLiberoApi
}
