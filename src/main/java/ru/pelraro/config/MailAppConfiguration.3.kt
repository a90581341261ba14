package ru.pelraro.config

import android.util.Pair
import github.ankushsachdeva.emojicon.StickersGroup
import java.util.regex.Pattern
import ru.pelraro.config.dto.ConfigurationType
import ru.pelraro.config.dto.DTORawConfiguration
import ru.pelraro.data.cache.StringsMemcache
import ru.pelraro.logic.content.Distributor
import ru.pelraro.logic.content.DrawableResEntry
import ru.pelraro.logic.content.MailItemTransactionCategory
import ru.pelraro.logic.content.PayFromLetterPlate
import ru.pelraro.logic.content.StringResEntry
import ru.pelraro.mailapp.DTOConfiguration
import ru.pelraro.ui.presentation.Plate
import ru.pelraro.util.connection_class.BandwidthConstants

/**
 * Holds the app's configuration values. Two instances are equal only when every compared value
 * matches, so equality says whether a new configuration differs in any compared setting.
 */
class MailAppConfiguration : Configuration {
    /**
     * Nullable with no initial value: this stays null until assigned, so readers must handle the
     * absent case. The lateinit fields below cannot be null at all.
     */
    private var configurationEtag: String? = null
    /**
     * Starts at zero until a timestamp is written, so zero means nothing has been recorded.
     */
    private var lastUpdateTimestamp: Long = 0
    /**
     * Reading a lateinit property before it is assigned throws
     * UninitializedPropertyAccessException. Every lateinit field here must be set before any
     * reader touches it.
     */
    private lateinit var dtoConfiguration: DTOConfiguration
    /**
     * android.util.Pair compares both halves with Objects.equals. Two lists of pairs are therefore
     * equal only if they have the same length, order and per-element type and raw configuration.
     */
    private lateinit var configurationPairs: List<Pair<ConfigurationType, DTORawConfiguration>>
    private lateinit var config: DTOConfiguration.Config
    /**
     * Boolean flags start false, so a feature stays off until its value is assigned.
     */
    private var adsEnabled: Boolean = false
    private var cacheTimeout: Long = 0
    private var enableAnalytics: Boolean = false
    private lateinit var trustedMailConfig: Configuration.TrustedMailConfig
    private lateinit var openInWebViewConfig: Configuration.OpenInWebViewConfig
    private lateinit var parentalControlConfig: Configuration.ParentalControlConfig
    private lateinit var emptyStateConfig: Configuration.EmptyStateConfig
    private lateinit var restoreAuthFlowConfig: Configuration.RestoreAuthFlowConfig
    private var enableOfflineMode: Boolean = false
    private lateinit var twoStepAuth: Configuration.TwoStepAuth
    /**
     * Declared as Collection, not List or Set. Equality of the concrete object depends on the
     * implementation stored here, since Collection defines no value comparison of its own.
     */
    private lateinit var plates: Collection<Plate>
    private lateinit var stringResEntries: Collection<StringResEntry>
    private lateinit var drawableResEntries: Collection<DrawableResEntry>
    private lateinit var stringsMemcache: StringsMemcache
    private lateinit var adsManagement: Configuration.AdsManagement
    private lateinit var bandwidthConstants: BandwidthConstants
    private lateinit var secondaryTransactionCategories: List<MailItemTransactionCategory>
    private var enableThemes: Boolean = false
    private lateinit var schedule: Configuration.Schedule
    private lateinit var manufacturerItems: List<Configuration.ManufacturerItem>
    /**
     * Pattern does not override equals. Comparing two such maps compares the Pattern values by
     * identity, so separately compiled patterns with the same regex are not equal.
     */
    private lateinit var patternsByName: Map<String, Pattern>
    private lateinit var internalApiHandlers: Map<String, Configuration.InternalApiHandler>
    private lateinit var stickersGroups: List<StickersGroup>
    private lateinit var dkimWarning: Configuration.DKIMWarning
    private lateinit var contactsOrm: Configuration.ContactsOrm
    private lateinit var distributors: List<Distributor>
    /**
     * Integer settings start at zero until assigned. Code that divides by or schedules with these
     * values sees zero before assignment.
     */
    private var localPushPeriod: Int = 0
    private var enableCalls: Boolean = false
    private var checkFacebookInstalled: Boolean = false
    private var enableContacts: Boolean = false
    private var addContactFooterEnabled: Boolean = false
    private var enableDraftAutosave: Boolean = false
    private var accountManagerFallbackEnabled: Boolean = false
    private lateinit var defaultLabel: String
    private var connectionSamplingPeriodSeconds: Int = 0
    private var showBurgerIcon: Boolean = false
    private var enableReadReceipts: Boolean = false
    private var enableDarkMode: Boolean = false
    private lateinit var analyticsKey: String
    private var enableCompose: Boolean = false
    private var enableLabels: Boolean = false
    private var enableMultiAccount: Boolean = false
    private var drawerScrollAngle: Int = 0
    private var enableVoiceInput: Boolean = false
    private var clientLimit: Long = 0
    private var enableAccounts: Boolean = false
    private lateinit var ampConfig: Configuration.AmpConfig
    private var springDisabled: Boolean = false
    private lateinit var allowedDomains: List<String>
    private lateinit var dkimMoreUrl: String
    private var enableCloudBackup: Boolean = false
    private var enableNotificationSound: Boolean = false
    private var adsAllowed: Boolean = false
    private var analyticsAllowed: Boolean = false
    private var enableEmojiPicker: Boolean = false
    private var enableSocialShare: Boolean = false
    private lateinit var accountSuffix: String
    private var accountManagerEnabled: Boolean = false
    private var enableTrackingProtection: Boolean = false
    private lateinit var metaThreadProjects: List<String>
    private var enableAutoUpdate: Boolean = false
    private var enableLocationSharing: Boolean = false
    private lateinit var myTrackerConfig: Configuration.MyTrackerConfig
    private lateinit var appDescription: String
    private var allowRegistrationsWithoutPhone: Boolean = false
    private var enableCalendarSync: Boolean = false
    private var enableTaskReminders: Boolean = false
    private var enableMailRules: Boolean = false
    private var enableFilters: Boolean = false
    private var enableOnboarding: Boolean = false
    private lateinit var feedbackUrl: String
    private var enableRatingPrompt: Boolean = false
    private var enableFeedbackForm: Boolean = false
    private var showBanner: Boolean = false
    private var enableMetaThreadsPromo: Boolean = false
    private lateinit var metaThreadsStatus: MetaThreadsStatus
    private var enableMetaThreads: Boolean = false
    private var enableThreadMerge: Boolean = false
    private var enableThreadMute: Boolean = false
    private var enableThreadPin: Boolean = false
    private lateinit var metaThreadsPromoConfig: Configuration.MetaThreadsPromoConfig
    private var enableQuickActions: Boolean = false
    private lateinit var editModeTutorial: Configuration.EditModeTutorial
    private var dataAttributesExtractionEnabled: Boolean = false
    private lateinit var appSettingsSyncIntervals: Configuration.AppSettingsSyncIntervals
    private lateinit var senderKarmaSettings: Configuration.SenderKarmaSettings
    private lateinit var oAuthButtonAppearance: Configuration.OAuthButtonAppearance
    private lateinit var internetRuUrlSuggests: List<String>
    private lateinit var adDomains: List<String>
    private lateinit var licenseAgreementConfig: Configuration.LicenseAgreementConfig
    private var enableTlsOnly: Boolean = false
    private var enableSnooze: Boolean = false
    /**
     * This URL is the only string setting here allowed to be null. The neighbouring lateinit
     * strings must be assigned, but this one may legitimately stay absent.
     */
    private var deleteAccountUrl: String? = null
    private lateinit var deleteAccountMailUrl: String
    private lateinit var faceVerificationUrl: String
    private lateinit var paymentCenterSettings: Configuration.PaymentCenterSettings
    private lateinit var walletSettingsUrl: String
    private var betaChannelEnabled: Boolean = false
    private lateinit var payFromLetterPlates: List<PayFromLetterPlate>
    private lateinit var mailsListPaymentPlates: List<PayFromLetterPlate>
    private lateinit var redesignPaymentPlates: Configuration.RedesignPaymentPlatesConfig
    private lateinit var gibddPlateSkin: Configuration.GibddPlateSkin
    private lateinit var finesPaymentUrl: String
    private var taxPlateVersion: Int = 0
    private var paymentNotificationsEnabled: Boolean = false
    private var enablePaymentHistory: Boolean = false
    /**
     * These are compiled Pattern objects. Comparing them directly with == tests identity, not the
     * regex text.
     */
    private lateinit var loginDomainPattern: Pattern
    private lateinit var tagPattern: Pattern
    private lateinit var pushConfigurationTypes: List<PushConfigurationType>
    private lateinit var promoHighlightInfo: Configuration.PromoHighlightInfo
    private lateinit var categoryChangeBehavior: Configuration.CategoryChangeBehavior
    private var enableTransactionFilters: Boolean = false
    private var enableCategoryBadges: Boolean = false
    private lateinit var linkPattern: Pattern
    private var enableAppWall: Boolean = false
    private lateinit var appWallSections: List<Configuration.AppWallSection>
    private lateinit var clickerSettings: Configuration.ClickerSettings
    /**
     * List equality is element-wise and ordered, but each element is a Pattern compared by
     * identity. Two lists built from the same regex strings are not equal unless they hold the
     * same Pattern instances.
     */
    private lateinit var blockedPatterns: List<Pattern>
    private lateinit var metaThreadMassOperationsConfig: Configuration.MetaThreadMassOperationsConfig

    /**
     * Compares value by value and returns false at the first mismatch. Later comparisons never run
     * once one differs, so put cheap or often-differing checks earlier for speed; correctness does
     * not depend on order.
     */
    override fun equals(other: Any?): Boolean {
        // Same reference: every value trivially matches, so all comparisons are skipped.
        if (this === other) {
            return true
        }
        // Requires the exact runtime class, not an instanceof test, so a subclass instance never
        // equals this one and symmetry holds. A null argument gives a null javaClass, which never
        // matches, so equals(null) returns false as the contract requires.
        if (MailAppConfiguration::class.java != other?.javaClass) {
            return false
        }
        // Cannot throw ClassCastException: the exact-class check above has already passed.
        val configuration = other as MailAppConfiguration
        // Kotlin != is null-safe. Two nulls are equal, null against non-null is unequal, and
        // otherwise the value type's equals decides. A nested settings type that keeps
        // Object.equals compares by identity here, so a freshly built but identical object counts
        // as a change.
        if (accountSettingsConfig != configuration.accountSettingsConfig) {
            return false
        }
        if (isDebugMenuEnabled != configuration.isDebugMenuEnabled) {
            return false
        }
        if (isFastReplyEnabled != configuration.isFastReplyEnabled) {
            return false
        }
        if (isRestoreAuthEnabled != configuration.isRestoreAuthEnabled) {
            return false
        }
        if (isRadarStatsEnabled != configuration.isRadarStatsEnabled) {
            return false
        }
        if (prefetcherConfig != configuration.prefetcherConfig) {
            return false
        }
        if (isTaxiPlateEnabled != configuration.isTaxiPlateEnabled) {
            return false
        }
        if (localPushesConfig != configuration.localPushesConfig) {
            return false
        }
        if (unsubscribeConfig != configuration.unsubscribeConfig) {
            return false
        }
        if (accountManagerAnalyticsConfig != configuration.accountManagerAnalyticsConfig) {
            return false
        }
        if (prefetcherDelayConfig != configuration.prefetcherDelayConfig) {
            return false
        }
        if (isUnsubscribeEnabled != configuration.isUnsubscribeEnabled) {
            return false
        }
        if (soundKeysMap != configuration.soundKeysMap) {
            return false
        }
        if (popularContactSectionConfig != configuration.popularContactSectionConfig) {
            return false
        }
        if (outdatedPeriod != configuration.outdatedPeriod) {
            return false
        }
        if (existingLoginSuppressedOauth != configuration.existingLoginSuppressedOauth) {
            return false
        }
        if (newLoginSuppressedOauth != configuration.newLoginSuppressedOauth) {
            return false
        }
        if (trustedUrls != configuration.trustedUrls) {
            return false
        }
        if (notificationManufacturers != configuration.notificationManufacturers) {
            return false
        }
        if (isMoneyTransferEnabled != configuration.isMoneyTransferEnabled) {
            return false
        }
        if (appSizeTrackingConfig != configuration.appSizeTrackingConfig) {
            return false
        }
        if (isContactsSyncEnabled != configuration.isContactsSyncEnabled) {
            return false
        }
        if (isPushMarkReadAllowed != configuration.isPushMarkReadAllowed) {
            return false
        }
        if (isJsHeightCalculationEnabled != configuration.isJsHeightCalculationEnabled) {
            return false
        }
        if (isTabletLayoutEnabled != configuration.isTabletLayoutEnabled) {
            return false
        }
        if (isWebViewDebugEnabled != configuration.isWebViewDebugEnabled) {
            return false
        }
        if (isSecondaryAccountEnabled != configuration.isSecondaryAccountEnabled) {
            return false
        }
        if (isMsgBodyAdBlockEnabled != configuration.isMsgBodyAdBlockEnabled) {
            return false
        }
        if (isSideMenuEnabled != configuration.isSideMenuEnabled) {
            return false
        }
        if (helpUrl != configuration.helpUrl) {
            return false
        }
        if (isOfflineModeAllowed != configuration.isOfflineModeAllowed) {
            return false
        }
        if (isSearchSuggestsEnabled != configuration.isSearchSuggestsEnabled) {
            return false
        }
        if (isMailboxSearchEnabled != configuration.isMailboxSearchEnabled) {
            return false
        }
        if (isAnalyticsEnabled != configuration.isAnalyticsEnabled) {
            return false
        }
        if (appSubtitle != configuration.appSubtitle) {
            return false
        }
        if (isUserDataRefreshEnabled != configuration.isUserDataRefreshEnabled) {
            return false
        }
        if (isWebViewPrefetchEnabled != configuration.isWebViewPrefetchEnabled) {
            return false
        }
        if (isRemindersEnabled != configuration.isRemindersEnabled) {
            return false
        }
        if (isPortalEnabled != configuration.isPortalEnabled) {
            return false
        }
        if (isAccountBadgesEnabled != configuration.isAccountBadgesEnabled) {
            return false
        }
        if (isPopularContactsEnabled != configuration.isPopularContactsEnabled) {
            return false
        }
        if (securitySettingsUrl != configuration.securitySettingsUrl) {
            return false
        }
        if (isSpringDisabled != configuration.isSpringDisabled) {
            return false
        }
        if (calendarTodoConfig != configuration.calendarTodoConfig) {
            return false
        }
        if (supportUrl != configuration.supportUrl) {
            return false
        }
        if (isQrAuthEnabled != configuration.isQrAuthEnabled) {
            return false
        }
        if (isTagsEnabled != configuration.isTagsEnabled) {
            return false
        }
        if (isSmartLockEnabled != configuration.isSmartLockEnabled) {
            return false
        }
        if (minSupportedBrowserVersion != configuration.minSupportedBrowserVersion) {
            return false
        }
        if (isAccountPopupEnabled != configuration.isAccountPopupEnabled) {
            return false
        }
        if (isThreadToolbarEnabled != configuration.isThreadToolbarEnabled) {
            return false
        }
        if (isAccountManagerEnabled != configuration.isAccountManagerEnabled) {
            return false
        }
        if (isMarusiaEnabled != configuration.isMarusiaEnabled) {
            return false
        }
        if (domainsForSignInSuggests != configuration.domainsForSignInSuggests) {
            return false
        }
        if (accountManagerTypesForSignInSuggests != configuration.accountManagerTypesForSignInSuggests) {
            return false
        }
        if (isAuthTypeChangePreferenceEnabled != configuration.isAuthTypeChangePreferenceEnabled) {
            return false
        }
        if (isAdsManagementEnabled != configuration.isAdsManagementEnabled) {
            return false
        }
        if (clickerConfig != configuration.clickerConfig) {
            return false
        }
        if (isMetaThreadBoldDomainsEnabled != configuration.isMetaThreadBoldDomainsEnabled) {
            return false
        }
        if (isSwipeRightQuickActionEnabled != configuration.isSwipeRightQuickActionEnabled) {
            return false
        }
        if (isLibverifyEnabled != configuration.isLibverifyEnabled) {
            return false
        }
        if (isWelcomeLoginScreenEnabled != configuration.isWelcomeLoginScreenEnabled) {
            return false
        }
        if (isSubmitFormEnabled != configuration.isSubmitFormEnabled) {
            return false
        }
        if (isInternetRuRegistrationEnabled != configuration.isInternetRuRegistrationEnabled) {
            return false
        }
        if (isInternetRuSecurityEnabled != configuration.isInternetRuSecurityEnabled) {
            return false
        }
        if (isSanitizeHtmlContentEnabled != configuration.isSanitizeHtmlContentEnabled) {
            return false
        }
        if (isHelpSearchEnabled != configuration.isHelpSearchEnabled) {
            return false
        }
        if (isLeakCanaryEnabled != configuration.isLeakCanaryEnabled) {
            return false
        }
        if (qrAuthConfig != configuration.qrAuthConfig) {
            return false
        }
        if (isStatementStatusesEnabled != configuration.isStatementStatusesEnabled) {
            return false
        }
        if (isCheckFacebookInstalled != configuration.isCheckFacebookInstalled) {
            return false
        }
        if (isPushPromoEnabled != configuration.isPushPromoEnabled) {
            return false
        }
        if (isAttachPreviewsEnabled != configuration.isAttachPreviewsEnabled) {
            return false
        }
        if (isNewMetaThreadsSettingsEnabled != configuration.isNewMetaThreadsSettingsEnabled) {
            return false
        }
        if (accountPopupConfig != configuration.accountPopupConfig) {
            return false
        }
        if (isStrictModeEnabled != configuration.isStrictModeEnabled) {
            return false
        }
        if (isTwoStepCodeAuthEnabled != configuration.isTwoStepCodeAuthEnabled) {
            return false
        }
        if (isLightModeEnabled != configuration.isLightModeEnabled) {
            return false
        }
        if (isSmartReplyEnabled != configuration.isSmartReplyEnabled) {
            return false
        }
        if (barActionsOrder != configuration.barActionsOrder) {
            return false
        }
        if (isMetaThreadsActionsUndoEnabled != configuration.isMetaThreadsActionsUndoEnabled) {
            return false
        }
        if (isPushActionIconAllowed != configuration.isPushActionIconAllowed) {
            return false
        }
        if (isNewDesignEnabled != configuration.isNewDesignEnabled) {
            return false
        }
        if (isEmailServicesLocaleIndependent != configuration.isEmailServicesLocaleIndependent) {
            return false
        }
        if (isVkIdForceAuthEnabled != configuration.isVkIdForceAuthEnabled) {
            return false
        }
        // Pattern has no equals of its own, so the source expressions are compared
        if (loginValidationPattern.pattern() != configuration.loginValidationPattern.pattern()) {
            return false
        }
        // Same rule as the login pattern: only the regex text is compared. Compile flags such as
        // CASE_INSENSITIVE are not checked, so two patterns that differ only in flags compare
        // equal.
        if (hostValidationPattern.pattern() != configuration.hostValidationPattern.pattern()) {
            return false
        }
        if (isSwipeLeftQuickActionEnabled != configuration.isSwipeLeftQuickActionEnabled) {
            return false
        }
        if (threadMassOperationsToolbar != configuration.threadMassOperationsToolbar) {
            return false
        }
        if (isMovePushSupported != configuration.isMovePushSupported) {
            return false
        }
        if (providersInfo != configuration.providersInfo) {
            return false
        }
        if (isUnifiedAttachDownloadEnabled != configuration.isUnifiedAttachDownloadEnabled) {
            return false
        }
        if (isRealSelectAllEnabled != configuration.isRealSelectAllEnabled) {
            return false
        }
        if (isAppWallEnabled != configuration.isAppWallEnabled) {
            return false
        }
        if (isNotificationSettingsEnabled != configuration.isNotificationSettingsEnabled) {
            return false
        }
        // Collection-typed values compare through their own equals. For lists that means same
        // size, same order and pairwise-equal elements; [a, b] and [b, a] are not equal.
        if (mailsAdditionalList != configuration.mailsAdditionalList) {
            return false
        }
        if (behaviorName != configuration.behaviorName) {
            return false
        }
        if (adDomainsList != configuration.adDomainsList) {
            return false
        }
        if (bonusOfflineSettings != configuration.bonusOfflineSettings) {
            return false
        }
        if (linksReplacementRules != configuration.linksReplacementRules) {
            return false
        }
        if (promoFeatureConfigs != configuration.promoFeatureConfigs) {
            return false
        }
        if (shrinkSettings != configuration.shrinkSettings) {
            return false
        }
        if (callsConfig != configuration.callsConfig) {
            return false
        }
        if (marusiaConfig != configuration.marusiaConfig) {
            return false
        }
        if (webViewConfig != configuration.webViewConfig) {
            return false
        }
        if (isNpcEnabled != configuration.isNpcEnabled) {
            return false
        }
        if (isVoiceInputEnabled != configuration.isVoiceInputEnabled) {
            return false
        }
        if (isAutoBlockQuoteEnabled != configuration.isAutoBlockQuoteEnabled) {
            return false
        }
        if (inAppReviewConfig != configuration.inAppReviewConfig) {
            return false
        }
        if (isWidgetsEnabled != configuration.isWidgetsEnabled) {
            return false
        }
        if (accountSettingsItems != configuration.accountSettingsItems) {
            return false
        }
        if (isRealSelectAllInTrashEnabled != configuration.isRealSelectAllInTrashEnabled) {
            return false
        }
        if (vkBindInSettingsConfig != configuration.vkBindInSettingsConfig) {
            return false
        }
        if (subscriptionList != configuration.subscriptionList) {
            return false
        }
        if (secondaryMassOperationToolbar != configuration.secondaryMassOperationToolbar) {
            return false
        }
        if (bigBundleSaveConfig != configuration.bigBundleSaveConfig) {
            return false
        }
        if (shrinkConfig != configuration.shrinkConfig) {
            return false
        }
        if (mailsListPaymentPlatesConfig != configuration.mailsListPaymentPlatesConfig) {
            return false
        }
        if (isTutorialEnabled != configuration.isTutorialEnabled) {
            return false
        }
        if (isCloudEnabled != configuration.isCloudEnabled) {
            return false
        }
        if (isAdsEnabled != configuration.isAdsEnabled) {
            return false
        }
        if (isContactExportEnabled != configuration.isContactExportEnabled) {
            return false
        }
        if (isAllowedRegistrationWithoutPhone != configuration.isAllowedRegistrationWithoutPhone) {
            return false
        }
        // Push types compare through their own equals. For a list, a reordered list of the same
        // types counts as a different configuration.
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
        if (emailToMyselfSuggestionsInfo != configuration.emailToMyselfSuggestionsInfo) {
            return false
        }
        if (contactsExportConfig != configuration.contactsExportConfig) {
            return false
        }
        if (accountManagerDomains != configuration.accountManagerDomains) {
            return false
        }
        if (leelooDesignConfig != configuration.leelooDesignConfig) {
            return false
        }
        if (isSocialVkRegistrationDefault != configuration.isSocialVkRegistrationDefault) {
            return false
        }
        if (promoCode != configuration.promoCode) {
            return false
        }
        if (swipeRightQuickActionConfig != configuration.swipeRightQuickActionConfig) {
            return false
        }
        if (accountSettingsConfig != configuration.accountSettingsConfig) {
            return false
        }
        if (appTitle != configuration.appTitle) {
            return false
        }
        if (isDarkThemeEnabled != configuration.isDarkThemeEnabled) {
            return false
        }
        if (calendarWidgetConfig != configuration.calendarWidgetConfig) {
            return false
        }
        if (massOperationsConfig != configuration.massOperationsConfig) {
            return false
        }
        if (newEmailPopupSettings != configuration.newEmailPopupSettings) {
            return false
        }
        if (contactCardConfig != configuration.contactCardConfig) {
            return false
        }
        if (isGooglePayEnabled != configuration.isGooglePayEnabled) {
            return false
        }
        if (googlePayPaymentPlatesConfig != configuration.googlePayPaymentPlatesConfig) {
            return false
        }
        if (socialLoginConfig != configuration.socialLoginConfig) {
            return false
        }
        if (massOperationToolbarConfiguration != configuration.massOperationToolbarConfiguration) {
            return false
        }
        if (sendHttpRequestAnalyticsFilter != configuration.sendHttpRequestAnalyticsFilter) {
            return false
        }
        if (pushTokenConfig != configuration.pushTokenConfig) {
            return false
        }
        if (reminderConfiguration != configuration.reminderConfiguration) {
            return false
        }
        if (mailsListAttachPreviewsConfig != configuration.mailsListAttachPreviewsConfig) {
            return false
        }
        if (isJsonLdEnabled != configuration.isJsonLdEnabled) {
            return false
        }
        if (isDraftAutosaveEnabled != configuration.isDraftAutosaveEnabled) {
            return false
        }
        if (isSnoozeEnabled != configuration.isSnoozeEnabled) {
            return false
        }
        if (leelooDesign != configuration.leelooDesign) {
            return false
        }
        if (userThemeData != configuration.userThemeData) {
            return false
        }
        if (newEmailPopupConfig != configuration.newEmailPopupConfig) {
            return false
        }
        if (statementStatusesConfig != configuration.statementStatusesConfig) {
            return false
        }
        if (isSearchHistoryEnabled != configuration.isSearchHistoryEnabled) {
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
        if (multiAccountPromoConfig != configuration.multiAccountPromoConfig) {
            return false
        }
        if (cloudConfig != configuration.cloudConfig) {
            return false
        }
        if (userTheme != configuration.userTheme) {
            return false
        }
        if (taxiPlateConfigs != configuration.taxiPlateConfigs) {
            return false
        }
        if (isTimeSpentTrackingEnabled != configuration.isTimeSpentTrackingEnabled) {
            return false
        }
        if (isUsersLastSeenEnabled != configuration.isUsersLastSeenEnabled) {
            return false
        }
        if (isScheduledSendEnabled != configuration.isScheduledSendEnabled) {
            return false
        }
        if (timeSpentTrackerConfig != configuration.timeSpentTrackerConfig) {
            return false
        }
        if (usersLastSeenConfig != configuration.usersLastSeenConfig) {
            return false
        }
        if (quickActionSwipeRightConfig != configuration.quickActionSwipeRightConfig) {
            return false
        }
        if (isPortalAppsEnabled != configuration.isPortalAppsEnabled) {
            return false
        }
        if (isSignOutSectionEnabled != configuration.isSignOutSectionEnabled) {
            return false
        }
        if (isCallsEnabled != configuration.isCallsEnabled) {
            return false
        }
        if (portalVersion != configuration.portalVersion) {
            return false
        }
        if (signOutSectionConfig != configuration.signOutSectionConfig) {
            return false
        }
        if (callsSettings != configuration.callsSettings) {
            return false
        }
        if (isContactsSearchEnabled != configuration.isContactsSearchEnabled) {
            return false
        }
        if (soundKeys != configuration.soundKeys) {
            return false
        }
        if (isNotificationGroupingEnabled != configuration.isNotificationGroupingEnabled) {
            return false
        }
        if (primaryMassOperationToolbar != configuration.primaryMassOperationToolbar) {
            return false
        }
        if (mailsListViewConfig != configuration.mailsListViewConfig) {
            return false
        }
        if (isEditModeTutorialEnabled != configuration.isEditModeTutorialEnabled) {
            return false
        }
        if (pushPromoConfig != configuration.pushPromoConfig) {
            return false
        }
        if (isThreadsEnabled != configuration.isThreadsEnabled) {
            return false
        }
        if (isAttachmentsSearchEnabled != configuration.isAttachmentsSearchEnabled) {
            return false
        }
        if (isFoldersSyncEnabled != configuration.isFoldersSyncEnabled) {
            return false
        }
        if (permissionViewConfig != configuration.permissionViewConfig) {
            return false
        }
        if (csatConfig != configuration.csatConfig) {
            return false
        }
        if (fontScaleConfig != configuration.fontScaleConfig) {
            return false
        }
        if (trustedMailSettings != configuration.trustedMailSettings) {
            return false
        }
        if (openInWebViewSettings != configuration.openInWebViewSettings) {
            return false
        }
        if (parentalControlSettings != configuration.parentalControlSettings) {
            return false
        }
        if (isParentalControlEnabled != configuration.isParentalControlEnabled) {
            return false
        }
        if (isEmptyStateEnabled != configuration.isEmptyStateEnabled) {
            return false
        }
        if (isRestoreFlowEnabled != configuration.isRestoreFlowEnabled) {
            return false
        }
        if (emptyStateSettings != configuration.emptyStateSettings) {
            return false
        }
        if (restoreAuthFlowSettings != configuration.restoreAuthFlowSettings) {
            return false
        }
        if (twoStepAuthSettings != configuration.twoStepAuthSettings) {
            return false
        }
        // Plate lists compare element by element. Each Plate's equals decides whether two plates
        // match, so plates without value equality only match when they are the same instance.
        if (platesList != configuration.platesList) {
            return false
        }
        if (stringResources != configuration.stringResources) {
            return false
        }
        if (drawableResources != configuration.drawableResources) {
            return false
        }
        if (memcacheStrings != configuration.memcacheStrings) {
            return false
        }
        if (isAdsManagementAllowed != configuration.isAdsManagementAllowed) {
            return false
        }
        if (adsManagementSettings != configuration.adsManagementSettings) {
            return false
        }
        if (bandwidthSettings != configuration.bandwidthSettings) {
            return false
        }
        if (transactionCategoriesList != configuration.transactionCategoriesList) {
            return false
        }
        if (scheduleSettings != configuration.scheduleSettings) {
            return false
        }
        if (manufacturerList != configuration.manufacturerList) {
            return false
        }
        // Map equality requires the same key set and an equal value for each key. Entry order does
        // not matter for standard maps.
        if (patternsMap != configuration.patternsMap) {
            return false
        }
        if (internalApiHandlersMap != configuration.internalApiHandlersMap) {
            return false
        }
        if (stickersList != configuration.stickersList) {
            return false
        }
        if (isDkimWarningEnabled != configuration.isDkimWarningEnabled) {
            return false
        }
        if (dkimWarningSettings != configuration.dkimWarningSettings) {
            return false
        }
        if (contactsOrmSettings != configuration.contactsOrmSettings) {
            return false
        }
        if (distributorsList != configuration.distributorsList) {
            return false
        }
        if (ampSettings != configuration.ampSettings) {
            return false
        }
        if (isAmpEnabled != configuration.isAmpEnabled) {
            return false
        }
        if (myTrackerSettings != configuration.myTrackerSettings) {
            return false
        }
        if (isMyTrackerEnabled != configuration.isMyTrackerEnabled) {
            return false
        }
        if (metaThreadsState != configuration.metaThreadsState) {
            return false
        }
        if (isMetaThreadsEnabled != configuration.isMetaThreadsEnabled) {
            return false
        }
        if (isMetaThreadsPromoEnabled != configuration.isMetaThreadsPromoEnabled) {
            return false
        }
        if (isThreadMergeEnabled != configuration.isThreadMergeEnabled) {
            return false
        }
        if (metaThreadsPromoSettings != configuration.metaThreadsPromoSettings) {
            return false
        }
        if (isThreadMuteEnabled != configuration.isThreadMuteEnabled) {
            return false
        }
        if (editModeTutorialSettings != configuration.editModeTutorialSettings) {
            return false
        }
        if (isThreadPinEnabled != configuration.isThreadPinEnabled) {
            return false
        }
        if (appSettingsSyncSettings != configuration.appSettingsSyncSettings) {
            return false
        }
        if (senderKarmaConfig != configuration.senderKarmaConfig) {
            return false
        }
        if (oauthButtonSettings != configuration.oauthButtonSettings) {
            return false
        }
        if (internetRuSuggests != configuration.internetRuSuggests) {
            return false
        }
        if (isLicenseAgreementEnabled != configuration.isLicenseAgreementEnabled) {
            return false
        }
        if (adDomainsConfig != configuration.adDomainsConfig) {
            return false
        }
        if (isPaymentCenterEnabled != configuration.isPaymentCenterEnabled) {
            return false
        }
        if (isPayFromLetterEnabled != configuration.isPayFromLetterEnabled) {
            return false
        }
        if (isRedesignPaymentPlatesEnabled != configuration.isRedesignPaymentPlatesEnabled) {
            return false
        }
        if (licenseAgreementSettings != configuration.licenseAgreementSettings) {
            return false
        }
        if (deleteAccountLink != configuration.deleteAccountLink) {
            return false
        }
        if (deleteAccountMailLink != configuration.deleteAccountMailLink) {
            return false
        }
        if (faceVerificationLink != configuration.faceVerificationLink) {
            return false
        }
        if (paymentCenterConfig != configuration.paymentCenterConfig) {
            return false
        }
        if (isGibddPlateEnabled != configuration.isGibddPlateEnabled) {
            return false
        }
        if (walletSettingsLink != configuration.walletSettingsLink) {
            return false
        }
        if (payFromLetterPlatesList != configuration.payFromLetterPlatesList) {
            return false
        }
        if (isTaxPlateEnabled != configuration.isTaxPlateEnabled) {
            return false
        }
        if (isPaymentNotificationsEnabled != configuration.isPaymentNotificationsEnabled) {
            return false
        }
        if (mailsListPlates != configuration.mailsListPlates) {
            return false
        }
        if (redesignPaymentPlatesConfig != configuration.redesignPaymentPlatesConfig) {
            return false
        }
        if (gibddPlateSkinConfig != configuration.gibddPlateSkinConfig) {
            return false
        }
        if (taxPlateVersionCode != configuration.taxPlateVersionCode) {
            return false
        }
        if (finesPaymentLink != configuration.finesPaymentLink) {
            return false
        }
        if (pushConfigurationTypesList != configuration.pushConfigurationTypesList) {
            return false
        }
        if (isTransactionFiltersEnabled != configuration.isTransactionFiltersEnabled) {
            return false
        }
        if (promoHighlightConfig != configuration.promoHighlightConfig) {
            return false
        }
        if (isCategoryBadgesEnabled != configuration.isCategoryBadgesEnabled) {
            return false
        }
        if (categoryChangeBehaviorConfig != configuration.categoryChangeBehaviorConfig) {
            return false
        }
        if (appWallSectionsList != configuration.appWallSectionsList) {
            return false
        }
        if (clickerSettingsConfig != configuration.clickerSettingsConfig) {
            return false
        }
        if (isAppWallSectionsEnabled != configuration.isAppWallSectionsEnabled) {
            return false
        }
        if (isBlockedPatternsEnabled != configuration.isBlockedPatternsEnabled) {
            return false
        }
        // Reached only after every earlier comparison matched, so this final flag alone decides
        // the result.
        return isMassOperationsEnabled == configuration.isMassOperationsEnabled
    }
}
