package ru.pelraro.config

import android.util.Pair
import github.ankushsachdeva.emojicon.StickersGroup
import java.util.regex.Pattern
import ru.pelraro.config.dto.ConfigurationType
import ru.pelraro.config.dto.DTORawConfiguration
import ru.pelraro.logic.content.Distributor
import ru.pelraro.logic.content.DrawableResEntry
import ru.pelraro.logic.content.MailItemTransactionCategory
import ru.pelraro.logic.content.PayFromLetterPlate
import ru.pelraro.logic.content.StringResEntry
import ru.pelraro.mailapp.DTOConfiguration
import ru.pelraro.ui.presentation.Plate
import ru.pelraro.util.connection_class.BandwidthConstants

/**
 * Configuration implementation that holds every setting as its own field. Each lateinit field
 * throws UninitializedPropertyAccessException if it is read before being assigned, so all of them
 * must be filled before any accessor that reads one, hashCode included, is called.
 */
class MailAppConfiguration : Configuration {
    /**
     * Nullable, unlike the lateinit fields, so an unset override is a legal state and not an error
     * on read.
     */
    private var overrideUrl: String? = null
    /**
     * Plain Long with a default of 0, so it can be read before any sync without throwing; 0 is the
     * "never" value here.
     */
    private var lastSyncTime: Long = 0
    private lateinit var dtoConfiguration: DTOConfiguration
    private lateinit var rawConfigurations: List<Pair<ConfigurationType, DTORawConfiguration>>
    private val config: DTOConfiguration.Config
    private var debugEnabled = false
    private var updateTime: Long = 0
    private var trustedMailEnabled = false
    private lateinit var trustedMail: Configuration.TrustedMailConfig
    private lateinit var parentalControl: Configuration.ParentalControlConfig
    private lateinit var emptyState: Configuration.EmptyStateConfig
    private lateinit var restoreAuthFlow: Configuration.RestoreAuthFlowConfig
    private var twoStepAuthEnabled = false
    private lateinit var twoStepAuthSettings: Configuration.TwoStepAuth
    private lateinit var plateItems: Collection<Plate>
    private lateinit var stringResources: Collection<StringResEntry>
    private lateinit var drawableResources: Collection<DrawableResEntry>
    private lateinit var ads: Configuration.AdsManagement
    private lateinit var bandwidth: BandwidthConstants
    private lateinit var transactionCategoryList: List<MailItemTransactionCategory>
    private lateinit var secondaryTransactionCategoryList: List<MailItemTransactionCategory>
    private var scheduleEnabled = false
    private lateinit var scheduleSettings: Configuration.Schedule
    private lateinit var manufacturers: List<Configuration.ManufacturerItem>
    private lateinit var trustedUrlPatterns: Map<String, Pattern>
    private lateinit var internalApiHandlers: Map<String, Configuration.InternalApiHandler>
    private lateinit var stickers: List<StickersGroup>
    private lateinit var dkimWarningSettings: Configuration.DKIMWarning
    private lateinit var contactsOrmSettings: Configuration.ContactsOrm
    private lateinit var distributorList: List<Distributor>
    private var maxAccounts = 0
    private var adsEnabled = false
    private var stickersEnabled = false
    private var contactsEnabled = false
    private var secondaryFlag = false
    private var threadsEnabled = false
    private var portalEnabled = false
    private lateinit var appPackageName: String
    private var retries = 0
    private var pushEnabled = false
    private var prefetchEnabled = false
    private var tabletLayout = false
    private lateinit var subtitle: String
    private var quickActionsEnabled = false
    private var webViewFlag = false
    private var contactsFlag = false
    private var maxAttachments = 0
    private var bonusOfflineEnabled = false
    private var sessionTimeoutMillis: Long = 0
    private var analyticsFlag = false
    private lateinit var amp: Configuration.AmpConfig
    private var ampDisabled = false
    private lateinit var languages: List<String>
    private lateinit var helpPageUrl: String
    private var offlineFlag = false
    private var sideMenuFlag = false
    private var smartLockEnabled = false
    private var smartLockHintEnabled = false
    private var extendedAnalyticsEnabled = false
    private var signInSuggestsEnabled = false
    private lateinit var suffix: String
    private var accountManagerEnabled = false
    private var accountManagerSyncEnabled = false
    private lateinit var signInSuggestDomains: List<String>
    private var reminderEnabled = false
    private var searchFlag = false
    private lateinit var myTracker: Configuration.MyTrackerConfig
    private lateinit var feedbackPageUrl: String
    private var mailboxFlag = false
    private var mailboxSyncEnabled = false
    private var threadsPromoEnabled = false
    private var internetRuEnabled = false
    private var internetRuRegistrationEnabled = false
    private var internetRuSecurityEnabled = false
    private lateinit var registrationPageUrl: String
    private var registrationEnabled = false
    private var restorePasswordEnabled = false
    private var metaThreadsEnabled = false
    private var metaThreadsAvailable = false
    private lateinit var metaThreadsStatus: MetaThreadsStatus
    private var metaThreadsToMyselfEnabled = false
    private var metaThreadsGroupingEnabled = false
    private var metaThreadsCountersEnabled = false
    private var tagsFlag = false
    private lateinit var metaThreadsPromo: Configuration.MetaThreadsPromoConfig
    private var pushPromoEnabled = false
    private lateinit var editModeTutorialSettings: Configuration.EditModeTutorial
    private var settingsSyncEnabled = false
    private lateinit var appSettingsSyncIntervals: Configuration.AppSettingsSyncIntervals
    private lateinit var senderKarma: Configuration.SenderKarmaSettings
    private lateinit var oAuthButton: Configuration.OAuthButtonAppearance
    private lateinit var accountManagerDomains: List<String>
    private lateinit var registrationDomainList: List<String>
    private lateinit var licenseAgreement: Configuration.LicenseAgreementConfig
    private var licenseAgreementEnabled = false
    private var paymentsEnabled = false
    /**
     * Nullable like overrideUrl, so a missing promo code is a valid state.
     */
    private var currentPromoCode: String? = null
    private lateinit var description: String
    private lateinit var paymentCenterPageUrl: String
    private lateinit var paymentCenter: Configuration.PaymentCenterSettings
    private lateinit var paymentPageUrl: String
    private var payFromLetterEnabled = false
    private lateinit var letterPaymentPlateList: List<PayFromLetterPlate>
    private lateinit var payFromLetterPlateList: List<PayFromLetterPlate>
    private lateinit var gibddSkin: Configuration.GibddPlateSkin
    private lateinit var name: String
    private var maxPlates = 0
    private var paymentPlatesEnabled = false
    private var mailsListPlatesEnabled = false
    private lateinit var linkRegex: Pattern
    private lateinit var urlRegex: Pattern
    private lateinit var pushConfigurationTypes: List<PushConfigurationType>
    private lateinit var promoHighlight: Configuration.PromoHighlightInfo
    private lateinit var categoryChangeBehavior: Configuration.CategoryChangeBehavior
    private var promoHighlightEnabled = false
    private var categoryChangeEnabled = false
    private lateinit var excludedUrlRegex: Pattern
    private var appWallEnabled = false
    private lateinit var appWall: List<Configuration.AppWallSection>
    private lateinit var clicker: Configuration.ClickerSettings
    private lateinit var additionalPatterns: List<Pattern>
    private lateinit var metaThreadMassOperations: Configuration.MetaThreadMassOperationsConfig
    private var massOperationsEnabled = false
    private var calendarEnabled = false
    private lateinit var calendarTodo: Configuration.CalendarTodoConfig
    /**
     * Starts at 0 and is an Int, so increments past Int.MAX_VALUE wrap to negative without an
     * exception.
     */
    private var counter = 0

    /**
     * Folds every accessor into one Int with the usual 31 * result + term scheme. The order of the
     * terms is part of the result, so moving, adding or removing a line changes the hash of every
     * configuration. Objects that are equal must return the same hash, so each term here has to be
     * stable for as long as such equality should hold.
     */
    override fun hashCode(): Int {
        // Seeds the hash from a Boolean, whose hash is 1231 for true and 1237 for false. For
        // example, debug off gives 1237, and a last update time of 0 then gives 31 * 1237 + 0 =
        // 38347.
        var result = isDebugEnabled().hashCode()
        // Long.hashCode is (value xor (value ushr 32)).toInt(), so distinct times can collide. For
        // example, 4294967297 hashes to 1 xor 1 = 0, the same as 0.
        result = 31 * result + lastUpdateTime().hashCode()
        // Int terms are added as they are, since an Int is its own hash. Continuing the example, a
        // version code of 5 gives 31 * 38347 + 5 = 1188762.
        result = 31 * result + appVersionCode()
        result = 31 * result + isTrustedMailEnabled().hashCode()
        result = 31 * result + trustedMailConfig().hashCode()
        result = 31 * result + parentalControlConfig().hashCode()
        result = 31 * result + emptyStateConfig().hashCode()
        result = 31 * result + isRestoreAuthEnabled().hashCode()
        result = 31 * result + restoreAuthFlowConfig().hashCode()
        result = 31 * result + isTwoStepAuthEnabled().hashCode()
        result = 31 * result + twoStepAuth().hashCode()
        result = 31 * result + plates().hashCode()
        result = 31 * result + stringResEntries().hashCode()
        result = 31 * result + drawableResEntries().hashCode()
        result = 31 * result + stringsMemcache().hashCode()
        result = 31 * result + adsManagement().hashCode()
        result = 31 * result + bandwidthConstants().hashCode()
        result = 31 * result + transactionCategories().hashCode()
        result = 31 * result + secondaryTransactionCategories().hashCode()
        result = 31 * result + isScheduleEnabled().hashCode()
        result = 31 * result + schedule().hashCode()
        result = 31 * result + featureKeys().hashCode()
        result = 31 * result + manufacturerItems().hashCode()
        // Read as a property rather than called like the other terms, but it is folded in the same
        // way.
        result = 31 * result + trustedUrls.hashCode()
        result = 31 * result + soundKeysMap().hashCode()
        result = 31 * result + stickersGroups().hashCode()
        result = 31 * result + dkimWarning().hashCode()
        result = 31 * result + distributors().hashCode()
        // Another raw Int term. Like the other counts and limits, it shifts the hash by exactly
        // its value at this step.
        result = 31 * result + maxAccountsCount()
        result = 31 * result + isAdsEnabled().hashCode()
        result = 31 * result + isStickersEnabled().hashCode()
        result = 31 * result + isDistributorsCheckEnabled().hashCode()
        result = 31 * result + isContactsEnabled().hashCode()
        result = 31 * result + isSecondaryFlag().hashCode()
        result = 31 * result + isThreadsEnabled().hashCode()
        result = 31 * result + isPortalEnabled().hashCode()
        result = 31 * result + packageName().hashCode()
        result = 31 * result + retryCount()
        result = 31 * result + isPushEnabled().hashCode()
        result = 31 * result + isPrefetchEnabled().hashCode()
        result = 31 * result + isTabletLayout().hashCode()
        result = 31 * result + appSubtitle().hashCode()
        result = 31 * result + isQuickActionsEnabled().hashCode()
        result = 31 * result + isWebViewFlag().hashCode()
        result = 31 * result + isContactsFlag().hashCode()
        result = 31 * result + maxAttachmentsCount()
        result = 31 * result + isBonusOfflineEnabled().hashCode()
        // Long term: its high and low 32 bits are combined before being mixed in.
        result = 31 * result + sessionTimeout().hashCode()
        result = 31 * result + isAnalyticsFlag().hashCode()
        result = 31 * result + ampConfig().hashCode()
        result = 31 * result + isAmpDisabled().hashCode()
        result = 31 * result + supportedLanguages().hashCode()
        result = 31 * result + helpUrl().hashCode()
        result = 31 * result + isOfflineFlag().hashCode()
        result = 31 * result + isSideMenuFlag().hashCode()
        result = 31 * result + isSmartLockEnabled().hashCode()
        result = 31 * result + isSmartLockHintEnabled().hashCode()
        result = 31 * result + isExtendedAnalyticsEnabled().hashCode()
        result = 31 * result + isSignInSuggestsEnabled().hashCode()
        result = 31 * result + accountSuffix().hashCode()
        result = 31 * result + isAccountManagerEnabled().hashCode()
        result = 31 * result + isAccountManagerSyncEnabled().hashCode()
        result = 31 * result + domainsForSignInSuggests.hashCode()
        result = 31 * result + accountManagerTypesForSignInSuggests.hashCode()
        result = 31 * result + isReminderEnabled().hashCode()
        result = 31 * result + isSearchFlag().hashCode()
        result = 31 * result + myTrackerConfig().hashCode()
        // Time stamps, tokens and counters are mixed in alongside the settings. If any of them
        // changes while this object is a key in a HashMap or a member of a HashSet, later lookups
        // compute a different hash and miss the entry.
        result = 31 * result + lastSyncTimestamp().hashCode()
        result = 31 * result + feedbackUrl().hashCode()
        result = 31 * result + isMailboxFlag().hashCode()
        result = 31 * result + isMailboxSyncEnabled().hashCode()
        result = 31 * result + isThreadsPromoEnabled().hashCode()
        result = 31 * result + isInternetRuEnabled().hashCode()
        result = 31 * result + isInternetRuRegistrationEnabled().hashCode()
        result = 31 * result + isInternetRuSecurityEnabled().hashCode()
        result = 31 * result + registrationUrl().hashCode()
        result = 31 * result + isRegistrationEnabled().hashCode()
        result = 31 * result + isRestorePasswordEnabled().hashCode()
        result = 31 * result + isMetaThreadsEnabled().hashCode()
        // For List and Set values the hash covers their elements, and a List hash also depends on
        // element order. Reordering the same ids therefore gives a different result.
        result = 31 * result + metaThreadFolderIds().hashCode()
        result = 31 * result + isMetaThreadsToMyselfEnabled().hashCode()
        result = 31 * result + isMetaThreadsGroupingEnabled().hashCode()
        result = 31 * result + isMetaThreadsCountersEnabled().hashCode()
        result = 31 * result + isTagsFlag().hashCode()
        result = 31 * result + metaThreadsPromoConfig().hashCode()
        result = 31 * result + isEditModeEnabled().hashCode()
        result = 31 * result + isPushPromoEnabled().hashCode()
        result = 31 * result + editModeTutorial().hashCode()
        result = 31 * result + isSettingsSyncEnabled().hashCode()
        result = 31 * result + syncIntervals().hashCode()
        result = 31 * result + senderKarmaSettings().hashCode()
        result = 31 * result + oAuthButtonAppearance().hashCode()
        result = 31 * result + accountManagerDomainsList().hashCode()
        result = 31 * result + registrationFlag().hashCode()
        result = 31 * result + oAuthDomains().hashCode()
        result = 31 * result + licenseAgreementConfig().hashCode()
        result = 31 * result + isLicenseAgreementEnabled().hashCode()
        result = 31 * result + promoShowDelay().hashCode()
        result = 31 * result + isPromoEnabled().hashCode()
        result = 31 * result + isBonusEnabled().hashCode()
        result = 31 * result + isPaymentsEnabled().hashCode()
        // Nullable terms add 0 when null instead of throwing. A null value and a value whose own
        // hash is 0 therefore contribute the same amount.
        result = 31 * result + (clientId()?.hashCode() ?: 0)
        result = 31 * result + (partnerId()?.hashCode() ?: 0)
        result = 31 * result + (promoCode()?.hashCode() ?: 0)
        result = 31 * result + (promoUrl()?.hashCode() ?: 0)
        result = 31 * result + isCloudFlag().hashCode()
        result = 31 * result + appTitle().hashCode()
        result = 31 * result + appShortTitle().hashCode()
        result = 31 * result + appDescription().hashCode()
        result = 31 * result + paymentCenterUrl().hashCode()
        result = 31 * result + paymentCenterSettings().hashCode()
        result = 31 * result + paymentUrl().hashCode()
        result = 31 * result + isPayFromLetterEnabled().hashCode()
        result = 31 * result + letterPaymentPlates().hashCode()
        result = 31 * result + payFromLetterPlates().hashCode()
        result = 31 * result + redesignPaymentPlates().hashCode()
        result = 31 * result + gibddPlateSkin().hashCode()
        result = 31 * result + appName().hashCode()
        result = 31 * result + platesLimit()
        result = 31 * result + mailsListPaymentPlates().hashCode()
        result = 31 * result + isPaymentPlatesEnabled().hashCode()
        result = 31 * result + isMailsListPlatesEnabled().hashCode()
        result = 31 * result + isLinkCheckEnabled().hashCode()
        // Values of type java.util.regex.Pattern keep Object's identity hash. Two patterns
        // compiled from the same text then hash differently, so whatever this term returns decides
        // whether such configurations can hash alike.
        result = 31 * result + linkPattern().hashCode()
        result = 31 * result + urlPattern().hashCode()
        result = 31 * result + pushTypes().hashCode()
        result = 31 * result + promoHighlightInfo().hashCode()
        result = 31 * result + isPromoHighlightEnabled().hashCode()
        result = 31 * result + isCategoryChangeEnabled().hashCode()
        result = 31 * result + isAppWallEnabled().hashCode()
        result = 31 * result + isClickerEnabled().hashCode()
        result = 31 * result + appWallSections().hashCode()
        result = 31 * result + clickerSettings().hashCode()
        result = 31 * result + mailsAdditionalList().hashCode()
        result = 31 * result + massOperationsConfig().hashCode()
        result = 31 * result + isMassOperationsEnabled().hashCode()
        result = 31 * result + isMassOperationsToolBarEnabled().hashCode()
        result = 31 * result + isCalendarEnabled().hashCode()
        result = 31 * result + mailsMassOperationToolBar().hashCode()
        result = 31 * result + threadsMassOperationToolBar().hashCode()
        result = 31 * result + fastReplyConfig().hashCode()
        result = 31 * result + isFastReplyEnabled().hashCode()
        result = 31 * result + isAdsEnabledFlag().hashCode()
        result = 31 * result + notificationSmartReplies().hashCode()
        result = 31 * result + isTutorialFlag().hashCode()
        result = 31 * result + searchMassOperationToolBar().hashCode()
        result = 31 * result + massOperationToolBarConfiguration().hashCode()
        result = 31 * result + quickActionsTutorial().hashCode()
        result = 31 * result + threadViewActionMode().hashCode()
        result = 31 * result + barActionsOrder().hashCode()
        result = 31 * result + isQuickActionsTutorialEnabled().hashCode()
        // Raw Int term. A negative count is added as it is and simply lowers the running value.
        result = 31 * result + quickActionsCount()
        result = 31 * result + isThreadViewEnabled().hashCode()
        result = 31 * result + isSmartReplyFlag().hashCode()
        result = 31 * result + maxCount()
        result = 31 * result + isPackageCheckerEnabled().hashCode()
        result = 31 * result + isFullscreenMenuEnabled().hashCode()
        result = 31 * result + packageCheckerItems().hashCode()
        result = 31 * result + pushToken().hashCode()
        result = 31 * result + fullscreenMenuItemPromos().hashCode()
        result = 31 * result + reminderConfiguration().hashCode()
        result = 31 * result + bonusOfflineSettings().hashCode()
        result = 31 * result + newMailClipboardConfig().hashCode()
        result = 31 * result + linksReplacementRules().hashCode()
        result = 31 * result + appendingQueryParamsRules().hashCode()
        result = 31 * result + mailAppDeepLinks().hashCode()
        result = 31 * result + appUpdateInfo().hashCode()
        result = 31 * result + welcomeLoginScreen().hashCode()
        result = 31 * result + deepLinkHosts().hashCode()
        result = 31 * result + isAppUpdateEnabled().hashCode()
        result = 31 * result + timestamp().hashCode()
        result = 31 * result + isWelcomeScreenEnabled().hashCode()
        result = 31 * result + promoFeatureConfigs().hashCode()
        result = 31 * result + leelooDesign().hashCode()
        result = 31 * result + userThemeData().hashCode()
        result = 31 * result + emailToMyselfSuggestionsConfig().hashCode()
        result = 31 * result + newEmailPopupConfig().hashCode()
        result = 31 * result + accountPopupConfig().hashCode()
        result = 31 * result + toMyselfMetaThreadConfig().hashCode()
        result = 31 * result + mailsListAttachPreviewsConfig().hashCode()
        result = 31 * result + isNewDesignEnabled().hashCode()
        result = 31 * result + contactsExportConfig().hashCode()
        result = 31 * result + contactCardConfig().hashCode()
        result = 31 * result + prefetcherDelayConfig().hashCode()
        result = 31 * result + callsConfig().hashCode()
        result = 31 * result + callerIdentificationConfig().hashCode()
        // The counter is added directly, so every increment changes the hash of an otherwise
        // unchanged configuration.
        result = 31 * result + counterValue()
        result = 31 * result + portal().hashCode()
        result = 31 * result + isWebFlag().hashCode()
        result = 31 * result + isUsersLastSeenEnabled().hashCode()
        result = 31 * result + usersLastSeenConfig().hashCode()
        result = 31 * result + additionalAppSizeTrackingConfig().hashCode()
        result = 31 * result + marusiaConfig().hashCode()
        result = 31 * result + isPulseEnabled().hashCode()
        result = 31 * result + webViewConfig().hashCode()
        result = 31 * result + isSearchSuggestsEnabled().hashCode()
        result = 31 * result + pulseConfig().hashCode()
        result = 31 * result + searchConfig().hashCode()
        result = 31 * result + vkConfig().hashCode()
        result = 31 * result + isVkEnabled().hashCode()
        result = 31 * result + deeplinkSmartReplies().hashCode()
        result = 31 * result + inAppReviewConfig().hashCode()
        result = 31 * result + vkidBindEmailPromoConfig().hashCode()
        result = 31 * result + esiaConfig().hashCode()
        result = 31 * result + regFlowConfig().hashCode()
        result = 31 * result + vkBindInSettingsConfig().hashCode()
        result = 31 * result + npcPromoConfig().hashCode()
        result = 31 * result + multiAccPromoConfig().hashCode()
        result = 31 * result + cloudConfig().hashCode()
        result = 31 * result + isNpcPromoEnabled().hashCode()
        result = 31 * result + adConfig().hashCode()
        result = 31 * result + newActionsConfig().hashCode()
        result = 31 * result + isNewActionsEnabled().hashCode()
        result = 31 * result + additionalParams().hashCode()
        result = 31 * result + isAccountSettingsSyncEnabled().hashCode()
        result = 31 * result + isDarkThemeEnabled().hashCode()
        result = 31 * result + isAccountSettingsFlag().hashCode()
        result = 31 * result + isOfflineModeEnabled().hashCode()
        result = 31 * result + isLoggingEnabled().hashCode()
        result = 31 * result + isCrashReportingEnabled().hashCode()
        result = 31 * result + isTaxiPlatesEnabled().hashCode()
        result = 31 * result + isDarkThemePromoEnabled().hashCode()
        result = 31 * result + taxiPlateConfigs().hashCode()
        result = 31 * result + isQrAuthEnabled().hashCode()
        result = 31 * result + darkThemeConfig().hashCode()
        result = 31 * result + isSocialLoginEnabled().hashCode()
        result = 31 * result + qrAuthConfig().hashCode()
        result = 31 * result + socialLoginConfig().hashCode()
        result = 31 * result + shrinkConfig().hashCode()
        result = 31 * result + phishingConfig().hashCode()
        result = 31 * result + bigBundleSaveConfig().hashCode()
        result = 31 * result + isPhishingCheckEnabled().hashCode()
        result = 31 * result + quickActionSwipeRightConfig().hashCode()
        result = 31 * result + isSwipeRightEnabled().hashCode()
        result = 31 * result + isPopularContactsEnabled().hashCode()
        result = 31 * result + isTimeSpentTrackingEnabled().hashCode()
        result = 31 * result + popularContactSectionConfig().hashCode()
        result = 31 * result + timeSpentTrackerConfig().hashCode()
        result = 31 * result + signOutSectionConfig().hashCode()
        result = 31 * result + permittedCookies().hashCode()
        result = 31 * result + accountManagerAnalytics().hashCode()
        result = 31 * result + isAccountManagerAnalyticsEnabled().hashCode()
        result = 31 * result + soundKeys().hashCode()
        // Null-safe like the earlier optional values: a missing token contributes 0.
        result = 31 * result + (pushTokenValue()?.hashCode() ?: 0)
        result = 31 * result + isNotificationFlag().hashCode()
        result = 31 * result + isNpcEnabled().hashCode()
        result = 31 * result + notificationChannels().hashCode()
        result = 31 * result + mailsListViewConfig().hashCode()
        result = 31 * result + categoryFeedbackConfig().hashCode()
        result = 31 * result + coloredTagsConfig().hashCode()
        result = 31 * result + contactsOrm().hashCode()
        result = 31 * result + isTagsEnabled().hashCode()
        result = 31 * result + statementStatusesPlateConfig().hashCode()
        result = 31 * result + pushPromoConfig().hashCode()
        result = 31 * result + isPushPromoFlag().hashCode()
        result = 31 * result + additionalTransactionCategories().hashCode()
        result = 31 * result + permissionViewConfig().hashCode()
        result = 31 * result + csatConfig().hashCode()
        result = 31 * result + isCsatEnabled().hashCode()
        result = 31 * result + isPermissionViewEnabled().hashCode()
        result = 31 * result + isStatementsEnabled().hashCode()
        // With hundreds of multiplications by 31, the value leaves the Int range after a handful
        // of terms. Kotlin Int arithmetic wraps silently, so the result can be any Int, negative
        // included, and no term can make this throw except an uninitialized lateinit read.
        return result
    }
}
