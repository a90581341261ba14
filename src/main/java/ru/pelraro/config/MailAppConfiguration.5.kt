package ru.pelraro.config

import android.util.Pair
import github.ankushsachdeva.emojicon.StickersGroup
import java.util.regex.Pattern
import ru.pelraro.config.dto.ConfigurationType
import ru.pelraro.config.dto.DTORawConfiguration
import ru.pelraro.logic.content.Distributor
import ru.pelraro.logic.content.MailItemTransactionCategory
import ru.pelraro.logic.content.PayFromLetterPlate
import ru.pelraro.mailapp.DTOConfiguration
import ru.pelraro.ui.presentation.Plate
import ru.pelraro.util.connection_class.BandwidthConstants

/**
 * Holds the parsed app configuration as private fields. Object-typed fields are lateinit and fail
 * on first read until assigned. Primitive fields start at 0 or false and never fail, so an unset
 * value can't be told apart from a real 0 or false.
 */
class MailAppConfiguration : Configuration {

    /**
     * This field is not part of the toString output, so its contents never appear where this
     * object is logged. Reading it before assignment still throws.
     */
    private lateinit var dtoConfiguration: DTOConfiguration

    /**
     * Each raw DTO is stored together with the ConfigurationType it was paired with, using
     * android.util.Pair, whose first and second are fields. A List keeps insertion order and
     * allows the same ConfigurationType to appear more than once. This field is not printed by
     * toString.
     */
    private lateinit var configurationPairs: List<Pair<ConfigurationType, DTORawConfiguration>>

    /**
     * Kotlin does not allow lateinit on primitive types, so Int, Long and Boolean fields need an
     * initial value. Reading one before it is assigned quietly returns this default instead of
     * throwing the way the lateinit fields do.
     */
    private var appVersionCode: Int = 0

    /**
     * Not printed by toString; isAdsEnabled and the other flags printed there are separate
     * members.
     */
    private var enableAnalytics: Boolean = false
    private lateinit var trustedMailConfig: Configuration.TrustedMailConfig
    private lateinit var restoreAuthFlowConfig: Configuration.RestoreAuthFlowConfig

    /**
     * Declared as a Collection rather than a List, so the type gives no index access or fixed
     * order. toString prints the plates in whatever order the assigned collection iterates.
     */
    private lateinit var plates: Collection<Plate>
    /**
     * Not printed by toString; the output shows allowedAdsManagement, which is a different member.
     */
    private lateinit var adsManagement: Configuration.AdsManagement
    private lateinit var bandwidthConstants: BandwidthConstants
    private lateinit var transactionCategoriesForSearch: List<MailItemTransactionCategory>
    private var useNotOnlyTransactionCategoriesForSearch: Boolean = false
    private lateinit var schedule: Configuration.Schedule
    private lateinit var notificationSettingsManufacturerList: List<Configuration.ManufacturerItem>
    /**
     * Keys are unique, and each key maps to one compiled Pattern. toString prints the entries as
     * key=regex-source pairs.
     */
    private lateinit var trustedUrls: Map<String, Pattern>
    /**
     * Keys are unique, so assigning a map with a repeated key keeps only one handler for that key.
     */
    private lateinit var internalApiUrlsHandlers: Map<String, Configuration.InternalApiHandler>
    private lateinit var stickers: List<StickersGroup>
    private lateinit var dkimWarning: Configuration.DKIMWarning
    /**
     * toString prints only contactsOrm.name, so any other state it holds does not appear in that
     * output.
     */
    private lateinit var contactsOrm: Configuration.ContactsOrm
    private lateinit var distributors: List<Distributor>
    private var localPushesFetchPeriodSeconds: Int = 0
    private var isUnsubscribeEnabled: Boolean = false
    private var isCheckFacebookInstalled: Boolean = false
    private var isEnableReportLastExitReasonId: Boolean = false
    private var isEnableForceAuthByVKID: Boolean = false
    private var isAddContactFooterEnabled: Boolean = false
    private var isLibverifyEnabled: Boolean = false
    private var isAccountManagerFallbackEnabled: Boolean = false

    /**
     * Not printed by toString; the output shows behaviorName instead.
     */
    private lateinit var defaultLabel: String

    private var connectionSamplingPeriodSeconds: Int = 0
    private var isLogsInCrashReportEnabled: Boolean = false
    private var isMsgBodyAdBlockEnabled: Boolean = false
    private var isUserDataRefreshEnabled: Boolean = false

    /**
     * Kept as a String, not a number, and printed in single quotes by toString.
     */
    private lateinit var minSupportedSBrowserVersion: String

    private var isMoneyTransferEnabled: Boolean = false
    private var isRealSelectAllEnabled: Boolean = false
    private var isRealSelectAllEnabledInTrash: Boolean = false

    private var drawerScrollAngle: Int = 0
    /**
     * A Long that starts at 0 until assigned. Its unit is not fixed by this class.
     */
    private var outDatePeriod: Long = 0
    private lateinit var ampConfig: Configuration.AmpConfig
    private var isWebViewMixedSourcesEnabled: Boolean = false
    private var isCodeAuthEnabled: Boolean = false
    private var isMultiAccountEnabled: Boolean = false
    private var isTwoStepCodeAuthEnabled: Boolean = false
    private var isAccountManagerEnabled: Boolean = false
    private var isLightModeEnabled: Boolean = false
    private lateinit var accountManagerTypesForSignInSuggests: List<String>
    private var isRadarStatsEnabled: Boolean = false

    /**
     * A plain String, printed by toString without quotes, unlike most other string fields.
     */
    private lateinit var providersInfo: String

    private var isAllowedRegistrationWithoutPhone: Boolean = false
    private var isInternetRuRegistrationEnabled: Boolean = false
    private var isInternetRuSecurityEnabled: Boolean = false

    private lateinit var securitySettingsUrl: String
    private var isPushMarkReadSingleAllowed: Boolean = false
    /**
     * Not printed by toString; the output uses isSanitizeHtmlContentEnabled, a separate member.
     */
    private var isSanitizeHtmlContent: Boolean = false
    private var isPushActionIconAllowed: Boolean = false
    /**
     * Not printed by toString; only the related metaThreads fields and metaThreadsStatus appear
     * there.
     */
    private var isMetaThreadsEnabled: Boolean = false
    private lateinit var metaThreadsStatus: MetaThreadsStatus
    private var isMetaThreadsNewCounterEnabled: Boolean = false
    private var isMetaThreadBoldDomainsEnabled: Boolean = false
    private var isMetaThreadsActionsUndoEnabled: Boolean = false
    private var isNewMetaThreadsSettingsEnabled: Boolean = false
    private lateinit var metaThreadPromoConfig: Configuration.MetaThreadsPromoConfig
    private var isUseSystemUserAgentHelpersUpdate: Boolean = false

    private lateinit var editModeTutorial: Configuration.EditModeTutorial
    private var isDataAttributesExtractionEnabled: Boolean = false
    private lateinit var appSettingsSyncIntervals: Configuration.AppSettingsSyncIntervals
    private lateinit var senderKarmaSettings: Configuration.SenderKarmaSettings
    private lateinit var oAuthButtonAppearance: Configuration.OAuthButtonAppearance
    private lateinit var adDomains: List<String>
    private lateinit var liberoDomains: List<String>

    private lateinit var licenseAgreementConfig: Configuration.LicenseAgreementConfig
    private var contactsRequestAgreementUsage: Boolean = false
    private var isRemoveAfterSpamEnabled: Boolean = false

    /**
     * This is the only nullable reference field here. It starts as null, so toString prints "null"
     * for it instead of throwing the way an unassigned lateinit field would.
     */
    private var omicronConfigHash: String? = null
    private lateinit var covidUrl: String
    private lateinit var onlineBonusUrl: String

    /**
     * Plates shown in a single letter and plates shown inside a thread are kept in separate lists,
     * and each list keeps its own order.
     */
    private lateinit var payFromLetterPlates: List<PayFromLetterPlate>
    private lateinit var payFromLetterPlatesInThread: List<PayFromLetterPlate>
    private lateinit var gibddPlateSkin: Configuration.GibddPlateSkin
    private lateinit var gibddPlateCheckFinesUrl: String
    /**
     * Starts at 0 until assigned.
     */
    private var monetaPlateMaxLines: Int = 0
    private var isSafetyVerificationEnabled: Boolean = false

    /**
     * Stored as a compiled Pattern. toString prints its regex source.
     */
    private lateinit var existingLoginSuppressedOauth: Pattern
    /**
     * Also a compiled Pattern whose regex source is what toString prints.
     */
    private lateinit var newLoginSuppressedOauth: Pattern
    private lateinit var pushTypes: List<PushConfigurationType>

    private lateinit var promoHighlightInfo: Configuration.PromoHighlightInfo

    private lateinit var categoryChangeBehavior: Configuration.CategoryChangeBehavior
    private var isMovePushSupported: Boolean = false
    private var isEmailServicesLocaleIndependent: Boolean = false

    /**
     * A single compiled Pattern rather than a list of domains, so every match goes through one
     * regex. toString prints the regex source.
     */
    private lateinit var securitySettingsDomains: Pattern
    private var isAuthTypeChangePreferenceEnabled: Boolean = false

    private lateinit var clickerSettings: Configuration.ClickerSettings
    /**
     * An ordered list of compiled patterns. toString prints the regex source of each one.
     */
    private lateinit var sendHttpRequestAnalyticEventsFilter: List<Pattern>
    private lateinit var metaThreadMassOperationsConfig: Configuration.MetaThreadMassOperationsConfig
    private var isAnyFolderMassOperationsEnabled: Boolean = false
    private var isUnifiedAttachDownloadEnabled: Boolean = false
    private lateinit var calendarTodoConfig: Configuration.CalendarTodoConfig
    private lateinit var calendarPlatesConfig: Configuration.CalendarPlatesConfig
    /**
     * Not printed by toString, unlike calendarTodoConfig and calendarPlatesConfig.
     */
    private lateinit var calendarWidgetConfig: Configuration.CalendarWidgetConfig
    /**
     * The with-unread and without-unread configurations are held separately, and both are printed
     * by toString.
     */
    private lateinit var anyFolderMassOpConfigWithUnread: Configuration.MassOperationToolBarConfiguration
    private lateinit var anyFolderMassOpConfigWithoutUnread: Configuration.MassOperationToolBarConfiguration
    private lateinit var fastReplyConfig: FastReplyConfig
    private var isBatchPrefetchMetaThreadsEnabled: Boolean = false
    private lateinit var notificationSmartRepliesSettings: Configuration.NotificationSmartReplies
    /**
     * Only the without-unread search configuration is stored in this field.
     */
    private lateinit var searchMassOpConfigWithoutUnread: Configuration.MassOperationToolBarConfiguration

    private lateinit var quickActionsTutorial: Configuration.QuickActionsTutorial
    private lateinit var threadViewActionsMode: Configuration.ThreadViewActionMode

    private var isNotificationFilterEnabled: Boolean = false
    private var isMetaThreadDomainsSubjectEnabled: Boolean = false
    /**
     * An Int that starts at 0 until assigned.
     */
    private var prefetchAttachmentsLimitSizeMb: Int = 0
    private lateinit var packagesToCheckInstalledApp: List<Configuration.PackageCheckerItem>
    private lateinit var fullscreenMenuItemPromos: List<Configuration.FullscreenMenuItemPromo>

    private lateinit var pushCategoryMapper: Configuration.PushCategoryMapper
    private lateinit var linksReplacementRules: List<Configuration.LinksReplacementRule>
    private lateinit var appendingQueryParamsRules: List<Configuration.AppendingQueryParamsRule>
    /**
     * A Long that starts at 0 until assigned. It is printed by toString without quotes.
     */
    private var okHttpPingInterval: Long = 0

    /**
     * Every lateinit property read here, such as trustedMailConfig, plates or bandwidthConstants,
     * throws UninitializedPropertyAccessException if it has not been assigned yet. So this only
     * returns text once the whole configuration has been populated. Because it overrides
     * Any.toString, any log call or string template that embeds this object runs all of these
     * reads.
     */
    override fun toString(): String {
        // Each entry has the form name=value, and string values are wrapped in single quotes.
        // Pattern values print their regex source, and lists and maps print each element through
        // that element's own toString, so large collections such as stickers or plates make this
        // string long. contactsOrm contributes only its name, not its full toString. The last four
        // entries are joined with a leading space rather than ", ".
        return "MailAppConfiguration(" +
                "isAdsEnabled=${this.isAdsEnabled}" +
                ", serverQuotationThreshold=${this.serverQuotationThreshold}" +
                ", copyrightYear=${this.copyrightYear}" +
                ", shouldShowDefinitelySpam=${this.shouldShowDefinitelySpam}" +
                ", trustedMailConfig=${this.trustedMailConfig}" +
                ", openInWebViewConfig=${this.openInWebViewConfig}" +
                ", parentalControlConfig=${this.parentalControlConfig}" +
                ", emptyStateConfig=${this.emptyStateConfig}" +
                ", isNotificationRouterEnabled=${this.isNotificationRouterEnabled}" +
                ", restoreAuthFlowConfig=${this.restoreAuthFlowConfig}" +
                ", useNewEulaStrings=${this.useNewEulaStrings}" +
                ", twoStepAuth=${this.twoStepAuth}" +
                ", plates=${this.plates}" +
                ", strings=${this.strings}" +
                ", drawables=${this.drawables}" +
                ", dynamicStrings=${this.dynamicStrings}" +
                ", allowedAdsManagement=${this.allowedAdsManagement}" +
                ", bandwidthConstants=${this.bandwidthConstants}" +
                ", transactionCategoriesForSearch=${this.transactionCategoriesForSearch}" +
                ", categoriesForSearch=${this.categoriesForSearch}" +
                ", useNotOnlyTransactionCategoriesForSearch=${this.useNotOnlyTransactionCategoriesForSearch}" +
                ", schedule=${this.schedule}" +
                ", enabledAssertionsSet=${this.enabledAssertionsSet}" +
                ", notificationSettingsManufacturerList=${this.notificationSettingsManufacturerList}" +
                ", trustedUrls=${this.trustedUrls}" +
                ", internalApiUrlsHandlers=${this.internalApiUrlsHandlers}" +
                ", stickers=${this.stickers}" +
                ", dkimWarning=${this.dkimWarning}" +
                ", distributors=${this.distributors}" +
                ", localPushesFetchPeriodSeconds=${this.localPushesFetchPeriodSeconds}" +
                ", isUnsubscribeEnabled=${this.isUnsubscribeEnabled}" +
                ", isCheckFacebookInstalled=${this.isCheckFacebookInstalled}" +
                ", isEnableReportLastExitReasonId=${this.isEnableReportLastExitReasonId}" +
                ", isEnableForceAuthByVKID=${this.isEnableForceAuthByVKID}" +
                ", isAddContactFooterEnabled=${this.isAddContactFooterEnabled}" +
                ", isLibverifyEnabled=${this.isLibverifyEnabled}" +
                ", isAccountManagerFallbackEnabled=${this.isAccountManagerFallbackEnabled}" +
                ", behaviorName='${this.behaviorName}'" +
                ", connectionSamplingPeriodSeconds=${this.connectionSamplingPeriodSeconds}" +
                ", isLogsInCrashReportEnabled=${this.isLogsInCrashReportEnabled}" +
                ", isMsgBodyAdBlockEnabled=${this.isMsgBodyAdBlockEnabled}" +
                ", isUserDataRefreshEnabled=${this.isUserDataRefreshEnabled}" +
                ", minSupportedSBrowserVersion='${this.minSupportedSBrowserVersion}'" +
                ", isMoneyTransferEnabled=${this.isMoneyTransferEnabled}" +
                ", isRealSelectAllEnabled=${this.isRealSelectAllEnabled}" +
                ", isRealSelectAllEnabledInTrash=${this.isRealSelectAllEnabledInTrash}" +
                ", drawerScrollAngle=${this.drawerScrollAngle}" +
                ", isFirebasePerformanceAvailable=${this.isFirebasePerformanceAvailable}" +
                ", outDatePeriod=${this.outDatePeriod}" +
                ", isPersonalDataProcessingDenialVisible=${this.isPersonalDataProcessingDenialVisible}" +
                ", ampConfig=${this.ampConfig}" +
                ", isWebViewMixedSourcesEnabled=${this.isWebViewMixedSourcesEnabled}" +
                ", subscriptionList=${this.subscriptionList}" +
                ", dkimMoreUrl='${this.dkimMoreUrl}'" +
                ", isAutoBlockQuoteEnabled=${this.isAutoBlockQuoteEnabled}" +
                ", isSmartReplyEnabled=${this.isSmartReplyEnabled}" +
                ", isSmartLockEnabled=${this.isSmartLockEnabled}" +
                ", isCodeAuthEnabled=${this.isCodeAuthEnabled}" +
                ", isMultiAccountEnabled=${this.isMultiAccountEnabled}" +
                ", isTwoStepCodeAuthEnabled=${this.isTwoStepCodeAuthEnabled}" +
                ", codeAuthUrl='${this.codeAuthUrl}'" +
                ", isAccountManagerEnabled=${this.isAccountManagerEnabled}" +
                ", isLightModeEnabled=${this.isLightModeEnabled}" +
                ", domainsForSignInSuggests=${this.domainsForSignInSuggests}" +
                ", accountManagerTypesForSignInSuggests=${this.accountManagerTypesForSignInSuggests}" +
                ", isUsingJsCalculatedHeight=${this.isUsingJsCalculatedHeight}" +
                ", isRadarStatsEnabled=${this.isRadarStatsEnabled}" +
                ", myTrackerConfig=${this.myTrackerConfig}" +
                ", issueTime=${this.issueTime}" +
                ", providersInfo=${this.providersInfo}" +
                ", isSubmitFormEnabled=${this.isSubmitFormEnabled}" +
                ", isAllowedRegistrationWithoutPhone=${this.isAllowedRegistrationWithoutPhone}" +
                ", authenticationSocialVkRegistrationByDefault=${this.authenticationSocialVkRegistrationByDefault}" +
                ", authenticationSocialVkRegistrationByDefaultCanBeSkipped=${this.authenticationSocialVkRegistrationByDefaultCanBeSkipped}" +
                ", isInternetRuRegistrationEnabled=${this.isInternetRuRegistrationEnabled}" +
                ", isInternetRuSecurityEnabled=${this.isInternetRuSecurityEnabled}" +
                ", securitySettingsUrl='${this.securitySettingsUrl}'" +
                ", isPushMarkReadSingleAllowed=${this.isPushMarkReadSingleAllowed}" +
                ", isSanitizeHtmlContentEnabled=${this.isSanitizeHtmlContentEnabled}" +
                ", isPushActionIconAllowed=${this.isPushActionIconAllowed}" +
                ", metaThreadsStatus=${this.metaThreadsStatus}" +
                ", metaThreadsFolderId=${this.metaThreadsFolderId}" +
                ", isMetaThreadsNewCounterEnabled=${this.isMetaThreadsNewCounterEnabled}" +
                ", isMetaThreadBoldDomainsEnabled=${this.isMetaThreadBoldDomainsEnabled}" +
                ", isMetaThreadsActionsUndoEnabled=${this.isMetaThreadsActionsUndoEnabled}" +
                ", isNewMetaThreadsSettingsEnabled=${this.isNewMetaThreadsSettingsEnabled}" +
                ", metaThreadPromoConfig=${this.metaThreadPromoConfig}" +
                ", isResourcesOverridden=${this.isResourcesOverridden}" +
                ", isUseSystemUserAgentHelpersUpdate=${this.isUseSystemUserAgentHelpersUpdate}" +
                ", editModeTutorial=${this.editModeTutorial}" +
                ", isDataAttributesExtractionEnabled=${this.isDataAttributesExtractionEnabled}" +
                ", appSettingsSyncIntervals=${this.appSettingsSyncIntervals}" +
                ", senderKarmaSettings=${this.senderKarmaSettings}" +
                ", oAuthButtonAppearance=${this.oAuthButtonAppearance}" +
                ", adDomains=${this.adDomains}" +
                ", liberoDomains=${this.liberoDomains}" +
                ", virgilioDomains=${this.virgilioDomains}" +
                ", licenseAgreementConfig=${this.licenseAgreementConfig}" +
                ", contactsRequestAgreementUsage=${this.contactsRequestAgreementUsage}" +
                ", sendingEmailOutdatedPeriodInSeconds=${this.sendingEmailOutdatedPeriodInSeconds}" +
                ", isRemoveAfterSpamEnabled=${this.isRemoveAfterSpamEnabled}" +
                ", isRemoveAfterSpamGrantedByDefault=${this.isRemoveAfterSpamGrantedByDefault}" +
                ", isRemoveAfterSpamNewslettersOnly=${this.isRemoveAfterSpamNewslettersOnly}" +
                ", segment=$segment" +
                ", shortSegments=${this.shortSegments}" +
                ", omicronConfigHash=${this.omicronConfigHash}" +
                ", omicronConfigVersion=${this.omicronConfigVersion}" +
                ", isCommonMailAdapterPreferred=${this.isCommonMailAdapterPreferred}" +
                ", cleanMasterUrl='${this.cleanMasterUrl}'" +
                ", covidUrl='$covidUrl'" +
                ", themePickerUrl='$themePickerUrl'" +
                ", onlineBonusUrl='$onlineBonusUrl'" +
                ", paymentCenterSettings=$paymentCenterSettings" +
                ", restoreAccessUrl='$restoreAccessUrl'" +
                ", isBetaStateEnabled=${this.isBetaStateEnabled}" +
                ", payFromLetterPlates=${this.payFromLetterPlates}" +
                ", payFromLetterPlatesInThread=${this.payFromLetterPlatesInThread}" +
                ", redesignPaymentPlatesConfig=${this.redesignPaymentPlatesConfig}" +
                ", gibddPlateSkin=${this.gibddPlateSkin}" +
                ", gibddPlateCheckFinesUrl='${this.gibddPlateCheckFinesUrl}'" +
                ", monetaPlateMaxLines=${this.monetaPlateMaxLines}" +
                ", mailsListPaymentPlatesConfig=${this.mailsListPaymentPlatesConfig}" +
                ", isSafetyVerificationEnabled=${this.isSafetyVerificationEnabled}" +
                ", isRecaptchaEnabled=${this.isRecaptchaEnabled}" +
                ", shouldShowRemoveDialogFromMailView=${this.shouldShowRemoveDialogFromMailView}" +
                ", existingLoginSuppressedOauth=${this.existingLoginSuppressedOauth}" +
                ", newLoginSuppressedOauth=$newLoginSuppressedOauth" +
                ", pushTypes=$pushTypes" +
                ", promoHighlightInfo=${this.promoHighlightInfo}" +
                ", categoryChangeBehavior=${this.categoryChangeBehavior}" +
                ", isMovePushSupported=${this.isMovePushSupported}" +
                ", isEmailServicesLocaleIndependent=${this.isEmailServicesLocaleIndependent}" +
                ", securitySettingsDomains=${this.securitySettingsDomains}" +
                ", isAuthTypeChangePreferenceEnabled=${this.isAuthTypeChangePreferenceEnabled}" +
                ", shouldShowCalendarThumbnailInHtml=${this.shouldShowCalendarThumbnailInHtml}" +
                ", appWallSections=${this.appWallSections}" +
                ", clickerSettings=${this.clickerSettings}" +
                ", sendHttpRequestAnalyticEventsFilter=$sendHttpRequestAnalyticEventsFilter" +
                ", metaThreadMassOperationsConfig=$metaThreadMassOperationsConfig" +
                ", isAnyFolderMassOperationsEnabled=$isAnyFolderMassOperationsEnabled" +
                ", shouldUseJsonLd=${this.shouldUseJsonLd}" +
                ", isUnifiedAttachDownloadEnabled=${this.isUnifiedAttachDownloadEnabled}" +
                ", calendarTodoConfig=$calendarTodoConfig" +
                ", calendarPlatesConfig=$calendarPlatesConfig" +
                ", anyFolderMassOpConfigWithUnread=${this.anyFolderMassOpConfigWithUnread}" +
                ", anyFolderMassOpConfigWithoutUnread=${this.anyFolderMassOpConfigWithoutUnread}" +
                ", fastReplyConfig=$fastReplyConfig" +
                ", isBatchPrefetchMetaThreadsEnabled=$isBatchPrefetchMetaThreadsEnabled" +
                ", shouldRequestPhonePermissions=${this.shouldRequestPhonePermissions}" +
                ", notificationSmartRepliesSettings=${this.notificationSmartRepliesSettings}" +
                ", isSearchMassOperationsEnabled=${this.isSearchMassOperationsEnabled}" +
                ", searchMassOpConfigWithUnread=${this.searchMassOpConfigWithUnread}" +
                ", searchMassOpConfigWithoutUnread=${this.searchMassOpConfigWithoutUnread}" +
                ", quickActionsTutorial=$quickActionsTutorial" +
                ", threadViewActionsMode=${this.threadViewActionsMode}" +
                ", barActionsOrder=${this.barActionsOrder}" +
                ", isNotificationFilterEnabled=${this.isNotificationFilterEnabled}" +
                ", glideCacheSizeKb=${this.glideCacheSizeKb}" +
                ", isGlideAsyncInitEnabled=${this.isGlideAsyncInitEnabled}" +
                ", isMetaThreadDomainsSubjectEnabled=${this.isMetaThreadDomainsSubjectEnabled}" +
                ", prefetchAttachmentsLimitSizeMb=${this.prefetchAttachmentsLimitSizeMb}" +
                ", notificationPromoRule=${this.notificationPromoRule}" +
                ", isNotificationPromoEnabled=${this.isNotificationPromoEnabled}" +
                ", isLibverifyPushesPassEnabled=${this.isLibverifyPushesPassEnabled}" +
                ", packagesToCheckInstalledApp=$packagesToCheckInstalledApp" +
                ", agreementUrl='$agreementUrl'" +
                ", fullscreenMenuItemPromos=$fullscreenMenuItemPromos" +
                ", reminderConfig=$reminderConfig" +
                ", bonusOfflineSettings=$bonusOfflineSettings" +
                ", newMailClipboardSuggestConfig=$newMailClipboardSuggestConfig" +
                ", pushCategoryMapper=$pushCategoryMapper" +
                ", linksReplacementRules=$linksReplacementRules" +
                ", appendingQueryParamsRules=$appendingQueryParamsRules" +
                ", mailAppDeepLinks=$mailAppDeepLinks" +
                ", appUpdateInfo=$appUpdateInfo" +
                ", techStat=$techStat" +
                ", welcomeLoginScreen=$welcomeLoginScreen" +
                ", loginSuggestedDomains=$loginSuggestedDomains" +
                ", isReferenceTablePreferred=$isReferenceTablePreferred" +
                ", okHttpPingInterval=$okHttpPingInterval" +
                ", isRequestDurationAnalyticsEnabled=${this.isRequestDurationAnalyticsEnabled}" +
                ", promoFeaturesConfig=$promoFeaturesConfig" +
                ", leelooDesign=$leelooDesign" +
                ", userThemeData=$userThemeData" +
                ", emailToMySelfSuggestionsConfig=${this.emailToMySelfSuggestionsConfig}" +
                ", newEmailPopupConfig=${this.newEmailPopupConfig}" +
                ", accountsPopupConfig=$accountsPopupConfig" +
                ", toMyselfMetaThreadConfig=${this.toMyselfMetaThreadConfig}" +
                ", mailsListAttachPreviewsConfig=${this.mailsListAttachPreviewsConfig}" +
                ", useMessageStyleNotification=${this.useMessageStyleNotification}" +
                ", contactsExportConfig=$contactsExportConfig" +
                ", contactCardConfig=$contactCardConfig" +
                ", prefetcherDelayConfig=$prefetcherDelayConfig" +
                ", callsConfig=${this.callsConfig}" +
                ", callerIdentificationConfig=${this.callerIdentificationConfig}" +
                ", googlePayPaymentPlatesConfig=${this.googlePayPaymentPlatesConfig}" +
                ", maxNestingFoldersLevel=${this.maxNestingFoldersLevel}" +
                ", portal=${this.portal}" +
                ", isAnalyticSendingAckAndOpenEnabled=${this.isAnalyticSendingAckAndOpenEnabled}" +
                ", isSaveAnalyticOpenUrlInLocalDataBaseEnabled=${this.isSaveAnalyticOpenUrlInLocalDataBaseEnabled}" +
                ", usersLastSeenConfig=${this.usersLastSeenConfig}" +
                ", additionalAppSizeTrackingConfig=${this.additionalAppSizeTrackingConfig}" +
                ", marusiaConfig=$marusiaConfig" +
                ", isHmsMessageServicesEnabled=$isHmsMessageServicesEnabled" +
                ", webViewConfig=$webViewConfig" +
                ", isCallsPromoInContactsEnabled=$isCallsPromoInContactsEnabled" +
                ", pulseConfig=$pulseConfig" +
                ", searchConfig=$searchConfig" +
                ", vkConfig=$vkConfig" +
                ", isDeeplinkSmartRepliesEnabled=$isDeeplinkSmartRepliesEnabled" +
                ", deeplinkSmartReplies=$deeplinkSmartReplies" +
                ", inAppReviewConfig=$inAppReviewConfig" +
                ", vkIdBindEmailPromoConfig=$vkIdBindEmailPromoConfig" +
                ", esiaConfig=$esiaConfig" +
                ", regFlowConfig=$regFlowConfig" +
                ", vkBindInSettingsConfig=$vkBindInSettingsConfig" +
                ", npcPromoConfig=$npcPromoConfig" +
                ", multiaccPromoConfig=$multiaccPromoConfig" +
                ", cloudConfig=$cloudConfig" +
                ", isAdBannerReloadEnabled=$isAdBannerReloadEnabled" +
                ", adConfig=$adConfig" +
                ", newActionsConfig=$newActionsConfig" +
                ", isWebviewHotfixEnabled=$isWebviewHotfixEnabled" +
                ", segments=$segments" +
                ", isArchiveActionEnabled=$isArchiveActionEnabled" +
                ", isSelectFromOtherAppButtonEnabled=$isSelectFromOtherAppButtonEnabled" +
                ", isTrustedUrlsCookieSanitizeEnabled=$isTrustedUrlsCookieSanitizeEnabled" +
                ", isOAuthEnabled=$isOAuthEnabled" +
                ", isRefreshTokenUpdateAllowed=$isRefreshTokenUpdateAllowed" +
                ", isCrashlyticsEnabled=$isCrashlyticsEnabled" +
                ", accountSettings=$accountSettings" +
                ", isAppCenterEnabled=$isAppCenterEnabled" +
                ", isAppCenterSendNativeCrashEnabled=$isAppCenterSendNativeCrashEnabled" +
                ", taxiConfig=$taxiConfig" +
                ", isMapPlateEnabled=$isMapPlateEnabled" +
                ", darkThemeConfig=$darkThemeConfig" +
                ", isOrderStatusConfigEnabled=$isOrderStatusConfigEnabled" +
                ", qrAuthConfig=$qrAuthConfig" +
                ", socialLoginConfig=$socialLoginConfig" +
                ", shrinkConfig=$shrinkConfig" +
                ", phishingConfig=$phishingConfig" +
                ", bigBundleSaveConfig=$bigBundleSaveConfig" +
                ", isSSLCertificatesInstallationEnabled=$isSSLCertificatesInstallationEnabled" +
                ", quickActionSwipeRightConfig=$quickActionSwipeRightConfig" +
                ", isTranslateLetterEnabled=$isTranslateLetterEnabled" +
                ", isNewNetworkRequestEnabled=$isNewNetworkRequestEnabled" +
                ", popularContactSectionConfig=${this.popularContactSectionConfig}" +
                ", timeSpentTrackerConfig=$timeSpentTrackerConfig" +
                ", signOutSectionConfig=$signOutSectionConfig" +
                ", permittedCookies=$permittedCookies" +
                ", accountManagerAnalyticsConfig=$accountManagerAnalyticsConfig" +
                ", isDividersInMailsListEnabled=$isDividersInMailsListEnabled" +
                ", enabledSounds=$enabledSounds" +
                ", jsonRepresentation=${this.jsonRepresentation}" +
                ", shouldShowCloudQuota=${this.shouldShowCloudQuota}" +
                ", shouldShowQuotaWebPurchase=${this.shouldShowQuotaWebPurchase}" +
                ", showQuotaRegions=${this.showQuotaRegions}" +
                ", mailsListViewConfig=$mailsListViewConfig" +
                ", coloredTagsConfig=$coloredTagsConfig" +
                ", categoryFeedbackConfig=$categoryFeedbackConfig" +
                ", isGoToActionButtonInMailsListEnabled=${this.isGoToActionButtonInMailsListEnabled}" +
                ", contactsOrm=${this.contactsOrm.name}" +
                ", csatConfig=$csatConfig" +
                " isStatementStatusesPlateInThreadEnabled=${this.statementStatusesConfig.isPlateInThreadEnabled}" +
                " isEmailWhiteSpaceProhibitionEnabled=${this.isEmailWhiteSpaceProhibitionEnabled}" +
                " isMigrateToPostParam11954Enabled=${this.isMigrateToPostParam11954Enabled}" +
                " isImapSkipMailruOauthSteps=${this.isImapSkipMailruOauthSteps}"
    }
}
