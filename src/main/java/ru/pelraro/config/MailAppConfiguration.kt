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
     */
    private var dtoConfiguration: DTOConfiguration
    private var configurations: List<Pair<ConfigurationType, DTORawConfiguration>?>
    /**
     * This is fixed for the object's lifetime, and every typed field below is derived from it
     * during construction.
     */
    private val config: DTOConfiguration.Config
    private var adsEnabled: Boolean
    private var longSetting: Long
    private var copyrightYear: Int
    private var isShowDefinitelySpam: Boolean
    private var trustedMailConfig: Configuration.TrustedMailConfig
    private var openInWebViewConfig: Configuration.OpenInWebViewConfig
    private var parentalControlConfig: Configuration.ParentalControlConfig
    private var emptyStateConfig: Configuration.EmptyStateConfig
    private var isRouterNotificationEnabled: Boolean
    private var restoreAuthFlowConfig: Configuration.RestoreAuthFlowConfig
    private var isUseNewEulaStrings: Boolean
    private var twoStepAuth: Configuration.TwoStepAuth
    private var plates: Collection<Plate>
    private var stringResEntries: Collection<StringResEntry>
    private var drawableResEntries: Collection<DrawableResEntry>
    private var stringsMemcache: StringsMemcache
    private var adsManagement: Configuration.AdsManagement
    private var bandwidthConstants: BandwidthConstants
    private var transactionCategories: List<MailItemTransactionCategory>
    private var secondaryTransactionCategories: List<MailItemTransactionCategory>
    private var useNotOnlyTransactionCategoriesForSearch: Boolean
    private var schedule: Configuration.Schedule
    private var ignoreCertificateValidationUrls: Set<String>
    private var manufacturerItems: List<Configuration.ManufacturerItem>
    private var trustedUrls: Map<String, Pattern>
    private var internalApiHandlers: Map<String, Configuration.InternalApiHandler>
    private var stickersGroups: List<StickersGroup>
    private var dkimWarning: Configuration.DKIMWarning
    private var contactsOrm: Configuration.ContactsOrm
    private var distributors: List<Distributor>
    private var localPushPeriod: Int
    private var isUnsubscribeEnabled: Boolean
    private var isCheckFacebookInstalled: Boolean
    private var lastExitReasonReportEnabled: Boolean
    private var isEnableForceAuthByVkid: Boolean
    private var isAddContactFooterEnabled: Boolean
    private var isLibverifyEnabled: Boolean
    private var accountManagerFallbackEnabled: Boolean
    private var jsonname: String
    private var connectionSamplingPeriodSeconds: Int
    private var isLogsInCrashReportEnabled: Boolean
    private var isMsgBodyAdBlockEnabled: Boolean
    private var isUserDataRefreshEnabled: Boolean
    private var minSupportedSbrowserVersion: String
    private var isMoneyTransferEnabled: Boolean
    private var isRealSelectAllEnabled: Boolean
    private var isRealSelectAllEnabledInTrash: Boolean
    private var drawerScrollAngle: Int
    private var isFirebasePerformanceEnabled: Boolean
    private var secondaryLongSetting: Long
    private var isPersonalDataProcessingDenialVisible: Boolean
    private var ampConfig: Configuration.AmpConfig
    private var isWebviewMixedSourcesEnabled: Boolean
    private var adsSubscriptions: List<String>
    private var defaultDkimMoreUrl: String
    private var isBackendQuoteEnabled: Boolean
    private var isSmartReplyEnabled: Boolean
    private var smartLockEnabled: Boolean
    private var isCodeAuthEnabled: Boolean
    private var enableMultiAccount: Boolean
    private var isTwoStepCodeAuthEnabled: Boolean
    private var codeAuthUrl: String
    private var accountManagerEnabled: Boolean
    private var isLightMode: Boolean
    private var accountManagerDomains: List<String>
    private var accountTypes: List<String>
    private var isUsingJsCalculatedHeight: Boolean
    private var isRadarsEnabled: Boolean
    private var myTrackerConfig: Configuration.MyTrackerConfig
    private var imapRedirect: String
    private var isSubmitFormEnabled: Boolean
    private var allowRegistrationsWithoutPhone: Boolean
    private var isAuthenticationVkRegistrationByDefault: Boolean
    private var isAuthenticationRegistrationByDefaultCanBeSkipped: Boolean
    private var internetRuRegistrationEnabled: Boolean
    private var internetRuSecurityEnabled: Boolean
    private var securitySettingsUrl: String
    private var isReadPushButtonShow: Boolean
    private var isSanitizeHtmlEnabled: Boolean
    private var isPushActionIconAllowed: Boolean
    private var isMiniMail: Boolean
    private var metaThreadsStatus: MetaThreadsStatus
    private var metaThreadFolders: List<Long>
    private var isMetaThreadShowNewCounter: Boolean
    private var isMetaThreadBoldDomainsEnabled: Boolean
    private var isMetaThreadUndoEnabled: Boolean
    private var newMetaThreadsSettingsEnabled: Boolean
    private var metaThreadsPromoConfig: Configuration.MetaThreadsPromoConfig
    private var isResourcesOverridden: Boolean
    private var isEnableSystemUseragentUpdate: Boolean
    private var editModeTutorial: Configuration.EditModeTutorial
    private var dataAttributesExtractionEnabled: Boolean
    private var appSettingsSyncIntervals: Configuration.AppSettingsSyncIntervals
    private var senderKarmaSettings: Configuration.SenderKarmaSettings
    private var oAuthButtonAppearance: Configuration.OAuthButtonAppearance
    private var adDomains: List<String>
    private var domainsForLiberoApi: List<String>
    private var domainsForVirgilioApi: List<String>
    private var licenseAgreementConfig: Configuration.LicenseAgreementConfig
    private var isContacsRequestAgreementUsage: Boolean
    private var sendingOutdatePeriodS: Long
    private var isRemoveAfterSpamEnabled: Boolean
    private var isRemoveAfterSpamGrantedByDefault: Boolean
    private var isRemoveAfterSpamNewslettersOnly: Boolean
    /**
     * These four fields are nullable because their source values in the outer DTO configuration
     * may be absent.
     */
    private var optionalValue: String?
    private var auxiliaryValue: String?
    private var supplementaryValue: String?
    private var additionalValue: String?
    private var isUseCommonMailList: Boolean
    private var cleanmasterUrl: String
    private var covidUrl: String
    private var themePickerUrl: String
    private var onlineBonusUrl: String
    private var paymentCenterSettings: Configuration.PaymentCenterSettings
    private var restoreAccessUrl: String
    private var betaChannelEnabled: Boolean
    private var payFromLetterPlates: List<PayFromLetterPlate>
    private var payFromLetterPlatesInThread: List<PayFromLetterPlate>
    private var redesignPaymentPlatesConfig: Configuration.RedesignPaymentPlatesConfig
    private var gibddPlateSkin: Configuration.GibddPlateSkin
    private var gibddPlateCheckFinesUrl: String
    private var monetaPlateMaxLines: Int
    private var mailsListPaymentPlates: Configuration.MailsListPaymentPlatesConfig
    private var isSafetyVerificationEnabled: Boolean
    private var isRecaptchaEnabled: Boolean
    private var isShowRemoveDialogInMailView: Boolean
    private var glideCacheSizeKb: Int
    private lateinit var accountManagerAnalytics: Collection<Configuration.AccountManagerAnalytics>
    private lateinit var accountManagerTypes: List<String>
    private lateinit var accountManagerTypesForSignInSuggests: List<String>
    private lateinit var accountPopupConfig: Configuration.AccountPopupConfig
    private lateinit var accountSettingsItems: List<Configuration.AccountSettingsItem>
    private var accountSwitcherEnabled: Boolean = false
    private lateinit var adConfig: Configuration.AdConfig
    private lateinit var additionalAppSizeTrackingConfig: Configuration.AdditionalAppSizeTrackingConfig
    private var additionalLabel: String? = null
    private lateinit var analyticsKey: String
    private var anchorWatchingEnabled: Boolean = false
    private val anrTrackingEnabled: Boolean = false
    private lateinit var appDescription: String
    private lateinit var appName: String
    private var appSettingsSyncEnabled = false
    private lateinit var appUpdateInfo: Configuration.AppUpdateInfo
    private lateinit var appWallSections: List<Configuration.AppWallSection>
    private lateinit var appendingQueryParamsRules: List<Configuration.AppendingQueryParamsRule>
    /**
     * Starts at 0, so getAttachSizeLimit returns 0 until it is assigned; callers must decide what
     * a zero limit means.
     */
    private var attachSizeLimit: Int = 0
    private var attachmentsPreviewEnabled = false
    private var avatarsEnabled: Boolean = false
    private lateinit var barActionsOrders: Map<BarPlace, Configuration.BarActionsOrder>
    private lateinit var bigBundleSaveConfig: Configuration.BigBundleSaveConfig
    private var bigBundlesWithoutViewEnabled: Boolean = false
    private lateinit var blockedPatterns: List<Pattern>
    private lateinit var bonusOfflineSettings: Configuration.BonusOfflineSettings
    private var cacheTimeout: Long = 0
    private lateinit var calendarPlatesConfig: Configuration.CalendarPlatesConfig
    private var calendarSyncEnabled: Boolean = false
    private lateinit var calendarTodoConfig: Configuration.CalendarTodoConfig
    private lateinit var calendarWidgetConfig: Configuration.CalendarWidgetConfig
    private lateinit var callerIdentificationConfig: CallerIdentificationConfig
    private lateinit var callsConfig: CallsConfig
    private var callsLogsEnabled: Boolean = false
    private lateinit var categoryChangeBehavior: Configuration.CategoryChangeBehavior
    private lateinit var categoryFeedbackConfig: Configuration.CategoryFeedbackConfig
    private var childEmailCheckEnabled: Boolean = false
    private lateinit var clickerSettings: Configuration.ClickerSettings
    private var clientLimit: Long = 0
    private lateinit var cloudConfig: CloudConfig
    private lateinit var coloredTagsConfig: Configuration.ColoredTagsConfig
    private var coloredTagsEnabled = false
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
    /**
     * This is android.util.Pair, not kotlin.Pair. Its values are reached through the first and
     * second fields, and a kotlin.Pair cannot be stored in this list.
     */
    private lateinit var configurationPairs: List<Pair<ConfigurationType, DTORawConfiguration>>
    private lateinit var contactCardConfig: Configuration.ContactCardConfig
    private var contactSuggestionsEnabled: Boolean = false
    private lateinit var contactsExportConfig: Configuration.ContactsExportConfig
    private var contactsSyncEnabled = false
    /**
     * A val flag, so it stays fixed for the life of the instance, while the var flags beside it
     * can be reassigned from inside the class.
     */
    private val cookieSyncEnabled: Boolean = false
    private val crashReportingEnabled: Boolean = false
    private lateinit var csatConfig: Configuration.CsatConfig
    private lateinit var customHeaders: Map<String, String>
    private lateinit var darkThemeConfig: Configuration.DarkThemeConfig
    private var darkThemeEnabled = false
    private var darkThemeSwitchEnabled: Boolean = false
    private var dataUsageBannerEnabled: Boolean = false
    private lateinit var deeplinkSmartReplies: List<Configuration.DeeplinkSmartReply>
    /**
     * The only nullable field declared above the getters; it is the one behind
     * getDefaultCategoryId.
     */
    private var defaultCategoryId: String? = null
    private lateinit var defaultDomain: String
    private lateinit var defaultText: String
    private var distributionPoint: String = ""
    private lateinit var domainPattern: Pattern
    private lateinit var domainsForSignInSuggests: List<String>
    private var emailCategoriesEnabled: Boolean = false
    private lateinit var emailToMyselfSuggestionsConfig: Configuration.EmailToMyselfSuggestionsConfig
    private var enableAutoUpdate: Boolean = false
    private var enableCompose: Boolean = false
    private var enableCustomHeaders: Boolean = false
    private var enableFastReply: Boolean = false
    private var enableLeakCanary: Boolean = false
    private var enableNewActions: Boolean = false
    private var enableProxy: Boolean = false
    private var enableSwipeRightQuickAction: Boolean = false
    private var enableTaxCheck: Boolean = false
    private lateinit var enabledPayFromLetterPlates: List<PayFromLetterPlate>
    private lateinit var esiaConfig: Configuration.EsiaConfig
    private var extendedContactListOnFirstLaunchEnabled: Boolean = false
    private var externalIdEnabled: Boolean = false
    private lateinit var fastReplyConfig: FastReplyConfig
    private lateinit var feedbackAddress: String
    private var feedbackFormEnabled: Boolean = false
    private var folderSyncEnabled: Boolean = false
    private var galleryEnabled = false
    private var gibddPlateVersion: Int = 0
    private lateinit var googlePayPaymentPlatesConfig: Configuration.GooglePayPaymentPlatesConfig
    private var groupingEnabled = false
    private var htmlSignatureEnabled = false
    private var imagesInAttachmentsEnabled: Boolean = false
    private lateinit var inAppReviewConfig: Configuration.InAppReviewConfig
    private lateinit var kasperskyConfig: Configuration.KasperskyConfig
    private var kasperskyEnabled = false
    private var keepAliveEnabled = false
    private lateinit var leelooDesign: Configuration.LeelooDesign
    private var leelooDesignEnabled = false
    private var licenseCheckInterval: Long = 0
    private lateinit var linksReplacementRules: List<Configuration.LinksReplacementRule>
    private lateinit var loginPattern: Pattern
    private var logsCollectionEnabled = false
    private var magRedirectEnabled: Boolean = false
    private lateinit var mailAppDeepLinks: List<Configuration.MailAppDeepLink>
    private var mailRulesEnabled: Boolean = false
    private lateinit var mailsListAttachPreviewsConfig: Configuration.MailsListAttachPreviewsConfig
    private lateinit var mailsListViewConfig: MailsListViewConfig
    private var manualAccountNameEditingEnabled: Boolean = false
    private lateinit var marketUrl: String
    private lateinit var marusiaConfig: Configuration.MarusiaConfig
    private lateinit var massOperationToolBarConfiguration: Configuration.MassOperationToolBarConfiguration
    private var massOperationToolBarEnabled = false
    private var massOperationsEnabled = false
    private lateinit var metaThreadMassOperationsConfig: Configuration.MetaThreadMassOperationsConfig
    private var metaThreadsPromoEnabled = false
    private lateinit var multiAccPromoConfig: Configuration.MultiAccPromoConfig
    private val networkLoggingEnabled: Boolean = false
    private lateinit var newActionsConfig: Configuration.NewActionsConfig
    private lateinit var newEmailPopupConfig: Configuration.NewEmailPopupConfig
    private lateinit var newMailClipboardConfig: Configuration.NewMailClipboardConfig
    private var newVkAuthEnabled: Boolean = false
    private lateinit var notificationSmartReplies: Configuration.NotificationSmartReplies
    private lateinit var npcPromoConfig: Configuration.NpcPromoConfig
    private var offlineModeEnabled = false
    private lateinit var okTracerConfig: Configuration.OkTracerConfig
    private val okTracerEnabled: Boolean = false
    private var oldSearchContentEnabled: Boolean = false
    private var omicronEnabled: Boolean = false
    private lateinit var omicronPromos: List<Configuration.OmicronPromo>
    private lateinit var packageCheckerItems: List<Configuration.PackageCheckerItem>
    private lateinit var packageCheckerUrl: String
    private lateinit var pattern: Pattern
    private lateinit var paymentPlateButtonText: String
    private lateinit var paymentPlateTitle: String
    private var paymentsDescription: String? = null
    private var paymentsEnabled = false
    /**
     * The payments strings stay null until assigned. getPaymentsUrl and getPaymentsDescription
     * pass that null straight through, so callers must handle it.
     */
    private var paymentsUrl: String? = null
    private val performanceTracingEnabled: Boolean = false
    private lateinit var permissionViewConfig: Configuration.PermissionViewConfig
    private lateinit var permittedCookies: List<Configuration.PermittedCookie>
    private lateinit var phishingConfig: Configuration.PhishingConfig
    private var phishingWarningEnabled: Boolean = false
    private lateinit var popularContactSectionConfig: Configuration.PopularContactSectionConfig
    private var popularContactsEnabled: Boolean = false
    private lateinit var portal: Configuration.Portal
    private var portalVersion: Int = 0
    private lateinit var prefetcherDelayConfig: Configuration.PrefetcherDelayConfig
    private lateinit var primaryMassOperationToolBar: Configuration.MassOperationToolBarConfiguration
    private lateinit var promoFeatureConfigs: List<Configuration.PromoFeatureConfig>
    private lateinit var promoHighlightInfo: Configuration.PromoHighlightInfo
    private lateinit var pulseConfig: Configuration.PulseConfig
    private var pulseEnabled = false
    private lateinit var pushCategoryMapper: Configuration.PushCategoryMapper
    private lateinit var pushConfigurationTypes: List<PushConfigurationType>
    private var pushEnabled = false
    private var pushGroupingEnabled: Boolean = false
    private lateinit var pushPromoConfig: Configuration.PushPromoConfig
    private var pushPromoEnabled = false
    private lateinit var pushTransactionCategories: List<MailItemTransactionCategory>
    private lateinit var qrAuthConfig: Configuration.QrAuthConfig
    private lateinit var quickActionSwipeRightConfig: Configuration.QuickActionSwipeRightConfig
    private var quickActionsConfig: Configuration.QuickActionsTutorial
    private var quickActionsEnabled = false
    private val quickRepliesEnabled: Boolean = false
    private lateinit var regFlowConfig: Configuration.RegFlowConfig
    private lateinit var reminderConfiguration: Configuration.ReminderConfiguration
    private lateinit var ruStoreSdkConfig: Configuration.RuStoreSdkConfig
    private lateinit var searchConfig: Configuration.SearchConfig
    private lateinit var secondaryMassOperationToolBar: Configuration.MassOperationToolBarConfiguration
    private lateinit var showRule: ShowRule
    private lateinit var shrinkConfig: Configuration.ShrinkConfig
    private lateinit var signOutSectionConfig: Configuration.SignOutSectionConfig
    private var signOutSectionEnabled = false
    private var smartCardsEnabled: Boolean = false
    private lateinit var socialLoginConfig: Configuration.SocialLoginConfig
    private lateinit var soundKeys: Set<Configuration.SoundKey>
    private var soundsEnabled = false
    private val startupTracingEnabled: Boolean = false
    private lateinit var statementStatusesPlateConfig: Configuration.StatementStatusesPlateConfig
    private var stickersEnabled = false
    private val strictModeEnabled: Boolean = false
    private var suggestedDomains: List<String>
    private var swipeActionsEnabled = false
    /**
     * Defaults to 0L, so getSyncInterval returns 0 until a value is assigned.
     */
    private var syncInterval = 0L
    private var taskRemindersEnabled: Boolean = false
    private var taxiOrderEnabled: Boolean = false
    private lateinit var taxiPlateConfigs: List<Configuration.TaxiPlateConfig>
    private var taxiPlatesEnabled: Boolean = false
    private lateinit var techStatConfig: Configuration.TechStatConfig
    /**
     * Defaults to 0, so getThreadPageSize returns 0 rather than throwing if this value was never
     * set. A caller using it as a page size gets empty pages in that case.
     */
    private var threadPageSize = 0
    private lateinit var threadViewActionMode: Configuration.ThreadViewActionMode
    private var threadViewActionModeEnabled = false
    private var thumbnailsEnabled = false
    private lateinit var timeSpentTrackerConfig: Configuration.TimeSpentTrackerConfig
    private lateinit var toMyselfMetaThreadConfig: Configuration.ToMyselfMetaThreadConfig
    private lateinit var userThemeData: Configuration.UserThemeData
    private lateinit var usersLastSeenConfig: Configuration.UsersLastSeenConfig
    private var vibrationEnabled = false
    private lateinit var vkBindInSettingsConfig: Configuration.VkBindInSettingsConfig
    private lateinit var vkConfig: Configuration.VkConfig
    private var vkLoginEnabled: Boolean = false
    private var vkidAuthEnabled: Boolean = false
    private lateinit var vkidBindEmailPromoConfig: Configuration.VKIDBindEmailPromoConfig
    private val voiceInputEnabled: Boolean = false
    private var webLoginEnabled = false
    private var webViewCacheEnabled = false
    private lateinit var webViewConfig: Configuration.WebViewConfig
    private lateinit var welcomeLoginScreen: Configuration.WelcomeLoginScreen
    private var widgetEnabled = false
    private var existingAccountTypePattern: Pattern
    private var newAccountTypePattern: Pattern
    private var isMovePushProcessingEnabled: Boolean
    private var isEmailLocaleIndependentEnabled: Boolean
    private var isAuthTypePreferenceEnabled: Boolean
    private var isShowCalendarThumbnailHtml: Boolean
    private var sendHttpRequestAnalyticEventsFilters: List<String>
    private var isMassOperationsAnyFolderEnabled: Boolean
    private var isUseJsonLd: Boolean
    private var isUnifiedAttachDownloadEnabled: Boolean
    private var isBatchPrefetchEnabled: Boolean
    private var isRequestPhonePermissions: Boolean
    private var isMassOperationsSearchEnabled: Boolean
    private var auxiliaryMassOperationToolBar: Configuration.MassOperationToolBarConfiguration
    private var isNotificationFilterEnabled: Boolean
    private var isGlideAsyncInitEnabled: Boolean
    private var isMetaThreadShowSubject: Boolean
    private var prefetchAttachmentsLimitSizeMb: Int
    private var notificationFilterPromoPlate: Collection<Plate>
    private var isNotificationFilterPromoEnabled: Boolean
    private var isLibverifyPushesPassEnabled: Boolean
    private var eulaUrl: String
    private var fullscreenMenuPromos: List<Configuration.FullscreenMenuItemPromo>
    private var isUseReferenceTable: Boolean
    private var okHttpPingInterval: Long
    private var isRequestDurationAnalyticsEnabled: Boolean
    private var isMessageStyleNotification: Boolean
    private var maxNestingFoldersLevel: Int
    private var isAnalyticOfSendingOpenAndAckEnabled: Boolean
    private var isUseSupervisorJobInWorkers: Boolean
    private var isAnalyticOpenUrlSaveInLocalDataBaseEnabled: Boolean
    private var isHmsMessageServicesEnabled: Boolean
    private var isCallsPromoInContactsEnabled: Boolean
    private var isDeeplinkSmartReplyEnabled: Boolean
    private var isAdBannerReloadEnabled: Boolean
    private var isDarkThemeWebviewHotfixEnabled: Boolean
    private var segments: Map<String, String>
    private var isArchiveActionEnabled: Boolean
    private var isSelectFromOtherButtonInFilePickerEnabled: Boolean
    private var isSanitizeCookieRedirectEnabled: Boolean
    private var isOauthEnabled: Boolean
    private var isRefreshTokenUpdateAllowed: Boolean
    private var isCrashlyticsEnabled: Boolean
    private var isAppCenterEnabled: Boolean
    private var isAppCenterSendNativeCrash: Boolean
    private var isMapPlateEnabled: Boolean
    private var isOrderStatusEnabled: Boolean
    private var isSslCertificatesInstallationEnabled: Boolean
    private var isEnableTranslateLetter: Boolean
    private var isEnableAutodetectTranslateLetter: Boolean
    private var isNewNetworkRequestEnabled: Boolean
    private var isAppMetricsTrackerEnabled: Boolean
    private var isEnableMailListDividers: Boolean
    private var isShowCloudQuota: Boolean
    private var isShowCloudQuotaPurchase: Boolean
    private var showCloudQuotaRegions: List<String>
    private var isGoToActionButtonInMailsListEnabled: Boolean
    private var isSearchByLabelsEnabled: Boolean
    private var labelsForSearch: List<MailItemTransactionCategory>
    private var isPrivacyPolicyPermissionPlateEnabled: Boolean
    private var isEmailWhiteSpaceProhibitionEnabled: Boolean
    private var isImapAuthAccessWorkaroundEnabled: Boolean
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
    private var cacheTimeout2: Long = 0L
    private var enableSupportChat: Boolean = false
    private var enableInboxRedesign: Boolean = false
    private var enableThreadsRedesign: Boolean = false
    private var enableContactsRedesign: Boolean = false

    /**
     * All mapping runs eagerly, once, in this block. If any mapper throws, the exception leaves
     * the constructor and no instance is created, so there is never a half-filled configuration.
     */
    init {
        this.dtoConfiguration = dtoConfiguration
        this.configurations = configurations
        // Every later step reads from this one snapshot, so it must be assigned before the first
        // field below. The fields are assigned only here, so replacing dtoConfiguration afterwards
        // does not refresh any of them.
        config = getDtoConfiguration().config
        adsEnabled = config.isAdsEnabled
        // The value is stored as a Long, whatever numeric type the config field uses.
        longSetting = config.serverQuotationThreshold.toLong()
        copyrightYear = config.copyrightYear
        isShowDefinitelySpam = config.isShowDefinitelySpam
        // A new mapper instance is created for every field and none is reused, so no mapper state
        // carries over from one setting to the next.
        trustedMailConfig = DTOTrustedMailConfigMapper().mapEntity(config.trustedMailConfig)
        openInWebViewConfig = DTOOpenInWebViewConfigMapper().mapEntity(config.openInWebview)
        parentalControlConfig = DTOParentalControlConfigMapper().mapEntity(config.parentalControl)
        emptyStateConfig = DTOEmptyStateConfigMapper().mapEntity(config.emptyState)
        isRouterNotificationEnabled = getDtoConfiguration().config.isRouterNotificationEnabled
        restoreAuthFlowConfig = DTORestoreAuthFlowConfigMapper().mapEntity(config.restoreAuthFlow)
        isUseNewEulaStrings = config.isUseNewEulaStrings
        // The two-step settings are mapped as a whole here. The code-auth flag from the same
        // object is also read directly further down.
        twoStepAuth = DTOTwoStepConfigMapper().mapEntity(config.authFlow.twoStepAuth)
        // Unlike most mappers here, this one receives the storage and time providers. Whatever it
        // derives from them is computed once, at construction, and is not recomputed later.
        plates = DTOPlateMapper(storageProvider, timeProvider).mapEntity(config.promo)
        stringResEntries = DTOStringsMapper().mapEntity(config.resources.strings)
        drawableResEntries = DTODrawablesMapper().mapEntity(config.resources.drawable)
        stringsMemcache = DTODynamicStringsMapper().mapEntity(config.dynamicStrings)
        // This mapper and several others below receive the whole config instead of one nested
        // setting. They can draw on more than one top-level key.
        adsManagement = DTOAdsManagementMapper().mapEntity(config)
        bandwidthConstants = DTOBandwidthMapper().mapEntity(config)
        // One mapper type serves two sources. The transaction categories come from
        // searchTransactionCategories, and the secondary categories come from searchCategories.
        transactionCategories = DTOCategoriesMapper().mapEntity(config.searchTransactionCategories)
        secondaryTransactionCategories = DTOCategoriesMapper().mapEntity(config.searchCategories)
        // Only the flag is stored. The flag decides nothing in this class; both category lists are
        // always mapped, whatever its value.
        useNotOnlyTransactionCategoriesForSearch = config.isUseNotOnlyTransactionCategoriesForSearch
        schedule = DTOScheduledSendMapper().mapEntity(config.schedule)
        // This copies the URLs into a new HashSet, so duplicates collapse to one entry and later
        // lookups take constant time. HashSet's copy constructor throws NullPointerException if
        // given null.
        ignoreCertificateValidationUrls = HashSet(config.ignoreCertificateValidationUrls)
        manufacturerItems =
            DTONotificationSettingsMapper().mapEntity(config.notificationSettingManufacturer)
        trustedUrls = DTOTrustedUrlsMapper().mapEntity(config.trustedUrls)
        internalApiHandlers = DTOInternalApiUrlsMapper().mapEntity(config.internalApiUrlsHandlers)
        stickersGroups = DTOStickersMapper().mapEntity(config.stickerPack)
        dkimWarning = DTODkimMapper().mapEntity(config.dkimWarning)
        contactsOrm = DTOContactsOrmMapper().mapEntity(config.contactsOrm)
        distributors = DTODistributorMapper().mapEntity(config.distributorAnchores)
        // Unlike the plain numeric settings, the push period goes through a mapper before it is
        // stored as an Int.
        localPushPeriod = DTOLocalPushPeriodMapper().mapEntity(config.localPushPollingPeriod)
        isUnsubscribeEnabled = config.isUnsubscribeEnabled
        isCheckFacebookInstalled = config.isCheckFacebookInstalled
        lastExitReasonReportEnabled = config.isEnableReportLastExitReasonId
        isEnableForceAuthByVkid = config.isEnableForceAuthByVkid
        isAddContactFooterEnabled = config.isAddContactFooterEnabled
        isLibverifyEnabled = config.isLibverifyEnabled
        accountManagerFallbackEnabled = config.isAccountManagerFallbackEnabled
        jsonname = config.jsonname
        // Numeric settings such as this one are copied without a range check. Zero or negative
        // values reach the consumers unchanged.
        connectionSamplingPeriodSeconds = config.connectionSamplingPeriodSeconds
        isLogsInCrashReportEnabled = config.isLogsInCrashReportEnabled
        isMsgBodyAdBlockEnabled = config.isMsgBodyAdBlockEnabled
        isUserDataRefreshEnabled = config.isUserDataRefreshEnabled
        minSupportedSbrowserVersion = config.minSupportedSbrowserVersion
        isMoneyTransferEnabled = config.isMoneyTransferEnabled
        isRealSelectAllEnabled = config.isRealSelectAllEnabled
        isRealSelectAllEnabledInTrash = config.isRealSelectAllEnabledInTrash
        // The angle is copied without clamping to any range.
        drawerScrollAngle = config.drawerScrollAngle
        isFirebasePerformanceEnabled = config.isFirebasePerformanceEnabled
        // The value is converted to Long in the same way as longSetting.
        secondaryLongSetting = config.outDatePeriod.toLong()
        isPersonalDataProcessingDenialVisible = config.isPersonalDataProcessingDenialVisible
        ampConfig = DTOAmpConfigMapper().mapEntity(config.ampSettings)
        isWebviewMixedSourcesEnabled = config.isWebviewMixedSourcesEnabled
        adsSubscriptions = config.adsSubscriptions
        defaultDkimMoreUrl = config.defaultDkimMoreUrl
        isBackendQuoteEnabled = config.isBackendQuoteEnabled
        isSmartReplyEnabled = config.isSmartReplyEnabled
        // The auth flags below are read from nested authFlow objects, each taken directly from the
        // config.
        smartLockEnabled = config.authFlow.smartlock.isEnable
        isCodeAuthEnabled = config.authFlow.isCodeAuthEnabled
        enableMultiAccount = config.authFlow.isMultiAccountEnabled
        // This reads the same twoStepAuth object that was mapped into twoStepAuth above. The flag
        // and the mapped value come from one source.
        isTwoStepCodeAuthEnabled = config.authFlow.twoStepAuth.isCodeAuthEnabled
        codeAuthUrl = config.authFlow.codeAuthUrl
        accountManagerEnabled = config.authFlow.accountManager.isEnable
        isLightMode = config.isLightMode
        // The domains and account types are stored as the config returns them, without being
        // wrapped read-only.
        accountManagerDomains = config.authFlow.accountManager.accountManagerDomains
        accountTypes = config.authFlow.accountManager.accountTypes
        isUsingJsCalculatedHeight = config.isUsingJsCalculatedHeight
        isRadarsEnabled = config.isRadarsEnabled
        myTrackerConfig = DTOMyTrackerConfigMapper().mapEntity(config.myTracker)
        imapRedirect = config.imapRedirect
        isSubmitFormEnabled = config.isSubmitFormEnabled
        allowRegistrationsWithoutPhone = config.isAllowRegistrationsWithoutPhone
        isAuthenticationVkRegistrationByDefault = config.isAuthenticationSocialVkRegistrationByDefault
        isAuthenticationRegistrationByDefaultCanBeSkipped =
            config.isAuthenticationSocialVkRegistrationByDefaultCanBeSkipped
        internetRuRegistrationEnabled = config.isInternetruRegistrationEnabled
        internetRuSecurityEnabled = config.isInternetruSecurityEnabled
        securitySettingsUrl = config.securitySettingsUrl
        isReadPushButtonShow = config.isReadPushButtonShow
        isSanitizeHtmlEnabled = config.isSanitizeHtmlEnabled
        isPushActionIconAllowed = config.isPushActionIconAllowed
        isMiniMail = config.isMiniMail
        // The status is mapped from the whole metathread config. The folders and individual flags
        // that follow are read from the same object directly.
        metaThreadsStatus = DTOMetaThreadsStatusMapper().mapEntity(config.metathreads)
        metaThreadFolders = config.metathreads.folders
        isMetaThreadShowNewCounter = config.metathreads.isShowNewCounter
        isMetaThreadBoldDomainsEnabled = config.metathreads.isBoldDomainsEnabled
        isMetaThreadUndoEnabled = config.metathreads.isUndoEnabled
        newMetaThreadsSettingsEnabled = config.metathreads.isNewSettingsEnabled
        // The promo config is nested inside the metathread config and has its own mapper.
        metaThreadsPromoConfig =
            DTOMetaThreadsPromoConfigMapper().mapEntity(config.metathreads.metathreadsPromo)
        isResourcesOverridden = config.resources.isOverridden
        isEnableSystemUseragentUpdate = config.isEnableSystemUseragentUpdate
        editModeTutorial = DTOEditModeTutorialMapper().mapEntity(config.editModeTutorial)
        dataAttributesExtractionEnabled = config.isDataAttributesExtractionEnabled
        appSettingsSyncIntervals = DTOAppSyncSettingsMapper().mapEntity(config.appSync)
        senderKarmaSettings = DTOSenderKarmaSettings().mapEntity(config.senderKarmaSettings)
        oAuthButtonAppearance = DTOAuthButtonMapper().mapEntity(config.oauthButton)
        // unmodifiableList wraps the list without copying it. Callers get a read-only view, and
        // writes through it throw UnsupportedOperationException. It still reflects any change made
        // to the underlying list.
        adDomains = Collections.unmodifiableList(config.adDomains)
        domainsForLiberoApi = Collections.unmodifiableList(config.domainsForLiberoApi)
        domainsForVirgilioApi = Collections.unmodifiableList(config.domainsForVirgilioApi)
        // The license agreement mapping takes the whole config, like the ads and bandwidth
        // mappers.
        licenseAgreementConfig = DTOLicenseAgreementMapper().mapEntity(config)
        isContacsRequestAgreementUsage = config.isContactsRequestAgreementUsage
        // The period is copied unchanged as a Long. It is not checked for zero or negative values.
        sendingOutdatePeriodS = config.sendingOutdatePeriodS
        isRemoveAfterSpamEnabled = config.isRemoveAfterSpamEnabled
        isRemoveAfterSpamGrantedByDefault = config.isRemoveAfterSpamGrantedByDefault
        isRemoveAfterSpamNewslettersOnly = config.isRemoveAfterSpamNewslettersOnly
        // These four values come from the outer DTO configuration, not from config. They are
        // nullable and are stored as is, so null passes through to the fields.
        optionalValue = getDtoConfiguration().segment
        auxiliaryValue = getDtoConfiguration().shortSegments
        supplementaryValue = getDtoConfiguration().condS
        additionalValue = getDtoConfiguration().configV
        isUseCommonMailList = config.isUseCommonMailList
        cleanmasterUrl = config.cleanmasterUrl
        covidUrl = config.covidUrl
        themePickerUrl = config.themePickerUrl
        onlineBonusUrl = config.onlineBonusUrl
        paymentCenterSettings = DTOPaymentCenterMapper().mapEntity(config.paymentCenter)
        restoreAccessUrl = config.restoreAccessUrl
        betaChannelEnabled = config.isBetaChannelEnabled
        // The plates for the list and for the thread use the same mapper type on two separate
        // config keys.
        payFromLetterPlates = DTOPayFromLetterPlateMapper().mapEntity(config.payFromLetterPlates)
        payFromLetterPlatesInThread =
            DTOPayFromLetterPlateMapper().mapEntity(config.payFromLetterPlatesInThread)
        // The redesigned plates have their own mapper, separate from the pay-from-letter plates
        // above.
        redesignPaymentPlatesConfig = DTORedesignPaymentPlatesMapper().mapEntity(config.redesignPaymentPlates)
        gibddPlateSkin = DTOGibddPlateSkinMapper().mapEntity(config.gibddPlateSkin)
        gibddPlateCheckFinesUrl = config.gibddPlateCheckFinesUrl
        // The maximum line count is stored as given. No minimum or maximum is applied here.
        monetaPlateMaxLines = config.monetaPlateMaxLines
        mailsListPaymentPlates = DTOMailsListPaymentPlatesMapper().mapEntity(config.mailsListPaymentPlates)
        isSafetyVerificationEnabled = config.isSafetyVerificationEnabled
        isRecaptchaEnabled = config.isRecaptchaEnabled
        isShowRemoveDialogInMailView = config.isShowRemoveDialogInMailView
        // Existing and new logins get separate patterns, each mapped from its own authFlow key.
        existingAccountTypePattern =
            DTOPatternMapper().mapEntity(config.authFlow.existingLoginsSuppressOauth)
        newAccountTypePattern = DTOPatternMapper().mapEntity(config.authFlow.newLoginsSuppressOauth)
        pushConfigurationTypes = DTOPushConfigurationMapper().mapEntity(config.pushTypes)
        promoHighlightInfo = DTOPromoHighlightMapper().mapEntity(config.highlights)
        categoryChangeBehavior = DTOCategoryChangeMapper().mapEntity(config.changeCategory)
        isMovePushProcessingEnabled = config.isMovePushProcessingEnabled
        isEmailLocaleIndependentEnabled = config.authFlow.isEmailServicesLocaleIndependentEnabled
        // The security settings domains go through the same pattern mapper as the login
        // suppression patterns.
        domainPattern = DTOPatternMapper().mapEntity(config.securitySettingsDomains)
        isAuthTypePreferenceEnabled = config.isAuthTypePreferenceEnabled
        isShowCalendarThumbnailHtml = config.isShowCalendarThumbnailHtml
        // The app wall mapper also receives storageProvider. It is one of three mappers here that
        // take the storage provider.
        appWallSections = DTOAppWallSectionsMapper(storageProvider).mapEntity(config.appWallSectionInfo)
        clickerSettings = DTOClickerMapper().mapEntity(config.clicker)
        sendHttpRequestAnalyticEventsFilters = DTOSendHttpRequestAnalyticEventsFilterMapper().mapEntity(config)
        metaThreadMassOperationsConfig = DTOMetaThreadMassOperationsMapper().mapEntity(config.massOperationsMetaThread)
        // Only the enabled flag is taken directly here. The detailed mass-operation settings for
        // the same source are mapped further down, from wrappers around this object.
        isMassOperationsAnyFolderEnabled = config.massOperationsAnyFolder.isEnabled
        isUseJsonLd = config.isUseJsonLd
        isUnifiedAttachDownloadEnabled = config.isUnifiedAttachDownloadEnabled
        // The analytics sender is passed only to this mapper. No other mapping in this block
        // receives it.
        calendarTodoConfig = DTOCalendarTodoMapper(analyticsSender).mapEntity(config.calendarTodo)
        calendarPlatesConfig = DTOCalendarPlatesConfigMapper().mapEntity(config.calendarPlatesConfig)
        calendarWidgetConfig = DTOCalendarWidgetConfigMapper().mapEntity(config.calendarWidgetConfig)
        // The same massOperationsAnyFolder source is wrapped twice, once as the with-unread view
        // and once as the without-unread view. Both views go through one shared mapper type, so
        // each field gets its own mapped result.
        primaryMassOperationToolBar = DTOMassOperationsMapper()
            .mapEntity(DTOMassOperationsAnyFolderWithUnread(config.massOperationsAnyFolder))
        secondaryMassOperationToolBar = DTOMassOperationsMapper()
            .mapEntity(DTOMassOperationsAnyFolderWithoutUnread(config.massOperationsAnyFolder))
        fastReplyConfig = DTOFastReplyMapper().mapEntity(config.fastReply)
        isBatchPrefetchEnabled = config.isBatchPrefetchEnabled
        isRequestPhonePermissions = config.isRequestPhonePermissions
        notificationSmartReplies = DTONotificationSmartReplyMapper().mapEntity(config.notificationSmartReplies)
        isMassOperationsSearchEnabled = config.massOperationsSearch.isEnabled
        // This mirrors the any-folder pair above for search. The enabled flag at the line before
        // is read straight from the source, not from either mapped result.
        auxiliaryMassOperationToolBar = DTOMassOperationsMapper()
            .mapEntity(DTOMassOperationsSearchWithUnread(config.massOperationsSearch))
        massOperationToolBarConfiguration = DTOMassOperationsMapper()
            .mapEntity(DTOMassOperationsSearchWithoutUnread(config.massOperationsSearch))
        quickActionsConfig = DTOQuickActionsTutorialMapper().mapEntity(config.quickActionsTutorial)
        threadViewActionMode = DTOThreadViewActionModeMapper().mapEntity(config.threadViewActionsMode)
        barActionsOrders = DTOBarActionsMapper().mapEntity(config.barActions)
        isNotificationFilterEnabled = config.isNotificationFilterEnabled
        // The cache size is copied without a bounds check. A zero or negative value passes through
        // unchanged.
        glideCacheSizeKb = config.glideCacheSizeKb
        isGlideAsyncInitEnabled = config.isGlideAsyncInitEnabled
        isMetaThreadShowSubject = config.metathreads.isShowSubject
        prefetchAttachmentsLimitSizeMb = config.prefetchAttachmentsLimitSizeMb
        notificationFilterPromoPlate = DTONotificationPromoPlateMapper(storageProvider, timeProvider)
            .mapEntity(config.notificationFilterPromo)
        // This flag and the promo plate above are both read from notificationFilterPromo. The
        // plate is mapped whether or not the flag is set.
        isNotificationFilterPromoEnabled = config.notificationFilterPromo.isEnabled
        isLibverifyPushesPassEnabled = config.isLibverifyPushesPassEnabled
        packageCheckerItems = DTOPackageCheckerItemMapper().mapEntity(config.installedPackages)
        eulaUrl = config.eulaUrl
        fullscreenMenuPromos = DTOFullscreenMenuItemPromoMapper().mapEntity(config.fullscreenMenuItemPromos)
        reminderConfiguration = DTOLetterReminderConfigMapper().mapEntity(config.importantLetterReminder)
        bonusOfflineSettings = DTOBonusOfflineMapper().mapEntity(config.bonusOffline)
        newMailClipboardConfig = DTONewMailClipboardMapper().mapEntity(config.suggestsFromClipboard)
        pushCategoryMapper = DTOPushCategoryMapper().mapEntity(config.pushCategoryMap)
        linksReplacementRules = DTOLinksReplacementRulesMapper().mapEntity(config.linksReplacementRule)
        appendingQueryParamsRules = DTOAppendingQueryParamsRulesMapper().mapEntity(config.appendingQueryParamsRule)
        mailAppDeepLinks = DTOMailAppDeepLinkMapper().mapEntity(config.mailAppDeepLink)
        appUpdateInfo = DTOAppUpdateMapper().mapEntity(config.appUpdate)
        techStatConfig = DTOTechStatConfigMapper().mapEntity(config.techStats)
        welcomeLoginScreen = DTOWelcomeLoginMapper().mapEntity(config.welcomeLoginScreen)
        suggestedDomains = config.loginSuggestedDomains
        isUseReferenceTable = config.isUseReferenceTable
        // The ping interval is passed through without conversion or validation.
        okHttpPingInterval = config.okHttpPingInterval
        isRequestDurationAnalyticsEnabled = config.isRequestDurationAnalyticsEnabled
        promoFeatureConfigs = DTOPromoFeaturesMapper().mapEntity(config.promoFeatureConfig)
        leelooDesign = DTOLeelooDesignMapper().mapEntity(config.leelooDesign)
        userThemeData = DTOUserThemeMapper().mapEntity(config.userThemes)
        emailToMyselfSuggestionsConfig = DTOEmailToMyselfSuggestionMapper().mapEntity(config)
        newEmailPopupConfig = DTONewEmailPopupMapper().mapEntity(config)
        accountPopupConfig = DTOAccountPopupMapper().mapEntity(config)
        toMyselfMetaThreadConfig = DTOToMyselfMetathreadMapper().mapEntity(config)
        mailsListAttachPreviewsConfig = DTOMailsListAttachPreviewsMapper().mapEntity(config)
        isMessageStyleNotification = config.isMessageStyleNotification
        contactsExportConfig = DTOContactsExportConfigMapper().mapEntity(config)
        contactCardConfig = DTOContactCardConfigMapper().mapEntity(config.contactCard)
        prefetcherDelayConfig = DTOPrefetcherDelayMapper().mapEntity(config)
        callsConfig = DTOCallsConfigMapper().mapEntity(config.calls)
        callerIdentificationConfig = DTOCallerIdentificationMapper().mapEntity(config.callerIdentification)
        googlePayPaymentPlatesConfig = DTOGooglePayPaymentPlatesMapper().mapEntity(config)
        // The nesting limit is stored exactly as configured. A zero value is not replaced by a
        // default.
        maxNestingFoldersLevel = config.maxNestingFoldersLevel
        portal = DTOPortalMapper().mapEntity(config.portal)
        isAnalyticOfSendingOpenAndAckEnabled = config.isAnalyticOfSendingOpenAndAckEnabled
        isUseSupervisorJobInWorkers = config.isUseSupervisorJobInWorkers
        isAnalyticOpenUrlSaveInLocalDataBaseEnabled = config.isAnalyticOpenUrlSaveInLocalDataBaseEnabled
        usersLastSeenConfig = DTOLastSeenConfigMapper().mapEntity(config.lastSeen)
        additionalAppSizeTrackingConfig = DTOAdditionalAppSizeTracking().mapEntity(config.additionalAppSizeTracking)
        marusiaConfig = DTOMarusiaConfigMapper().mapEntity(config.marusia)
        isHmsMessageServicesEnabled = config.isHmsMessageServicesEnabled
        webViewConfig = DTOWebConfigMapper().mapEntity(config.webviewConfig)
        isCallsPromoInContactsEnabled = config.isCallsPromoInContactsEnabled
        pulseConfig = DTOPulseConfigMapper().mapEntity(config.pulse)
        searchConfig = DTOSearchConfigMapper().mapEntity(config.search)
        vkConfig = DTOVkConfigMapper().mapEntity(config.vk)
        isDeeplinkSmartReplyEnabled = config.isDeeplinkSmartReplyEnabled
        deeplinkSmartReplies = DTODeeplinkSmartReplyMapper().mapEntity(config.deeplinkSmartReply)
        categoryFeedbackConfig = DTOCategoryFeedbackMapper().mapEntity(config.categoryFeedbackConfig)
        inAppReviewConfig = DTOInAppConfigMapper().mapEntity(config.inAppReview)
        vkidBindEmailPromoConfig = DTOVKIDBindEmailConfigMapper().mapEntity(config.vkidBindEmailPromo)
        vkBindInSettingsConfig = DTOVkBindInSettingsConfigMapper().mapEntity(config.vkBindInSettings)
        esiaConfig = DTOEsiaConfigMapper().mapEntity(config.esiaConfig)
        regFlowConfig = DTORegFlowConfigMapper().mapEntity(config.regFlow)
        npcPromoConfig = DTONpcPromoConfigMapper().mapEntity(config.npcPromo)
        multiAccPromoConfig = DTOMultiAccPromoConfigMapper().mapEntity(config.multiaccPromo)
        cloudConfig = DTOCloudMapper().mapEntity(config)
        isAdBannerReloadEnabled = config.isAdBannerReloadEnabled
        adConfig = DTOAdConfigMapper().mapEntity(config.adConfig)
        newActionsConfig = DTONewActionsMapper().mapEntity(config)
        isDarkThemeWebviewHotfixEnabled = config.isDarkThemeWebviewHotfixEnabled
        // Segments also come from the outer DTO configuration rather than from config.
        segments = getDtoConfiguration().segments
        isArchiveActionEnabled = config.isArchiveActionEnabled
        isSelectFromOtherButtonInFilePickerEnabled = config.isSelectFromOtherAppButtonInFilePickerEnabled
        isSanitizeCookieRedirectEnabled = config.isSanitizeCookieRedirectEnabled
        isOauthEnabled = config.authFlow.isOauthEnabled
        isRefreshTokenUpdateAllowed = config.authFlow.isRefreshTokenUpdateAllowed
        isCrashlyticsEnabled = config.isCrashlyticsEnabled
        accountSettingsItems = DTOAccountSettingsMapper().mapEntity(config.accountSettings)
        isAppCenterEnabled = config.isAppCenterEnabled
        isAppCenterSendNativeCrash = config.isAppCenterSendNativeCrash
        taxiPlateConfigs = DTOTaxiPlateMapper().mapEntity(config.taxiV2)
        isMapPlateEnabled = config.isMapPlateEnabled
        darkThemeConfig = DTODarkThemeConfigMapper().mapEntity(config.darkTheme)
        // Only the enabled flag of orderStatus is kept. Nothing else from that object is read
        // here.
        isOrderStatusEnabled = config.orderStatus.isEnabled
        qrAuthConfig = DTOQrAuthMapper().mapEntity(config)
        socialLoginConfig = DTOSocialLoginMapper().mapEntity(config)
        shrinkConfig = DTOShrinkConfigMapper().mapEntity(config)
        phishingConfig = DTOPhishingConfigMapper().mapEntity(config)
        bigBundleSaveConfig = DTOBigBundleConfigMapper().mapEntity(config.bigBundleSaveConfig)
        statementStatusesPlateConfig =
            DTOStatementStatusesPlateConfigMapper().mapEntity(config.statementStatusesPlateConfig)
        isSslCertificatesInstallationEnabled = config.isSslCertificatesInstallationEnabled
        quickActionSwipeRightConfig = DTOQuickActionSwipeRightMapper().mapEntity(config)
        isEnableTranslateLetter = config.isEnableTranslateLetter
        isEnableAutodetectTranslateLetter = config.isEnableAutodetectTranslateLetter
        isNewNetworkRequestEnabled = config.isNewNetworkRequestEnabled
        popularContactSectionConfig = DTOPopularContactsSectionMapper().mapEntity(config)
        isAppMetricsTrackerEnabled = config.isAppMetricsTrackerEnabled
        timeSpentTrackerConfig = DTOTimeSpentConfigMapper().mapEntity(config.timeSpent)
        signOutSectionConfig = DTOAddAccountPopUpMapper().mapEntity(config.signOutSection)
        permittedCookies = DTOPermittedCookiesMapper().mapEntity(config.permittedCookies)
        accountManagerAnalytics = DTOAccountManagerAnalyticsMapper().mapEntity(config)
        isEnableMailListDividers = config.isEnableMailListDividers
        soundKeys = DTOSoundsMapper().mapEntity(config.enabledSounds)
        isShowCloudQuota = config.isShowCloudQuota
        isShowCloudQuotaPurchase = config.isShowCloudQuotaPurchase
        // This is a read-only view over the region list, in the same way as the ad domain lists.
        showCloudQuotaRegions = Collections.unmodifiableList(config.showCloudQuotaRegion)
        mailsListViewConfig = DTOMailsListViewMapper().mapEntity(config.mailsListView)
        coloredTagsConfig = DTOColoredTagsConfigMapper().mapEntity(config.coloredTagsConfig)
        isGoToActionButtonInMailsListEnabled = config.isGoToActionButtonInMailsListEnabled
        okTracerConfig = DTOOkTracerMapper().mapEntity(config.okTracer)
        kasperskyConfig = DTOKasperskyConfigMapper().mapEntity(config.kasperskyConfig)
        // rustoreInfoProvider is used only by this mapper.
        ruStoreSdkConfig = DTORuStoreSdkConfigMapper(rustoreInfoProvider).mapEntity(config.rustoreSdk)
        isSearchByLabelsEnabled = config.isSearchByLabelsEnabled
        // Labels for search go through the same categories mapper as the two search category
        // lists, so they share its rules.
        labelsForSearch = DTOCategoriesMapper().mapEntity(config.labelsForSearch)
        pushPromoConfig = DTOPushPromoMapper().mapEntity(config.pushPromoConfig)
        permissionViewConfig = DTOPermissionViewDesignMapper().mapEntity(config.permissionViewDesign)
        csatConfig = DTOCsatMapper().mapEntity(config.currentSurvey)
        omicronPromos = DTOOmicronPromoMapper().mapEntity(config.omicronPromoPlates)
        isPrivacyPolicyPermissionPlateEnabled = config.isPrivacyPolicyPermissionPlateEnabled
        isEmailWhiteSpaceProhibitionEnabled = config.isEmailWhiteSpaceProhibitionEnabled
        isImapAuthAccessWorkaroundEnabled = config.isImapAuthAccessWorkaroundEnabled
        isMigrateToPostParamsANDMAIL11954 = config.isMigrateToPostParams11954
        isMigrateToPostParamsANDMAIL11981 = config.isMigrateToPostParams11981
        isMigrateToPostParamsANDMAIL12127 = config.isMigrateToPostParams12127
        isMigrateToPostParamsANDMAIL12130 = config.isMigrateToPostParams12130
        isMigrateToPostParamsANDMAIL12148 = config.isMigrateToPostParams12148
        isMigrateToPostParamsANDMAIL12150 = config.isMigrateToPostParams12150
        isMigrateToPostParamsANDMAIL12155 = config.isMigrateToPostParams12155
        isMigrateToPostParamsANDMAIL12156 = config.isMigrateToPostParams12156
        isMigrateToPostParamsANDMAIL12158 = config.isMigrateToPostParams12158
        isMigrateToPostParamsANDMAIL12159 = config.isMigrateToPostParams12159
        isMigrateToPostParamsANDMAIL12161 = config.isMigrateToPostParams12161
        isMigrateToPostParamsANDMAIL12162 = config.isMigrateToPostParams12162
        isMigrateToPostParamsANDMAIL12163 = config.isMigrateToPostParams12163
        isMigrateToPostParamsANDMAIL12165 = config.isMigrateToPostParams12165
        isMigrateToPostParamsANDMAIL12166 = config.isMigrateToPostParams12166
        isMigrateToPostParamsANDMAIL12167 = config.isMigrateToPostParams12167
        isMigrateToPostParamsANDMAIL12168 = config.isMigrateToPostParams12168
        isMigrateToPostParamsANDMAIL12172 = config.isMigrateToPostParams12172
        isMigrateToPostParamsANDMAIL12169 = config.isMigrateToPostParams12169
        isMigrateToPostParamsANDMAIL12142 = config.isMigrateToPostParams12142
        isMigrateToPostParamsANDMAIL12132 = config.isMigrateToPostParams12132
        isImapSkipMailruOauthSteps = config.isImapSkipMailruOauthSteps
        configVersion = getDtoConfiguration().configV.toIntOrNull() ?: 0
        configLoaded = true
    }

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

    override fun getAccountSettingsItems(): List<Configuration.AccountSettingsItem> = accountSettingsItems

    override fun isKasperskyEnabled(): Boolean = kasperskyEnabled

    override fun isPerformanceTracingEnabled(): Boolean = performanceTracingEnabled

    override fun isAdsEnabled(): Boolean = adsEnabled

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

    override fun getOAuthButtonAppearance(): Configuration.OAuthButtonAppearance = oAuthButtonAppearance

    override fun isPaymentsEnabled(): Boolean = paymentsEnabled

    override fun isThreadViewActionModeEnabled(): Boolean = threadViewActionModeEnabled

    override fun getDeeplinkSmartReplies(): List<Configuration.DeeplinkSmartReply> = deeplinkSmartReplies

    override fun getConfigVersion(): Int = configVersion

    override fun getEditModeTutorial(): Configuration.EditModeTutorial = editModeTutorial

    override fun isGalleryEnabled(): Boolean = galleryEnabled

    override fun isLogsCollectionEnabled(): Boolean = logsCollectionEnabled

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

    override fun getPayFromLetterPlates(): List<PayFromLetterPlate> = payFromLetterPlates

    override fun getInAppReviewConfig(): Configuration.InAppReviewConfig = inAppReviewConfig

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

    override fun getDiskCacheSize(): Int = glideCacheSizeKb

    override fun isLightModeEnabled(): Boolean = isLightMode

    override fun isMoneySendEnabled(): Boolean = isMoneyTransferEnabled

    override fun isCodeAuthEnabled(): Boolean = isCodeAuthEnabled

    override fun getExistingAccountTypePattern(): Pattern = existingAccountTypePattern

    override fun getNewAccountTypePattern(): Pattern = newAccountTypePattern

    override fun isMixedContentAllowed(): Boolean = isWebviewMixedSourcesEnabled

    override fun isTranslateLetterEnabled(): Boolean = isEnableTranslateLetter

    override fun isDeeplinkSmartRepliesEnabled(): Boolean = isDeeplinkSmartReplyEnabled

    override fun getCovidUrl(): String = covidUrl

    override fun getOnlineBonusUrl(): String = onlineBonusUrl

    override fun getCleanmasterUrl(): String = cleanmasterUrl
}
