package ru.pelraro.config

import android.util.Pair

import github.ankushsachdeva.emojicon.StickersGroup

import java.util.regex.Pattern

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

/**
 * Mutable holder behind Configuration. Reading any lateinit property before it is assigned throws
 * UninitializedPropertyAccessException, so every one must be filled before the object is handed
 * out. Boolean, Int and Long properties cannot be lateinit in Kotlin, so they carry explicit
 * defaults instead: a flag reads false and a number reads 0 until something assigns it.
 */
class MailAppConfiguration : Configuration {

    /**
     * A lateinit property has no default value. Its ::name.isInitialized check can only be used
     * where the property is lexically accessible, such as inside this class. Outside code cannot
     * probe it first and can only read it after it has been assigned.
     */
    override lateinit var trustedMailConfig: TrustedMailConfig
    override lateinit var openInWebViewConfig: OpenInWebViewConfig
    override lateinit var parentalControlConfig: ParentalControlConfig
    override lateinit var emptyStateConfig: EmptyStateConfig
    /**
     * A flag that is never assigned stays false, so the feature it governs reads as off rather
     * than failing.
     */
    override var enablePushNotifications = false
    override lateinit var restoreAuthFlowConfig: RestoreAuthFlowConfig
    override var enableOfflineMode = false
    override lateinit var twoStepAuth: TwoStepAuth
    override lateinit var plates: Collection<Plate>
    override lateinit var transactionCategories: List<MailItemTransactionCategory>
    override lateinit var secondaryTransactionCategories: List<MailItemTransactionCategory>
    override var enableThemes = false
    override lateinit var schedule: Schedule
    override lateinit var enabledFeatureKeys: Set<String>
    override lateinit var manufacturerItems: List<Configuration.ManufacturerItem>
    override lateinit var patternsByName: Map<String, @JvmSuppressWildcards Pattern>
    override lateinit var internalApiHandlers: Map<String, InternalApiHandler>
    override lateinit var stickersGroups: List<StickersGroup>
    override lateinit var dkimWarning: DKIMWarning
    override lateinit var contactsOrm: ContactsOrm
    override lateinit var distributors: List<Distributor>
    /**
     * Numeric settings read 0 until assigned. Any code that treats one of them as a period, limit
     * or divisor receives 0 if the assignment is skipped.
     */
    override var localPushPeriod: Int = 0
    override var enableCalls: Boolean = false
    override var checkFacebookInstalled: Boolean = false
    override var enableReportLastExitReasonId: Boolean = false
    override var contactsFlag: Boolean = false
    override var addContactFooterEnabled: Boolean = false
    override var enableDraftAutosave: Boolean = false
    override var accountManagerFallbackEnabled: Boolean = false
    override lateinit var defaultLabel: String
    override var connectionSamplingPeriodSeconds: Int = 0
    override var enableRemoteFeatures: Boolean = false
    override var enableReadReceipts: Boolean = false
    override var enableDarkMode: Boolean = false
    override lateinit var analyticsKey: String
    override var enableCompose: Boolean = false
    override var enableLabels: Boolean = false
    override var enableMultiAccount: Boolean = false
    override var drawerScrollAngle: Int = 0
    override var enableVoiceInput: Boolean = false
    override var clientLimit: Long = 0
    override var accountFlag: Boolean = false
    override lateinit var ampConfig: AmpConfig
    override var ampDisabled: Boolean = false
    override var backendQuoteEnabled: Boolean = false
    override var enableCloudBackup: Boolean = false
    override var enableNotificationSound: Boolean = false
    override var adsFlag: Boolean = false
    override var analyticsFlag: Boolean = false
    override var enableEmojiPicker: Boolean = false
    override lateinit var accountSuffix: String
    override var accountManagerEnabled: Boolean = false
    override var enableTrackingProtection: Boolean = false
    override var enableAutoUpdate: Boolean = false
    override var enableLocationSharing: Boolean = false
    override lateinit var myTrackerConfig: MyTrackerConfig
    override lateinit var defaultText: String
    override var enableSocialShare: Boolean = false
    override var allowRegistrationsWithoutPhone: Boolean = false
    override var enableCalendarSync: Boolean = false
    override var enableTaskReminders: Boolean = false
    override var enableMailRules: Boolean = false
    override var enableFilters: Boolean = false
    override lateinit var defaultTitle: String
    override var enableOnboarding: Boolean = false
    override var enableRatingPrompt: Boolean = false
    override var enableFeedbackForm: Boolean = false
    override var bannerFlag: Boolean = false
    override lateinit var metaThreadsStatus: MetaThreadsStatus
    override lateinit var metaThreadFolders: List<Long>
    override var enableMetaThreads: Boolean = false
    override var enableThreadMerge: Boolean = false
    override var enableThreadMute: Boolean = false
    override var enableThreadPin: Boolean = false
    override lateinit var metaThreadsPromoConfig: MetaThreadsPromoConfig
    override var enableEditModeTutorial: Boolean = false
    override var enableQuickActions: Boolean = false
    override lateinit var editModeTutorial: EditModeTutorial
    override var dataAttributesExtractionEnabled: Boolean = false
    override lateinit var appSettingsSyncIntervals: AppSettingsSyncIntervals
    override lateinit var senderKarmaSettings: SenderKarmaSettings
    override lateinit var oAuthButtonAppearance: OAuthButtonAppearance
    override lateinit var adDomains: List<String>
    override lateinit var domainsForLiberoApi: List<String>
    override lateinit var domainsForVirgilioApi: List<String>
    override lateinit var licenseAgreementConfig: LicenseAgreementConfig
    override var contactsRequestAgreementUsage: Boolean = false
    override var licenseCheckInterval: Long = 0
    override var enableProxy: Boolean = false
    override var enableCertificatePinning: Boolean = false
    override var enableTlsOnly: Boolean = false
    /**
     * These four are nullable rather than lateinit, so reading one never throws. Each reads null
     * until assigned, and callers must handle that.
     */
    override var clientId: String? = null
    override var clientSecret: String? = null
    override var launchUrl: String? = null
    override var proxyRealm: String? = null
    override var cloudFlag: Boolean = false
    override lateinit var appTitle: String
    override lateinit var appName: String
    override lateinit var appSubtitle: String
    override lateinit var appDescription: String
    override lateinit var paymentCenterSettings: PaymentCenterSettings
    override lateinit var paymentCenterText: String
    override var betaChannelEnabled: Boolean = false
    override lateinit var payFromLetterPlates: List<PayFromLetterPlate>
    override lateinit var payFromLetterAltPlates: List<PayFromLetterPlate>
    override lateinit var redesignPaymentPlates: RedesignPaymentPlatesConfig
    override lateinit var gibddPlateSkin: GibddPlateSkin
    override lateinit var gibddPlateText: String
    override var gibddPlateVersion: Int = 0
    override lateinit var mailsListPaymentPlates: Configuration.MailsListPaymentPlatesConfig
    override var enableFinesCheck: Boolean = false
    override var enableTaxCheck: Boolean = false
    override var enableParkingPayments: Boolean = false
    override lateinit var loginPattern: Pattern
    override lateinit var domainPattern: Pattern
    override lateinit var pushConfigurationTypes: List<PushConfigurationType>
    override lateinit var promoHighlightInfo: PromoHighlightInfo
    override lateinit var categoryChangeBehavior: CategoryChangeBehavior
    override var enableCategoryTabs: Boolean = false
    override var enableCategoryBadges: Boolean = false
    override lateinit var pattern: Pattern
    override var enableAppWall: Boolean = false
    override var enableClicker: Boolean = false
    override lateinit var appWallSections: List<AppWallSection>
    override lateinit var clickerSettings: ClickerSettings
    override lateinit var blockedPatterns: List<Pattern>
    override lateinit var metaThreadMassOperationsConfig: MetaThreadMassOperationsConfig
    override var enableMassDelete: Boolean = false
    override var enableMassMove: Boolean = false
    override var enableMassMarkRead: Boolean = false
    override lateinit var calendarTodoConfig: CalendarTodoConfig
    override lateinit var calendarPlatesConfig: CalendarPlatesConfig
    override lateinit var calendarWidgetConfig: CalendarWidgetConfig
    override lateinit var primaryMassOperationToolBar: MassOperationToolBarConfiguration
    override lateinit var secondaryMassOperationToolBar: MassOperationToolBarConfiguration
    override lateinit var fastReplyConfig: FastReplyConfig
    override var enableFastReply: Boolean = false
    override var adsEnabledFlag: Boolean = false
    override lateinit var notificationSmartReplies: NotificationSmartReplies
    override var enableNotificationActions: Boolean = false
    override lateinit var threadMassOperationToolBar: MassOperationToolBarConfiguration
    override lateinit var secondaryThreadMassOperationToolBar: MassOperationToolBarConfiguration
    override lateinit var quickActionsTutorial: QuickActionsTutorial
    override lateinit var threadViewActionMode: ThreadViewActionMode
    override lateinit var barActionsOrders: Map<BarPlace, BarActionsOrder>
    override var enableBarActionsCustomization: Boolean = false
    override var barActionsLimit: Int = 0
    /**
     * This is a val with a constant initializer, so in this class it is always false and no later
     * assignment can turn it on, unlike the var flags around it.
     */
    override val enableThreadViewActions: Boolean = false
    override var enablePlateShowRule: Boolean = false
    override var plateShowLimit: Int = 0
    override lateinit var showRule: ShowRule
    override var enablePackageChecker: Boolean = false
    override var enableFullscreenMenu: Boolean = false
    override lateinit var packageCheckerItems: List<PackageCheckerItem>
    override lateinit var packageCheckerUrl: String
    override lateinit var fullscreenMenuItemPromos: List<FullscreenMenuItemPromo>
    override lateinit var reminderConfiguration: ReminderConfiguration
    override lateinit var bonusOfflineSettings: BonusOfflineSettings
    override lateinit var newMailClipboardConfig: NewMailClipboardConfig
    override lateinit var pushCategoryMapper: PushCategoryMapper
    override lateinit var linksReplacementRules: List<LinksReplacementRule>
    override lateinit var appendingQueryParamsRules: List<AppendingQueryParamsRule>
    override lateinit var mailAppDeepLinks: List<MailAppDeepLink>
    override lateinit var appUpdateInfo: AppUpdateInfo
    override lateinit var techStatConfig: TechStatConfig
    override lateinit var welcomeLoginScreen: WelcomeLoginScreen
    override lateinit var welcomeLoginDomains: List<String>
    override var enableWelcomeLoginScreen: Boolean = false
    override var deepLinkTimeout: Long = 0
    override var enableWidgets: Boolean = false
    override lateinit var promoFeatureConfigs: List<PromoFeatureConfig>
    override lateinit var leelooDesign: LeelooDesign
    override lateinit var userThemeData: UserThemeData
    override lateinit var emailToMyselfSuggestionsConfig: EmailToMyselfSuggestionsConfig
    override lateinit var newEmailPopupConfig: NewEmailPopupConfig
    override lateinit var accountPopupConfig: AccountPopupConfig
    override lateinit var toMyselfMetaThreadConfig: ToMyselfMetaThreadConfig
    override lateinit var mailsListAttachPreviewsConfig: MailsListAttachPreviewsConfig
    override var enableAttachPreviews: Boolean = false
    override lateinit var contactsExportConfig: ContactsExportConfig
    override lateinit var contactCardConfig: ContactCardConfig
    override lateinit var prefetcherDelayConfig: PrefetcherDelayConfig
    override lateinit var callsConfig: CallsConfig
    override lateinit var callerIdentificationConfig: CallerIdentificationConfig
    override lateinit var googlePayPaymentPlatesConfig: GooglePayPaymentPlatesConfig
    override var portalVersion: Int = 0
    override lateinit var portal: Portal
    override var enableSubscriptions: Boolean = false
    override var enablePortalTabs: Boolean = false
    override var enablePortalSearch: Boolean = false
    override lateinit var usersLastSeenConfig: UsersLastSeenConfig
    override lateinit var additionalAppSizeTrackingConfig: AdditionalAppSizeTrackingConfig
    override lateinit var marusiaConfig: MarusiaConfig
    override var enableVoiceAssistant: Boolean = false
    override lateinit var webViewConfig: WebViewConfig
    override var enablePulse: Boolean = false
    override lateinit var pulseConfig: PulseConfig
    override lateinit var searchConfig: SearchConfig
    override lateinit var vkConfig: VkConfig
    override var enableVkLogin: Boolean = false
    override lateinit var deeplinkSmartReplies: List<DeeplinkSmartReply>
    override lateinit var categoryFeedbackConfig: CategoryFeedbackConfig
    override lateinit var inAppReviewConfig: InAppReviewConfig
    override lateinit var vkidBindEmailPromoConfig: VKIDBindEmailPromoConfig
    override lateinit var vkBindInSettingsConfig: VkBindInSettingsConfig
    override lateinit var esiaConfig: EsiaConfig
    override lateinit var regFlowConfig: RegFlowConfig
    override lateinit var npcPromoConfig: NpcPromoConfig
    override lateinit var multiAccPromoConfig: MultiAccPromoConfig
    override lateinit var cloudConfig: CloudConfig
    override var enableCloudSync: Boolean = false
    override lateinit var adConfig: AdConfig
    override lateinit var newActionsConfig: NewActionsConfig
    override var enableNewActions: Boolean = false
    override lateinit var customHeaders: Map<String, String>
    override var enableCustomHeaders: Boolean = false
    override var enableRequestLogging: Boolean = false
    override var accountSettingsFlag: Boolean = false
    override var enableDebugMenu: Boolean = false
    override var enableStrictMode: Boolean = false
    override var enableLeakCanary: Boolean = false
    override lateinit var accountSettingsItems: List<AccountSettingsItem>
    override var enableAccountSwitcher: Boolean = false
    override var enableAccountBadges: Boolean = false
    override lateinit var taxiPlateConfigs: List<TaxiPlateConfig>
    override var enableTaxiPlates: Boolean = false
    override lateinit var darkThemeConfig: DarkThemeConfig
    override var enableDarkThemeSwitch: Boolean = false
    override lateinit var qrAuthConfig: QrAuthConfig
    override lateinit var socialLoginConfig: SocialLoginConfig
    override lateinit var shrinkConfig: ShrinkConfig
    override lateinit var phishingConfig: PhishingConfig
    override lateinit var bigBundleSaveConfig: BigBundleSaveConfig
    override lateinit var statementStatusesPlateConfig: StatementStatusesPlateConfig
    override var enableStatementStatuses: Boolean = false
    override lateinit var quickActionSwipeRightConfig: QuickActionSwipeRightConfig
    override var enableSwipeRightQuickAction: Boolean = false
    override var enableSwipeLeftQuickAction: Boolean = false
    override var enableSwipeHints: Boolean = false
    override lateinit var popularContactSectionConfig: PopularContactSectionConfig
    override var enablePopularContacts: Boolean = false
    override lateinit var timeSpentTrackerConfig: TimeSpentTrackerConfig
    override lateinit var signOutSectionConfig: SignOutSectionConfig
    override lateinit var permittedCookies: List<PermittedCookie>
    override lateinit var accountManagerAnalytics: Collection<AccountManagerAnalytics>
    override var contactsSyncFlag: Boolean = false
    override lateinit var soundKeys: Set<SoundKey>
    override var enableSoundEffects: Boolean = false
    override var enableHapticSounds: Boolean = false
    override lateinit var hiddenFolderNames: List<String>
    override lateinit var mailsListViewConfig: MailsListViewConfig
    override lateinit var coloredTagsConfig: ColoredTagsConfig
    override var enableColoredTags: Boolean = false
    override lateinit var okTracerConfig: OkTracerConfig
    override lateinit var kasperskyConfig: KasperskyConfig
    override lateinit var ruStoreSdkConfig: RuStoreSdkConfig
    override var enableRuStore: Boolean = false
    override lateinit var pushTransactionCategories: List<MailItemTransactionCategory>
    override lateinit var pushPromoConfig: PushPromoConfig
    override lateinit var permissionViewConfig: PermissionViewConfig
    override lateinit var csatConfig: CsatConfig
    override lateinit var omicronPromos: List<OmicronPromo>
    override var enableOmicron: Boolean = false

    /**
     * Every val in this block is fixed at false here. Nothing assigned after construction can
     * change any of them.
     */
    override val enableAccessibility: Boolean = false
    override val enableDeepLinkRouting: Boolean = false

    override val enableTransitions: Boolean = false

    override val enableSwipeAnimations: Boolean = false

    override val enableSmoothScroll: Boolean = false

    override val enablePrefetch: Boolean = false
    /**
     * This and enableContactsSuggestions are var, so unlike the surrounding vals they start false
     * but can be switched on after construction.
     */
    override var enableSearchSuggestions: Boolean = false

    override val enableAttachmentsCache: Boolean = false

    override var enableContactsSuggestions: Boolean = false

    override val enableImageProxy: Boolean = false

    override val enableLinkPreview: Boolean = false

    override val enableUnsubscribe: Boolean = false

    override val enableSnooze: Boolean = false

    override val enableUndoSend: Boolean = false

    override val enableScheduledSend: Boolean = false

    override val enableTemplates: Boolean = false

    override val enableSignatures: Boolean = false

    override val enableReactions: Boolean = false

    override val enableTranslations: Boolean = false

    override val enableSummary: Boolean = false

    override val enableSpamReport: Boolean = false

    override val enableArchive: Boolean = false

    override val enableFolderColors: Boolean = false

    override val enableBiometrics: Boolean = false
    /**
     * Private state that is not part of Configuration. It is still lateinit, so the same rule
     * applies: assign before reading or the read throws.
     */
    private lateinit var dtoConfiguration: DTOConfiguration
    /**
     * This is android.util.Pair, not kotlin.Pair. Its values are reached through the first and
     * second fields, and a kotlin.Pair cannot be stored in this list.
     */
    private lateinit var configurationPairs: List<Pair<ConfigurationType, DTORawConfiguration>>
    private lateinit var config: DTOConfiguration.Config
    /**
     * The property type is inferred from the initializer: false makes this Boolean and 0 makes
     * appVersionCode Int. An override must match the type declared in Configuration exactly, so
     * changing either literal's type breaks compilation.
     */
    override var adsEnabled = false
    private var cacheTimeout: Long = 0
    /**
     * Private and nullable, so it reads null until assigned.
     */
    private var defaultAccountEmail: String? = null
    override var appVersionCode = 0
    override lateinit var bandwidthConstants: BandwidthConstants
    override var enableAnalytics = false
    override lateinit var stringResEntries: Collection<StringResEntry>
    override lateinit var drawableResEntries: Collection<DrawableResEntry>
    private lateinit var adsManagement: AdsManagement

    /**
     * Readable from outside, but the setter is private, so only this class can assign it. Reading
     * it before that throws UninitializedPropertyAccessException.
     */
    lateinit var stringsMemcache: StringsMemcache
        private set
    private lateinit var secondaryAccountManagerDomains: List<String>
    private lateinit var accountManagerDomains: List<String>
    private lateinit var defaultDkimMoreUrl: String
    private lateinit var accountManagerTypes: List<String>
    private var checkInterval: Long = 0

}
