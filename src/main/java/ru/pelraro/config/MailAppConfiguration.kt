/*
 * Builds one object that answers the Configuration interface from a DTOConfiguration and a list of
 * raw typed configuration pairs. The init block stores both arguments and caches the DTO's config
 * section. It then copies flags, numbers and strings across and turns each nested section into a
 * typed value through a new DTO mapper; some mappers also take the storage, time, analytics or
 * RuStore provider given to the constructor. Once init ends by setting configLoaded, most getters
 * return one stored field, often under a different name, and a few rebuild small Configuration
 * values from config or kasperskyConfig on every call. equals and hashCode work on one shared
 * subset of the mapped fields, and toString prints a longer labelled listing for logs.
 */
package ru.pelraro.config

import android.util.Pair
import github.ankushsachdeva.emojicon.StickersGroup
import java.util.Collections
import java.util.HashSet
import java.util.regex.Pattern
import ru.pelraro.calleridentification.CallerIdentificationConfig
import ru.pelraro.calls.model.CallsConfig
import ru.pelraro.config.dto.ConfigurationType
import ru.pelraro.config.dto.DTOAccountManagerAnalyticsMapper
import ru.pelraro.config.dto.DTOAccountPopupMapper
import ru.pelraro.config.dto.DTOAccountSettingsMapper
import ru.pelraro.config.dto.DTOAdConfigMapper
import ru.pelraro.config.dto.DTOAddAccountPopUpMapper
import ru.pelraro.config.dto.DTOAdditionalAppSizeTracking
import ru.pelraro.config.dto.DTOAdsManagementMapper
import ru.pelraro.config.dto.DTOAmpConfigMapper
import ru.pelraro.config.dto.DTOAppSyncSettingsMapper
import ru.pelraro.config.dto.DTOAppUpdateMapper
import ru.pelraro.config.dto.DTOAppWallSectionsMapper
import ru.pelraro.config.dto.DTOAppendingQueryParamsRulesMapper
import ru.pelraro.config.dto.DTOAuthButtonMapper
import ru.pelraro.config.dto.DTOBandwidthMapper
import ru.pelraro.config.dto.DTOBarActionsMapper
import ru.pelraro.config.dto.DTOBigBundleConfigMapper
import ru.pelraro.config.dto.DTOBonusOfflineMapper
import ru.pelraro.config.dto.DTOCalendarPlatesConfigMapper
import ru.pelraro.config.dto.DTOCalendarTodoMapper
import ru.pelraro.config.dto.DTOCalendarWidgetConfigMapper
import ru.pelraro.config.dto.DTOCallerIdentificationMapper
import ru.pelraro.config.dto.DTOCallsConfigMapper
import ru.pelraro.config.dto.DTOCategoriesMapper
import ru.pelraro.config.dto.DTOCategoryChangeMapper
import ru.pelraro.config.dto.DTOCategoryFeedbackMapper
import ru.pelraro.config.dto.DTOClickerMapper
import ru.pelraro.config.dto.DTOCloudMapper
import ru.pelraro.config.dto.DTOColoredTagsConfigMapper
import ru.pelraro.config.dto.DTOContactCardConfigMapper
import ru.pelraro.config.dto.DTOContactsExportConfigMapper
import ru.pelraro.config.dto.DTOContactsOrmMapper
import ru.pelraro.config.dto.DTOCsatMapper
import ru.pelraro.config.dto.DTODarkThemeConfigMapper
import ru.pelraro.config.dto.DTODeeplinkSmartReplyMapper
import ru.pelraro.config.dto.DTODistributorMapper
import ru.pelraro.config.dto.DTODkimMapper
import ru.pelraro.config.dto.DTODrawablesMapper
import ru.pelraro.config.dto.DTODynamicStringsMapper
import ru.pelraro.config.dto.DTOEditModeTutorialMapper
import ru.pelraro.config.dto.DTOEmailToMyselfSuggestionMapper
import ru.pelraro.config.dto.DTOEmptyStateConfigMapper
import ru.pelraro.config.dto.DTOEsiaConfigMapper
import ru.pelraro.config.dto.DTOFastReplyMapper
import ru.pelraro.config.dto.DTOFullscreenMenuItemPromoMapper
import ru.pelraro.config.dto.DTOGibddPlateSkinMapper
import ru.pelraro.config.dto.DTOGooglePayPaymentPlatesMapper
import ru.pelraro.config.dto.DTOInAppConfigMapper
import ru.pelraro.config.dto.DTOInternalApiUrlsMapper
import ru.pelraro.config.dto.DTOKasperskyConfigMapper
import ru.pelraro.config.dto.DTOLastSeenConfigMapper
import ru.pelraro.config.dto.DTOLeelooDesignMapper
import ru.pelraro.config.dto.DTOLetterReminderConfigMapper
import ru.pelraro.config.dto.DTOLicenseAgreementMapper
import ru.pelraro.config.dto.DTOLinksReplacementRulesMapper
import ru.pelraro.config.dto.DTOLocalPushPeriodMapper
import ru.pelraro.config.dto.DTOMailAppDeepLinkMapper
import ru.pelraro.config.dto.DTOMailsListAttachPreviewsMapper
import ru.pelraro.config.dto.DTOMailsListPaymentPlatesMapper
import ru.pelraro.config.dto.DTOMailsListViewMapper
import ru.pelraro.config.dto.DTOMarusiaConfigMapper
import ru.pelraro.config.dto.DTOMassOperationsAnyFolderWithUnread
import ru.pelraro.config.dto.DTOMassOperationsAnyFolderWithoutUnread
import ru.pelraro.config.dto.DTOMassOperationsMapper
import ru.pelraro.config.dto.DTOMassOperationsSearchWithUnread
import ru.pelraro.config.dto.DTOMassOperationsSearchWithoutUnread
import ru.pelraro.config.dto.DTOMetaThreadMassOperationsMapper
import ru.pelraro.config.dto.DTOMetaThreadsPromoConfigMapper
import ru.pelraro.config.dto.DTOMetaThreadsStatusMapper
import ru.pelraro.config.dto.DTOMultiAccPromoConfigMapper
import ru.pelraro.config.dto.DTOMyTrackerConfigMapper
import ru.pelraro.config.dto.DTONewActionsMapper
import ru.pelraro.config.dto.DTONewEmailPopupMapper
import ru.pelraro.config.dto.DTONewMailClipboardMapper
import ru.pelraro.config.dto.DTONotificationPromoPlateMapper
import ru.pelraro.config.dto.DTONotificationSettingsMapper
import ru.pelraro.config.dto.DTONotificationSmartReplyMapper
import ru.pelraro.config.dto.DTONpcPromoConfigMapper
import ru.pelraro.config.dto.DTOOkTracerMapper
import ru.pelraro.config.dto.DTOOmicronPromoMapper
import ru.pelraro.config.dto.DTOOpenInWebViewConfigMapper
import ru.pelraro.config.dto.DTOPackageCheckerItemMapper
import ru.pelraro.config.dto.DTOParentalControlConfigMapper
import ru.pelraro.config.dto.DTOPatternMapper
import ru.pelraro.config.dto.DTOPayFromLetterPlateMapper
import ru.pelraro.config.dto.DTOPaymentCenterMapper
import ru.pelraro.config.dto.DTOPermissionViewDesignMapper
import ru.pelraro.config.dto.DTOPermittedCookiesMapper
import ru.pelraro.config.dto.DTOPhishingConfigMapper
import ru.pelraro.config.dto.DTOPlateMapper
import ru.pelraro.config.dto.DTOPopularContactsSectionMapper
import ru.pelraro.config.dto.DTOPortalMapper
import ru.pelraro.config.dto.DTOPrefetcherDelayMapper
import ru.pelraro.config.dto.DTOPromoFeaturesMapper
import ru.pelraro.config.dto.DTOPromoHighlightMapper
import ru.pelraro.config.dto.DTOPulseConfigMapper
import ru.pelraro.config.dto.DTOPushCategoryMapper
import ru.pelraro.config.dto.DTOPushConfigurationMapper
import ru.pelraro.config.dto.DTOPushPromoMapper
import ru.pelraro.config.dto.DTOQrAuthMapper
import ru.pelraro.config.dto.DTOQuickActionSwipeRightMapper
import ru.pelraro.config.dto.DTOQuickActionsTutorialMapper
import ru.pelraro.config.dto.DTORawConfiguration
import ru.pelraro.config.dto.DTORedesignPaymentPlatesMapper
import ru.pelraro.config.dto.DTORegFlowConfigMapper
import ru.pelraro.config.dto.DTORestoreAuthFlowConfigMapper
import ru.pelraro.config.dto.DTORuStoreSdkConfigMapper
import ru.pelraro.config.dto.DTOScheduledSendMapper
import ru.pelraro.config.dto.DTOSearchConfigMapper
import ru.pelraro.config.dto.DTOSendHttpRequestAnalyticEventsFilterMapper
import ru.pelraro.config.dto.DTOSenderKarmaSettings
import ru.pelraro.config.dto.DTOShrinkConfigMapper
import ru.pelraro.config.dto.DTOSocialLoginMapper
import ru.pelraro.config.dto.DTOSoundsMapper
import ru.pelraro.config.dto.DTOStatementStatusesPlateConfigMapper
import ru.pelraro.config.dto.DTOStickersMapper
import ru.pelraro.config.dto.DTOStringsMapper
import ru.pelraro.config.dto.DTOTaxiPlateMapper
import ru.pelraro.config.dto.DTOTechStatConfigMapper
import ru.pelraro.config.dto.DTOThreadViewActionModeMapper
import ru.pelraro.config.dto.DTOTimeSpentConfigMapper
import ru.pelraro.config.dto.DTOToMyselfMetathreadMapper
import ru.pelraro.config.dto.DTOTrustedMailConfigMapper
import ru.pelraro.config.dto.DTOTrustedUrlsMapper
import ru.pelraro.config.dto.DTOTwoStepConfigMapper
import ru.pelraro.config.dto.DTOUserThemeMapper
import ru.pelraro.config.dto.DTOVKIDBindEmailConfigMapper
import ru.pelraro.config.dto.DTOVkBindInSettingsConfigMapper
import ru.pelraro.config.dto.DTOVkConfigMapper
import ru.pelraro.config.dto.DTOWebConfigMapper
import ru.pelraro.config.dto.DTOWelcomeLoginMapper
import ru.pelraro.data.cache.StringsMemcache
import ru.pelraro.logic.content.BarPlace
import ru.pelraro.logic.content.Distributor
import ru.pelraro.logic.content.DrawableResEntry
import ru.pelraro.logic.content.MailItemTransactionCategory
import ru.pelraro.logic.content.PayFromLetterPlate
import ru.pelraro.logic.content.StringResEntry
import ru.pelraro.logic.plates.ShowRule
import ru.pelraro.mailapp.AnalyticsSender
import ru.pelraro.mailapp.DTOConfiguration
import ru.pelraro.ui.presentation.Plate
import ru.pelraro.util.connection_class.BandwidthConstants
import ru.pelraro.utils.TimeProvider

// Maps each setting of the DTO configuration into a typed field of the class.
// Configuration fields and the accessor overrides that read them.
// Members used here but declared elsewhere in the class:
// var secondaryCacheTimeout: Long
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
/**
 * Holds the values behind the Configuration interface and returns each one unchanged from its
 * getter; none of the getters compute, filter or convert anything.
 *
 * Holds the app's configuration values. Two instances are equal only when every compared value
 * matches, so equality says whether a new configuration differs in any compared setting.
 *
 * Configuration implementation that holds every setting as its own field. Each lateinit field
 * throws UninitializedPropertyAccessException if it is read before being assigned, so all of them
 * must be filled before any accessor that reads one, hashCode included, is called.
 *
 * Holds the parsed app configuration as private fields. Object-typed fields are lateinit and fail
 * on first read until assigned. Primitive fields start at 0 or false and never fail, so an unset
 * value can't be told apart from a real 0 or false.
 *
 * Mutable holder behind Configuration. Reading any lateinit property before it is assigned throws
 * UninitializedPropertyAccessException, so every one must be filled before the object is handed
 * out. Boolean, Int and Long properties cannot be lateinit in Kotlin, so they carry explicit
 * defaults instead: a flag reads false and a number reads 0 until something assigns it.
 */
@Suppress("LateinitUsage")
class MailAppConfiguration(
    dtoConfiguration: DTOConfiguration,
    configurations: List<Pair<ConfigurationType, DTORawConfiguration>?>,
    storageProvider: StorageProvider,
    timeProvider: TimeProvider,
    analyticsSender: AnalyticsSender,
    rustoreInfoProvider: RustoreInfoProvider
) : Configuration {
    private var storedLongSetting: Long = 0
    /**
     * These hold the constructor arguments. They are assigned at the top of init, before config is
     * read.
     *
     * Private state that is not part of Configuration. It is still lateinit, so the same rule
     * applies: assign before reading or the read throws.
     * This field is not part of the toString output, so its contents never appear where this
     * object is logged. Reading it before assignment still throws.
     */
    private lateinit var dtoConfiguration: DTOConfiguration
    /**
     * Kept exactly as passed, null entries included. getConfigurationPairs drops the nulls on
     * every call instead of filtering them once here, so this list and that result can differ in
     * size.
     */
    private var configurations: List<Pair<ConfigurationType, DTORawConfiguration>?>
    /**
     * A val with no initializer, so Kotlin requires init to assign it exactly once. It is the
     * config section of the DTO. Besides feeding init, it is read again at call time by
     * isSpamConfirmEnabled, the two confirm-text getters, getCalendarSettings and
     * getParentModerateConfig.
     */
    private val config: DTOConfiguration.Config
    /**
     * Like every non-lateinit property here that has no initializer, this must be definitely
     * assigned in init. Removing or moving its assignment out of init stops the class from
     * compiling instead of leaving a default. isAdsEnabled() returns it, and it takes part in both
     * equals and hashCode.
     */
    private var isAdsEnabled: Boolean
    /**
     * Filled from config.longSetting through toLong. toString prints it under the label
     * serverQuotationThreshold, which is the name to search for in logs.
     */
    private var longSetting: Long
    private var copyrightYear: Int
    /**
     * Copied from the DTO flag of the same name. toString prints it as shouldShowDefinitelySpam.
     */
    private var isShowDefinitelySpam: Boolean
    /**
     * Reading a lateinit property before it is assigned throws
     * UninitializedPropertyAccessException. Every lateinit field here must be set before any
     * reader touches it.
     * A lateinit property has no default value. Its ::name.isInitialized check can only be used
     * where the property is lexically accessible, such as inside this class. Outside code cannot
     * probe it first and can only read it after it has been assigned.
     * Every lateinit field must be assigned before its getter runs. Reading one too early throws
     * UninitializedPropertyAccessException instead of returning a default. The plain Boolean and
     * numeric fields are different: they read as false or zero until they are set.
     */
    private lateinit var trustedMailConfig: Configuration.TrustedMailConfig
    /**
     * getOpenInWebViewConfig returns this field. Note the lower-case v in the field name, as
     * opposed to the openInWebViewConfig property declared further down.
     */
    private var openInWebviewConfig: Configuration.OpenInWebViewConfig
    /**
     * getParentalControlConfig returns this mapped value. getParentModerateConfig does not read
     * it; it builds its result from config.parentalControl directly.
     */
    private var parentalControlConfig: Configuration.ParentalControlConfig
    /**
     * The third value folded into hashCode, and also compared in equals. Both therefore read it,
     * and they depend on init having assigned it.
     */
    private lateinit var emptyStateConfig: Configuration.EmptyStateConfig
    /**
     * Read in init through getDtoConfiguration().config, which is the same object already cached
     * in config. toString prints it as isNotificationRouterEnabled.
     */
    private var isRouterNotificationEnabled: Boolean
    /**
     * getRestoreAuthFlowConfig returns it. It is part of both equals and hashCode.
     */
    private lateinit var restoreAuthFlowConfig: Configuration.RestoreAuthFlowConfig
    /**
     * toString prints this flag as useNewEulaStrings. No getter in this class returns it.
     */
    private var isUseNewEulaStrings: Boolean
    /**
     * Mapped from config.authFlow.twoStepAuth. init separately reads isTwoStepCodeAuthEnabled from
     * that same DTO sub-object into its own flag, so the mapped object and that flag share one
     * source.
     */
    private var twoStepAuth: Configuration.TwoStepAuth
    /**
     * Built by DTOPlateMapper, which receives the constructor's storageProvider and timeProvider
     * as well as config.promo. getPlates returns this collection, and toString prints it as
     * plates.
     */
    private var promoPlates: Collection<Plate>
    /**
     * getStringResEntries returns this collection, and toString labels it strings.
     */
    private var stringEntries: Collection<StringResEntry>
    /**
     * getDrawableResEntries returns this collection of DrawableResEntry, and toString labels it
     * drawables.
     */
    private var drawablesMap: Collection<DrawableResEntry>
    /**
     * getStringsMemcache returns this field, built from config.dynamicStrings. It does not return
     * the separate stringsMemcache property declared further down.
     */
    private var dynamicStringsMap: StringsMemcache
    /**
     * DTOAdsManagementMapper receives the whole config rather than one sub-section.
     * getAdsManagement returns the result, and toString labels it allowedAdsManagement.
     */
    private var adsManagementConfig: Configuration.AdsManagement
    /**
     * Mapped from the whole config. getBandwidthConstants returns it.
     */
    private lateinit var bandwidthConstants: BandwidthConstants
    /**
     * Search transaction categories. getTransactionCategories returns this list, and toString
     * prints it as transactionCategoriesForSearch.
     */
    private var transactionCategories: List<MailItemTransactionCategory>
    /**
     * Built by the same mapper class as transactionCategories but from config.searchCategories. No
     * getter returns it; toString prints it as categoriesForSearch.
     */
    private var secondaryTransactionCategories: List<MailItemTransactionCategory>
    private var useNotOnlyTransactionCategoriesForSearch: Boolean
    /**
     * getSchedule returns this value, which is mapped from config.scheduleSendConfig.
     */
    private var scheduledSendSettings: Configuration.Schedule
    /**
     * A HashSet built in init from the DTO list, so duplicate URLs collapse into one entry and the
     * iteration order need not follow the DTO list. toString prints it under the label
     * enabledAssertionsSet.
     */
    private var ignoreCertificateValidationUrls: Set<String>
    /**
     * getManufacturerItems returns this list, and toString labels it
     * notificationSettingsManufacturerList.
     */
    private var notificationSettings: List<Configuration.ManufacturerItem>
    /**
     * Keys are unique, and each key maps to one compiled Pattern. toString prints the entries as
     * key=regex-source pairs.
     * Each URL key maps to a Pattern. getTrustedUrls returns these Pattern objects as stored, for
     * callers to match against.
     */
    private lateinit var trustedUrls: Map<String, Pattern>
    /**
     * getInternalApiHandlers returns this map, and toString labels it internalApiUrlsHandlers.
     */
    private var internalApiUrls: Map<String, Configuration.InternalApiHandler>
    /**
     * A List of StickersGroup. getStickersGroups returns it, and it is compared in equals and
     * hashed in hashCode.
     */
    private var stickersMap: List<StickersGroup>
    /**
     * getDkimWarning returns this value. toString prints it as dkimWarning.
     */
    private var dkimChecker: Configuration.DKIMWarning
    /**
     * getContactsOrm returns this value. equals and hashCode both include it.
     */
    private var contactsOrmConfig: Configuration.ContactsOrm
    /**
     * Mapped from config.distributorAnchores. getDistributors returns this list, and toString
     * prints it as distributors.
     */
    private var distributor: List<Distributor>
    /**
     * Numeric settings read 0 until assigned. Any code that treats one of them as a period, limit
     * or divisor receives 0 if the assignment is skipped.
     * Integer settings start at zero until assigned. Code that divides by or schedules with these
     * values sees zero before assignment.
     * Starts at 0, so getLocalPushPeriod returns 0 until it is assigned.
     */
    private var localPushPeriod: Int = 0
    private var isUnsubscribeEnabled: Boolean
    private var isCheckFacebookInstalled: Boolean
    private var isEnableReportLastExitReasonId: Boolean
    private var isEnableForceAuthByVkid: Boolean
    private var isAddContactFooterEnabled: Boolean
    private var isLibverifyEnabled: Boolean
    /**
     * The override isAccountManagerFallbackEnabled() returns this private property, which has the
     * same name.
     */
    private var isAccountManagerFallbackEnabled: Boolean
    /**
     * Copied from config.jsonname. toString prints it in single quotes under behaviorName.
     */
    private var jsonname: String
    /**
     * The initializer 0 is overwritten in init by config.connectionSamplingPeriodSeconds. That
     * happens before the constructor returns, so callers only see the DTO value.
     */
    private var connectionSamplingPeriodSeconds: Int = 0
    private var isLogsInCrashReportEnabled: Boolean
    private var isMsgBodyAdBlockEnabled: Boolean
    private var isUserDataRefreshEnabled: Boolean
    /**
     * toString prints this version string in quotes under minSupportedSBrowserVersion.
     */
    private var minSupportedSbrowserVersion: String
    private var isMoneyTransferEnabled: Boolean
    private var isRealSelectAllEnabled: Boolean
    private var isRealSelectAllEnabledInTrash: Boolean
    /**
     * The initializer 0 is overwritten in init by config.drawerScrollAngle.
     */
    private var drawerScrollAngle: Int = 0
    private var isFirebasePerformanceEnabled: Boolean
    /**
     * Filled from config.secondaryLongSetting through toLong. toString prints it under
     * outDatePeriod.
     */
    private var secondaryLongSetting: Long
    private var isPersonalDataProcessingDenialVisible: Boolean
    private lateinit var ampConfig: Configuration.AmpConfig
    private var isWebviewMixedSourcesEnabled: Boolean
    private var adsSubscriptions: List<String>
    private var defaultDkimMoreUrl: String
    private var isBackendQuoteEnabled: Boolean
    private var isSmartReplyEnabled: Boolean
    private var isSmartlockEnabled: Boolean
    private var isCodeAuthEnabled: Boolean
    /**
     * The only override here written as a property instead of a function. It is readable through
     * the Configuration contract, but the private setter lets only this class assign it, which
     * init does from config.isNewContactsPermissionsFlow.
     */
    override var newContactsPermissionsFlow: Boolean = false
        private set
    /**
     * Read from config.authFlow. isMultiAccountEnabled() returns this field, not the
     * enableMultiAccount property declared further down.
     */
    private var isMultiAccountEnabled: Boolean
    private var isTwoStepCodeAuthEnabled: Boolean
    /**
     * Read from config.authFlow. toString prints it in quotes.
     */
    private var codeAuthUrl: String
    private var isAccountManagerEnabled: Boolean
    /**
     * isLightModeEnabled returns this field, and toString prints it under that same name.
     */
    private var isLightMode: Boolean
    /**
     * Read from config.authFlow.accountManager. getDomainsForSignInSuggests returns this list, and
     * equals and hashCode include it.
     */
    private lateinit var accountManagerDomains: List<String>
    /**
     * Read from config.authFlow.accountManager. Both getAccountManagerTypes and
     * getAccountManagerTypesForSignInSuggests return this one field, so the two always give the
     * same list.
     */
    private var accountTypes: List<String>
    private var isUsingJsCalculatedHeight: Boolean
    private var isRadarsEnabled: Boolean
    private var myTrackerConfig: Configuration.MyTrackerConfig
    /**
     * Copied from config.imapRedirect. toString prints it under the label issueTime.
     */
    private var imapRedirect: String
    private var isSubmitFormEnabled: Boolean
    private var isAllowRegistrationsWithoutPhone: Boolean
    private var isAuthenticationVkRegistrationByDefault: Boolean
    private var isAuthenticationRegistrationByDefaultCanBeSkipped: Boolean
    private var isInternetruRegistrationEnabled: Boolean
    private var isInternetruSecurityEnabled: Boolean
    private var securitySettingsUrl: String
    /**
     * toString prints this flag as isPushMarkReadSingleAllowed.
     */
    private var isReadPushButtonShow: Boolean
    /**
     * toString prints this flag as isSanitizeHtmlContentEnabled.
     */
    private var isSanitizeHtmlEnabled: Boolean
    private var isPushActionIconAllowed: Boolean
    private var isMiniMail: Boolean
    /**
     * Mapped from the whole config.metaThreadConfig section. init also reads the folder list and
     * several single flags from that same section into separate fields, so all meta-thread values
     * share one DTO source.
     */
    private lateinit var metaThreadsStatus: MetaThreadsStatus
    /**
     * Folder ids from config.metaThreadConfig.folders. getMetaThreadFolders returns this list, and
     * toString labels it metaThreadsFolderId.
     */
    private var metaThreadFolders: List<Long>
    /**
     * toString prints this flag as isMetaThreadsNewCounterEnabled.
     */
    private var isMetaThreadShowNewCounter: Boolean
    private var isMetaThreadBoldDomainsEnabled: Boolean
    /**
     * toString prints this flag as isMetaThreadsActionsUndoEnabled.
     */
    private var isMetaThreadUndoEnabled: Boolean
    /**
     * isNewMetaThreadsSettingsEnabled() returns this field. It does not return the
     * newMetaThreadsSettingsEnabled or isNewMetaThreadsSettingsEnabled properties declared further
     * down.
     */
    private var isMetaThreadNewSettingsEnabled: Boolean
    /**
     * Mapped from the promo sub-section nested in config.metaThreadConfig.
     * getMetaThreadsPromoConfig returns it.
     */
    private var metaThreadsPromoConfig: Configuration.MetaThreadsPromoConfig
    private var isResourcesOverridden: Boolean
    private var isEnableSystemUseragentUpdate: Boolean
    /**
     * getEditModeTutorial returns this value, and both equals and hashCode include it.
     */
    private lateinit var editModeTutorial: Configuration.EditModeTutorial
    private var isDataAttributesExtractionEnabled: Boolean
    /**
     * getAppSettingsSyncIntervals returns this value, which is mapped from config.appSyncConfig.
     */
    private lateinit var appSettingsSyncIntervals: Configuration.AppSettingsSyncIntervals
    /**
     * getSenderKarmaSettings returns this value. The class DTOSenderKarmaSettings acts as its
     * mapper in init.
     */
    private var senderKarmaSettings: Configuration.SenderKarmaSettings
    /**
     * getOAuthButtonAppearance returns this value, which is mapped from config.oAuthButtonConfig.
     */
    private lateinit var oAuthButtonAppearance: Configuration.OAuthButtonAppearance
    /**
     * Set in init to a read-only view of config.adDomains. Callers of getAdDomains cannot add or
     * remove entries, and an attempt throws UnsupportedOperationException, but later changes to
     * the DTO's own list still show through.
     */
    private lateinit var adDomains: List<String>
    /**
     * Read-only view of the DTO list. getDomainsForLiberoApi returns it, and toString prints it as
     * liberoDomains.
     */
    private var domainsForLiberoApi: List<String>
    /**
     * Read-only view of the DTO list. toString prints it as virgilioDomains.
     */
    private var domainsForVirgilioApi: List<String>
    /**
     * DTOLicenseAgreementMapper builds this from the whole config. getLicenseAgreementConfig
     * returns it.
     */
    private var licenseAgreementConfig: Configuration.LicenseAgreementConfig
    private var isContacsRequestAgreementUsage: Boolean
    /**
     * toString prints this value as sendingEmailOutdatedPeriodInSeconds.
     */
    private var sendingOutdatePeriodS: Long
    private var isRemoveAfterSpamEnabled: Boolean
    private var isRemoveAfterSpamGrantedByDefault: Boolean
    private var isRemoveAfterSpamNewslettersOnly: Boolean
    /**
     * These four nullable values come from the top level of DTOConfiguration, not from config.
     * toString prints optionalValue, auxiliaryValue and additionalValue as segment, shortSegments
     * and omicronConfigVersion. init also parses additionalValue into configVersion.
     */
    private var optionalValue: String?
    private var auxiliaryValue: String?
    private var supplementaryValue: String?
    private var additionalValue: String?
    private var isUseCommonMailList: Boolean
    /**
     * These URL strings are copied unchanged. getCleanmasterUrl, getCovidUrl and getOnlineBonusUrl
     * near the end of the class return three of them, and toString prints all four in quotes.
     */
    private var cleanmasterUrl: String
    private var covidUrl: String
    private var themePickerUrl: String
    private var onlineBonusUrl: String
    /**
     * getPaymentCenterSettings returns this value.
     */
    private var paymentCenterSettings: Configuration.PaymentCenterSettings
    private var restoreAccessUrl: String
    /**
     * isBetaChannelEnabled() returns this field, not the betaChannelEnabled property declared
     * further down. toString prints it as isBetaStateEnabled.
     */
    private var isBetaChannelEnabled: Boolean
    /**
     * getPayFromLetterPlates returns this list. getEnabledPayFromLetterPlates reads the separate
     * enabledPayFromLetterPlates list instead.
     */
    private lateinit var payFromLetterPlates: List<PayFromLetterPlate>
    /**
     * Built by the same mapper class as payFromLetterPlates but fed
     * config.payFromLetterPlatesInThread. toString prints it under its own name.
     */
    private var payFromLetterPlatesInThread: List<PayFromLetterPlate>
    /**
     * getRedesignPaymentPlatesConfig returns this value.
     */
    private var redesignPaymentPlatesConfig: Configuration.RedesignPaymentPlatesConfig
    /**
     * getGibddPlateSkin returns this value, and it is part of equals and hashCode.
     */
    private var gibddPlateSkin: Configuration.GibddPlateSkin
    private var gibddPlateCheckFinesUrl: String
    /**
     * The initializer 0 is overwritten in init by config.monetaPlateMaxLines.
     */
    private var monetaPlateMaxLines: Int = 0
    /**
     * getMailsListPaymentPlates returns this value.
     */
    private var mailsListPaymentPlatesConfig: Configuration.MailsListPaymentPlatesConfig
    private var isSafetyVerificationEnabled: Boolean
    private var isRecaptchaEnabled: Boolean
    private var isShowRemoveDialogInMailView: Boolean
    /**
     * Has no initializer, so init must set it. getDiskCacheSize returns this number unchanged, so
     * callers get it in whatever unit the DTO field uses.
     */
    private var glideCacheSizeKb: Int
    /**
     * Built from the whole config. getAccountManagerAnalytics returns it, and toString labels it
     * accountManagerAnalyticsConfig.
     */
    private lateinit var accountManagerAnalytics: Collection<Configuration.AccountManagerAnalytics>
    private lateinit var accountManagerTypes: List<String>
    /**
     * From here on, many properties carry their own initializer and init does not write them. A
     * getter backed by one of those returns its initializer value unless an assignment changes it.
     */
    private var accountSwitcherEnabled: Boolean = false
    /**
     * getAdConfig returns this value, which is mapped from config.adConfig.
     */
    private lateinit var adConfig: Configuration.AdConfig
    private var additionalLabel: String? = null
    private var analyticsKey: String = ""
    private var anchorWatchingEnabled: Boolean = false
    /**
     * A val fixed at false, so isAnrTrackingEnabled always answers false. The other val flags
     * initialized to false below behave the same way for their getters.
     */
    private val anrTrackingEnabled: Boolean = false
    private var appDescription: String = ""
    private var appName: String = ""
    private var appSettingsSyncEnabled = false
    /**
     * getAppUpdateInfo returns this value, which is mapped from config.appUpdate.
     */
    private lateinit var appUpdateInfo: Configuration.AppUpdateInfo
    /**
     * Built by DTOAppWallSectionsMapper, which also receives storageProvider. getAppWallSections
     * returns it, and it is part of equals and hashCode.
     */
    private lateinit var appWallSections: List<Configuration.AppWallSection>
    /**
     * getAppendingQueryParamsRules returns this list.
     */
    private lateinit var appendingQueryParamsRules: List<Configuration.AppendingQueryParamsRule>
    private var attachSizeLimit: Int = 0
    private var attachmentsPreviewEnabled = false
    private var avatarsEnabled: Boolean = false
    /**
     * getBigBundleSaveConfig returns this value.
     */
    private lateinit var bigBundleSaveConfig: Configuration.BigBundleSaveConfig
    private var bigBundlesWithoutViewEnabled: Boolean = false
    private var blockedPatterns: List<Pattern> = emptyList()
    /**
     * getBonusOfflineSettings returns this value, which is mapped from config.bonusOffline.
     */
    private lateinit var bonusOfflineSettings: Configuration.BonusOfflineSettings
    private var cacheTimeout: Long = 0
    /**
     * getCalendarPlatesConfig returns this mapped value. getCalendarSettings does not read it; it
     * reads config.calendarPlatesConfig directly.
     */
    private lateinit var calendarPlatesConfig: Configuration.CalendarPlatesConfig
    private var calendarSyncEnabled: Boolean = false
    /**
     * Built by DTOCalendarTodoMapper, which also receives analyticsSender. getCalendarTodoConfig
     * returns it.
     */
    private lateinit var calendarTodoConfig: Configuration.CalendarTodoConfig
    private lateinit var calendarWidgetConfig: Configuration.CalendarWidgetConfig
    /**
     * getCallerIdentificationConfig returns this value, which is mapped from
     * config.callerIdentification.
     */
    private lateinit var callerIdentificationConfig: CallerIdentificationConfig
    private lateinit var callsConfig: CallsConfig
    private var callsLogsEnabled: Boolean = false
    /**
     * getCategoryChangeBehavior returns this value, which is mapped from
     * config.changeCategoryConfig.
     */
    private lateinit var categoryChangeBehavior: Configuration.CategoryChangeBehavior
    private lateinit var categoryFeedbackConfig: Configuration.CategoryFeedbackConfig
    private var childEmailCheckEnabled: Boolean = false
    /**
     * getClickerSettings returns this value, which is mapped from config.clickerConfig.
     */
    private lateinit var clickerSettings: Configuration.ClickerSettings
    private var clientLimit: Long = 0
    /**
     * Built from the whole config. getCloudConfig and getCloudSettings both return this same
     * field.
     */
    private lateinit var cloudConfig: CloudConfig
    /**
     * getColoredTagsConfig returns this value, and getColoredLabelsConfig reaches it through that
     * getter.
     */
    private lateinit var coloredTagsConfig: Configuration.ColoredTagsConfig
    private var coloredTagsEnabled = false
    /**
     * Set to true as the last statement of init, after every mapping has run. isConfigLoaded
     * returns it.
     */
    private var configLoaded = false
    /**
     * Written only by setConfigTimestamp. It is not compared in equals, not hashed and not printed
     * by toString.
     */
    private var configTimestamp = 0L
    /**
     * Parsed from additionalValue at the end of init. getConfigVersion returns it.
     */
    private var configVersion = 0
    private lateinit var configurationPairs: List<Pair<ConfigurationType, DTORawConfiguration>>
    /**
     * getContactCardConfig returns this value.
     */
    private lateinit var contactCardConfig: Configuration.ContactCardConfig
    private var contactSuggestionsEnabled: Boolean = false
    /**
     * Built from the whole config. getContactsExportConfig returns it.
     */
    private lateinit var contactsExportConfig: Configuration.ContactsExportConfig
    private var contactsSyncEnabled = false
    private val cookieSyncEnabled: Boolean = false
    private val crashReportingEnabled: Boolean = false
    /**
     * Mapped from config.currentSurvey. getCsatConfig returns it, and it is the last value folded
     * into hashCode.
     */
    private lateinit var csatConfig: Configuration.CsatConfig
    private var customHeaders: Map<String, String> = emptyMap()
    private lateinit var darkThemeConfig: Configuration.DarkThemeConfig
    private var darkThemeEnabled = false
    private var darkThemeSwitchEnabled: Boolean = false
    private var dataUsageBannerEnabled: Boolean = false
    /**
     * getDeeplinkSmartReplies returns this list. Its on/off flag, isDeeplinkSmartReplyEnabled, is
     * read separately from config.
     */
    private lateinit var deeplinkSmartReplies: List<Configuration.DeeplinkSmartReply>
    private var defaultCategoryId: String? = null
    private var defaultDomain: String = ""
    private var defaultText: String = ""
    private var distributionPoint: String = ""
    private var emailCategoriesEnabled: Boolean = false
    private var enableAutoUpdate: Boolean = false
    private var enableCompose: Boolean = false
    private var enableCustomHeaders: Boolean = false
    private var enableFastReply: Boolean = false
    private var enableLeakCanary: Boolean = false
    private var enableNewActions: Boolean = false
    private var enableProxy: Boolean = false
    private var enableSwipeRightQuickAction: Boolean = false
    private var enableTaxCheck: Boolean = false
    private var enabledPayFromLetterPlates: List<PayFromLetterPlate> = emptyList()
    /**
     * getEsiaConfig returns this value.
     */
    private lateinit var esiaConfig: Configuration.EsiaConfig
    private var extendedContactListOnFirstLaunchEnabled: Boolean = false
    private var externalIdEnabled: Boolean = false
    /**
     * getFastReplyConfig returns this value. isFastReplyEnabled reads enableFastReply instead,
     * which init does not write.
     */
    private lateinit var fastReplyConfig: FastReplyConfig
    private var feedbackAddress: String = ""
    private var feedbackFormEnabled: Boolean = false
    private var folderSyncEnabled: Boolean = false
    /**
     * getFullscreenMenuPromos returns this list.
     */
    private lateinit var fullscreenMenuItemPromos: List<Configuration.FullscreenMenuItemPromo>
    private var galleryEnabled = false
    private var gibddPlateVersion: Int = 0
    private var groupingEnabled = false
    private var htmlSignatureEnabled = false
    private var imagesInAttachmentsEnabled: Boolean = false
    /**
     * Mapped from config.inAppReview by DTOInAppConfigMapper. getInAppReviewConfig returns it.
     */
    private lateinit var inAppReviewConfig: Configuration.InAppReviewConfig
    /**
     * getKasperskyConfig returns this value. getAttachConfig also calls getAttachSafetyPlate on it
     * every time it runs.
     */
    private lateinit var kasperskyConfig: Configuration.KasperskyConfig
    private var kasperskyEnabled = false
    private var keepAliveEnabled = false
    /**
     * getLeelooDesign returns this value. isLeelooDesignEnabled reads the separate
     * leelooDesignEnabled flag.
     */
    private lateinit var leelooDesign: Configuration.LeelooDesign
    private var leelooDesignEnabled = false
    private var licenseCheckInterval: Long = 0
    private lateinit var linksReplacementRules: List<Configuration.LinksReplacementRule>
    private var loginPattern: Pattern = Pattern.compile("")
    private var logsCollectionEnabled = false
    private var magRedirectEnabled: Boolean = false
    /**
     * getMailAppDeepLinks returns this list.
     */
    private lateinit var mailAppDeepLinks: List<Configuration.MailAppDeepLink>
    private var mailRulesEnabled: Boolean = false
    /**
     * getMailsListViewConfig returns this value.
     */
    private lateinit var mailsListViewConfig: MailsListViewConfig
    private var manualAccountNameEditingEnabled: Boolean = false
    private var marketUrl: String = ""
    /**
     * getMarusiaConfig returns this value, and equals and hashCode include it.
     */
    private lateinit var marusiaConfig: Configuration.MarusiaConfig
    private var massOperationToolBarEnabled = false
    private var massOperationsEnabled = false
    /**
     * Mapped from config.massOperationsMetaThread. getMetaThreadMassOperationsConfig returns it.
     */
    private lateinit var metaThreadMassOperations: Configuration.MetaThreadMassOperationsConfig
    private var metaThreadsPromoEnabled = false
    /**
     * Mapped from config.multiaccPromo. getMultiAccPromoConfig returns it.
     */
    private lateinit var multiAccPromoConfig: Configuration.MultiAccPromoConfig
    private val networkLoggingEnabled: Boolean = false
    private var newVkAuthEnabled: Boolean = false
    /**
     * getNotificationSmartReplies returns this value.
     */
    private lateinit var notificationSmartReplies: Configuration.NotificationSmartReplies
    /**
     * getNpcPromoConfig returns this value.
     */
    private lateinit var npcPromoConfig: Configuration.NpcPromoConfig
    private var offlineModeEnabled = false
    /**
     * getOkTracerConfig returns this mapped value, while isOkTracerEnabled reads the fixed val
     * okTracerEnabled, so the two answer independently.
     */
    private lateinit var okTracerConfig: Configuration.OkTracerConfig
    private val okTracerEnabled: Boolean = false
    private var oldSearchContentEnabled: Boolean = false
    private var omicronEnabled: Boolean = false
    /**
     * Mapped from config.installedPackages. getPackageCheckerItems returns it.
     */
    private lateinit var packageCheckerItems: List<Configuration.PackageCheckerItem>
    private var packageCheckerUrl: String = ""
    private var pattern: Pattern = Pattern.compile("")
    private var paymentPlateButtonText: String = ""
    private var paymentPlateTitle: String = ""
    private var paymentsDescription: String? = null
    private var paymentsEnabled = false
    private var paymentsUrl: String? = null
    private val performanceTracingEnabled: Boolean = false
    /**
     * getPermittedCookies returns this list.
     */
    private lateinit var permittedCookies: List<Configuration.PermittedCookie>
    /**
     * Built from the whole config. getPhishingConfig returns it.
     */
    private lateinit var phishingConfig: Configuration.PhishingConfig
    private var phishingWarningEnabled: Boolean = false
    private var popularContactsEnabled: Boolean = false
    private var portalVersion: Int = 0
    /**
     * Mapped from config.highlights. getPromoHighlightInfo returns it.
     */
    private lateinit var promoHighlightInfo: Configuration.PromoHighlightInfo
    /**
     * getPulseConfig returns this value. isPulseEnabled reads the separate pulseEnabled flag.
     */
    private lateinit var pulseConfig: Configuration.PulseConfig
    private var pulseEnabled = false
    private var pushEnabled = false
    private var pushGroupingEnabled: Boolean = false
    /**
     * getPushPromoConfig returns this value.
     */
    private lateinit var pushPromoConfig: Configuration.PushPromoConfig
    private var pushPromoEnabled = false
    private var pushTransactionCategories: List<MailItemTransactionCategory> = emptyList()
    /**
     * getPushConfigurationTypes returns this list, and it is part of equals and hashCode.
     */
    private lateinit var pushTypes: List<PushConfigurationType>
    /**
     * Built from the whole config. getQrAuthConfig returns it.
     */
    private lateinit var qrAuthConfig: Configuration.QrAuthConfig
    private var quickActionsEnabled = false
    /**
     * getQuickActionsTutorial returns this value.
     */
    private lateinit var quickActionsTutorial: Configuration.QuickActionsTutorial
    private val quickRepliesEnabled: Boolean = false
    /**
     * getRegFlowConfig returns this value, which is mapped from config.regFlow.
     */
    private lateinit var regFlowConfig: Configuration.RegFlowConfig
    /**
     * Built by DTORuStoreSdkConfigMapper, which also receives rustoreInfoProvider.
     * getRuStoreSdkConfig returns it.
     */
    private lateinit var ruStoreSdkConfig: Configuration.RuStoreSdkConfig
    /**
     * getSearchConfig returns this value.
     */
    private lateinit var searchConfig: Configuration.SearchConfig
    /**
     * Starts as a new ShowRule built by its no-argument constructor. init does not replace it, so
     * getShowRule returns that instance.
     */
    private var showRule: ShowRule = ShowRule()
    /**
     * Built from the whole config. getShrinkConfig returns it.
     */
    private lateinit var shrinkConfig: Configuration.ShrinkConfig
    private var signOutSectionEnabled = false
    private var smartCardsEnabled: Boolean = false
    /**
     * Built from the whole config. getSocialLoginConfig returns it.
     */
    private lateinit var socialLoginConfig: Configuration.SocialLoginConfig
    private var soundsEnabled = false
    private val startupTracingEnabled: Boolean = false
    /**
     * getStatementStatusesPlateConfig returns this value. toString reads only its
     * isPlateInThreadEnabled flag.
     */
    private lateinit var statementStatusesPlateConfig: Configuration.StatementStatusesPlateConfig
    private var stickersEnabled = false
    private val strictModeEnabled: Boolean = false
    private var swipeActionsEnabled = false
    private var syncInterval = 0L
    private var taskRemindersEnabled: Boolean = false
    private var taxiOrderEnabled: Boolean = false
    private var taxiPlatesEnabled: Boolean = false
    /**
     * Mapped from config.techStats. getTechStatConfig returns it.
     */
    private lateinit var techStatConfig: Configuration.TechStatConfig
    private var threadPageSize = 0
    /**
     * Mapped from config.threadViewActionsMode. getThreadViewActionMode returns it.
     */
    private lateinit var threadViewActionMode: Configuration.ThreadViewActionMode
    private var threadViewActionModeEnabled = false
    private var thumbnailsEnabled = false
    private var vibrationEnabled = false
    /**
     * getVkBindInSettingsConfig returns this value.
     */
    private lateinit var vkBindInSettingsConfig: Configuration.VkBindInSettingsConfig
    /**
     * getVkConfig returns this value.
     */
    private lateinit var vkConfig: Configuration.VkConfig
    private var vkLoginEnabled: Boolean = false
    private var vkidAuthEnabled: Boolean = false
    private val voiceInputEnabled: Boolean = false
    private var webLoginEnabled = false
    private var webViewCacheEnabled = false
    /**
     * getWelcomeLoginScreen returns this value, and it is part of equals and hashCode.
     */
    private lateinit var welcomeLoginScreen: Configuration.WelcomeLoginScreen
    private var widgetEnabled = false
    /**
     * Compiled by DTOPatternMapper from config.authFlow. getExistingAccountTypePattern returns
     * this Pattern.
     */
    private var existingLoginsSuppressOauthPattern: Pattern
    /**
     * Compiled from config.authFlow in the same way. getNewAccountTypePattern returns it.
     */
    private var newLoginsSuppressOauthPattern: Pattern
    /**
     * toString prints this flag as isMovePushSupported.
     */
    private var isMovePushProcessingEnabled: Boolean
    /**
     * Read from config.authFlow. toString prints it as isEmailServicesLocaleIndependent.
     */
    private var isEmailLocaleIndependentEnabled: Boolean
    /**
     * Compiled from config.securitySettingsDomains. getDomainPattern returns this Pattern.
     */
    private var securitySettingsDomainsPattern: Pattern
    private var isAuthTypePreferenceEnabled: Boolean
    private var isShowCalendarThumbnailHtml: Boolean
    /**
     * Strings produced by a mapper that receives the whole config. No getter returns the list;
     * toString prints it as sendHttpRequestAnalyticEventsFilter.
     */
    private var sendHttpRequestAnalyticEventsFilters: List<String>
    /**
     * Read from config.massOperationsAnyFolder.isEnabled, the same section that feeds both
     * any-folder toolbar variants.
     */
    private var isMassOperationsAnyFolderEnabled: Boolean
    private var isUseJsonLd: Boolean
    /**
     * The initializer false is overwritten in init. equals compares this flag, but hashCode does
     * not hash it.
     */
    private var isUnifiedAttachDownloadEnabled: Boolean = false
    /**
     * Any-folder toolbar with unread. getPrimaryMassOperationToolBar returns it.
     */
    private var massOperationsAnyFolderWithUnread: Configuration.MassOperationToolBarConfiguration
    /**
     * Any-folder toolbar without unread. getSecondaryMassOperationToolBar returns it.
     */
    private var massOperationsAnyFolderWithoutUnread: Configuration.MassOperationToolBarConfiguration
    private var isBatchPrefetchEnabled: Boolean
    private var isRequestPhonePermissions: Boolean
    /**
     * Read from config.massOperationsSearch.isEnabled, the same section that feeds both search
     * toolbar variants.
     */
    private var isMassOperationsSearchEnabled: Boolean
    /**
     * Search toolbar with unread. getAuxiliaryMassOperationToolBar returns it.
     */
    private var massOperationsSearchWithUnread: Configuration.MassOperationToolBarConfiguration
    /**
     * Search toolbar without unread. getMassOperationToolBarConfiguration returns it.
     */
    private var massOperationsSearchWithoutUnread: Configuration.MassOperationToolBarConfiguration
    /**
     * Maps each BarPlace to its order. getBarActionsOrders returns the map.
     */
    private var barActions: Map<BarPlace, Configuration.BarActionsOrder>
    private var isNotificationFilterEnabled: Boolean = false
    private var isGlideAsyncInitEnabled: Boolean
    /**
     * Read from config.metaThreadConfig.isShowSubject.
     */
    private var isMetaThreadShowSubject: Boolean
    private var prefetchAttachmentsLimitSizeMb: Int = 0
    /**
     * Built by DTONotificationPromoPlateMapper with storageProvider and timeProvider. Its enabled
     * flag, isNotificationFilterPromoEnabled, comes from the same DTO section.
     */
    private var notificationFilterPromoPlate: Collection<Plate>
    private var isNotificationFilterPromoEnabled: Boolean
    private var isLibverifyPushesPassEnabled: Boolean
    /**
     * toString prints this URL in quotes under agreementUrl.
     */
    private var eulaUrl: String
    /**
     * Mapped from config.importantLetterReminder. getReminderConfiguration returns it.
     */
    private var letterReminderConfig: Configuration.ReminderConfiguration
    /**
     * Mapped from config.suggestsFromClipboard. getNewMailClipboardConfig returns it.
     */
    private var newMailClipboard: Configuration.NewMailClipboardConfig
    /**
     * Mapped from config.pushCategoryMap. getPushCategoryMapper returns it.
     */
    private var pushCategories: Configuration.PushCategoryMapper
    /**
     * getSuggestedDomains returns this list, not the suggestedDomains property declared further
     * down.
     */
    private var loginSuggestedDomains: List<String>
    private var isUseReferenceTable: Boolean
    /**
     * The initializer 0 is overwritten in init by config.okHttpPingInterval.
     */
    private var okHttpPingInterval: Long = 0
    private var isRequestDurationAnalyticsEnabled: Boolean
    /**
     * getPromoFeatureConfigs returns this list.
     */
    private var promoFeatures: List<Configuration.PromoFeatureConfig>
    /**
     * getUserThemeData returns this value, not the userThemeData property declared further down.
     */
    private var userThemes: Configuration.UserThemeData
    /**
     * Built from the whole config. getEmailToMyselfSuggestionsConfig returns it.
     */
    private var emailToMyselfSuggestion: Configuration.EmailToMyselfSuggestionsConfig
    /**
     * Built from the whole config. getNewEmailPopupConfig returns it.
     */
    private var newEmailPopup: Configuration.NewEmailPopupConfig
    /**
     * Built from the whole config. getAccountPopupConfig returns it.
     */
    private var accountPopup: Configuration.AccountPopupConfig
    /**
     * Built from the whole config. getToMyselfMetaThreadConfig returns it.
     */
    private var toMyselfMetathread: Configuration.ToMyselfMetaThreadConfig
    /**
     * Built from the whole config. getMailsListAttachPreviewsConfig returns it.
     */
    private var mailsListAttachPreviews: Configuration.MailsListAttachPreviewsConfig
    private var isMessageStyleNotification: Boolean
    /**
     * Built from the whole config. getPrefetcherDelayConfig returns it.
     */
    private var prefetcherDelay: Configuration.PrefetcherDelayConfig
    /**
     * Built from the whole config. getGooglePayPaymentPlatesConfig returns it.
     */
    private var googlePayPaymentPlates: Configuration.GooglePayPaymentPlatesConfig
    private var maxNestingFoldersLevel: Int
    /**
     * Mapped from config.portal. getPortal returns it, while getPortalVersion reads the separate
     * portalVersion number.
     */
    private var portalConfig: Configuration.Portal
    private var isAnalyticOfSendingOpenAndAckEnabled: Boolean
    private var isUseSupervisorJobInWorkers: Boolean
    private var isAnalyticOpenUrlSaveInLocalDataBaseEnabled: Boolean
    /**
     * Mapped from config.lastSeen. getUsersLastSeenConfig returns it.
     */
    private var lastSeenConfig: Configuration.UsersLastSeenConfig
    /**
     * Built by DTOAdditionalAppSizeTracking. getAdditionalAppSizeTrackingConfig returns it.
     */
    private var additionalAppSizeTracking: Configuration.AdditionalAppSizeTrackingConfig
    private var isHmsMessageServicesEnabled: Boolean
    /**
     * Mapped from config.webviewConfig. getWebViewConfig returns it.
     */
    private var webviewConfig: Configuration.WebViewConfig
    private var isCallsPromoInContactsEnabled: Boolean
    private var isDeeplinkSmartReplyEnabled: Boolean
    /**
     * Mapped from config.vkidBindEmailPromo. getVkidBindEmailPromoConfig returns it.
     */
    private var vkidBindEmailConfig: Configuration.VKIDBindEmailPromoConfig
    private var isAdBannerReloadEnabled: Boolean
    /**
     * Built from the whole config. getNewActionsConfig returns it, while isNewActionsEnabled reads
     * enableNewActions.
     */
    private var newActions: Configuration.NewActionsConfig
    /**
     * toString prints this flag as isWebviewHotfixEnabled.
     */
    private var isDarkThemeWebviewHotfixEnabled: Boolean
    /**
     * Taken from the top level of DTOConfiguration, not from config. toString prints it as
     * segments.
     */
    private var segments: Map<String, String>
    private var isArchiveActionEnabled: Boolean
    private var isSelectFromOtherButtonInFilePickerEnabled: Boolean
    private var isSanitizeCookieRedirectEnabled: Boolean
    private var isOauthEnabled: Boolean
    private var isRefreshTokenUpdateAllowed: Boolean
    private var isCrashlyticsEnabled: Boolean
    /**
     * getAccountSettingsItems returns this list, and it is the first field equals compares after
     * the class check.
     */
    private var accountSettings: List<Configuration.AccountSettingsItem>
    private var isAppCenterEnabled: Boolean
    private var isAppCenterSendNativeCrash: Boolean
    /**
     * Mapped from config.taxiV2. getTaxiPlateConfigs returns it, and toString labels it
     * taxiConfig.
     */
    private var taxiPlates: List<Configuration.TaxiPlateConfig>
    private var isMapPlateEnabled: Boolean
    /**
     * Read from config.orderStatus.isEnabled. toString prints it as isOrderStatusConfigEnabled.
     */
    private var isOrderStatusEnabled: Boolean
    private var isSslCertificatesInstallationEnabled: Boolean
    /**
     * Built from the whole config. getQuickActionSwipeRightConfig returns it.
     */
    private var quickActionSwipeRight: Configuration.QuickActionSwipeRightConfig
    /**
     * Both isTranslateLetterEnabled and isTranslateEnabled return this one flag.
     */
    private var isEnableTranslateLetter: Boolean
    /**
     * isTranslateSectionEnabled returns this flag. toString does not print it.
     */
    private var isEnableAutodetectTranslateLetter: Boolean
    private var isNewNetworkRequestEnabled: Boolean
    /**
     * Built from the whole config. getPopularContactSectionConfig returns it.
     */
    private var popularContactsSection: Configuration.PopularContactSectionConfig
    private var isAppMetricsTrackerEnabled: Boolean
    /**
     * Mapped from config.timeSpent. getTimeSpentTrackerConfig returns it.
     */
    private var timeSpentConfig: Configuration.TimeSpentTrackerConfig
    /**
     * Mapped from config.signOutSection into a SignOutSectionConfig. getSignOutSectionConfig
     * returns it, and toString labels it signOutSectionConfig.
     */
    private var addAccountPopUp: Configuration.SignOutSectionConfig
    private var isEnableMailListDividers: Boolean
    /**
     * getSoundKeys returns this set, which is mapped from config.enabledSounds.
     */
    private var enabledSounds: Set<Configuration.SoundKey>
    private var isShowCloudQuota: Boolean
    private var isShowCloudQuotaPurchase: Boolean
    /**
     * Read-only view of config.showCloudQuotaRegion. toString prints it as showQuotaRegions.
     */
    private var showCloudQuotaRegions: List<String>
    private var isGoToActionButtonInMailsListEnabled: Boolean
    private var isSearchByLabelsEnabled: Boolean
    /**
     * Built by a third use of DTOCategoriesMapper, here over config.labelsForSearch.
     */
    private var labelsForSearch: List<MailItemTransactionCategory>
    /**
     * getPermissionViewConfig returns this value.
     */
    private var permissionViewDesign: Configuration.PermissionViewConfig
    /**
     * getOmicronPromos returns this list.
     */
    private var omicronPromoPlates: List<Configuration.OmicronPromo>
    private var isPrivacyPolicyPermissionPlateEnabled: Boolean
    private var isEmailWhiteSpaceProhibitionEnabled: Boolean
    private var isImapAuthAccessWorkaroundEnabled: Boolean
    /**
     * Each flag in this run is copied one-for-one in init from the DTO property of the same name.
     * toString prints only the first of them.
     */
    private var isMigrateToPostParamsANDMAIL11954: Boolean
    private var isMigrateToPostParamsANDMAIL11981: Boolean
    private var isMigrateToPostParamsANDMAIL12127: Boolean
    private var isMigrateToPostParamsANDMAIL12130: Boolean
    private var isMigrateToPostParamsANDMAIL12148: Boolean
    private var isMigrateToPostParamsANDMAIL12150: Boolean
    private var isMigrateToPostParamsANDMAIL12155: Boolean
    private var isMigrateToPostParamsANDMAIL12156: Boolean
    private var isMigrateToPostParamsANDMAIL12158: Boolean
    private var isMigrateToPostParamsANDMAIL12159: Boolean
    private var isMigrateToPostParamsANDMAIL12161: Boolean
    private var isMigrateToPostParamsANDMAIL12162: Boolean
    private var isMigrateToPostParamsANDMAIL12163: Boolean
    private var isMigrateToPostParamsANDMAIL12165: Boolean
    private var isMigrateToPostParamsANDMAIL12166: Boolean
    private var isMigrateToPostParamsANDMAIL12167: Boolean
    private var isMigrateToPostParamsANDMAIL12168: Boolean
    private var isMigrateToPostParamsANDMAIL12172: Boolean
    private var isMigrateToPostParamsANDMAIL12169: Boolean
    private var isMigrateToPostParamsANDMAIL12142: Boolean
    private var isMigrateToPostParamsANDMAIL12132: Boolean
    private var isImapSkipMailruOauthSteps: Boolean
    private var readReceiptsEnabled: Boolean = false
    private var senderAvatarsEnabled: Boolean = false
    private var magRedirectDomain: String = ""
    private var categoryBadgesEnabled: Boolean = false
    private var contactsExportAfterLoginEnabled: Boolean = false
    private var disabledFeatures: Set<String> = emptySet()
    private var parkingPaymentsEnabled: Boolean = false
    private var newPushProcessingEnabled: Boolean = false
    private var timeSpentTrackingEnabled: Boolean = false
    private var defaultStoryUrl: String = ""
    private var bundleNameMaxLength: Int = 0
    private var binaryFileSizeLimit: Int = 0
    private var draftSyncEnabled: Boolean = false
    private var shakeForBugReportEnabled: Boolean = false
    private var showRulesEnabled: Boolean = false
    private var filtersEnabled: Boolean = false
    private var bugReportingEnabled: Boolean = false
    private var supportedDkimIntegrations: String? = null
    private var promoSenders: List<String> = emptyList()
    private var searchSuggestionsEnabled: Boolean = false
    private var threadMarkReadCachingEnabled: Boolean = false
    private var mailFsmPushHandlingEnabled: Boolean = false
    private var analyticsEnabled: Boolean = false
    private var attachmentSearchEnabled: Boolean = false
    private var readStatusSyncEnabled: Boolean = false
    private var qrAuthEnabled: Boolean = false
    private var accountSettingsEnabled: Boolean = false
    private var omicronPromoEnabled: Boolean = false
    private var undoSendEnabled: Boolean = false
    private var mailDomains: List<String> = emptyList()
    private var onboardingEnabled: Boolean = false
    private var finesCheckEnabled: Boolean = false
    private var secondaryCacheTimeout: Long = 0L
    private var enableSupportChat: Boolean = false
    private var enableInboxRedesign: Boolean = false
    private var enableThreadsRedesign: Boolean = false
    private var enableContactsRedesign: Boolean = false
    private var accountFlag: Boolean = false
    private var accountManagerEnabled: Boolean = false
    private var accountManagerFallbackEnabled: Boolean = false
    private var accountManagerSyncEnabled = false
    private lateinit var accountManagerTypesForSignInSuggests: List<String>
    private lateinit var accountPopupConfig: Configuration.AccountPopupConfig
    private var accountSettingsFlag: Boolean = false
    private lateinit var accountSettingsItems: List<Configuration.AccountSettingsItem>
    private lateinit var accountSuffix: String
    private var addContactFooterEnabled: Boolean = false
    private lateinit var additionalAppSizeTrackingConfig: Configuration.AdditionalAppSizeTrackingConfig
    private lateinit var additionalPatterns: List<Pattern>
    private lateinit var ads: Configuration.AdsManagement
    private var adsAllowed: Boolean = false
    private var adsEnabled = false
    private var adsEnabledFlag: Boolean = false
    private var adsFlag: Boolean = false
    private lateinit var adsManagement: Configuration.AdsManagement
    private var allowRegistrationsWithoutPhone: Boolean = false
    private lateinit var allowedDomains: List<String>
    private lateinit var amp: Configuration.AmpConfig
    private var ampDisabled: Boolean = false
    private var analyticsAllowed: Boolean = false
    private var analyticsFlag: Boolean = false
    private lateinit var anyFolderMassOpConfigWithUnread: Configuration.MassOperationToolBarConfiguration
    private lateinit var anyFolderMassOpConfigWithoutUnread: Configuration.MassOperationToolBarConfiguration
    private lateinit var appPackageName: String
    private lateinit var appSubtitle: String
    private lateinit var appTitle: String
    private var appVersionCode = 0
    private lateinit var appWall: List<Configuration.AppWallSection>
    private var appWallEnabled = false
    private var backendQuoteEnabled: Boolean = false
    private lateinit var bandwidth: BandwidthConstants
    private var bannerFlag: Boolean = false
    private var barActionsCustomizationEnabled = false
    private var barActionsLimit: Int = 0
    private lateinit var barActionsOrders: Map<BarPlace, Configuration.BarActionsOrder>
    private var betaChannelEnabled: Boolean = false
    private var bonusOfflineEnabled = false
    private var calendarEnabled = false
    private lateinit var calendarTodo: Configuration.CalendarTodoConfig
    private var categoryChangeEnabled = false
    private var checkFacebookInstalled: Boolean = false
    private var checkInterval: Long = 0
    private lateinit var clicker: Configuration.ClickerSettings
    private var clientId: String? = null
    private var clientSecret: String? = null
    private var cloudFlag: Boolean = false
    private var configurationEtag: String? = null
    private var contactAvatarsSyncEnabled: Boolean = false
    private var contactsEnabled = false
    private var contactsFlag: Boolean = false
    private lateinit var contactsOrm: Configuration.ContactsOrm
    private lateinit var contactsOrmSettings: Configuration.ContactsOrm
    private var contactsRequestAgreementUsage: Boolean = false
    private var contactsSyncFlag: Boolean = false
    private var counter = 0
    private var currentPromoCode: String? = null
    private var dataAttributesExtractionEnabled: Boolean = false
    private var debugEnabled = false
    private var debugModeEnabled = false
    private var deepLinkTimeout: Long = 0
    private var defaultAccountEmail: String? = null
    private lateinit var defaultLabel: String
    private lateinit var defaultTitle: String
    private lateinit var deleteAccountMailUrl: String
    private var deleteAccountUrl: String? = null
    private lateinit var description: String
    private lateinit var distributorList: List<Distributor>
    private lateinit var distributors: List<Distributor>
    private lateinit var dkimMoreUrl: String
    private lateinit var dkimWarning: Configuration.DKIMWarning
    private lateinit var dkimWarningSettings: Configuration.DKIMWarning
    private lateinit var domainPattern: Pattern
    private lateinit var domainsForSignInSuggests: List<String>
    private var draftAutosaveEnabled: Boolean = false
    private lateinit var drawableResEntries: Collection<DrawableResEntry>
    private lateinit var drawableResources: Collection<DrawableResEntry>
    private lateinit var editModeTutorialSettings: Configuration.EditModeTutorial
    private lateinit var emailToMyselfSuggestionsConfig: Configuration.EmailToMyselfSuggestionsConfig
    private lateinit var emptyState: Configuration.EmptyStateConfig
    private val enableAccessibility: Boolean = false
    private var enableAccountBadges: Boolean = false
    private var enableAccountSwitcher: Boolean = false
    private var enableAccounts: Boolean = false
    private var enableAnalytics = false
    private var enableAppWall: Boolean = false
    private val enableArchive: Boolean = false
    private var enableAttachPreviews: Boolean = false
    private val enableAttachmentsCache: Boolean = false
    private var enableBarActionsCustomization: Boolean = false
    private val enableBiometrics: Boolean = false
    private var enableCalendarSync: Boolean = false
    private var enableCalls: Boolean = false
    private var enableCategoryBadges: Boolean = false
    private var enableCategoryTabs: Boolean = false
    private var enableCertificatePinning: Boolean = false
    private var enableClicker: Boolean = false
    private var enableCloudBackup: Boolean = false
    private var enableCloudSync: Boolean = false
    private var enableColoredTags: Boolean = false
    private var enableContacts: Boolean = false
    private var enableContactsSuggestions: Boolean = false
    private var enableDarkMode: Boolean = false
    private var enableDarkThemeSwitch: Boolean = false
    private var enableDebugMenu: Boolean = false
    private val enableDeepLinkRouting: Boolean = false
    private var enableDraftAutosave: Boolean = false
    private var enableEditModeTutorial: Boolean = false
    private var enableEmojiPicker: Boolean = false
    private var enableFeedbackForm: Boolean = false
    private var enableFilters: Boolean = false
    private var enableFinesCheck: Boolean = false
    private val enableFolderColors: Boolean = false
    private var enableFullscreenMenu: Boolean = false
    private var enableHapticSounds: Boolean = false
    private val enableImageProxy: Boolean = false
    private var enableLabels: Boolean = false
    private val enableLinkPreview: Boolean = false
    private var enableLocationSharing: Boolean = false
    private var enableMailRules: Boolean = false
    private var enableMassDelete: Boolean = false
    private var enableMassMarkRead: Boolean = false
    private var enableMassMove: Boolean = false
    private var enableMetaThreads: Boolean = false
    private var enableMetaThreadsPromo: Boolean = false
    private var enableMultiAccount: Boolean = false
    private var enableNotificationActions: Boolean = false
    private var enableNotificationSound: Boolean = false
    private var enableOfflineMode = false
    private var enableOmicron: Boolean = false
    private var enableOnboarding: Boolean = false
    private var enablePackageChecker: Boolean = false
    private var enableParkingPayments: Boolean = false
    private var enablePaymentHistory: Boolean = false
    private var enablePlateShowRule: Boolean = false
    private var enablePopularContacts: Boolean = false
    private var enablePortalSearch: Boolean = false
    private var enablePortalTabs: Boolean = false
    private val enablePrefetch: Boolean = false
    private var enablePulse: Boolean = false
    private var enablePushNotifications = false
    private var enableQuickActions: Boolean = false
    private var enableRatingPrompt: Boolean = false
    private val enableReactions: Boolean = false
    private var enableReadReceipts: Boolean = false
    private var enableRemoteFeatures: Boolean = false
    private var enableReportLastExitReasonId: Boolean = false
    private var enableRequestLogging: Boolean = false
    private var enableRuStore: Boolean = false
    private val enableScheduledSend: Boolean = false
    private var enableSearchSuggestions: Boolean = false
    private val enableSignatures: Boolean = false
    private val enableSmoothScroll: Boolean = false
    private val enableSnooze: Boolean = false
    private var enableSocialShare: Boolean = false
    private var enableSoundEffects: Boolean = false
    private val enableSpamReport: Boolean = false
    private var enableStatementStatuses: Boolean = false
    private var enableStrictMode: Boolean = false
    private var enableSubscriptions: Boolean = false
    private val enableSummary: Boolean = false
    private val enableSwipeAnimations: Boolean = false
    private var enableSwipeHints: Boolean = false
    private var enableSwipeLeftQuickAction: Boolean = false
    private var enableTaskReminders: Boolean = false
    private var enableTaxiPlates: Boolean = false
    private val enableTemplates: Boolean = false
    private var enableThemes = false
    private var enableThreadMerge: Boolean = false
    private var enableThreadMute: Boolean = false
    private var enableThreadPin: Boolean = false
    private val enableThreadViewActions: Boolean = false
    private var enableTlsOnly: Boolean = false
    private var enableTrackingProtection: Boolean = false
    private var enableTransactionFilters: Boolean = false
    private val enableTransitions: Boolean = false
    private val enableTranslations: Boolean = false
    private val enableUndoSend: Boolean = false
    private val enableUnsubscribe: Boolean = false
    private var enableVkLogin: Boolean = false
    private var enableVoiceAssistant: Boolean = false
    private var enableVoiceInput: Boolean = false
    private var enableWelcomeLoginScreen: Boolean = false
    private var enableWidgets: Boolean = false
    private lateinit var enabledFeatureKeys: Set<String>
    private lateinit var excludedDomains: List<String>
    private lateinit var excludedUrlRegex: Pattern
    private lateinit var existingLoginSuppressedOauth: Pattern
    private var extendedAnalyticsEnabled = false
    private lateinit var faceVerificationUrl: String
    private lateinit var feedbackPageUrl: String
    private lateinit var feedbackUrl: String
    private lateinit var finesPaymentUrl: String
    private lateinit var gibddPlateText: String
    private lateinit var gibddSkin: Configuration.GibddPlateSkin
    private lateinit var googlePayPaymentPlatesConfig: Configuration.GooglePayPaymentPlatesConfig
    private lateinit var helpPageUrl: String
    private lateinit var hiddenFolderNames: List<String>
    private val hiddenMailsListItems: List<String> = emptyList()
    private val inAppReviewEnabled: Boolean = false
    private lateinit var internalApiHandlers: Map<String, Configuration.InternalApiHandler>
    private lateinit var internalApiUrlsHandlers: Map<String, Configuration.InternalApiHandler>
    private var internetRuEnabled = false
    private var internetRuRegistrationEnabled = false
    private var internetRuSecurityEnabled = false
    private lateinit var internetRuUrlSuggests: List<String>
    private var isAllowedRegistrationWithoutPhone: Boolean = false
    private var isAnyFolderMassOperationsEnabled: Boolean = false
    private var isAuthTypeChangePreferenceEnabled: Boolean = false
    private var isBatchPrefetchMetaThreadsEnabled: Boolean = false
    private var isEmailServicesLocaleIndependent: Boolean = false
    private var isEnableForceAuthByVKID: Boolean = false
    private var isInternetRuRegistrationEnabled: Boolean = false
    private var isInternetRuSecurityEnabled: Boolean = false
    private var isLightModeEnabled: Boolean = false
    private var isMetaThreadDomainsSubjectEnabled: Boolean = false
    private var isMetaThreadsActionsUndoEnabled: Boolean = false
    private var isMetaThreadsEnabled: Boolean = false
    private var isMetaThreadsNewCounterEnabled: Boolean = false
    private var isMovePushSupported: Boolean = false
    private var isNewMetaThreadsSettingsEnabled: Boolean = false
    private var isPushMarkReadSingleAllowed: Boolean = false
    private var isRadarStatsEnabled: Boolean = false
    private var isSanitizeHtmlContent: Boolean = false
    private var isUseSystemUserAgentHelpersUpdate: Boolean = false
    private var isWebViewMixedSourcesEnabled: Boolean = false
    private var jsBridgeEnabled = false
    private lateinit var languages: List<String>
    private var lastExitReasonReportEnabled: Boolean = false
    private var lastSyncTime: Long = 0
    private var lastUpdateTimestamp: Long = 0
    private var launchUrl: String? = null
    private var lazyLoadingEnabled = false
    private lateinit var letterPaymentPlateList: List<PayFromLetterPlate>
    private lateinit var liberoDomains: List<String>
    private lateinit var licenseAgreement: Configuration.LicenseAgreementConfig
    private var licenseAgreementEnabled = false
    private lateinit var linkPattern: Pattern
    private var linkPatterns: Map<String, Pattern> = emptyMap()
    private lateinit var linkRegex: Pattern
    private var localPushesFetchPeriodSeconds: Int = 0
    private lateinit var loginDomainPattern: Pattern
    private var mailboxFlag = false
    private var mailboxSyncEnabled = false
    private lateinit var mailsListAttachPreviewsConfig: Configuration.MailsListAttachPreviewsConfig
    private lateinit var mailsListPaymentPlates: Configuration.MailsListPaymentPlatesConfig
    private var mailsListPlatesEnabled = false
    private lateinit var manufacturerItems: List<Configuration.ManufacturerItem>
    private lateinit var manufacturers: List<Configuration.ManufacturerItem>
    private lateinit var massOperationToolBarConfiguration: Configuration.MassOperationToolBarConfiguration
    private var maxAccounts = 0
    private var maxAttachments = 0
    private var maxPlates = 0
    private lateinit var metaThreadMassOperationsConfig: Configuration.MetaThreadMassOperationsConfig
    private lateinit var metaThreadProjects: List<String>
    private lateinit var metaThreadPromoConfig: Configuration.MetaThreadsPromoConfig
    private var metaThreadsAvailable = false
    private var metaThreadsCountersEnabled = false
    private var metaThreadsEnabled = false
    private var metaThreadsGroupingEnabled = false
    private lateinit var metaThreadsPromo: Configuration.MetaThreadsPromoConfig
    private var metaThreadsToMyselfEnabled = false
    private lateinit var minSupportedSBrowserVersion: String
    private lateinit var myTracker: Configuration.MyTrackerConfig
    private lateinit var name: String
    private lateinit var newActionsConfig: Configuration.NewActionsConfig
    private lateinit var newEmailPopupConfig: Configuration.NewEmailPopupConfig
    private lateinit var newLoginSuppressedOauth: Pattern
    private lateinit var newMailClipboardConfig: Configuration.NewMailClipboardConfig
    private var newMetaThreadsSettingsEnabled: Boolean = false
    private lateinit var notificationSettingsManufacturerList: List<Configuration.ManufacturerItem>
    private lateinit var notificationSmartRepliesSettings: Configuration.NotificationSmartReplies
    private lateinit var oAuthButton: Configuration.OAuthButtonAppearance
    private var offlineFlag = false
    private var omicronConfigHash: String? = null
    private lateinit var omicronPromos: List<Configuration.OmicronPromo>
    private lateinit var openInWebViewConfig: Configuration.OpenInWebViewConfig
    private var outDatePeriod: Long = 0
    private var overrideUrl: String? = null
    private lateinit var packagesToCheckInstalledApp: List<Configuration.PackageCheckerItem>
    private lateinit var parentalControl: Configuration.ParentalControlConfig
    private lateinit var patternsByName: Map<String, @JvmSuppressWildcards Pattern>
    private lateinit var payFromLetterAltPlates: List<PayFromLetterPlate>
    private var payFromLetterEnabled = false
    private lateinit var payFromLetterPlateList: List<PayFromLetterPlate>
    private lateinit var paymentCenter: Configuration.PaymentCenterSettings
    private lateinit var paymentCenterPageUrl: String
    private lateinit var paymentCenterText: String
    private var paymentNotificationsEnabled: Boolean = false
    private lateinit var paymentPageUrl: String
    private lateinit var paymentPlateSubtitle: String
    private lateinit var paymentPlateUrl: String
    private var paymentPlatesEnabled = false
    private var paymentsIcon: String? = null
    private var paymentsTitle: String? = null
    private lateinit var permissionViewConfig: Configuration.PermissionViewConfig
    private lateinit var plateItems: Collection<Plate>
    private var plateShowLimit: Int = 0
    private lateinit var plates: Collection<Plate>
    private lateinit var popularContactSectionConfig: Configuration.PopularContactSectionConfig
    private lateinit var portal: Configuration.Portal
    private var portalEnabled = false
    private var prefetchEnabled = false
    private lateinit var prefetcherDelayConfig: Configuration.PrefetcherDelayConfig
    private lateinit var primaryMassOperationToolBar: Configuration.MassOperationToolBarConfiguration
    private var promoDisplayDelay: Long = 0
    private lateinit var promoFeatureConfigs: List<Configuration.PromoFeatureConfig>
    private lateinit var promoHighlight: Configuration.PromoHighlightInfo
    private var promoHighlightEnabled = false
    private lateinit var providersInfo: String
    private var proxyRealm: String? = null
    private lateinit var pushCategoryMapper: Configuration.PushCategoryMapper
    private lateinit var pushConfigurationTypes: List<PushConfigurationType>
    private lateinit var quickActionSwipeRightConfig: Configuration.QuickActionSwipeRightConfig
    private lateinit var quickActionsConfig: Configuration.QuickActionsTutorial
    private var quickActionsCount = 0
    private lateinit var rawConfigurations: List<Pair<ConfigurationType, DTORawConfiguration>>
    private lateinit var redesignPaymentPlates: Configuration.RedesignPaymentPlatesConfig
    private lateinit var registrationDomainList: List<String>
    private var registrationEnabled = false
    private lateinit var registrationPageUrl: String
    private lateinit var reminderConfiguration: Configuration.ReminderConfiguration
    private var reminderEnabled = false
    private val remindersEnabled: Boolean = false
    private lateinit var restoreAuthFlow: Configuration.RestoreAuthFlowConfig
    private var restorePasswordEnabled = false
    private var retries = 0
    private lateinit var schedule: Configuration.Schedule
    private var scheduleEnabled = false
    private lateinit var scheduleSettings: Configuration.Schedule
    private val scheduledSendEnabled: Boolean = false
    private var searchFlag = false
    private lateinit var searchMassOpConfigWithoutUnread: Configuration.MassOperationToolBarConfiguration
    private lateinit var secondaryAccountManagerDomains: List<String>
    private var secondaryFlag = false
    private lateinit var secondaryMassOperationToolBar: Configuration.MassOperationToolBarConfiguration
    private lateinit var secondaryThreadMassOperationToolBar: Configuration.MassOperationToolBarConfiguration
    private lateinit var secondaryTransactionCategoryList: List<MailItemTransactionCategory>
    private lateinit var securitySettingsDomains: Pattern
    private lateinit var sendHttpRequestAnalyticEventsFilter: List<Pattern>
    private lateinit var senderKarma: Configuration.SenderKarmaSettings
    private var sessionTimeoutMillis: Long = 0
    private var settingsSyncEnabled: Boolean = false
    private var showBanner: Boolean = false
    private var showBurgerIcon: Boolean = false
    private var sideMenuFlag = false
    private lateinit var signInSuggestDomains: List<String>
    private var signInSuggestsEnabled = false
    private lateinit var signOutSectionConfig: Configuration.SignOutSectionConfig
    private var smartLockEnabled = false
    private var smartLockHintEnabled = false
    private var smartReplyEnabled = false
    private var snippetsEnabled: Boolean = false
    private lateinit var soundKeys: Set<Configuration.SoundKey>
    private var springDisabled: Boolean = false
    private lateinit var stickers: List<StickersGroup>
    private lateinit var stickersGroups: List<StickersGroup>
    private lateinit var stringResEntries: Collection<StringResEntry>
    private lateinit var stringResources: Collection<StringResEntry>
    private lateinit var stringsMemcache: StringsMemcache
        private set
    private lateinit var subtitle: String
    private lateinit var suffix: String
    private var suggestedDomains: List<String> = emptyList()
    private var tabletLayout = false
    private lateinit var tagPattern: Pattern
    private var tagsFlag = false
    private var taxPlateVersion: Int = 0
    private lateinit var taxiPlateConfigs: List<Configuration.TaxiPlateConfig>
    private var themesEnabled: Boolean = false
    private lateinit var threadMassOperationToolBar: Configuration.MassOperationToolBarConfiguration
    private lateinit var threadViewActionsMode: Configuration.ThreadViewActionMode
    private var threadsEnabled: Boolean = false
    private var threadsPromoEnabled = false
    private lateinit var timeSpentTrackerConfig: Configuration.TimeSpentTrackerConfig
    private lateinit var toMyselfMetaThreadConfig: Configuration.ToMyselfMetaThreadConfig
    private lateinit var transactionCategoriesForSearch: List<MailItemTransactionCategory>
    private lateinit var transactionCategoryList: List<MailItemTransactionCategory>
    private lateinit var trustedMail: Configuration.TrustedMailConfig
    private var trustedMailEnabled = false
    private lateinit var trustedUrlPatterns: Map<String, Pattern>
    private var twoStepAuthEnabled = false
    private lateinit var twoStepAuthSettings: Configuration.TwoStepAuth
    private val unsubscribeEnabled: Boolean = false
    private var updateTime: Long = 0
    private lateinit var urlPattern: Pattern
    private lateinit var urlRegex: Pattern
    private lateinit var userThemeData: Configuration.UserThemeData
    private lateinit var usersLastSeenConfig: Configuration.UsersLastSeenConfig
    private lateinit var vkidBindEmailPromoConfig: Configuration.VKIDBindEmailPromoConfig
    private lateinit var walletSettingsUrl: String
    private lateinit var webViewConfig: Configuration.WebViewConfig
    private var webViewDebugEnabled = false
    private var webViewFlag = false
    private lateinit var welcomeLoginDomains: List<String>
    private var widgetsEnabled: Boolean = false

    init {
        // this.dtoConfiguration is the field; the bare name is the constructor parameter that
        // shadows it. The field has to be set here, because the next statements read it back
        // through getDtoConfiguration.
        this.dtoConfiguration = dtoConfiguration
        this.configurations = configurations
        // config is read through the getter, so this line depends on the assignment just above.
        // Later statements read their sections from config, apart from the few that go back to
        // getDtoConfiguration() for top-level values.
        config = getDtoConfiguration().config
        isAdsEnabled = config.isAdsEnabled
        // toLong converts the DTO value to the Long this field holds. secondaryLongSetting gets
        // the same conversion further down.
        longSetting = config.longSetting.toLong()
        copyrightYear = config.copyrightYear
        isShowDefinitelySpam = config.isShowDefinitelySpam
        // Each mapper in init is created for a single mapEntity call and then dropped, so no
        // mapper state carries from one section to the next.
        trustedMailConfig = DTOTrustedMailConfigMapper().mapEntity(config.trustedMailConfig)
        openInWebviewConfig = DTOOpenInWebViewConfigMapper().mapEntity(config.openInWebview)
        parentalControlConfig = DTOParentalControlConfigMapper().mapEntity(config.parentalControl)
        emptyStateConfig = DTOEmptyStateConfigMapper().mapEntity(config.emptyState)
        // This is the same object as config, because config was taken from this getter at the top
        // of init.
        isRouterNotificationEnabled = getDtoConfiguration().config.isRouterNotificationEnabled
        restoreAuthFlowConfig = DTORestoreAuthFlowConfigMapper().mapEntity(config.restoreAuthFlowConfig)
        isUseNewEulaStrings = config.isUseNewEulaStrings
        twoStepAuth = DTOTwoStepConfigMapper().mapEntity(config.authFlow.twoStepAuth)
        // Besides the promo section, this mapper gets the constructor's storageProvider and
        // timeProvider. Nothing else in init keeps those providers.
        promoPlates = DTOPlateMapper(storageProvider, timeProvider).mapEntity(config.promo)
        stringEntries = DTOStringsMapper().mapEntity(config.resources.strings)
        drawablesMap = DTODrawablesMapper().mapEntity(config.resources.drawable)
        dynamicStringsMap = DTODynamicStringsMapper().mapEntity(config.dynamicStrings)
        // This mapper takes the whole config and picks its own inputs, unlike the section-based
        // mappers around it.
        adsManagementConfig = DTOAdsManagementMapper().mapEntity(config)
        bandwidthConstants = DTOBandwidthMapper().mapEntity(config)
        // The same mapper class runs twice, on two different source lists. The results go to
        // separate fields with separate toString labels.
        transactionCategories = DTOCategoriesMapper().mapEntity(config.searchTransactionCategories)
        secondaryTransactionCategories = DTOCategoriesMapper().mapEntity(config.searchCategories)
        useNotOnlyTransactionCategoriesForSearch = config.isUseNotOnlyTransactionCategoriesForSearch
        scheduledSendSettings = DTOScheduledSendMapper().mapEntity(config.scheduleSendConfig)
        // Copying into a HashSet removes duplicate URLs. Later changes to the DTO's list do not
        // reach this set.
        ignoreCertificateValidationUrls = HashSet(config.ignoreCertificateValidationUrls)
        notificationSettings =
            DTONotificationSettingsMapper().mapEntity(config.notificationSettingManufacturer)
        trustedUrls = DTOTrustedUrlsMapper().mapEntity(config.trustedUrls)
        internalApiUrls = DTOInternalApiUrlsMapper().mapEntity(config.internalApiUrlsHandlers)
        stickersMap = DTOStickersMapper().mapEntity(config.stickerPack)
        dkimChecker = DTODkimMapper().mapEntity(config.dkimWarning)
        contactsOrmConfig = DTOContactsOrmMapper().mapEntity(config.contactsOrm)
        distributor = DTODistributorMapper().mapEntity(config.distributorAnchores)
        // The mapper turns the DTO's period into the Int stored here.
        localPushPeriod = DTOLocalPushPeriodMapper().mapEntity(config.localPushPeriod)
        isUnsubscribeEnabled = config.isUnsubscribeEnabled
        isCheckFacebookInstalled = config.isCheckFacebookInstalled
        isEnableReportLastExitReasonId = config.isEnableReportLastExitReasonId
        isEnableForceAuthByVkid = config.isEnableForceAuthByVkid
        isAddContactFooterEnabled = config.isAddContactFooterEnabled
        isLibverifyEnabled = config.isLibverifyEnabled
        isAccountManagerFallbackEnabled = config.isAccountManagerFallbackEnabled
        jsonname = config.jsonname
        connectionSamplingPeriodSeconds = config.connectionSamplingPeriodSeconds
        isLogsInCrashReportEnabled = config.isLogsInCrashReportEnabled
        isMsgBodyAdBlockEnabled = config.isMsgBodyAdBlockEnabled
        isUserDataRefreshEnabled = config.isUserDataRefreshEnabled
        minSupportedSbrowserVersion = config.minSupportedSbrowserVersion
        isMoneyTransferEnabled = config.isMoneyTransferEnabled
        isRealSelectAllEnabled = config.isRealSelectAllEnabled
        isRealSelectAllEnabledInTrash = config.isRealSelectAllEnabledInTrash
        drawerScrollAngle = config.drawerScrollAngle
        isFirebasePerformanceEnabled = config.isFirebasePerformanceEnabled
        // Same toLong conversion as longSetting, applied to the secondary DTO value.
        secondaryLongSetting = config.secondaryLongSetting.toLong()
        isPersonalDataProcessingDenialVisible = config.isPersonalDataProcessingDenialVisible
        ampConfig = DTOAmpConfigMapper().mapEntity(config.ampConfig)
        isWebviewMixedSourcesEnabled = config.isWebviewMixedSourcesEnabled
        adsSubscriptions = config.adsSubscriptions
        defaultDkimMoreUrl = config.defaultDkimMoreUrl
        isBackendQuoteEnabled = config.isBackendQuoteEnabled
        isSmartReplyEnabled = config.isSmartReplyEnabled
        // The auth-flow flags below are read from nested objects under config.authFlow. A null
        // link there would throw here, inside the constructor.
        isSmartlockEnabled = config.authFlow.smartlock.isEnable
        isCodeAuthEnabled = config.authFlow.isCodeAuthEnabled
        // This goes through the override property's private setter, the one assignment it receives
        // here.
        newContactsPermissionsFlow = config.isNewContactsPermissionsFlow
        isMultiAccountEnabled = config.authFlow.isMultiAccountEnabled
        isTwoStepCodeAuthEnabled = config.authFlow.twoStepAuth.isTwoStepCodeAuthEnabled
        codeAuthUrl = config.authFlow.codeAuthUrl
        isAccountManagerEnabled = config.authFlow.accountManager.isEnable
        isLightMode = config.isLightMode
        // Taken as returned by the DTO, with no read-only wrapping, unlike adDomains below.
        accountManagerDomains = config.authFlow.accountManager.accountManagerDomains
        accountTypes = config.authFlow.accountManager.accountTypes
        isUsingJsCalculatedHeight = config.isIsUsingJsCalculatedHeight
        isRadarsEnabled = config.isRadarsEnabled
        myTrackerConfig = DTOMyTrackerConfigMapper().mapEntity(config.myTracker)
        imapRedirect = config.imapRedirect
        isSubmitFormEnabled = config.isSubmitFormEnabled
        isAllowRegistrationsWithoutPhone = config.isAllowRegistrationsWithoutPhone
        isAuthenticationVkRegistrationByDefault = config.isAuthenticationVkRegistrationByDefault
        isAuthenticationRegistrationByDefaultCanBeSkipped =
            config.isAuthenticationRegistrationByDefaultCanBeSkipped
        isInternetruRegistrationEnabled = config.isInternetruRegistrationEnabled
        isInternetruSecurityEnabled = config.isInternetruSecurityEnabled
        securitySettingsUrl = config.securitySettingsUrl
        isReadPushButtonShow = config.isReadPushButtonShow
        isSanitizeHtmlEnabled = config.isSanitizeHtmlEnabled
        isPushActionIconAllowed = config.isPushActionIconAllowed
        isMiniMail = config.isMiniMail
        // The mapper receives the whole meta-thread section. The lines after it pull single values
        // out of that same section.
        metaThreadsStatus = DTOMetaThreadsStatusMapper().mapEntity(config.metaThreadConfig)
        metaThreadFolders = config.metaThreadConfig.folders
        isMetaThreadShowNewCounter = config.metaThreadConfig.isShowNewCounter
        isMetaThreadBoldDomainsEnabled = config.metaThreadConfig.isBoldDomainsEnabled
        isMetaThreadUndoEnabled = config.metaThreadConfig.isUndoEnabled
        isMetaThreadNewSettingsEnabled = config.metaThreadConfig.isNewSettingsEnabled
        metaThreadsPromoConfig =
            DTOMetaThreadsPromoConfigMapper().mapEntity(config.metaThreadConfig.metaThreadsPromoConfig)
        isResourcesOverridden = config.resources.isOverridden
        isEnableSystemUseragentUpdate = config.isEnableSystemUseragentUpdate
        editModeTutorial = DTOEditModeTutorialMapper().mapEntity(config.editModeTutorial)
        isDataAttributesExtractionEnabled = config.isDataAttributesExtractionEnabled
        appSettingsSyncIntervals = DTOAppSyncSettingsMapper().mapEntity(config.appSyncConfig)
        // DTOSenderKarmaSettings is used here as a mapper object with mapEntity.
        senderKarmaSettings = DTOSenderKarmaSettings().mapEntity(config.senderKarmaSettings)
        oAuthButtonAppearance = DTOAuthButtonMapper().mapEntity(config.oAuthButtonConfig)
        // Wrapped with Collections.unmodifiableList, so callers get a read-only view over the
        // DTO's own list.
        adDomains = Collections.unmodifiableList(config.adDomains)
        domainsForLiberoApi = Collections.unmodifiableList(config.domainsForLiberoApi)
        domainsForVirgilioApi = Collections.unmodifiableList(config.domainsForVirgilioApi)
        licenseAgreementConfig = DTOLicenseAgreementMapper().mapEntity(config)
        isContacsRequestAgreementUsage = config.isContacsRequestAgreementUsage
        sendingOutdatePeriodS = config.sendingOutdatePeriodS
        isRemoveAfterSpamEnabled = config.isRemoveAfterSpamEnabled
        isRemoveAfterSpamGrantedByDefault = config.isRemoveAfterSpamGrantedByDefault
        isRemoveAfterSpamNewslettersOnly = config.isRemoveAfterSpamNewslettersOnly
        // These four come from the DTOConfiguration itself rather than from its config section.
        optionalValue = getDtoConfiguration().optionalValue
        auxiliaryValue = getDtoConfiguration().auxiliaryValue
        supplementaryValue = getDtoConfiguration().supplementaryValue
        additionalValue = getDtoConfiguration().additionalValue
        isUseCommonMailList = config.isUseCommonMailList
        cleanmasterUrl = config.cleanmasterUrl
        covidUrl = config.covidUrl
        themePickerUrl = config.themePickerUrl
        onlineBonusUrl = config.onlineBonusUrl
        paymentCenterSettings = DTOPaymentCenterMapper().mapEntity(config.paymentCenterSettings)
        restoreAccessUrl = config.restoreAccessUrl
        isBetaChannelEnabled = config.isBetaChannelEnabled
        // The same mapper class serves both plate lists, one per DTO field, each in a new
        // instance.
        payFromLetterPlates = DTOPayFromLetterPlateMapper().mapEntity(config.payFromLetterPlates)
        payFromLetterPlatesInThread =
            DTOPayFromLetterPlateMapper().mapEntity(config.payFromLetterPlatesInThread)
        redesignPaymentPlatesConfig = DTORedesignPaymentPlatesMapper().mapEntity(config.redesignPaymentPlates)
        gibddPlateSkin = DTOGibddPlateSkinMapper().mapEntity(config.gibddPlateSkin)
        gibddPlateCheckFinesUrl = config.gibddPlateCheckFinesUrl
        monetaPlateMaxLines = config.monetaPlateMaxLines
        mailsListPaymentPlatesConfig = DTOMailsListPaymentPlatesMapper().mapEntity(config.mailsListPaymentPlates)
        isSafetyVerificationEnabled = config.isSafetyVerificationEnabled
        isRecaptchaEnabled = config.isRecaptchaEnabled
        isShowRemoveDialogInMailView = config.isShowRemoveDialogInMailView
        // DTOPatternMapper turns each DTO pattern value into a compiled Pattern. It is also used
        // for the security-settings domains below.
        existingLoginsSuppressOauthPattern =
            DTOPatternMapper().mapEntity(config.authFlow.existingLoginsSuppressOauth)
        newLoginsSuppressOauthPattern = DTOPatternMapper().mapEntity(config.authFlow.newLoginsSuppressOauth)
        pushTypes = DTOPushConfigurationMapper().mapEntity(config.pushTypes)
        promoHighlightInfo = DTOPromoHighlightMapper().mapEntity(config.highlights)
        categoryChangeBehavior = DTOCategoryChangeMapper().mapEntity(config.changeCategoryConfig)
        isMovePushProcessingEnabled = config.isMovePushProcessingEnabled
        isEmailLocaleIndependentEnabled = config.authFlow.isEmailLocaleIndependentEnabled
        securitySettingsDomainsPattern = DTOPatternMapper().mapEntity(config.securitySettingsDomains)
        isAuthTypePreferenceEnabled = config.isAuthTypePreferenceEnabled
        isShowCalendarThumbnailHtml = config.isShowCalendarThumbnailHtml
        // The app-wall mapper also gets storageProvider, the only mapper besides the two plate
        // mappers that receives it.
        appWallSections = DTOAppWallSectionsMapper(storageProvider).mapEntity(config.appWallSectionInfo)
        clickerSettings = DTOClickerMapper().mapEntity(config.clickerConfig)
        sendHttpRequestAnalyticEventsFilters = DTOSendHttpRequestAnalyticEventsFilterMapper().mapEntity(config)
        metaThreadMassOperations = DTOMetaThreadMassOperationsMapper().mapEntity(config.massOperationsMetaThread)
        isMassOperationsAnyFolderEnabled = config.massOperationsAnyFolder.isEnabled
        isUseJsonLd = config.isUseJsonLd
        isUnifiedAttachDownloadEnabled = config.isUnifiedAttachDownloadEnabled
        // analyticsSender reaches only this mapper. No field keeps it.
        calendarTodoConfig = DTOCalendarTodoMapper(analyticsSender).mapEntity(config.calendarTodo)
        calendarPlatesConfig = DTOCalendarPlatesConfigMapper().mapEntity(config.calendarPlatesConfig)
        calendarWidgetConfig = DTOCalendarWidgetConfigMapper().mapEntity(config.calendarWidgetConfig)
        // DTOMassOperationsMapper takes a wrapper around the DTO section. The wrapper class is the
        // only thing that differs among the four toolbar variants built here and below.
        massOperationsAnyFolderWithUnread = DTOMassOperationsMapper()
            .mapEntity(DTOMassOperationsAnyFolderWithUnread(config.massOperationsAnyFolder))
        massOperationsAnyFolderWithoutUnread = DTOMassOperationsMapper()
            .mapEntity(DTOMassOperationsAnyFolderWithoutUnread(config.massOperationsAnyFolder))
        fastReplyConfig = DTOFastReplyMapper().mapEntity(config.fastReply)
        isBatchPrefetchEnabled = config.isBatchPrefetchEnabled
        isRequestPhonePermissions = config.isRequestPhonePermissions
        notificationSmartReplies = DTONotificationSmartReplyMapper().mapEntity(config.notificationSmartReplies)
        // The search enabled flag and both search toolbar variants all read
        // config.massOperationsSearch.
        isMassOperationsSearchEnabled = config.massOperationsSearch.isEnabled
        massOperationsSearchWithUnread = DTOMassOperationsMapper()
            .mapEntity(DTOMassOperationsSearchWithUnread(config.massOperationsSearch))
        massOperationsSearchWithoutUnread = DTOMassOperationsMapper()
            .mapEntity(DTOMassOperationsSearchWithoutUnread(config.massOperationsSearch))
        quickActionsTutorial = DTOQuickActionsTutorialMapper().mapEntity(config.quickActionsTutorial)
        threadViewActionMode = DTOThreadViewActionModeMapper().mapEntity(config.threadViewActionsMode)
        barActions = DTOBarActionsMapper().mapEntity(config.barActions)
        isNotificationFilterEnabled = config.isNotificationFilterEnabled
        glideCacheSizeKb = config.glideCacheSizeKb
        isGlideAsyncInitEnabled = config.isGlideAsyncInitEnabled
        isMetaThreadShowSubject = config.metaThreadConfig.isShowSubject
        prefetchAttachmentsLimitSizeMb = config.prefetchAttachmentsLimitSizeMb
        // Like the promo plates, this plate mapper receives storageProvider and timeProvider.
        notificationFilterPromoPlate = DTONotificationPromoPlateMapper(storageProvider, timeProvider)
            .mapEntity(config.notificationFilterPromo)
        // Read from the same section that the plate mapper above just consumed.
        isNotificationFilterPromoEnabled = config.notificationFilterPromo.isEnabled
        isLibverifyPushesPassEnabled = config.isLibverifyPushesPassEnabled
        packageCheckerItems = DTOPackageCheckerItemMapper().mapEntity(config.installedPackages)
        eulaUrl = config.eulaUrl
        fullscreenMenuItemPromos = DTOFullscreenMenuItemPromoMapper().mapEntity(config.fullscreenMenuItemPromos)
        letterReminderConfig = DTOLetterReminderConfigMapper().mapEntity(config.importantLetterReminder)
        bonusOfflineSettings = DTOBonusOfflineMapper().mapEntity(config.bonusOffline)
        newMailClipboard = DTONewMailClipboardMapper().mapEntity(config.suggestsFromClipboard)
        pushCategories = DTOPushCategoryMapper().mapEntity(config.pushCategoryMap)
        linksReplacementRules = DTOLinksReplacementRulesMapper().mapEntity(config.linksReplacementRule)
        appendingQueryParamsRules = DTOAppendingQueryParamsRulesMapper().mapEntity(config.appendingQueryParamsRule)
        mailAppDeepLinks = DTOMailAppDeepLinkMapper().mapEntity(config.mailAppDeepLink)
        appUpdateInfo = DTOAppUpdateMapper().mapEntity(config.appUpdate)
        techStatConfig = DTOTechStatConfigMapper().mapEntity(config.techStats)
        welcomeLoginScreen = DTOWelcomeLoginMapper().mapEntity(config.welcomeLoginScreen)
        loginSuggestedDomains = config.loginSuggestedDomains
        isUseReferenceTable = config.isUseReferenceTable
        okHttpPingInterval = config.okHttpPingInterval
        isRequestDurationAnalyticsEnabled = config.isRequestDurationAnalyticsEnabled
        promoFeatures = DTOPromoFeaturesMapper().mapEntity(config.promoFeatureConfig)
        leelooDesign = DTOLeelooDesignMapper().mapEntity(config.leelooDesign)
        userThemes = DTOUserThemeMapper().mapEntity(config.userThemes)
        // Several mappers from here on take the whole config, so their inputs cannot be seen at
        // the call site.
        emailToMyselfSuggestion = DTOEmailToMyselfSuggestionMapper().mapEntity(config)
        newEmailPopup = DTONewEmailPopupMapper().mapEntity(config)
        accountPopup = DTOAccountPopupMapper().mapEntity(config)
        toMyselfMetathread = DTOToMyselfMetathreadMapper().mapEntity(config)
        mailsListAttachPreviews = DTOMailsListAttachPreviewsMapper().mapEntity(config)
        isMessageStyleNotification = config.isMessageStyleNotification
        contactsExportConfig = DTOContactsExportConfigMapper().mapEntity(config)
        contactCardConfig = DTOContactCardConfigMapper().mapEntity(config.contactCard)
        prefetcherDelay = DTOPrefetcherDelayMapper().mapEntity(config)
        callsConfig = DTOCallsConfigMapper().mapEntity(config.calls)
        callerIdentificationConfig = DTOCallerIdentificationMapper().mapEntity(config.callerIdentification)
        googlePayPaymentPlates = DTOGooglePayPaymentPlatesMapper().mapEntity(config)
        maxNestingFoldersLevel = config.maxNestingFoldersLevel
        portalConfig = DTOPortalMapper().mapEntity(config.portal)
        isAnalyticOfSendingOpenAndAckEnabled = config.isAnalyticOfSendingOpenAndAckEnabled
        isUseSupervisorJobInWorkers = config.isUseSupervisorJobInWorkers
        isAnalyticOpenUrlSaveInLocalDataBaseEnabled = config.isAnalyticOpenUrlSaveInLocalDataBaseEnabled
        lastSeenConfig = DTOLastSeenConfigMapper().mapEntity(config.lastSeen)
        additionalAppSizeTracking = DTOAdditionalAppSizeTracking().mapEntity(config.additionalAppSizeTracking)
        marusiaConfig = DTOMarusiaConfigMapper().mapEntity(config.marusia)
        isHmsMessageServicesEnabled = config.isHmsMessageServicesEnabled
        webviewConfig = DTOWebConfigMapper().mapEntity(config.webviewConfig)
        isCallsPromoInContactsEnabled = config.isCallsPromoInContactsEnabled
        pulseConfig = DTOPulseConfigMapper().mapEntity(config.pulse)
        searchConfig = DTOSearchConfigMapper().mapEntity(config.search)
        vkConfig = DTOVkConfigMapper().mapEntity(config.vk)
        isDeeplinkSmartReplyEnabled = config.isDeeplinkSmartReplyEnabled
        deeplinkSmartReplies = DTODeeplinkSmartReplyMapper().mapEntity(config.deeplinkSmartReply)
        categoryFeedbackConfig = DTOCategoryFeedbackMapper().mapEntity(config.categoryFeedbackConfig)
        inAppReviewConfig = DTOInAppConfigMapper().mapEntity(config.inAppReview)
        vkidBindEmailConfig = DTOVKIDBindEmailConfigMapper().mapEntity(config.vkidBindEmailPromo)
        vkBindInSettingsConfig = DTOVkBindInSettingsConfigMapper().mapEntity(config.vkBindInSettings)
        esiaConfig = DTOEsiaConfigMapper().mapEntity(config.esiaConfig)
        regFlowConfig = DTORegFlowConfigMapper().mapEntity(config.regFlow)
        npcPromoConfig = DTONpcPromoConfigMapper().mapEntity(config.npcPromo)
        multiAccPromoConfig = DTOMultiAccPromoConfigMapper().mapEntity(config.multiaccPromo)
        cloudConfig = DTOCloudMapper().mapEntity(config)
        isAdBannerReloadEnabled = config.isAdBannerReloadEnabled
        adConfig = DTOAdConfigMapper().mapEntity(config.adConfig)
        newActions = DTONewActionsMapper().mapEntity(config)
        isDarkThemeWebviewHotfixEnabled = config.isDarkThemeWebviewHotfixEnabled
        // Segments come from the DTOConfiguration top level, like the four nullable values read
        // earlier.
        segments = getDtoConfiguration().segments
        isArchiveActionEnabled = config.isArchiveActionEnabled
        isSelectFromOtherButtonInFilePickerEnabled = config.isSelectFromOtherButtonInFilePickerEnabled
        isSanitizeCookieRedirectEnabled = config.isSanitizeCookieRedirectEnabled
        isOauthEnabled = config.authFlow.isOauthEnabled
        isRefreshTokenUpdateAllowed = config.authFlow.isRefreshTokenUpdateAllowed
        isCrashlyticsEnabled = config.isCrashlyticsEnabled
        accountSettings = DTOAccountSettingsMapper().mapEntity(config.accountSettings)
        isAppCenterEnabled = config.isAppCenterEnabled
        isAppCenterSendNativeCrash = config.isAppCenterSendNativeCrash
        taxiPlates = DTOTaxiPlateMapper().mapEntity(config.taxiV2)
        isMapPlateEnabled = config.isMapPlateEnabled
        darkThemeConfig = DTODarkThemeConfigMapper().mapEntity(config.darkTheme)
        // Only the isEnabled flag of config.orderStatus is kept.
        isOrderStatusEnabled = config.orderStatus.isEnabled
        qrAuthConfig = DTOQrAuthMapper().mapEntity(config)
        socialLoginConfig = DTOSocialLoginMapper().mapEntity(config)
        shrinkConfig = DTOShrinkConfigMapper().mapEntity(config)
        phishingConfig = DTOPhishingConfigMapper().mapEntity(config)
        bigBundleSaveConfig = DTOBigBundleConfigMapper().mapEntity(config.bigBundleSaveConfig)
        statementStatusesPlateConfig =
            DTOStatementStatusesPlateConfigMapper().mapEntity(config.statementStatusesPlateConfig)
        isSslCertificatesInstallationEnabled = config.isSslCertificatesInstallationEnabled
        quickActionSwipeRight = DTOQuickActionSwipeRightMapper().mapEntity(config)
        isEnableTranslateLetter = config.isEnableTranslateLetter
        isEnableAutodetectTranslateLetter = config.isEnableAutodetectTranslateLetter
        isNewNetworkRequestEnabled = config.isNewNetworkRequestEnabled
        popularContactsSection = DTOPopularContactsSectionMapper().mapEntity(config)
        isAppMetricsTrackerEnabled = config.isAppMetricsTrackerEnabled
        timeSpentConfig = DTOTimeSpentConfigMapper().mapEntity(config.timeSpent)
        // The sign-out section is mapped into a field named addAccountPopUp.
        // getSignOutSectionConfig returns it.
        addAccountPopUp = DTOAddAccountPopUpMapper().mapEntity(config.signOutSection)
        permittedCookies = DTOPermittedCookiesMapper().mapEntity(config.permittedCookies)
        accountManagerAnalytics = DTOAccountManagerAnalyticsMapper().mapEntity(config)
        isEnableMailListDividers = config.isEnableMailListDividers
        enabledSounds = DTOSoundsMapper().mapEntity(config.enabledSounds)
        isShowCloudQuota = config.isShowCloudQuota
        isShowCloudQuotaPurchase = config.isShowCloudQuotaPurchase
        showCloudQuotaRegions = Collections.unmodifiableList(config.showCloudQuotaRegion)
        mailsListViewConfig = DTOMailsListViewMapper().mapEntity(config.mailsListView)
        coloredTagsConfig = DTOColoredTagsConfigMapper().mapEntity(config.coloredTagsConfig)
        isGoToActionButtonInMailsListEnabled = config.isGoToActionButtonInMailsListEnabled
        okTracerConfig = DTOOkTracerMapper().mapEntity(config.okTracer)
        kasperskyConfig = DTOKasperskyConfigMapper().mapEntity(config.kasperskyConfig)
        // rustoreInfoProvider reaches only this mapper.
        ruStoreSdkConfig = DTORuStoreSdkConfigMapper(rustoreInfoProvider).mapEntity(config.rustoreSdk)
        isSearchByLabelsEnabled = config.isSearchByLabelsEnabled
        // The labels list goes through DTOCategoriesMapper, like the two search category lists
        // above.
        labelsForSearch = DTOCategoriesMapper().mapEntity(config.labelsForSearch)
        pushPromoConfig = DTOPushPromoMapper().mapEntity(config.pushPromoConfig)
        permissionViewDesign = DTOPermissionViewDesignMapper().mapEntity(config.permissionViewDesign)
        csatConfig = DTOCsatMapper().mapEntity(config.currentSurvey)
        omicronPromoPlates = DTOOmicronPromoMapper().mapEntity(config.omicronPromoPlates)
        isPrivacyPolicyPermissionPlateEnabled = config.isPrivacyPolicyPermissionPlateEnabled
        isEmailWhiteSpaceProhibitionEnabled = config.isIsEmailWhiteSpaceProhibitionEnabled
        isImapAuthAccessWorkaroundEnabled = config.isImapAuthAccessWorkaroundEnabled
        isMigrateToPostParamsANDMAIL11954 = config.isMigrateToPostParamsANDMAIL11954
        isMigrateToPostParamsANDMAIL11981 = config.isMigrateToPostParamsANDMAIL11981
        isMigrateToPostParamsANDMAIL12127 = config.isMigrateToPostParamsANDMAIL12127
        isMigrateToPostParamsANDMAIL12130 = config.isMigrateToPostParamsANDMAIL12130
        isMigrateToPostParamsANDMAIL12148 = config.isMigrateToPostParamsANDMAIL12148
        isMigrateToPostParamsANDMAIL12150 = config.isMigrateToPostParamsANDMAIL12150
        isMigrateToPostParamsANDMAIL12155 = config.isMigrateToPostParamsANDMAIL12155
        isMigrateToPostParamsANDMAIL12156 = config.isMigrateToPostParamsANDMAIL12156
        isMigrateToPostParamsANDMAIL12158 = config.isMigrateToPostParamsANDMAIL12158
        isMigrateToPostParamsANDMAIL12159 = config.isMigrateToPostParamsANDMAIL12159
        isMigrateToPostParamsANDMAIL12161 = config.isMigrateToPostParamsANDMAIL12161
        isMigrateToPostParamsANDMAIL12162 = config.isMigrateToPostParamsANDMAIL12162
        isMigrateToPostParamsANDMAIL12163 = config.isMigrateToPostParamsANDMAIL12163
        isMigrateToPostParamsANDMAIL12165 = config.isMigrateToPostParamsANDMAIL12165
        isMigrateToPostParamsANDMAIL12166 = config.isMigrateToPostParamsANDMAIL12166
        isMigrateToPostParamsANDMAIL12167 = config.isMigrateToPostParamsANDMAIL12167
        isMigrateToPostParamsANDMAIL12168 = config.isMigrateToPostParamsANDMAIL12168
        isMigrateToPostParamsANDMAIL12172 = config.isMigrateToPostParamsANDMAIL12172
        isMigrateToPostParamsANDMAIL12169 = config.isMigrateToPostParamsANDMAIL12169
        isMigrateToPostParamsANDMAIL12142 = config.isMigrateToPostParamsANDMAIL12142
        isMigrateToPostParamsANDMAIL12132 = config.isMigrateToPostParamsANDMAIL12132
        isImapSkipMailruOauthSteps = config.isImapSkipMailruOauthSteps
        // Parses additionalValue as a whole Int, falling back to 0. For example "12" gives 12,
        // while "1.5" or "abc" fail toIntOrNull and give 0, so 0 also marks a value that did not
        // parse.
        configVersion = getDtoConfiguration().additionalValue.toIntOrNull() ?: 0
        // Set last, after every mapping. Any mapper that throws fails the constructor instead of
        // leaving a half-filled object.
        configLoaded = true
    }

    override fun isDataUsageBannerEnabled(): Boolean {
        return dataUsageBannerEnabled
    }

    override fun isManualAccountNameEditingEnabled(): Boolean {
        return manualAccountNameEditingEnabled
    }

    /**
     * init does not write attachSizeLimit, so this returns its initializer 0 unless it is
     * assigned.
     */
    override fun getAttachSizeLimit(): Int {
        return attachSizeLimit
    }

    override fun getCallerIdentificationConfig(): CallerIdentificationConfig {
        return callerIdentificationConfig
    }

    override fun isQuickRepliesEnabled(): Boolean {
        return quickRepliesEnabled
    }

    /**
     * No override, so this is reachable only through the concrete class. It returns the
     * initializer 0 unless licenseCheckInterval is assigned.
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

    override fun getMailAppDeepLinks(): List<Configuration.MailAppDeepLink> {
        return mailAppDeepLinks
    }

    override fun isAccountSwitcherEnabled(): Boolean {
        return accountSwitcherEnabled
    }

    /**
     * Returns the lateinit field that init sets first. init itself calls this getter to reach
     * config and the top-level values.
     */
    override fun getDtoConfiguration(): DTOConfiguration {
        return dtoConfiguration
    }

    /**
     * Not part of Configuration. It returns null unless defaultCategoryId is assigned.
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

    /**
     * Returns the any-folder toolbar built without unread, from config.massOperationsAnyFolder.
     */
    override fun getSecondaryMassOperationToolBar(): Configuration.MassOperationToolBarConfiguration {
        return massOperationsAnyFolderWithoutUnread
    }

    override fun isPushGroupingEnabled(): Boolean {
        return pushGroupingEnabled
    }

    override fun getNotificationSmartReplies(): Configuration.NotificationSmartReplies {
        return notificationSmartReplies
    }

    /**
     * Not an override. It returns accountTypes, the same list as
     * getAccountManagerTypesForSignInSuggests, not the lateinit accountManagerTypes.
     */
    fun getAccountManagerTypes(): List<String> {
        return accountTypes
    }

    override fun isNewVkAuthEnabled(): Boolean {
        return newVkAuthEnabled
    }

    /**
     * Returns the Int produced by DTOLocalPushPeriodMapper.
     */
    override fun getLocalPushPeriod(): Int {
        return localPushPeriod
    }

    override fun isPhishingWarningEnabled(): Boolean {
        return phishingWarningEnabled
    }

    /**
     * Returns accountPopup, which was built from the whole config.
     */
    override fun getAccountPopupConfig(): Configuration.AccountPopupConfig {
        return accountPopup
    }

    override fun isOfflineModeEnabled(): Boolean {
        return offlineModeEnabled
    }

    /**
     * Not an override. It returns isEnableReportLastExitReasonId, copied from the DTO, not the
     * lastExitReasonReportEnabled property.
     */
    fun isLastExitReasonReportEnabled(): Boolean {
        return isEnableReportLastExitReasonId
    }

    override fun getAppDescription(): String {
        return appDescription
    }

    /**
     * Returns stringEntries, mapped from config.resources.strings.
     */
    override fun getStringResEntries(): Collection<StringResEntry> {
        return stringEntries
    }

    /**
     * Returns timeSpentConfig, mapped from config.timeSpent.
     */
    override fun getTimeSpentTrackerConfig(): Configuration.TimeSpentTrackerConfig {
        return timeSpentConfig
    }

    override fun isCookieSyncEnabled(): Boolean {
        return cookieSyncEnabled
    }

    /**
     * Returns vkidBindEmailConfig.
     */
    override fun getVkidBindEmailPromoConfig(): Configuration.VKIDBindEmailPromoConfig {
        return vkidBindEmailConfig
    }

    /**
     * Not part of Configuration. It returns bigBundlesWithoutViewEnabled, false unless assigned.
     */
    fun isBigBundlesWithoutViewEnabled(): Boolean {
        return bigBundlesWithoutViewEnabled
    }

    override fun getQuickActionsTutorial(): Configuration.QuickActionsTutorial {
        return quickActionsTutorial
    }

    override fun isAttachmentsPreviewEnabled(): Boolean {
        return attachmentsPreviewEnabled
    }

    /**
     * Returns isMetaThreadNewSettingsEnabled, read from config.metaThreadConfig.
     */
    override fun isNewMetaThreadsSettingsEnabled(): Boolean {
        return isMetaThreadNewSettingsEnabled
    }

    override fun getParentalControlConfig(): Configuration.ParentalControlConfig {
        return parentalControlConfig
    }

    /**
     * Returns lastSeenConfig, mapped from config.lastSeen.
     */
    override fun getUsersLastSeenConfig(): Configuration.UsersLastSeenConfig {
        return lastSeenConfig
    }

    /**
     * Not part of Configuration. It returns anchorWatchingEnabled, false unless assigned.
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
     * Not part of Configuration. It returns vkidAuthEnabled, false unless assigned.
     */
    fun isVkidAuthEnabled(): Boolean {
        return vkidAuthEnabled
    }

    /**
     * Returns dynamicStringsMap, the StringsMemcache mapped from config.dynamicStrings.
     */
    override fun getStringsMemcache(): StringsMemcache {
        return dynamicStringsMap
    }

    override fun isExtendedContactListOnFirstLaunchEnabled(): Boolean {
        return extendedContactListOnFirstLaunchEnabled
    }

    override fun isChildEmailCheckEnabled(): Boolean {
        return childEmailCheckEnabled
    }

    /**
     * Returns newActions.
     */
    override fun getNewActionsConfig(): Configuration.NewActionsConfig {
        return newActions
    }

    /**
     * Returns drawablesMap.
     */
    override fun getDrawableResEntries(): Collection<DrawableResEntry> {
        return drawablesMap
    }

    /**
     * Not part of Configuration. It returns darkThemeSwitchEnabled.
     */
    fun isDarkThemeSwitchEnabled(): Boolean {
        return darkThemeSwitchEnabled
    }

    /**
     * Returns adsManagementConfig.
     */
    override fun getAdsManagement(): Configuration.AdsManagement {
        return adsManagementConfig
    }

    override fun getCalendarWidgetConfig(): Configuration.CalendarWidgetConfig {
        return calendarWidgetConfig
    }

    override fun isExternalIdEnabled(): Boolean {
        return externalIdEnabled
    }

    /**
     * Returns stickersMap.
     */
    override fun getStickersGroups(): List<StickersGroup> {
        return stickersMap
    }

    override fun getOkTracerConfig(): Configuration.OkTracerConfig {
        return okTracerConfig
    }

    /**
     * Not part of Configuration. It returns contactSuggestionsEnabled.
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

    /**
     * Returns omicronPromoPlates.
     */
    override fun getOmicronPromos(): List<Configuration.OmicronPromo> {
        return omicronPromoPlates
    }

    override fun isOldSearchContentEnabled(): Boolean {
        return oldSearchContentEnabled
    }

    override fun isEmailCategoriesEnabled(): Boolean {
        return emailCategoriesEnabled
    }

    /**
     * Not part of Configuration. It returns calendarSyncEnabled.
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
     * Not part of Configuration. It returns callsLogsEnabled.
     */
    fun isCallsLogsEnabled(): Boolean {
        return callsLogsEnabled
    }

    /**
     * Returns portalConfig, not the lateinit portal property.
     */
    override fun getPortal(): Configuration.Portal {
        return portalConfig
    }

    override fun getMagRedirectDomain(): String {
        return magRedirectDomain
    }

    override fun isCategoryBadgesEnabled(): Boolean {
        return categoryBadgesEnabled
    }

    /**
     * Returns securitySettingsDomainsPattern, compiled from config.securitySettingsDomains, not
     * domainPattern.
     */
    override fun getDomainPattern(): Pattern {
        return securitySettingsDomainsPattern
    }

    override fun isFeedbackFormEnabled(): Boolean {
        return feedbackFormEnabled
    }

    /**
     * Not part of Configuration. It returns contactsExportAfterLoginEnabled.
     */
    fun isContactsExportAfterLoginEnabled(): Boolean {
        return contactsExportAfterLoginEnabled
    }

    override fun isTaxiOrderEnabled(): Boolean {
        return taxiOrderEnabled
    }

    override fun getDisabledFeatures(): Set<String> {
        return disabledFeatures
    }

    override fun isParkingPaymentsEnabled(): Boolean {
        return parkingPaymentsEnabled
    }

    override fun getAppendingQueryParamsRules(): List<Configuration.AppendingQueryParamsRule> {
        return appendingQueryParamsRules
    }

    /**
     * Returns the search toolbar variant built with unread.
     */
    override fun getAuxiliaryMassOperationToolBar(): Configuration.MassOperationToolBarConfiguration {
        return massOperationsSearchWithUnread
    }

    /**
     * The only writer of configTimestamp. Changing it leaves equals, hashCode and toString
     * unaffected, since none of them read that field.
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

    /**
     * Returns the any-folder toolbar variant built with unread.
     */
    override fun getPrimaryMassOperationToolBar(): Configuration.MassOperationToolBarConfiguration {
        return massOperationsAnyFolderWithUnread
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

    /**
     * Returns mailsListAttachPreviews.
     */
    override fun getMailsListAttachPreviewsConfig(): Configuration.MailsListAttachPreviewsConfig {
        return mailsListAttachPreviews
    }

    override fun isFiltersEnabled(): Boolean {
        return filtersEnabled
    }

    override fun getPulseConfig(): Configuration.PulseConfig {
        return pulseConfig
    }

    /**
     * Returns twoStepAuth, mapped from config.authFlow.twoStepAuth.
     */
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
     * Returns accountManagerAnalytics.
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

    /**
     * Returns loginSuggestedDomains, copied from config.
     */
    override fun getSuggestedDomains(): List<String> {
        return loginSuggestedDomains
    }

    /**
     * Returns myTrackerConfig, mapped from config.myTracker.
     */
    override fun getMyTrackerConfig(): Configuration.MyTrackerConfig {
        return myTrackerConfig
    }

    override fun isWebViewCacheEnabled(): Boolean {
        return webViewCacheEnabled
    }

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
     * Returns fastReplyConfig, mapped from config.fastReply.
     */
    override fun getFastReplyConfig(): FastReplyConfig {
        return fastReplyConfig
    }

    override fun getPackageCheckerItems(): List<Configuration.PackageCheckerItem> {
        return packageCheckerItems
    }

    /**
     * Returns the isDataAttributesExtractionEnabled property set in init, not
     * dataAttributesExtractionEnabled.
     */
    override fun isDataAttributesExtractionEnabled(): Boolean {
        return isDataAttributesExtractionEnabled
    }

    override fun getPromoSenders(): List<String> {
        return promoSenders
    }

    /**
     * Returns popularContactsSection.
     */
    override fun getPopularContactSectionConfig(): Configuration.PopularContactSectionConfig {
        return popularContactsSection
    }

    override fun getVkConfig(): Configuration.VkConfig {
        return vkConfig
    }

    override fun isVkLoginEnabled(): Boolean {
        return vkLoginEnabled
    }

    /**
     * Returns fullscreenMenuItemPromos.
     */
    override fun getFullscreenMenuPromos(): List<Configuration.FullscreenMenuItemPromo> {
        return fullscreenMenuItemPromos
    }

    override fun isSearchSuggestionsEnabled(): Boolean {
        return searchSuggestionsEnabled
    }

    override fun isThreadMarkReadCachingEnabled(): Boolean {
        return threadMarkReadCachingEnabled
    }

    /**
     * Returns prefetcherDelay.
     */
    override fun getPrefetcherDelayConfig(): Configuration.PrefetcherDelayConfig {
        return prefetcherDelay
    }

    /**
     * Returns phishingConfig.
     */
    override fun getPhishingConfig(): Configuration.PhishingConfig {
        return phishingConfig
    }

    override fun isMailFsmPushHandlingEnabled(): Boolean {
        return mailFsmPushHandlingEnabled
    }

    override fun isAnalyticsEnabled(): Boolean {
        return analyticsEnabled
    }

    /**
     * Returns calendarTodoConfig, built with analyticsSender.
     */
    override fun getCalendarTodoConfig(): Configuration.CalendarTodoConfig {
        return calendarTodoConfig
    }

    /**
     * Returns distributor, mapped from config.distributorAnchores.
     */
    override fun getDistributors(): List<Distributor> {
        return distributor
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

    /**
     * Returns categoryChangeBehavior.
     */
    override fun getCategoryChangeBehavior(): Configuration.CategoryChangeBehavior {
        return categoryChangeBehavior
    }

    /**
     * Returns metaThreadFolders.
     */
    override fun getMetaThreadFolders(): List<Long> {
        return metaThreadFolders
    }

    override fun isTaskRemindersEnabled(): Boolean {
        return taskRemindersEnabled
    }

    /**
     * Returns newMailClipboard.
     */
    override fun getNewMailClipboardConfig(): Configuration.NewMailClipboardConfig {
        return newMailClipboard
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

    /**
     * Returns pushTransactionCategories, an empty list unless assigned.
     */
    override fun getPushTransactionCategories(): List<MailItemTransactionCategory> {
        return pushTransactionCategories
    }

    override fun isAccountSettingsEnabled(): Boolean {
        return accountSettingsEnabled
    }

    /**
     * Returns emptyStateConfig.
     */
    override fun getEmptyStateConfig(): Configuration.EmptyStateConfig {
        return emptyStateConfig
    }

    override fun getSocialLoginConfig(): Configuration.SocialLoginConfig {
        return socialLoginConfig
    }

    override fun isOmicronPromoEnabled(): Boolean {
        return omicronPromoEnabled
    }

    override fun getCustomHeaders(): Map<String, String> {
        return customHeaders
    }

    /**
     * Returns dkimChecker.
     */
    override fun getDkimWarning(): Configuration.DKIMWarning {
        return dkimChecker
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

    /**
     * Returns clientLimit, 0 unless assigned.
     */
    override fun getClientLimit(): Long {
        return clientLimit
    }

    /**
     * Returns permittedCookies.
     */
    override fun getPermittedCookies(): List<Configuration.PermittedCookie> {
        return permittedCookies
    }

    override fun isOnboardingEnabled(): Boolean {
        return onboardingEnabled
    }

    /**
     * Returns openInWebviewConfig, not the lateinit openInWebViewConfig.
     */
    override fun getOpenInWebViewConfig(): Configuration.OpenInWebViewConfig {
        return openInWebviewConfig
    }

    /**
     * Returns the private property of the same name.
     */
    override fun isAccountManagerFallbackEnabled(): Boolean {
        return isAccountManagerFallbackEnabled
    }

    override fun isFinesCheckEnabled(): Boolean {
        return finesCheckEnabled
    }

    /**
     * Returns transactionCategories, mapped from config.searchTransactionCategories.
     */
    override fun getTransactionCategories(): List<MailItemTransactionCategory> {
        return transactionCategories
    }

    override fun isAvatarsEnabled(): Boolean {
        return avatarsEnabled
    }

    /**
     * Returns toMyselfMetathread.
     */
    override fun getToMyselfMetaThreadConfig(): Configuration.ToMyselfMetaThreadConfig {
        return toMyselfMetathread
    }

    override fun isNetworkLoggingEnabled(): Boolean = networkLoggingEnabled

    /**
     * Returns letterReminderConfig.
     */
    override fun getReminderConfiguration(): Configuration.ReminderConfiguration = letterReminderConfig

    /**
     * Returns webviewConfig, not the lateinit webViewConfig.
     */
    override fun getWebViewConfig(): Configuration.WebViewConfig = webviewConfig

    /**
     * Returns scheduledSendSettings, not schedule or scheduleSettings.
     */
    override fun getSchedule(): Configuration.Schedule = scheduledSendSettings

    /**
     * Returns configLoaded, which init sets to true as its final step.
     */
    override fun isConfigLoaded(): Boolean = configLoaded

    override fun getLeelooDesign(): Configuration.LeelooDesign = leelooDesign

    override fun isLeelooDesignEnabled(): Boolean = leelooDesignEnabled

    /**
     * Returns promoPlates, built with storageProvider and timeProvider.
     */
    override fun getPlates(): Collection<Plate> = promoPlates

    override fun isStartupTracingEnabled(): Boolean = startupTracingEnabled

    override fun isContactsSyncEnabled(): Boolean = contactsSyncEnabled

    override fun isPushEnabled(): Boolean = pushEnabled

    override fun isThumbnailsEnabled(): Boolean = thumbnailsEnabled

    override fun isOkTracerEnabled(): Boolean = okTracerEnabled

    /**
     * Returns the ShowRule instance created when the field was initialized.
     */
    override fun getShowRule(): ShowRule = showRule

    /**
     * Returns quickActionSwipeRight.
     */
    override fun getQuickActionSwipeRightConfig(): Configuration.QuickActionSwipeRightConfig = quickActionSwipeRight

    /**
     * Returns accountSettings.
     */
    override fun getAccountSettingsItems(): List<Configuration.AccountSettingsItem> = accountSettings

    override fun isKasperskyEnabled(): Boolean = kasperskyEnabled

    override fun isPerformanceTracingEnabled(): Boolean = performanceTracingEnabled

    /**
     * Returns the private isAdsEnabled property, copied from config.
     */
    override fun isAdsEnabled(): Boolean = isAdsEnabled

    override fun getPaymentPlateTitle(): String = paymentPlateTitle

    override fun getDefaultDomain(): String = defaultDomain

    override fun isWebLoginEnabled(): Boolean = webLoginEnabled

    /**
     * Returns searchConfig.
     */
    override fun getSearchConfig(): Configuration.SearchConfig = searchConfig

    /**
     * Returns bonusOfflineSettings.
     */
    override fun getBonusOfflineSettings(): Configuration.BonusOfflineSettings = bonusOfflineSettings

    override fun isMassOperationsEnabled(): Boolean = massOperationsEnabled

    override fun getNpcPromoConfig(): Configuration.NpcPromoConfig = npcPromoConfig

    /**
     * Returns accountTypes, the same field as getAccountManagerTypes.
     */
    override fun getAccountManagerTypesForSignInSuggests(): List<String> = accountTypes

    /**
     * Returns accountManagerDomains.
     */
    override fun getDomainsForSignInSuggests(): List<String> = accountManagerDomains

    override fun getTrustedUrls(): Map<String, Pattern> = trustedUrls

    /**
     * Returns pushTypes.
     */
    override fun getPushConfigurationTypes(): List<PushConfigurationType> = pushTypes

    override fun getPushPromoConfig(): Configuration.PushPromoConfig = pushPromoConfig

    override fun isAnrTrackingEnabled(): Boolean = anrTrackingEnabled

    override fun isCrashReportingEnabled(): Boolean = crashReportingEnabled

    /**
     * Returns redesignPaymentPlatesConfig.
     */
    override fun getRedesignPaymentPlatesConfig(): Configuration.RedesignPaymentPlatesConfig = redesignPaymentPlatesConfig

    override fun isVibrationEnabled(): Boolean = vibrationEnabled

    /**
     * Returns enabledPayFromLetterPlates, an empty list unless assigned. It is separate from the
     * mapped payFromLetterPlates.
     */
    override fun getEnabledPayFromLetterPlates(): List<PayFromLetterPlate> = enabledPayFromLetterPlates

    override fun isWidgetEnabled(): Boolean = widgetEnabled

    override fun isGroupingEnabled(): Boolean = groupingEnabled

    /**
     * Returns metaThreadsStatus.
     */
    override fun getMetaThreadsStatus(): MetaThreadsStatus = metaThreadsStatus

    override fun isSwipeActionsEnabled(): Boolean = swipeActionsEnabled

    override fun isPushPromoEnabled(): Boolean = pushPromoEnabled

    /**
     * Returns the isAccountManagerEnabled property, read from config.authFlow.accountManager.
     */
    override fun isAccountManagerEnabled(): Boolean = isAccountManagerEnabled

    /**
     * Returns isInternetruRegistrationEnabled, copied from config.
     */
    override fun isInternetRuRegistrationEnabled(): Boolean = isInternetruRegistrationEnabled

    /**
     * Returns isInternetruSecurityEnabled, copied from config.
     */
    override fun isInternetRuSecurityEnabled(): Boolean = isInternetruSecurityEnabled

    /**
     * Returns isSmartlockEnabled, read from config.authFlow.smartlock.
     */
    override fun isSmartLockEnabled(): Boolean = isSmartlockEnabled

    override fun getSyncInterval(): Long = syncInterval

    override fun getAdConfig(): Configuration.AdConfig = adConfig

    override fun isStrictModeEnabled(): Boolean = strictModeEnabled

    /**
     * Returns metaThreadsPromoConfig.
     */
    override fun getMetaThreadsPromoConfig(): Configuration.MetaThreadsPromoConfig = metaThreadsPromoConfig

    /**
     * Returns bandwidthConstants, not the lateinit bandwidth.
     */
    override fun getBandwidthConstants(): BandwidthConstants = bandwidthConstants

    override fun isAppSettingsSyncEnabled(): Boolean = appSettingsSyncEnabled

    override fun getThreadPageSize(): Int = threadPageSize

    /**
     * Returns contactsOrmConfig.
     */
    override fun getContactsOrm(): Configuration.ContactsOrm = contactsOrmConfig

    override fun getTechStatConfig(): Configuration.TechStatConfig = techStatConfig

    /**
     * Returns appSettingsSyncIntervals.
     */
    override fun getAppSettingsSyncIntervals(): Configuration.AppSettingsSyncIntervals = appSettingsSyncIntervals

    /**
     * Returns addAccountPopUp, mapped from config.signOutSection.
     */
    override fun getSignOutSectionConfig(): Configuration.SignOutSectionConfig = addAccountPopUp

    override fun isMetaThreadsPromoEnabled(): Boolean = metaThreadsPromoEnabled

    override fun getKasperskyConfig(): Configuration.KasperskyConfig = kasperskyConfig

    override fun getRestoreAuthFlowConfig(): Configuration.RestoreAuthFlowConfig = restoreAuthFlowConfig

    /**
     * Returns barActions.
     */
    override fun getBarActionsOrders(): Map<BarPlace, Configuration.BarActionsOrder> = barActions

    override fun isMassOperationToolBarEnabled(): Boolean = massOperationToolBarEnabled

    override fun getClickerSettings(): Configuration.ClickerSettings = clickerSettings

    /**
     * Returns metaThreadMassOperations.
     */
    override fun getMetaThreadMassOperationsConfig(): Configuration.MetaThreadMassOperationsConfig = metaThreadMassOperations

    override fun getPaymentsUrl(): String? = paymentsUrl

    /**
     * Returns oAuthButtonAppearance.
     */
    override fun getOAuthButtonAppearance(): Configuration.OAuthButtonAppearance = oAuthButtonAppearance

    override fun isPaymentsEnabled(): Boolean = paymentsEnabled

    override fun isThreadViewActionModeEnabled(): Boolean = threadViewActionModeEnabled

    override fun getDeeplinkSmartReplies(): List<Configuration.DeeplinkSmartReply> = deeplinkSmartReplies

    /**
     * Returns the Int that init parsed from additionalValue, or 0 when it did not parse.
     */
    override fun getConfigVersion(): Int = configVersion

    /**
     * Returns editModeTutorial.
     */
    override fun getEditModeTutorial(): Configuration.EditModeTutorial = editModeTutorial

    override fun isGalleryEnabled(): Boolean = galleryEnabled

    override fun isLogsCollectionEnabled(): Boolean = logsCollectionEnabled

    /**
     * Returns googlePayPaymentPlates, not the lateinit googlePayPaymentPlatesConfig.
     */
    override fun getGooglePayPaymentPlatesConfig(): Configuration.GooglePayPaymentPlatesConfig = googlePayPaymentPlates

    /**
     * Returns the isMultiAccountEnabled property from config.authFlow, not enableMultiAccount.
     */
    override fun isMultiAccountEnabled(): Boolean = isMultiAccountEnabled

    override fun getDefaultText(): String = defaultText

    /**
     * Returns isAllowRegistrationsWithoutPhone, copied from config.
     */
    override fun isRegistrationWithoutPhoneAllowed(): Boolean = isAllowRegistrationsWithoutPhone

    override fun getAnalyticsKey(): String = analyticsKey

    override fun getMarusiaConfig(): Configuration.MarusiaConfig = marusiaConfig

    override fun isDarkThemeEnabled(): Boolean = darkThemeEnabled

    /**
     * Returns internalApiUrls.
     */
    override fun getInternalApiHandlers(): Map<String, Configuration.InternalApiHandler> = internalApiUrls

    override fun isQuickActionsEnabled(): Boolean = quickActionsEnabled

    /**
     * Returns enableFastReply, false unless assigned, rather than anything from fastReplyConfig.
     */
    override fun isFastReplyEnabled(): Boolean = enableFastReply

    /**
     * Returns ruStoreSdkConfig, built with rustoreInfoProvider.
     */
    override fun getRuStoreSdkConfig(): Configuration.RuStoreSdkConfig = ruStoreSdkConfig

    override fun getMultiAccPromoConfig(): Configuration.MultiAccPromoConfig = multiAccPromoConfig

    /**
     * Returns appWallSections.
     */
    override fun getAppWallSections(): List<Configuration.AppWallSection> = appWallSections

    /**
     * Returns enableProxy, false unless assigned.
     */
    override fun isProxyEnabled(): Boolean = enableProxy

    override fun getPattern(): Pattern = pattern

    /**
     * Returns taxiPlates, not taxiPlateConfigs.
     */
    override fun getTaxiPlateConfigs(): List<Configuration.TaxiPlateConfig> = taxiPlates

    override fun getPackageCheckerUrl(): String = packageCheckerUrl

    override fun getSecondaryCacheTimeout(): Long = secondaryCacheTimeout

    /**
     * filterNotNull builds a new list on every call, keeping order and dropping null pairs. For
     * example [a, null, b] returns [a, b], so callers may change the result without affecting the
     * stored list.
     */
    override fun getConfigurationPairs(): List<Pair<ConfigurationType, DTORawConfiguration>> = configurations.filterNotNull()

    override fun isKeepAliveEnabled(): Boolean = keepAliveEnabled

    override fun isHtmlSignatureEnabled(): Boolean = htmlSignatureEnabled

    /**
     * Returns notificationSettings.
     */
    override fun getManufacturerItems(): List<Configuration.ManufacturerItem> = notificationSettings

    override fun isSoundsEnabled(): Boolean = soundsEnabled

    override fun getPaymentsDescription(): String? = paymentsDescription

    override fun getNewEmailPopupConfig(): Configuration.NewEmailPopupConfig = newEmailPopup

    /**
     * Returns payFromLetterPlates.
     */
    override fun getPayFromLetterPlates(): List<PayFromLetterPlate> = payFromLetterPlates

    override fun getInAppReviewConfig(): Configuration.InAppReviewConfig = inAppReviewConfig

    override fun getFeedbackAddress(): String = feedbackAddress

    /**
     * Returns pushCategories.
     */
    override fun getPushCategoryMapper(): Configuration.PushCategoryMapper = pushCategories

    /**
     * Returns welcomeLoginScreen.
     */
    override fun getWelcomeLoginScreen(): Configuration.WelcomeLoginScreen = welcomeLoginScreen

    override fun isColoredTagsEnabled(): Boolean = coloredTagsEnabled

    /**
     * Returns the search toolbar variant built without unread.
     */
    override fun getMassOperationToolBarConfiguration(): Configuration.MassOperationToolBarConfiguration = massOperationsSearchWithoutUnread

    override fun isSwipeRightQuickActionEnabled(): Boolean = enableSwipeRightQuickAction

    /**
     * Returns mailsListPaymentPlatesConfig.
     */
    override fun getMailsListPaymentPlates(): Configuration.MailsListPaymentPlatesConfig = mailsListPaymentPlatesConfig

    override fun getVkBindInSettingsConfig(): Configuration.VkBindInSettingsConfig = vkBindInSettingsConfig

    override fun getCategoryFeedbackConfig(): Configuration.CategoryFeedbackConfig = categoryFeedbackConfig

    override fun isCustomHeadersEnabled(): Boolean = enableCustomHeaders

    /**
     * Returns emailToMyselfSuggestion.
     */
    override fun getEmailToMyselfSuggestionsConfig(): Configuration.EmailToMyselfSuggestionsConfig = emailToMyselfSuggestion

    override fun getMailsListViewConfig(): MailsListViewConfig = mailsListViewConfig

    override fun isSupportChatEnabled(): Boolean = enableSupportChat

    /**
     * Returns userThemes.
     */
    override fun getUserThemeData(): Configuration.UserThemeData = userThemes

    override fun getPaymentPlateButtonText(): String = paymentPlateButtonText

    override fun getShrinkConfig(): Configuration.ShrinkConfig = shrinkConfig

    override fun getBlockedPatterns(): List<Pattern> = blockedPatterns

    override fun getCsatConfig(): Configuration.CsatConfig = csatConfig

    override fun isAutoUpdateEnabled(): Boolean = enableAutoUpdate

    /**
     * Not part of Configuration. It returns the read-only view built from config.adDomains.
     */
    fun getAdDomains(): List<String> = adDomains

    override fun getPortalVersion(): Int = portalVersion

    override fun isTaxCheckEnabled(): Boolean = enableTaxCheck

    override fun isInboxRedesignEnabled(): Boolean = enableInboxRedesign

    /**
     * Returns promoFeatures.
     */
    override fun getPromoFeatureConfigs(): List<Configuration.PromoFeatureConfig> = promoFeatures

    /**
     * Returns permissionViewDesign.
     */
    override fun getPermissionViewConfig(): Configuration.PermissionViewConfig = permissionViewDesign

    /**
     * This is not an override either, so getMarketUrl is reachable only through the concrete
     * class. It is empty until marketUrl is assigned.
     */
    fun getMarketUrl(): String = marketUrl

    /**
     * Returns loginPattern as initialized, unless it is assigned.
     */
    override fun getLoginPattern(): Pattern = loginPattern

    /**
     * Returns trustedMailConfig, the first value folded into hashCode.
     */
    override fun getTrustedMailConfig(): Configuration.TrustedMailConfig = trustedMailConfig

    override fun getCloudConfig(): CloudConfig = cloudConfig

    override fun isSignOutSectionEnabled(): Boolean = signOutSectionEnabled

    /**
     * Returns enabledSounds, not soundKeys.
     */
    override fun getSoundKeys(): Set<Configuration.SoundKey> = enabledSounds

    override fun getStatementStatusesPlateConfig(): Configuration.StatementStatusesPlateConfig = statementStatusesPlateConfig

    override fun isLeakCanaryEnabled(): Boolean = enableLeakCanary

    /**
     * Returns isBetaChannelEnabled, copied from config.
     */
    override fun isBetaChannelEnabled(): Boolean = isBetaChannelEnabled

    /**
     * Returns linksReplacementRules.
     */
    override fun getLinksReplacementRules(): List<Configuration.LinksReplacementRule> = linksReplacementRules

    override fun isNewActionsEnabled(): Boolean = enableNewActions

    /**
     * Not part of Configuration. It returns null unless additionalLabel is assigned.
     */
    fun getAdditionalLabel(): String? = additionalLabel

    override fun isThreadsRedesignEnabled(): Boolean = enableThreadsRedesign

    override fun isComposeEnabled(): Boolean = enableCompose

    override fun isContactsRedesignEnabled(): Boolean = enableContactsRedesign

    /**
     * Returns additionalAppSizeTracking, not the lateinit additionalAppSizeTrackingConfig.
     */
    override fun getAdditionalAppSizeTrackingConfig(): Configuration.AdditionalAppSizeTrackingConfig = additionalAppSizeTracking

    override fun getCallsConfig(): CallsConfig = callsConfig

    /**
     * Not part of Configuration. It returns the read-only view over config.domainsForLiberoApi.
     */
    fun getDomainsForLiberoApi(): List<String> = domainsForLiberoApi

    /**
     * Compares a fixed subset of fields one by one and returns false at the first mismatch, so two
     * objects that differ only in a field not checked here, such as promoPlates or stringEntries,
     * still count as equal.
     */
    override fun equals(other: Any?): Boolean {
        // Identity shortcut: the same instance is equal without reading any field.
        if (this === other) {
            return true
        }
        // Requires exactly this class. A null other gives a null javaClass, which never matches,
        // so null returns false here.
        if (MailAppConfiguration::class.java != other?.javaClass) {
            return false
        }
        // The cast cannot fail, because the class check above has already matched.
        val configuration = other as MailAppConfiguration
        // Each != below calls equals on the two values, so the result depends on how each mapped
        // type defines equality.
        if (accountSettings != configuration.accountSettings) {
            return false
        }
        if (fastReplyConfig != configuration.fastReplyConfig) {
            return false
        }
        if (isRadarsEnabled != configuration.isRadarsEnabled) {
            return false
        }
        if (taxiPlates != configuration.taxiPlates) {
            return false
        }
        if (isUnsubscribeEnabled != configuration.isUnsubscribeEnabled) {
            return false
        }
        if (accountManagerAnalytics != configuration.accountManagerAnalytics) {
            return false
        }
        if (prefetcherDelay != configuration.prefetcherDelay) {
            return false
        }
        if (popularContactsSection != configuration.popularContactsSection) {
            return false
        }
        // Map equality compares key sets and then each value through the value's equals.
        if (trustedUrls != configuration.trustedUrls) {
            return false
        }
        if (isMoneyTransferEnabled != configuration.isMoneyTransferEnabled) {
            return false
        }
        if (isMsgBodyAdBlockEnabled != configuration.isMsgBodyAdBlockEnabled) {
            return false
        }
        if (isUserDataRefreshEnabled != configuration.isUserDataRefreshEnabled) {
            return false
        }
        if (portalConfig != configuration.portalConfig) {
            return false
        }
        if (securitySettingsUrl != configuration.securitySettingsUrl) {
            return false
        }
        if (calendarTodoConfig != configuration.calendarTodoConfig) {
            return false
        }
        if (qrAuthConfig != configuration.qrAuthConfig) {
            return false
        }
        if (accountPopup != configuration.accountPopup) {
            return false
        }
        if (isAccountManagerEnabled != configuration.isAccountManagerEnabled) {
            return false
        }
        if (marusiaConfig != configuration.marusiaConfig) {
            return false
        }
        if (isAuthTypePreferenceEnabled != configuration.isAuthTypePreferenceEnabled) {
            return false
        }
        if (adsManagementConfig != configuration.adsManagementConfig) {
            return false
        }
        if (clickerSettings != configuration.clickerSettings) {
            return false
        }
        if (isMetaThreadBoldDomainsEnabled != configuration.isMetaThreadBoldDomainsEnabled) {
            return false
        }
        if (quickActionSwipeRight != configuration.quickActionSwipeRight) {
            return false
        }
        if (isLibverifyEnabled != configuration.isLibverifyEnabled) {
            return false
        }
        if (welcomeLoginScreen != configuration.welcomeLoginScreen) {
            return false
        }
        if (isSubmitFormEnabled != configuration.isSubmitFormEnabled) {
            return false
        }
        if (isInternetruRegistrationEnabled != configuration.isInternetruRegistrationEnabled) {
            return false
        }
        if (isInternetruSecurityEnabled != configuration.isInternetruSecurityEnabled) {
            return false
        }
        if (isCheckFacebookInstalled != configuration.isCheckFacebookInstalled) {
            return false
        }
        if (pushPromoConfig != configuration.pushPromoConfig) {
            return false
        }
        if (isMetaThreadNewSettingsEnabled != configuration.isMetaThreadNewSettingsEnabled) {
            return false
        }
        if (isTwoStepCodeAuthEnabled != configuration.isTwoStepCodeAuthEnabled) {
            return false
        }
        if (isLightMode != configuration.isLightMode) {
            return false
        }
        if (isSmartReplyEnabled != configuration.isSmartReplyEnabled) {
            return false
        }
        if (isMetaThreadUndoEnabled != configuration.isMetaThreadUndoEnabled) {
            return false
        }
        if (isPushActionIconAllowed != configuration.isPushActionIconAllowed) {
            return false
        }
        if (isEmailLocaleIndependentEnabled != configuration.isEmailLocaleIndependentEnabled) {
            return false
        }
        if (isMovePushProcessingEnabled != configuration.isMovePushProcessingEnabled) {
            return false
        }
        if (isUnifiedAttachDownloadEnabled != configuration.isUnifiedAttachDownloadEnabled) {
            return false
        }
        if (isRealSelectAllEnabled != configuration.isRealSelectAllEnabled) {
            return false
        }
        if (notificationSettings != configuration.notificationSettings) {
            return false
        }
        // Compares the read-only views through list equality, element by element.
        if (adDomains != configuration.adDomains) {
            return false
        }
        if (bonusOfflineSettings != configuration.bonusOfflineSettings) {
            return false
        }
        if (linksReplacementRules != configuration.linksReplacementRules) {
            return false
        }
        if (shrinkConfig != configuration.shrinkConfig) {
            return false
        }
        if (callsConfig != configuration.callsConfig) {
            return false
        }
        if (inAppReviewConfig != configuration.inAppReviewConfig) {
            return false
        }
        if (isRealSelectAllEnabledInTrash != configuration.isRealSelectAllEnabledInTrash) {
            return false
        }
        if (vkBindInSettingsConfig != configuration.vkBindInSettingsConfig) {
            return false
        }
        if (bigBundleSaveConfig != configuration.bigBundleSaveConfig) {
            return false
        }
        if (mailsListPaymentPlatesConfig != configuration.mailsListPaymentPlatesConfig) {
            return false
        }
        if (cloudConfig != configuration.cloudConfig) {
            return false
        }
        // A plain Boolean comparison, cheap next to the collection comparisons around it.
        if (isAdsEnabled != configuration.isAdsEnabled) {
            return false
        }
        if (contactsExportConfig != configuration.contactsExportConfig) {
            return false
        }
        if (isAllowRegistrationsWithoutPhone != configuration.isAllowRegistrationsWithoutPhone) {
            return false
        }
        if (pushTypes != configuration.pushTypes) {
            return false
        }
        if (phishingConfig != configuration.phishingConfig) {
            return false
        }
        if (appName != configuration.appName) {
            return false
        }
        if (notificationSmartReplies != configuration.notificationSmartReplies) {
            return false
        }
        if (emailToMyselfSuggestion != configuration.emailToMyselfSuggestion) {
            return false
        }
        if (accountManagerDomains != configuration.accountManagerDomains) {
            return false
        }
        if (leelooDesign != configuration.leelooDesign) {
            return false
        }
        if (darkThemeConfig != configuration.darkThemeConfig) {
            return false
        }
        if (calendarWidgetConfig != configuration.calendarWidgetConfig) {
            return false
        }
        if (newEmailPopup != configuration.newEmailPopup) {
            return false
        }
        if (contactCardConfig != configuration.contactCardConfig) {
            return false
        }
        if (googlePayPaymentPlates != configuration.googlePayPaymentPlates) {
            return false
        }
        if (socialLoginConfig != configuration.socialLoginConfig) {
            return false
        }
        if (mailsListAttachPreviews != configuration.mailsListAttachPreviews) {
            return false
        }
        if (isUseJsonLd != configuration.isUseJsonLd) {
            return false
        }
        if (searchConfig != configuration.searchConfig) {
            return false
        }
        if (deeplinkSmartReplies != configuration.deeplinkSmartReplies) {
            return false
        }
        if (npcPromoConfig != configuration.npcPromoConfig) {
            return false
        }
        if (userThemes != configuration.userThemes) {
            return false
        }
        if (scheduledSendSettings != configuration.scheduledSendSettings) {
            return false
        }
        if (portalVersion != configuration.portalVersion) {
            return false
        }
        if (mailsListViewConfig != configuration.mailsListViewConfig) {
            return false
        }
        if (editModeTutorial != configuration.editModeTutorial) {
            return false
        }
        if (csatConfig != configuration.csatConfig) {
            return false
        }
        if (trustedMailConfig != configuration.trustedMailConfig) {
            return false
        }
        if (parentalControlConfig != configuration.parentalControlConfig) {
            return false
        }
        if (emptyStateConfig != configuration.emptyStateConfig) {
            return false
        }
        if (restoreAuthFlowConfig != configuration.restoreAuthFlowConfig) {
            return false
        }
        if (twoStepAuth != configuration.twoStepAuth) {
            return false
        }
        if (isMapPlateEnabled != configuration.isMapPlateEnabled) {
            return false
        }
        if (transactionCategories != configuration.transactionCategories) {
            return false
        }
        if (stickersMap != configuration.stickersMap) {
            return false
        }
        if (contactsOrmConfig != configuration.contactsOrmConfig) {
            return false
        }
        if (distributor != configuration.distributor) {
            return false
        }
        if (ampConfig != configuration.ampConfig) {
            return false
        }
        if (myTrackerConfig != configuration.myTrackerConfig) {
            return false
        }
        if (isMetaThreadsEnabled != configuration.isMetaThreadsEnabled) {
            return false
        }
        if (metaThreadsPromoConfig != configuration.metaThreadsPromoConfig) {
            return false
        }
        if (senderKarmaSettings != configuration.senderKarmaSettings) {
            return false
        }
        if (licenseAgreementConfig != configuration.licenseAgreementConfig) {
            return false
        }
        if (paymentCenterSettings != configuration.paymentCenterSettings) {
            return false
        }
        if (redesignPaymentPlatesConfig != configuration.redesignPaymentPlatesConfig) {
            return false
        }
        if (payFromLetterPlates != configuration.payFromLetterPlates) {
            return false
        }
        if (gibddPlateSkin != configuration.gibddPlateSkin) {
            return false
        }
        if (promoHighlightInfo != configuration.promoHighlightInfo) {
            return false
        }
        if (categoryChangeBehavior != configuration.categoryChangeBehavior) {
            return false
        }
        // Last check. Reaching the return below means every listed field matched.
        if (appWallSections != configuration.appWallSections) {
            return false
        }
        return true
    }

    /**
     * Hashes only fields that equals also compares, so two objects that equals accepts always
     * produce the same hash, as hash-based collections require.
     */
    override fun hashCode(): Int {
        // Seeds the result with the first field's hash. Every later line multiplies the running
        // value by 31 and adds the next hash.
        var result = trustedMailConfig.hashCode()
        // Worked example: if trustedMailConfig hashes to 2 and parentalControlConfig to 5, the
        // result becomes 31 * 2 + 5 = 67. Int arithmetic wraps on overflow, so large results turn
        // negative silently instead of failing.
        result = 31 * result + parentalControlConfig.hashCode()
        result = 31 * result + emptyStateConfig.hashCode()
        result = 31 * result + restoreAuthFlowConfig.hashCode()
        result = 31 * result + twoStepAuth.hashCode()
        // Boolean.hashCode gives 1231 for true and 1237 for false. With a running result of 67 and
        // this flag true, the step yields 31 * 67 + 1231 = 3308.
        result = 31 * result + isMapPlateEnabled.hashCode()
        result = 31 * result + adsManagementConfig.hashCode()
        result = 31 * result + transactionCategories.hashCode()
        result = 31 * result + trustedUrls.hashCode()
        result = 31 * result + distributor.hashCode()
        result = 31 * result + isAdsEnabled.hashCode()
        result = 31 * result + stickersMap.hashCode()
        result = 31 * result + portalConfig.hashCode()
        result = 31 * result + bonusOfflineSettings.hashCode()
        result = 31 * result + ampConfig.hashCode()
        result = 31 * result + isAccountManagerEnabled.hashCode()
        result = 31 * result + searchConfig.hashCode()
        result = 31 * result + myTrackerConfig.hashCode()
        result = 31 * result + isInternetruRegistrationEnabled.hashCode()
        result = 31 * result + isInternetruSecurityEnabled.hashCode()
        result = 31 * result + isMetaThreadsEnabled.hashCode()
        result = 31 * result + metaThreadsPromoConfig.hashCode()
        result = 31 * result + pushPromoConfig.hashCode()
        result = 31 * result + editModeTutorial.hashCode()
        result = 31 * result + senderKarmaSettings.hashCode()
        result = 31 * result + accountManagerDomains.hashCode()
        result = 31 * result + licenseAgreementConfig.hashCode()
        result = 31 * result + cloudConfig.hashCode()
        result = 31 * result + paymentCenterSettings.hashCode()
        result = 31 * result + payFromLetterPlates.hashCode()
        result = 31 * result + redesignPaymentPlatesConfig.hashCode()
        result = 31 * result + gibddPlateSkin.hashCode()
        result = 31 * result + appName.hashCode()
        result = 31 * result + mailsListPaymentPlatesConfig.hashCode()
        result = 31 * result + pushTypes.hashCode()
        result = 31 * result + promoHighlightInfo.hashCode()
        result = 31 * result + clickerSettings.hashCode()
        result = 31 * result + appWallSections.hashCode()
        result = 31 * result + fastReplyConfig.hashCode()
        result = 31 * result + notificationSmartReplies.hashCode()
        result = 31 * result + isSmartReplyEnabled.hashCode()
        result = 31 * result + linksReplacementRules.hashCode()
        result = 31 * result + welcomeLoginScreen.hashCode()
        result = 31 * result + leelooDesign.hashCode()
        result = 31 * result + emailToMyselfSuggestion.hashCode()
        result = 31 * result + newEmailPopup.hashCode()
        result = 31 * result + accountPopup.hashCode()
        result = 31 * result + mailsListAttachPreviews.hashCode()
        result = 31 * result + contactsExportConfig.hashCode()
        result = 31 * result + contactCardConfig.hashCode()
        result = 31 * result + prefetcherDelay.hashCode()
        result = 31 * result + callsConfig.hashCode()
        result = 31 * result + marusiaConfig.hashCode()
        result = 31 * result + deeplinkSmartReplies.hashCode()
        result = 31 * result + inAppReviewConfig.hashCode()
        result = 31 * result + vkBindInSettingsConfig.hashCode()
        result = 31 * result + npcPromoConfig.hashCode()
        result = 31 * result + darkThemeConfig.hashCode()
        result = 31 * result + accountSettings.hashCode()
        result = 31 * result + taxiPlates.hashCode()
        result = 31 * result + qrAuthConfig.hashCode()
        result = 31 * result + socialLoginConfig.hashCode()
        result = 31 * result + shrinkConfig.hashCode()
        result = 31 * result + phishingConfig.hashCode()
        result = 31 * result + bigBundleSaveConfig.hashCode()
        result = 31 * result + quickActionSwipeRight.hashCode()
        result = 31 * result + popularContactsSection.hashCode()
        result = 31 * result + accountManagerAnalytics.hashCode()
        result = 31 * result + notificationSettings.hashCode()
        result = 31 * result + mailsListViewConfig.hashCode()
        result = 31 * result + contactsOrmConfig.hashCode()
        result = 31 * result + csatConfig.hashCode()
        // The value depends on the order of the lines above, so reordering them changes every hash
        // while leaving equality unchanged.
        return result
    }

    /**
     * Labels follow the interface naming rather than the field names; for example imapRedirect
     * prints as issueTime and ignoreCertificateValidationUrls as enabledAssertionsSet. Fields that
     * init leaves unset, such as omicronConfigHash, print their initial value, so a null there
     * comes from initialization, not from the DTO.
     */
    override fun toString(): String {
        // Each entry has the form name=value, and string values are wrapped in single quotes.
        // Pattern values print their regex source, and lists and maps print each element through
        // that element's own toString, so large collections such as stickers or plates make this
        // string long. contactsOrm contributes only its name, not its full toString.
        return "MailAppConfiguration(" +
                "isAdsEnabled=${this.isAdsEnabled}" +
                ", serverQuotationThreshold=${this.longSetting}" +
                ", copyrightYear=${this.copyrightYear}" +
                ", shouldShowDefinitelySpam=${this.isShowDefinitelySpam}" +
                ", trustedMailConfig=${this.trustedMailConfig}" +
                ", openInWebViewConfig=${this.openInWebviewConfig}" +
                ", parentalControlConfig=${this.parentalControlConfig}" +
                ", emptyStateConfig=${this.emptyStateConfig}" +
                ", isNotificationRouterEnabled=${this.isRouterNotificationEnabled}" +
                ", restoreAuthFlowConfig=${this.restoreAuthFlowConfig}" +
                ", useNewEulaStrings=${this.isUseNewEulaStrings}" +
                ", twoStepAuth=${this.twoStepAuth}" +
                ", plates=${this.promoPlates}" +
                ", strings=${this.stringEntries}" +
                ", drawables=${this.drawablesMap}" +
                ", dynamicStrings=${this.dynamicStringsMap}" +
                ", allowedAdsManagement=${this.adsManagementConfig}" +
                ", bandwidthConstants=${this.bandwidthConstants}" +
                ", transactionCategoriesForSearch=${this.transactionCategories}" +
                ", categoriesForSearch=${this.secondaryTransactionCategories}" +
                ", useNotOnlyTransactionCategoriesForSearch=${this.useNotOnlyTransactionCategoriesForSearch}" +
                ", schedule=${this.scheduledSendSettings}" +
                ", enabledAssertionsSet=${this.ignoreCertificateValidationUrls}" +
                ", notificationSettingsManufacturerList=${this.notificationSettings}" +
                ", trustedUrls=${this.trustedUrls}" +
                ", internalApiUrlsHandlers=${this.internalApiUrls}" +
                ", stickers=${this.stickersMap}" +
                ", dkimWarning=${this.dkimChecker}" +
                ", distributors=${this.distributor}" +
                ", localPushesFetchPeriodSeconds=${this.localPushPeriod}" +
                ", isUnsubscribeEnabled=${this.isUnsubscribeEnabled}" +
                ", isCheckFacebookInstalled=${this.isCheckFacebookInstalled}" +
                ", isEnableReportLastExitReasonId=${this.isEnableReportLastExitReasonId}" +
                ", isEnableForceAuthByVKID=${this.isEnableForceAuthByVkid}" +
                ", isAddContactFooterEnabled=${this.isAddContactFooterEnabled}" +
                ", isLibverifyEnabled=${this.isLibverifyEnabled}" +
                ", isAccountManagerFallbackEnabled=${this.isAccountManagerFallbackEnabled}" +
                ", behaviorName='${this.jsonname}'" +
                ", connectionSamplingPeriodSeconds=${this.connectionSamplingPeriodSeconds}" +
                ", isLogsInCrashReportEnabled=${this.isLogsInCrashReportEnabled}" +
                ", isMsgBodyAdBlockEnabled=${this.isMsgBodyAdBlockEnabled}" +
                ", isUserDataRefreshEnabled=${this.isUserDataRefreshEnabled}" +
                ", minSupportedSBrowserVersion='${this.minSupportedSbrowserVersion}'" +
                ", isMoneyTransferEnabled=${this.isMoneyTransferEnabled}" +
                ", isRealSelectAllEnabled=${this.isRealSelectAllEnabled}" +
                ", isRealSelectAllEnabledInTrash=${this.isRealSelectAllEnabledInTrash}" +
                ", drawerScrollAngle=${this.drawerScrollAngle}" +
                ", isFirebasePerformanceAvailable=${this.isFirebasePerformanceEnabled}" +
                ", outDatePeriod=${this.secondaryLongSetting}" +
                ", isPersonalDataProcessingDenialVisible=${this.isPersonalDataProcessingDenialVisible}" +
                ", ampConfig=${this.ampConfig}" +
                ", isWebViewMixedSourcesEnabled=${this.isWebviewMixedSourcesEnabled}" +
                ", subscriptionList=${this.adsSubscriptions}" +
                ", dkimMoreUrl='${this.defaultDkimMoreUrl}'" +
                ", isAutoBlockQuoteEnabled=${this.isBackendQuoteEnabled}" +
                ", isSmartReplyEnabled=${this.isSmartReplyEnabled}" +
                ", isSmartLockEnabled=${this.isSmartlockEnabled}" +
                ", isCodeAuthEnabled=${this.isCodeAuthEnabled}" +
                ", isMultiAccountEnabled=${this.isMultiAccountEnabled}" +
                ", isTwoStepCodeAuthEnabled=${this.isTwoStepCodeAuthEnabled}" +
                ", codeAuthUrl='${this.codeAuthUrl}'" +
                ", isAccountManagerEnabled=${this.isAccountManagerEnabled}" +
                ", isLightModeEnabled=${this.isLightMode}" +
                ", domainsForSignInSuggests=${this.accountManagerDomains}" +
                ", accountManagerTypesForSignInSuggests=${this.accountTypes}" +
                ", isUsingJsCalculatedHeight=${this.isUsingJsCalculatedHeight}" +
                ", isRadarStatsEnabled=${this.isRadarsEnabled}" +
                ", myTrackerConfig=${this.myTrackerConfig}" +
                ", issueTime=${this.imapRedirect}" +
                ", isSubmitFormEnabled=${this.isSubmitFormEnabled}" +
                ", isAllowedRegistrationWithoutPhone=${this.isAllowRegistrationsWithoutPhone}" +
                ", authenticationSocialVkRegistrationByDefault=${this.isAuthenticationVkRegistrationByDefault}" +
                ", authenticationSocialVkRegistrationByDefaultCanBeSkipped=${this.isAuthenticationRegistrationByDefaultCanBeSkipped}" +
                ", isInternetRuRegistrationEnabled=${this.isInternetruRegistrationEnabled}" +
                ", isInternetRuSecurityEnabled=${this.isInternetruSecurityEnabled}" +
                ", securitySettingsUrl='${this.securitySettingsUrl}'" +
                ", isPushMarkReadSingleAllowed=${this.isReadPushButtonShow}" +
                ", isSanitizeHtmlContentEnabled=${this.isSanitizeHtmlEnabled}" +
                ", isPushActionIconAllowed=${this.isPushActionIconAllowed}" +
                ", metaThreadsStatus=${this.metaThreadsStatus}" +
                ", metaThreadsFolderId=${this.metaThreadFolders}" +
                ", isMetaThreadsNewCounterEnabled=${this.isMetaThreadShowNewCounter}" +
                ", isMetaThreadBoldDomainsEnabled=${this.isMetaThreadBoldDomainsEnabled}" +
                ", isMetaThreadsActionsUndoEnabled=${this.isMetaThreadUndoEnabled}" +
                ", isNewMetaThreadsSettingsEnabled=${this.isMetaThreadNewSettingsEnabled}" +
                ", metaThreadPromoConfig=${this.metaThreadsPromoConfig}" +
                ", isResourcesOverridden=${this.isResourcesOverridden}" +
                ", isUseSystemUserAgentHelpersUpdate=${this.isEnableSystemUseragentUpdate}" +
                ", editModeTutorial=${this.editModeTutorial}" +
                ", isDataAttributesExtractionEnabled=${this.isDataAttributesExtractionEnabled}" +
                ", appSettingsSyncIntervals=${this.appSettingsSyncIntervals}" +
                ", senderKarmaSettings=${this.senderKarmaSettings}" +
                ", oAuthButtonAppearance=${this.oAuthButtonAppearance}" +
                ", adDomains=${this.adDomains}" +
                ", liberoDomains=${this.domainsForLiberoApi}" +
                ", virgilioDomains=${this.domainsForVirgilioApi}" +
                ", licenseAgreementConfig=${this.licenseAgreementConfig}" +
                ", contactsRequestAgreementUsage=${this.isContacsRequestAgreementUsage}" +
                ", sendingEmailOutdatedPeriodInSeconds=${this.sendingOutdatePeriodS}" +
                ", isRemoveAfterSpamEnabled=${this.isRemoveAfterSpamEnabled}" +
                ", isRemoveAfterSpamGrantedByDefault=${this.isRemoveAfterSpamGrantedByDefault}" +
                ", isRemoveAfterSpamNewslettersOnly=${this.isRemoveAfterSpamNewslettersOnly}" +
                ", segment=${this.optionalValue}" +
                ", shortSegments=${this.auxiliaryValue}" +
                ", omicronConfigHash=${this.omicronConfigHash}" +
                ", omicronConfigVersion=${this.additionalValue}" +
                ", isCommonMailAdapterPreferred=${this.isUseCommonMailList}" +
                ", cleanMasterUrl='${this.cleanmasterUrl}'" +
                ", covidUrl='${this.covidUrl}'" +
                ", themePickerUrl='${this.themePickerUrl}'" +
                ", onlineBonusUrl='${this.onlineBonusUrl}'" +
                ", paymentCenterSettings=${this.paymentCenterSettings}" +
                ", restoreAccessUrl='${this.restoreAccessUrl}'" +
                ", isBetaStateEnabled=${this.isBetaChannelEnabled}" +
                ", payFromLetterPlates=${this.payFromLetterPlates}" +
                ", payFromLetterPlatesInThread=${this.payFromLetterPlatesInThread}" +
                ", redesignPaymentPlatesConfig=${this.redesignPaymentPlatesConfig}" +
                ", gibddPlateSkin=${this.gibddPlateSkin}" +
                ", gibddPlateCheckFinesUrl='${this.gibddPlateCheckFinesUrl}'" +
                ", monetaPlateMaxLines=${this.monetaPlateMaxLines}" +
                ", mailsListPaymentPlatesConfig=${this.mailsListPaymentPlatesConfig}" +
                ", isSafetyVerificationEnabled=${this.isSafetyVerificationEnabled}" +
                ", isRecaptchaEnabled=${this.isRecaptchaEnabled}" +
                ", shouldShowRemoveDialogFromMailView=${this.isShowRemoveDialogInMailView}" +
                ", existingLoginSuppressedOauth=${this.existingLoginsSuppressOauthPattern}" +
                ", newLoginSuppressedOauth=${this.newLoginsSuppressOauthPattern}" +
                ", pushTypes=${this.pushTypes}" +
                ", promoHighlightInfo=${this.promoHighlightInfo}" +
                ", categoryChangeBehavior=${this.categoryChangeBehavior}" +
                ", isMovePushSupported=${this.isMovePushProcessingEnabled}" +
                ", isEmailServicesLocaleIndependent=${this.isEmailLocaleIndependentEnabled}" +
                ", securitySettingsDomains=${this.securitySettingsDomainsPattern}" +
                ", isAuthTypeChangePreferenceEnabled=${this.isAuthTypePreferenceEnabled}" +
                ", shouldShowCalendarThumbnailInHtml=${this.isShowCalendarThumbnailHtml}" +
                ", appWallSections=${this.appWallSections}" +
                ", clickerSettings=${this.clickerSettings}" +
                ", sendHttpRequestAnalyticEventsFilter=${this.sendHttpRequestAnalyticEventsFilters}" +
                ", metaThreadMassOperationsConfig=${this.metaThreadMassOperations}" +
                ", isAnyFolderMassOperationsEnabled=${this.isMassOperationsAnyFolderEnabled}" +
                ", shouldUseJsonLd=${this.isUseJsonLd}" +
                ", isUnifiedAttachDownloadEnabled=${this.isUnifiedAttachDownloadEnabled}" +
                ", calendarTodoConfig=${this.calendarTodoConfig}" +
                ", calendarPlatesConfig=${this.calendarPlatesConfig}" +
                ", anyFolderMassOpConfigWithUnread=${this.massOperationsAnyFolderWithUnread}" +
                ", anyFolderMassOpConfigWithoutUnread=${this.massOperationsAnyFolderWithoutUnread}" +
                ", fastReplyConfig=${this.fastReplyConfig}" +
                ", isBatchPrefetchMetaThreadsEnabled=${this.isBatchPrefetchEnabled}" +
                ", shouldRequestPhonePermissions=${this.isRequestPhonePermissions}" +
                ", notificationSmartRepliesSettings=${this.notificationSmartReplies}" +
                ", isSearchMassOperationsEnabled=${this.isMassOperationsSearchEnabled}" +
                ", searchMassOpConfigWithUnread=${this.massOperationsSearchWithUnread}" +
                ", searchMassOpConfigWithoutUnread=${this.massOperationsSearchWithoutUnread}" +
                ", quickActionsTutorial=${this.quickActionsTutorial}" +
                ", threadViewActionsMode=${this.threadViewActionMode}" +
                ", barActionsOrder=${this.barActions}" +
                ", isNotificationFilterEnabled=${this.isNotificationFilterEnabled}" +
                ", glideCacheSizeKb=${this.glideCacheSizeKb}" +
                ", isGlideAsyncInitEnabled=${this.isGlideAsyncInitEnabled}" +
                ", isMetaThreadDomainsSubjectEnabled=${this.isMetaThreadDomainsSubjectEnabled}" +
                ", prefetchAttachmentsLimitSizeMb=${this.prefetchAttachmentsLimitSizeMb}" +
                ", notificationPromoRule=${this.notificationFilterPromoPlate}" +
                ", isNotificationPromoEnabled=${this.isNotificationFilterPromoEnabled}" +
                ", isLibverifyPushesPassEnabled=${this.isLibverifyPushesPassEnabled}" +
                ", packagesToCheckInstalledApp=${this.packageCheckerItems}" +
                ", agreementUrl='${this.eulaUrl}'" +
                ", fullscreenMenuItemPromos=${this.fullscreenMenuItemPromos}" +
                ", reminderConfig=${this.letterReminderConfig}" +
                ", bonusOfflineSettings=${this.bonusOfflineSettings}" +
                ", newMailClipboardSuggestConfig=${this.newMailClipboard}" +
                ", pushCategoryMapper=${this.pushCategories}" +
                ", linksReplacementRules=${this.linksReplacementRules}" +
                ", appendingQueryParamsRules=${this.appendingQueryParamsRules}" +
                ", mailAppDeepLinks=${this.mailAppDeepLinks}" +
                ", appUpdateInfo=${this.appUpdateInfo}" +
                ", techStat=${this.techStatConfig}" +
                ", welcomeLoginScreen=${this.welcomeLoginScreen}" +
                ", loginSuggestedDomains=${this.loginSuggestedDomains}" +
                ", isReferenceTablePreferred=${this.isUseReferenceTable}" +
                ", okHttpPingInterval=${this.okHttpPingInterval}" +
                ", isRequestDurationAnalyticsEnabled=${this.isRequestDurationAnalyticsEnabled}" +
                ", promoFeaturesConfig=${this.promoFeatures}" +
                ", leelooDesign=${this.leelooDesign}" +
                ", userThemeData=${this.userThemes}" +
                ", emailToMySelfSuggestionsConfig=${this.emailToMyselfSuggestion}" +
                ", newEmailPopupConfig=${this.newEmailPopup}" +
                ", accountsPopupConfig=${this.accountPopup}" +
                ", toMyselfMetaThreadConfig=${this.toMyselfMetathread}" +
                ", mailsListAttachPreviewsConfig=${this.mailsListAttachPreviews}" +
                ", useMessageStyleNotification=${this.isMessageStyleNotification}" +
                ", contactsExportConfig=${this.contactsExportConfig}" +
                ", contactCardConfig=${this.contactCardConfig}" +
                ", prefetcherDelayConfig=${this.prefetcherDelay}" +
                ", callsConfig=${this.callsConfig}" +
                ", callerIdentificationConfig=${this.callerIdentificationConfig}" +
                ", googlePayPaymentPlatesConfig=${this.googlePayPaymentPlates}" +
                ", maxNestingFoldersLevel=${this.maxNestingFoldersLevel}" +
                ", portal=${this.portalConfig}" +
                ", isAnalyticSendingAckAndOpenEnabled=${this.isAnalyticOfSendingOpenAndAckEnabled}" +
                ", isSaveAnalyticOpenUrlInLocalDataBaseEnabled=${this.isAnalyticOpenUrlSaveInLocalDataBaseEnabled}" +
                ", usersLastSeenConfig=${this.lastSeenConfig}" +
                ", additionalAppSizeTrackingConfig=${this.additionalAppSizeTracking}" +
                ", marusiaConfig=${this.marusiaConfig}" +
                ", isHmsMessageServicesEnabled=${this.isHmsMessageServicesEnabled}" +
                ", webViewConfig=${this.webviewConfig}" +
                ", isCallsPromoInContactsEnabled=${this.isCallsPromoInContactsEnabled}" +
                ", pulseConfig=${this.pulseConfig}" +
                ", searchConfig=${this.searchConfig}" +
                ", vkConfig=${this.vkConfig}" +
                ", isDeeplinkSmartRepliesEnabled=${this.isDeeplinkSmartReplyEnabled}" +
                ", deeplinkSmartReplies=${this.deeplinkSmartReplies}" +
                ", inAppReviewConfig=${this.inAppReviewConfig}" +
                ", vkIdBindEmailPromoConfig=${this.vkidBindEmailConfig}" +
                ", esiaConfig=${this.esiaConfig}" +
                ", regFlowConfig=${this.regFlowConfig}" +
                ", vkBindInSettingsConfig=${this.vkBindInSettingsConfig}" +
                ", npcPromoConfig=${this.npcPromoConfig}" +
                ", multiaccPromoConfig=${this.multiAccPromoConfig}" +
                ", cloudConfig=${this.cloudConfig}" +
                ", isAdBannerReloadEnabled=${this.isAdBannerReloadEnabled}" +
                ", adConfig=${this.adConfig}" +
                ", newActionsConfig=${this.newActions}" +
                ", isWebviewHotfixEnabled=${this.isDarkThemeWebviewHotfixEnabled}" +
                ", segments=${this.segments}" +
                ", isArchiveActionEnabled=${this.isArchiveActionEnabled}" +
                ", isSelectFromOtherAppButtonEnabled=${this.isSelectFromOtherButtonInFilePickerEnabled}" +
                ", isTrustedUrlsCookieSanitizeEnabled=${this.isSanitizeCookieRedirectEnabled}" +
                ", isOAuthEnabled=${this.isOauthEnabled}" +
                ", isRefreshTokenUpdateAllowed=${this.isRefreshTokenUpdateAllowed}" +
                ", isCrashlyticsEnabled=${this.isCrashlyticsEnabled}" +
                ", accountSettings=${this.accountSettings}" +
                ", isAppCenterEnabled=${this.isAppCenterEnabled}" +
                ", isAppCenterSendNativeCrashEnabled=${this.isAppCenterSendNativeCrash}" +
                ", taxiConfig=${this.taxiPlates}" +
                ", isMapPlateEnabled=${this.isMapPlateEnabled}" +
                ", darkThemeConfig=${this.darkThemeConfig}" +
                ", isOrderStatusConfigEnabled=${this.isOrderStatusEnabled}" +
                ", qrAuthConfig=${this.qrAuthConfig}" +
                ", socialLoginConfig=${this.socialLoginConfig}" +
                ", shrinkConfig=${this.shrinkConfig}" +
                ", phishingConfig=${this.phishingConfig}" +
                ", bigBundleSaveConfig=${this.bigBundleSaveConfig}" +
                ", isSSLCertificatesInstallationEnabled=${this.isSslCertificatesInstallationEnabled}" +
                ", quickActionSwipeRightConfig=${this.quickActionSwipeRight}" +
                ", isTranslateLetterEnabled=${this.isEnableTranslateLetter}" +
                ", isNewNetworkRequestEnabled=${this.isNewNetworkRequestEnabled}" +
                ", popularContactSectionConfig=${this.popularContactsSection}" +
                ", timeSpentTrackerConfig=${this.timeSpentConfig}" +
                ", signOutSectionConfig=${this.addAccountPopUp}" +
                ", permittedCookies=${this.permittedCookies}" +
                ", accountManagerAnalyticsConfig=${this.accountManagerAnalytics}" +
                ", isDividersInMailsListEnabled=${this.isEnableMailListDividers}" +
                ", enabledSounds=${this.enabledSounds}" +
                ", shouldShowCloudQuota=${this.isShowCloudQuota}" +
                ", shouldShowQuotaWebPurchase=${this.isShowCloudQuotaPurchase}" +
                ", showQuotaRegions=${this.showCloudQuotaRegions}" +
                ", mailsListViewConfig=${this.mailsListViewConfig}" +
                ", coloredTagsConfig=${this.coloredTagsConfig}" +
                ", categoryFeedbackConfig=${this.categoryFeedbackConfig}" +
                ", isGoToActionButtonInMailsListEnabled=${this.isGoToActionButtonInMailsListEnabled}" +
                ", contactsOrm=${this.contactsOrmConfig.name}" +
                ", csatConfig=${this.csatConfig}" +
                ", isStatementStatusesPlateInThreadEnabled=${this.statementStatusesPlateConfig.isPlateInThreadEnabled}" +
                ", isEmailWhiteSpaceProhibitionEnabled=${this.isEmailWhiteSpaceProhibitionEnabled}" +
                ", isMigrateToPostParam11954Enabled=${this.isMigrateToPostParamsANDMAIL11954}" +
                ", isImapSkipMailruOauthSteps=${this.isImapSkipMailruOauthSteps}" +
                ")"
    }

    /**
     * Returns glideCacheSizeKb unchanged. No conversion happens here.
     */
    override fun getDiskCacheSize(): Int = glideCacheSizeKb

    /**
     * Returns isLightMode, copied from config.
     */
    override fun isLightModeEnabled(): Boolean = isLightMode

    /**
     * Returns isMoneyTransferEnabled under the interface's name.
     */
    override fun isMoneySendEnabled(): Boolean = isMoneyTransferEnabled

    /**
     * Returns the private property of the same name, read from config.authFlow.
     */
    override fun isCodeAuthEnabled(): Boolean = isCodeAuthEnabled

    /**
     * Returns the Pattern compiled from config.authFlow.existingLoginsSuppressOauth.
     */
    override fun getExistingAccountTypePattern(): Pattern = existingLoginsSuppressOauthPattern

    /**
     * Returns the Pattern compiled from config.authFlow.newLoginsSuppressOauth.
     */
    override fun getNewAccountTypePattern(): Pattern = newLoginsSuppressOauthPattern

    /**
     * Returns isWebviewMixedSourcesEnabled under the interface's name.
     */
    override fun isMixedContentAllowed(): Boolean = isWebviewMixedSourcesEnabled

    /**
     * Same flag as isTranslateEnabled, both read from isEnableTranslateLetter.
     */
    override fun isTranslateLetterEnabled(): Boolean = isEnableTranslateLetter

    /**
     * Returns isDeeplinkSmartReplyEnabled, copied from config.
     */
    override fun isDeeplinkSmartRepliesEnabled(): Boolean = isDeeplinkSmartReplyEnabled

    override fun getCovidUrl(): String = covidUrl

    override fun getOnlineBonusUrl(): String = onlineBonusUrl

    override fun getCleanmasterUrl(): String = cleanmasterUrl

    /**
     * Always false, whatever the configuration holds.
     */
    override fun isReadStateSkipped(): Boolean = false

    /**
     * Always false, whatever the configuration holds.
     */
    override fun isCompactViewEnabled(): Boolean = false

    /**
     * Reads config when called rather than the isRemoveAfterSpamEnabled copy made in init; both
     * come from the same DTO property.
     */
    override fun isSpamConfirmEnabled(): Boolean = config.isRemoveAfterSpamEnabled

    /**
     * Read from config on each call. Nothing in init copies this title into a field.
     */
    override fun getOperationConfirmTitle(): String = config.removeAfterSpamConfirmTitle

    /**
     * Read from config on each call, like the title above.
     */
    override fun getOperationConfirmMessage(): String = config.removeAfterSpamConfirmMessage

    /**
     * Builds a new three-level CalendarSettings on every call, reading isNeedHideIcsAttach from
     * config at that moment. Callers should not rely on getting the same instance twice.
     */
    override fun getCalendarSettings() = Configuration.CalendarSettings(Configuration.CalendarSettings.InvitePlate(
        Configuration.CalendarSettings.AttachSettings(config.calendarPlatesConfig.icsInMailView.isNeedHideIcsAttach)))

    /**
     * Same flag as isTranslateLetterEnabled.
     */
    override fun isTranslateEnabled(): Boolean = isEnableTranslateLetter

    /**
     * Returns isEnableAutodetectTranslateLetter.
     */
    override fun isTranslateSectionEnabled(): Boolean = isEnableAutodetectTranslateLetter

    /**
     * Same field as getCloudConfig.
     */
    override fun getCloudSettings(): CloudConfig = cloudConfig

    /**
     * Builds a new ParentModerateConfig on each call from config.parentalControl, not from the
     * mapped parentalControlConfig.
     */
    override fun getParentModerateConfig() = Configuration.ParentModerateConfig(
        Configuration.ParentModerateConfig.PlateSettings(config.parentalControl.isParentModeratePlateEnabled))

    /**
     * Calls getAttachSafetyPlate on kasperskyConfig each time and wraps the result in a new
     * AttachConfig.
     */
    override fun getAttachConfig() = Configuration.AttachConfig(kasperskyConfig.getAttachSafetyPlate())

    /**
     * Delegates to getColoredTagsConfig, so both getters always return the same object.
     */
    override fun getColoredLabelsConfig(): Configuration.ColoredTagsConfig = getColoredTagsConfig()
}
