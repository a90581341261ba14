package ru.pelraro.config

import android.util.Pair
import github.ankushsachdeva.emojicon.StickersGroup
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
import ru.pelraro.logic.content.Distributor
import ru.pelraro.logic.content.DrawableResEntry
import ru.pelraro.logic.content.MailItemTransactionCategory
import ru.pelraro.logic.content.PayFromLetterPlate
import ru.pelraro.logic.content.StringResEntry
import ru.pelraro.mailapp.AnalyticsSender
import ru.pelraro.mailapp.DTOConfiguration
import ru.pelraro.ui.presentation.Plate
import ru.pelraro.util.connection_class.BandwidthConstants
import ru.pelraro.utils.TimeProvider
import ru.pelraro.utils.TimeUtils
import java.util.Collections
import java.util.HashSet
import java.util.regex.Pattern

// Maps each setting of the DTO configuration into a typed field of the class.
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
    private var isAdsEnabled: Boolean
    private var longSetting: Long
    private var copyrightYear: Int
    private var isShowDefinitelySpam: Boolean
    private var trustedMailConfig: Configuration.TrustedMailConfig
    private var openInWebviewConfig: Configuration.OpenInWebViewConfig
    private var parentalControlConfig: Configuration.ParentalControlConfig
    private var emptyStateConfig: Configuration.EmptyStateConfig
    private var isRouterNotificationEnabled: Boolean
    private var restoreAuthFlowConfig: Configuration.RestoreAuthFlowConfig
    private var isUseNewEulaStrings: Boolean
    private var twoStepAuth: Configuration.TwoStepAuth
    private var promoPlates: Collection<Plate>
    private var stringEntries: Collection<StringResEntry>
    private var drawablesMap: Collection<DrawableResEntry>
    private var dynamicStringsMap: StringsMemcache
    private var adsManagementConfig: Configuration.AdsManagement
    private var bandwidthConstants: BandwidthConstants
    private var transactionCategories: List<MailItemTransactionCategory>
    private var secondaryTransactionCategories: List<MailItemTransactionCategory>
    private var useNotOnlyTransactionCategoriesForSearch: Boolean
    private var scheduledSendSettings: Configuration.Schedule
    private var ignoreCertificateValidationUrls: Set<String>
    private var notificationSettings: List<Configuration.ManufacturerItem>
    private var trustedUrls: Map<String, Pattern>
    private var internalApiUrls: Map<String, Configuration.InternalApiHandler>
    private var stickersMap: List<StickersGroup>
    private var dkimChecker: Configuration.DKIMWarning
    private var contactsOrmConfig: Configuration.ContactsOrm
    private var distributor: List<Distributor>
    private var localPushPeriod: Int
    private var isUnsubscribeEnabled: Boolean
    private var isCheckFacebookInstalled: Boolean
    private var isEnableReportLastExitReasonId: Boolean
    private var isEnableForceAuthByVkid: Boolean
    private var isAddContactFooterEnabled: Boolean
    private var isLibverifyEnabled: Boolean
    private var isAccountManagerFallbackEnabled: Boolean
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
    private var isSmartlockEnabled: Boolean
    private var isCodeAuthEnabled: Boolean
    private var isMultiAccountEnabled: Boolean
    private var isTwoStepCodeAuthEnabled: Boolean
    private var codeAuthUrl: String
    private var isAccountManagerEnabled: Boolean
    private var isLightMode: Boolean
    private var accountManagerDomains: List<String>
    private var accountTypes: List<String>
    private var isUsingJsCalculatedHeight: Boolean
    private var isRadarsEnabled: Boolean
    private var myTrackerConfig: Configuration.MyTrackerConfig
    private var imapRedirect: String
    private var isSubmitFormEnabled: Boolean
    private var isAllowRegistrationsWithoutPhone: Boolean
    private var isAuthenticationVkRegistrationByDefault: Boolean
    private var isAuthenticationRegistrationByDefaultCanBeSkipped: Boolean
    private var isInternetruRegistrationEnabled: Boolean
    private var isInternetruSecurityEnabled: Boolean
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
    private var isMetaThreadNewSettingsEnabled: Boolean
    private var metaThreadsPromoConfig: Configuration.MetaThreadsPromoConfig
    private var isResourcesOverridden: Boolean
    private var isEnableSystemUseragentUpdate: Boolean
    private var editModeTutorial: Configuration.EditModeTutorial
    private var isDataAttributesExtractionEnabled: Boolean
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
    private var isBetaChannelEnabled: Boolean
    private var payFromLetterPlates: List<PayFromLetterPlate>
    private var payFromLetterPlatesInThread: List<PayFromLetterPlate>
    private var redesignPaymentPlatesConfig: Configuration.RedesignPaymentPlatesConfig
    private var gibddPlateSkin: Configuration.GibddPlateSkin
    private var gibddPlateCheckFinesUrl: String
    private var monetaPlateMaxLines: Int
    private var mailsListPaymentPlatesConfig: Configuration.MailsListPaymentPlatesConfig
    private var isSafetyVerificationEnabled: Boolean
    private var isRecaptchaEnabled: Boolean
    private var isShowRemoveDialogInMailView: Boolean
    private var glideCacheSizeKb: Int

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
        isAdsEnabled = config.isAdsEnabled
        // The value is stored as a Long, whatever numeric type the config field uses.
        longSetting = config.longSetting.toLong()
        copyrightYear = config.copyrightYear
        isShowDefinitelySpam = config.isShowDefinitelySpam
        // A new mapper instance is created for every field and none is reused, so no mapper state
        // carries over from one setting to the next.
        trustedMailConfig = DTOTrustedMailConfigMapper().mapEntity(config.trustedMailConfig)
        openInWebviewConfig = DTOOpenInWebViewConfigMapper().mapEntity(config.openInWebview)
        parentalControlConfig = DTOParentalControlConfigMapper().mapEntity(config.parentalControl)
        emptyStateConfig = DTOEmptyStateConfigMapper().mapEntity(config.emptyState)
        isRouterNotificationEnabled = getDtoConfiguration().config.isRouterNotificationEnabled
        restoreAuthFlowConfig = DTORestoreAuthFlowConfigMapper().mapEntity(config.restoreAuthFlowConfig)
        isUseNewEulaStrings = config.isUseNewEulaStrings
        // The two-step settings are mapped as a whole here. The code-auth flag from the same
        // object is also read directly further down.
        twoStepAuth = DTOTwoStepConfigMapper().mapEntity(config.authFlow.twoStepAuth)
        // Unlike most mappers here, this one receives the storage and time providers. Whatever it
        // derives from them is computed once, at construction, and is not recomputed later.
        promoPlates = DTOPlateMapper(storageProvider, timeProvider).mapEntity(config.promo)
        stringEntries = DTOStringsMapper().mapEntity(config.resources.strings)
        drawablesMap = DTODrawablesMapper().mapEntity(config.resources.drawable)
        dynamicStringsMap = DTODynamicStringsMapper().mapEntity(config.dynamicStrings)
        // This mapper and several others below receive the whole config instead of one nested
        // setting. They can draw on more than one top-level key.
        adsManagementConfig = DTOAdsManagementMapper().mapEntity(config)
        bandwidthConstants = DTOBandwidthMapper().mapEntity(config)
        // One mapper type serves two sources. The transaction categories come from
        // searchTransactionCategories, and the secondary categories come from searchCategories.
        transactionCategories = DTOCategoriesMapper().mapEntity(config.searchTransactionCategories)
        secondaryTransactionCategories = DTOCategoriesMapper().mapEntity(config.searchCategories)
        // Only the flag is stored. The flag decides nothing in this class; both category lists are
        // always mapped, whatever its value.
        useNotOnlyTransactionCategoriesForSearch = config.isUseNotOnlyTransactionCategoriesForSearch
        scheduledSendSettings = DTOScheduledSendMapper().mapEntity(config.scheduleSendConfig)
        // This copies the URLs into a new HashSet, so duplicates collapse to one entry and later
        // lookups take constant time. HashSet's copy constructor throws NullPointerException if
        // given null.
        ignoreCertificateValidationUrls = HashSet(config.ignoreCertificateValidationUrls)
        notificationSettings =
            DTONotificationSettingsMapper().mapEntity(config.notificationSettingManufacturer)
        trustedUrls = DTOTrustedUrlsMapper().mapEntity(config.trustedUrls)
        internalApiUrls = DTOInternalApiUrlsMapper().mapEntity(config.internalApiUrlsHandlers)
        stickersMap = DTOStickersMapper().mapEntity(config.stickerPack)
        dkimChecker = DTODkimMapper().mapEntity(config.dkimWarning)
        contactsOrmConfig = DTOContactsOrmMapper().mapEntity(config.contactsOrm)
        distributor = DTODistributorMapper().mapEntity(config.distributorAnchores)
        // Unlike the plain numeric settings, the push period goes through a mapper before it is
        // stored as an Int.
        localPushPeriod = DTOLocalPushPeriodMapper().mapEntity(config.localPushPeriod)
        isUnsubscribeEnabled = config.isUnsubscribeEnabled
        isCheckFacebookInstalled = config.isCheckFacebookInstalled
        isEnableReportLastExitReasonId = config.isEnableReportLastExitReasonId
        isEnableForceAuthByVkid = config.isEnableForceAuthByVkid
        isAddContactFooterEnabled = config.isAddContactFooterEnabled
        isLibverifyEnabled = config.isLibverifyEnabled
        isAccountManagerFallbackEnabled = config.isAccountManagerFallbackEnabled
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
        secondaryLongSetting = config.secondaryLongSetting.toLong()
        isPersonalDataProcessingDenialVisible = config.isPersonalDataProcessingDenialVisible
        ampConfig = DTOAmpConfigMapper().mapEntity(config.ampConfig)
        isWebviewMixedSourcesEnabled = config.isWebviewMixedSourcesEnabled
        adsSubscriptions = config.adsSubscriptions
        defaultDkimMoreUrl = config.defaultDkimMoreUrl
        isBackendQuoteEnabled = config.isBackendQuoteEnabled
        isSmartReplyEnabled = config.isSmartReplyEnabled
        // The auth flags below are read from nested authFlow objects, each taken directly from the
        // config.
        isSmartlockEnabled = config.authFlow.smartlock.isEnable
        isCodeAuthEnabled = config.authFlow.isCodeAuthEnabled
        isMultiAccountEnabled = config.authFlow.isMultiAccountEnabled
        // This reads the same twoStepAuth object that was mapped into twoStepAuth above. The flag
        // and the mapped value come from one source.
        isTwoStepCodeAuthEnabled = config.authFlow.twoStepAuth.isTwoStepCodeAuthEnabled
        codeAuthUrl = config.authFlow.codeAuthUrl
        isAccountManagerEnabled = config.authFlow.accountManager.isEnable
        isLightMode = config.isLightMode
        // The domains and account types are stored as the config returns them, without being
        // wrapped read-only.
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
        // The status is mapped from the whole metathread config. The folders and individual flags
        // that follow are read from the same object directly.
        metaThreadsStatus = DTOMetaThreadsStatusMapper().mapEntity(config.metaThreadConfig)
        metaThreadFolders = config.metaThreadConfig.folders
        isMetaThreadShowNewCounter = config.metaThreadConfig.isShowNewCounter
        isMetaThreadBoldDomainsEnabled = config.metaThreadConfig.isBoldDomainsEnabled
        isMetaThreadUndoEnabled = config.metaThreadConfig.isUndoEnabled
        isMetaThreadNewSettingsEnabled = config.metaThreadConfig.isNewSettingsEnabled
        // The promo config is nested inside the metathread config and has its own mapper.
        metaThreadsPromoConfig =
            DTOMetaThreadsPromoConfigMapper().mapEntity(config.metaThreadConfig.metaThreadsPromoConfig)
        isResourcesOverridden = config.resources.isOverridden
        isEnableSystemUseragentUpdate = config.isEnableSystemUseragentUpdate
        editModeTutorial = DTOEditModeTutorialMapper().mapEntity(config.editModeTutorial)
        isDataAttributesExtractionEnabled = config.isDataAttributesExtractionEnabled
        appSettingsSyncIntervals = DTOAppSyncSettingsMapper().mapEntity(config.appSyncConfig)
        senderKarmaSettings = DTOSenderKarmaSettings().mapEntity(config.senderKarmaSettings)
        oAuthButtonAppearance = DTOAuthButtonMapper().mapEntity(config.oAuthButtonConfig)
        // unmodifiableList wraps the list without copying it. Callers get a read-only view, and
        // writes through it throw UnsupportedOperationException. It still reflects any change made
        // to the underlying list.
        adDomains = Collections.unmodifiableList(config.adDomains)
        domainsForLiberoApi = Collections.unmodifiableList(config.domainsForLiberoApi)
        domainsForVirgilioApi = Collections.unmodifiableList(config.domainsForVirgilioApi)
        // The license agreement mapping takes the whole config, like the ads and bandwidth
        // mappers.
        licenseAgreementConfig = DTOLicenseAgreementMapper().mapEntity(config)
        isContacsRequestAgreementUsage = config.isContacsRequestAgreementUsage
        // The period is copied unchanged as a Long. It is not checked for zero or negative values.
        sendingOutdatePeriodS = config.sendingOutdatePeriodS
        isRemoveAfterSpamEnabled = config.isRemoveAfterSpamEnabled
        isRemoveAfterSpamGrantedByDefault = config.isRemoveAfterSpamGrantedByDefault
        isRemoveAfterSpamNewslettersOnly = config.isRemoveAfterSpamNewslettersOnly
        // These four values come from the outer DTO configuration, not from config. They are
        // nullable and are stored as is, so null passes through to the fields.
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
        mailsListPaymentPlatesConfig = DTOMailsListPaymentPlatesMapper().mapEntity(config.mailsListPaymentPlates)
        isSafetyVerificationEnabled = config.isSafetyVerificationEnabled
        isRecaptchaEnabled = config.isRecaptchaEnabled
        isShowRemoveDialogInMailView = config.isShowRemoveDialogInMailView
        // Existing and new logins get separate patterns, each mapped from its own authFlow key.
        existingLoginsSuppressOauthPattern =
            DTOPatternMapper().mapEntity(config.authFlow.existingLoginsSuppressOauth)
        newLoginsSuppressOauthPattern = DTOPatternMapper().mapEntity(config.authFlow.newLoginsSuppressOauth)
        pushTypes = DTOPushConfigurationMapper().mapEntity(config.pushTypes)
        promoHighlightInfo = DTOPromoHighlightMapper().mapEntity(config.highlights)
        categoryChangeBehavior = DTOCategoryChangeMapper().mapEntity(config.changeCategoryConfig)
        isMovePushProcessingEnabled = config.isMovePushProcessingEnabled
        isEmailLocaleIndependentEnabled = config.authFlow.isEmailLocaleIndependentEnabled
        // The security settings domains go through the same pattern mapper as the login
        // suppression patterns.
        securitySettingsDomainsPattern = DTOPatternMapper().mapEntity(config.securitySettingsDomains)
        isAuthTypePreferenceEnabled = config.isAuthTypePreferenceEnabled
        isShowCalendarThumbnailHtml = config.isShowCalendarThumbnailHtml
        // The app wall mapper also receives storageProvider. It is one of three mappers here that
        // take the storage provider.
        appWallSections = DTOAppWallSectionsMapper(storageProvider).mapEntity(config.appWallSectionInfo)
        clickerSettings = DTOClickerMapper().mapEntity(config.clickerConfig)
        sendHttpRequestAnalyticEventsFilters = DTOSendHttpRequestAnalyticEventsFilterMapper().mapEntity(config)
        metaThreadMassOperations = DTOMetaThreadMassOperationsMapper().mapEntity(config.massOperationsMetaThread)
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
        massOperationsAnyFolderWithUnread = DTOMassOperationsMapper()
            .mapEntity(DTOMassOperationsAnyFolderWithUnread(config.massOperationsAnyFolder))
        massOperationsAnyFolderWithoutUnread = DTOMassOperationsMapper()
            .mapEntity(DTOMassOperationsAnyFolderWithoutUnread(config.massOperationsAnyFolder))
        fastReplyConfig = DTOFastReplyMapper().mapEntity(config.fastReply)
        isBatchPrefetchEnabled = config.isBatchPrefetchEnabled
        isRequestPhonePermissions = config.isRequestPhonePermissions
        notificationSmartReplies = DTONotificationSmartReplyMapper().mapEntity(config.notificationSmartReplies)
        isMassOperationsSearchEnabled = config.massOperationsSearch.isEnabled
        // This mirrors the any-folder pair above for search. The enabled flag at the line before
        // is read straight from the source, not from either mapped result.
        massOperationsSearchWithUnread = DTOMassOperationsMapper()
            .mapEntity(DTOMassOperationsSearchWithUnread(config.massOperationsSearch))
        massOperationsSearchWithoutUnread = DTOMassOperationsMapper()
            .mapEntity(DTOMassOperationsSearchWithoutUnread(config.massOperationsSearch))
        quickActionsTutorial = DTOQuickActionsTutorialMapper().mapEntity(config.quickActionsTutorial)
        threadViewActionMode = DTOThreadViewActionModeMapper().mapEntity(config.threadViewActionsMode)
        barActions = DTOBarActionsMapper().mapEntity(config.barActions)
        isNotificationFilterEnabled = config.isNotificationFilterEnabled
        // The cache size is copied without a bounds check. A zero or negative value passes through
        // unchanged.
        glideCacheSizeKb = config.glideCacheSizeKb
        isGlideAsyncInitEnabled = config.isGlideAsyncInitEnabled
        isMetaThreadShowSubject = config.metaThreadConfig.isShowSubject
        prefetchAttachmentsLimitSizeMb = config.prefetchAttachmentsLimitSizeMb
        // This mapper gets a new TimeUtils.Time instead of the timeProvider passed to the
        // constructor. Substituting timeProvider, for example in a test, does not change how this
        // promo plate is mapped.
        notificationFilterPromoPlate = DTONotificationPromoPlateMapper(storageProvider, TimeUtils.Time())
            .mapEntity(config.notificationFilterPromo)
        // This flag and the promo plate above are both read from notificationFilterPromo. The
        // plate is mapped whether or not the flag is set.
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
        // The ping interval is passed through without conversion or validation.
        okHttpPingInterval = config.okHttpPingInterval
        isRequestDurationAnalyticsEnabled = config.isRequestDurationAnalyticsEnabled
        promoFeatures = DTOPromoFeaturesMapper().mapEntity(config.promoFeatureConfig)
        leelooDesign = DTOLeelooDesignMapper().mapEntity(config.leelooDesign)
        userThemes = DTOUserThemeMapper().mapEntity(config.userThemes)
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
        // The nesting limit is stored exactly as configured. A zero value is not replaced by a
        // default.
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
        // Segments also come from the outer DTO configuration rather than from config.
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
        quickActionSwipeRight = DTOQuickActionSwipeRightMapper().mapEntity(config)
        isEnableTranslateLetter = config.isEnableTranslateLetter
        isEnableAutodetectTranslateLetter = config.isEnableAutodetectTranslateLetter
        isNewNetworkRequestEnabled = config.isNewNetworkRequestEnabled
        popularContactsSection = DTOPopularContactsSectionMapper().mapEntity(config)
        isAppMetricsTrackerEnabled = config.isAppMetricsTrackerEnabled
        timeSpentConfig = DTOTimeSpentConfigMapper().mapEntity(config.timeSpent)
        addAccountPopUp = DTOAddAccountPopUpMapper().mapEntity(config.signOutSection)
        permittedCookies = DTOPermittedCookiesMapper().mapEntity(config.permittedCookies)
        accountManagerAnalytics = DTOAccountManagerAnalyticsMapper().mapEntity(config)
        isEnableMailListDividers = config.isEnableMailListDividers
        enabledSounds = DTOSoundsMapper().mapEntity(config.enabledSounds)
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
    }
}
