/*
 * Builds the ordered collection of start-up set-up objects for the application. createAllSetUps
 * creates a fresh LinkedHashSet, calls one factory method per set-up and adds each result, so the
 * set's iteration order is exactly the call order in that method. The four core set-ups from
 * addCoreSetUps are spliced in after the portal network tracker. Most factories are
 * package-private, so a subclass in the same package can substitute an instance, while the private
 * ones and addCoreSetUps cannot be overridden. Every call constructs new objects, so two calls of
 * createAllSetUps share nothing.
 */
package ru.pelraro.setup;

import androidx.annotation.CallSuper;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Holds no state, and each instance is only a source of new SetUp objects. A subclass changes the
 * result by overriding factories or by extending createAllSetUps.
 */
public class SetUpFactory {

    /**
     * Private, so unlike the package-private factories this set-up cannot be replaced by a
     * subclass. It is added just after the initialized data manager set-up.
     */
    private SetUp createOAuthSettingsSetUp() {
        return new SetUpOAuthSettings();
    }

    /**
     * Adds the helpers repository, session tracker, storage provider and distributor store
     * set-ups, in that order, into the caller's set. Being private, it is called only from
     * createAllSetUps, which places this block between the portal network tracker and the
     * configuration repository. The factories it calls are still package-private, so a subclass
     * can swap each one while its position stays fixed.
     */
    private void addCoreSetUps(Set<SetUp> setups) {
        setups.add(createHelpersRepositorySetUp());
        setups.add(createSessionTrackerSetUp());
        setups.add(createStorageProviderSetUp());
        setups.add(createDistributorStoreSetUp());
    }

    /**
     * Private like the other fixed factories here. Its result sits between the karma manager and
     * payment center manager set-ups.
     */
    private SetUp createPrebidSetUp() {
        return new SetUpPrebid();
    }

    /**
     * Private, so a subclass cannot replace it. It is added directly after the memory cache set-up
     * and before the image loader repository set-up.
     */
    private SetUp createGlideSetUp() {
        return new SetUpGlide();
    }

    /**
     * Private factory. The search set-up is added after the mail item UI event sender set-up.
     */
    private SetUp createSearchSetUp() {
        return new SetUpSearch();
    }

    /**
     * Private factory, added right after the disk cache set-up, so both caches precede the Glide
     * set-up in the set.
     */
    private SetUp createMemoryCacheSetUp() {
        return new SetUpMemoryCache();
    }

    /**
     * Each package-private factory can be overridden by a subclass in ru.pelraro.setup to return a
     * different SetUp. The replacement keeps the position its factory call has in createAllSetUps.
     */
    SetUp createCalendarWidgetSetUp() {
        return new SetUpCalendarWidget();
    }

    SetUp createNavigatorSetUp() {
        return new SetUpNavigator();
    }

    SetUp createUdidParamSetUp() {
        return new SetUpUdidParam();
    }

    SetUp createCancelTransactionsSetUp() {
        return new SetUpCancelTransactions();
    }

    SetUp createNetworkAnalyticsSetUp() {
        return new SetUpNetworkAnalytics();
    }

    SetUp createUiTaskSchedularSetUp() {
        return new SetUpUiTaskSchedular();
    }

    SetUp createClickerTokenManagerSetUp() {
        return new SetUpClickerTokenManager();
    }

    SetUp createRequestDurationAnalyticsSetUp() {
        return new SetUpRequestDurationAnalytics();
    }

    SetUp createUniversalLinkManagerSetUp() {
        return new SetUpUniversalLinkManager();
    }

    SetUp createConfigurationLoadingSetUp() {
        return new SetUpConfigurationLoading();
    }

    SetUp createNetworkServiceFactorySetUp() {
        return new SetUpNetworkServiceFactory();
    }

    SetUp createUpdatePushTransportSetUp() {
        return new SetUpUpdatePushTransport();
    }

    SetUp createConfigurationReadySetUp() {
        return new SetUpConfigurationReady();
    }

    SetUp createNielsenAnalyticsSetUp() {
        return new SetUpNielsenAnalytics();
    }

    SetUp createUpgradesConfigSetUp() {
        return new SetUpUpgradesConfig();
    }

    SetUp createConfigurationRepositorySetUp() {
        return new SetUpConfigurationRepository();
    }

    SetUp createNotificationSetUp() {
        return new SetUpNotification();
    }

    SetUp createWebViewSetUp() {
        return new SetUpWebView();
    }

    SetUp createConnectionClassManagerSetUp() {
        return new SetUpConnectionClassManager();
    }

    SetUp createShowNotificationTaskListenerSetUp() {
        return new SetUpShowNotificationTaskListener();
    }

    SetUp createWorkSchedulerSetUp() {
        return new SetUpWorkScheduler();
    }

    SetUp createConsentManagerSetUp() {
        return new SetUpConsentManager();
    }

    SetUp createWebViewClientFactorySetUp() {
        return new SetUpWebViewClientFactory();
    }

    SetUp createContactsBackupSetUp() {
        return new SetUpContactsBackup();
    }

    SetUp createPendingIntentCreatorSetUp() {
        return new SetUpPendingIntentCreator();
    }

    SetUp createWebViewUpdateDialogCreatorSetUp() {
        return new SetUpWebViewUpdateDialogCreator();
    }

    SetUp createCookieManagerSetUp() {
        return new SetUpCookieManager();
    }

    SetUp createPermittedCookiesSetUp() {
        return new SetUpPermittedCookies();
    }

    @CallSuper
    public Set<SetUp> createAllSetUps() {
        // 300 is an initial capacity, not a limit. With the default 0.75 load factor the table
        // first grows past 225 entries, more than this method adds itself, so filling it never
        // rehashes. A repeated add of an element equal to one already present, by SetUp's equals,
        // is ignored and the earlier position is kept.
        Set<SetUp> setUps = new LinkedHashSet<>(300);
        setUps.add(createDebugToolsSetUp());
        // SetUpDiskCache.createService locates a DirectoryRepository, and the set-up named for
        // that repository is added here, far ahead of the disk cache entry.
        setUps.add(createDirectoryRepositorySetUp());
        setUps.add(createFileLogHandlerRepositorySetUp());
        setUps.add(createDefaultSharedPreferencesSetUp());
        setUps.add(createInitConfigurationRepoManagerSetUp());
        setUps.add(createAdditionalAnalyticsParamsProviderSetUp());
        setUps.add(createApplicationEventAnalyticsSetUp());
        setUps.add(createAnalyticsSetUp());
        // SetUpHelpersRepository and SetUpNavigator both locate a RequestArbiter when they create
        // their services. The request arbiter set-up is added here, ahead of both.
        setUps.add(createRequestArbiterSetUp());
        setUps.add(createTimeProviderSetUp());
        setUps.add(createPortalNetworkTrackerSetUp());
        // Core block: four entries in a fixed order from the private helper, so overriding a
        // single factory cannot move their place.
        addCoreSetUps(setUps);
        // SetUpFirebaseApp and SetUpDiskCache read ConfigurationRepository, and the configuration
        // repository set-up is added here, before either of them.
        setUps.add(createConfigurationRepositorySetUp());
        setUps.add(createWebViewSetUp());
        setUps.add(createWorkSchedulerSetUp());
        setUps.add(createDeeplinkInteractorSetUp());
        setUps.add(createUniversalLinkManagerSetUp());
        setUps.add(createPendingIntentCreatorSetUp());
        setUps.add(createWebViewUpdateDialogCreatorSetUp());
        setUps.add(createPortalNetworkInterceptorFactorySetUp());
        setUps.add(createNotificationAnalyticsSetUp());
        setUps.add(createCookieSanitizedManagerSetUp());
        setUps.add(createApplicationLoggingSetUp());
        setUps.add(createUdidParamSetUp());
        setUps.add(createAccountManagerSettingsSetUp());
        setUps.add(createPlatformInfoSetUp());
        setUps.add(createDistributorsParamsSetUp());
        setUps.add(createLibverifySetUp());
        setUps.add(createInitializedDataManagerSetUp());
        // This slot comes from a private factory, so overriding a factory cannot swap the OAuth
        // settings set-up.
        setUps.add(createOAuthSettingsSetUp());
        setUps.add(createSSLSetUp());
        setUps.add(createNetworkServiceFactorySetUp());
        setUps.add(createRequestDurationAnalyticsSetUp());
        setUps.add(createInitThirdPartyLibrariesManagerSetUp());
        setUps.add(createLicenseAgreementManagerSetUp());
        setUps.add(createCookieManagerSetUp());
        setUps.add(createSafetyVerifyManagerSetUp());
        // Configuration loading is added here and configuration ready ten entries later. The
        // set-ups between them keep their relative order.
        setUps.add(createConfigurationLoadingSetUp());
        setUps.add(createAppMetricsTrackerSetUp());
        // The Firebase set-up initializes FirebaseApp inside createService. It comes after the
        // configuration repository set-up whose service it reads.
        setUps.add(createFirebaseAppSetUp());
        setUps.add(createBetaStateKeeperSetUp());
        // The disk cache set-up registers a GlideDiskLruCacheWrapper and is placed directly before
        // the memory cache and Glide set-ups.
        setUps.add(createDiskCacheSetUp());
        setUps.add(createMemoryCacheSetUp());
        // The Glide set-up follows both cache set-ups and is itself followed by the image loader
        // repository set-up.
        setUps.add(createGlideSetUp());
        setUps.add(createImageLoaderRepoSetUp());
        setUps.add(createReferenceTableSetUp());
        setUps.add(createTranslationsSetUp());
        // Configuration ready sits after the reference table and translations set-ups and before
        // crashlytics. An override of createConfigurationReadySetUp keeps this slot.
        setUps.add(createConfigurationReadySetUp());
        setUps.add(createCrashlyticsSetUp());
        setUps.add(createAppCenterSetUp());
        setUps.add(createReturnParamsStoreSetUp());
        setUps.add(createStrictModeSetUp());
        setUps.add(createAppUpdateManagerSetUp());
        setUps.add(createImageParametersProviderSetUp());
        setUps.add(createAvatarUrlCreatorSetUp());
        setUps.add(createFacebookSdkSetUp());
        setUps.add(createSendMessageStatusReceiverSetUp());
        setUps.add(createAuthenticatorSetUp());
        setUps.add(createAsyncTaskHandlersSetUp());
        setUps.add(createAccountManagerSetUp());
        setUps.add(createPushComponentSetUp());
        setUps.add(createShowNotificationTaskListenerSetUp());
        setUps.add(createLocalPushStrategySetUp());
        setUps.add(createClickerTokenManagerSetUp());
        setUps.add(createPinValidationServiceSetUp());
        // The room set-up is added immediately before the data manager set-up.
        setUps.add(createRoomSetUp());
        setUps.add(createDataManagerSetUp());
        setUps.add(createShortcutUpdaterSetUp());
        setUps.add(createLimitsSetUp());
        setUps.add(createLifecycleCallbacksSetUp());
        setUps.add(createConnectionClassManagerSetUp());
        setUps.add(createPrefetcherSetUp());
        setUps.add(createRuStoreSdkSetUp());
        setUps.add(createUpdatePushTransportSetUp());
        setUps.add(createDetachableEntryRegistrySetUp());
        setUps.add(createMiniMailSetUp());
        setUps.add(createGetDynamicHostsFromDnsSetUp());
        setUps.add(createFoldersGrantsSetUp());
        setUps.add(createServerApiAsserterSetUp());
        setUps.add(createConsentManagerSetUp());
        setUps.add(createLastSeenManagerSetUp());
        setUps.add(createWebViewClientFactorySetUp());
        setUps.add(createDesignManagerSetUp());
        setUps.add(createUpgradesConfigSetUp());
        setUps.add(createSendMailServiceSetUp());
        setUps.add(createThumbnailSourceSetUp());
        setUps.add(createPresenterFactorySetUp());
        setUps.add(createMyTargetAdsManagerSetUp());
        setUps.add(createFacebookAppCheckerSetUp());
        setUps.add(createSyncBuilderSetUp());
        setUps.add(createNetworkAnalyticsSetUp());
        setUps.add(createUiTaskSchedularSetUp());
        setUps.add(createSoundServiceSetUp());
        setUps.add(createDynamicFeatureRepositorySetUp());
        setUps.add(createNotificationSetUp());
        setUps.add(createHtmlFormatterSetUp());
        setUps.add(createCancelTransactionsSetUp());
        // The navigator set-up is added well after the request arbiter and universal link manager
        // set-ups that its createService looks up.
        setUps.add(createNavigatorSetUp());
        setUps.add(createTutorialManagerSetUp());
        setUps.add(createNielsenAnalyticsSetUp());
        setUps.add(createSubscriptionsSetUp());
        setUps.add(createAdCacheSetUp());
        setUps.add(createStorageAnalyticsSetUp());
        setUps.add(createErrorReporterSetUp());
        setUps.add(createAppReporterSetUp());
        setUps.add(createMarkdownParserSetUp());
        setUps.add(createSettingsSyncSetUp());
        setUps.add(createRefreshUserDataSettingsSetUp());
        setUps.add(createEventFactorySetUp());
        setUps.add(createPromoManagerSetUp());
        setUps.add(createAppStartSetUp());
        setUps.add(createBonusManagerSetUp());
        setUps.add(createKarmaManagerSetUp());
        setUps.add(createPrebidSetUp());
        setUps.add(createPaymentCenterManagerSetUp());
        setUps.add(createPortalWidgetSetUp());
        setUps.add(createContactsBackupSetUp());
        setUps.add(createSuperAppKitSetUp());
        setUps.add(createPaymentPlatesNavigatorSetUp());
        setUps.add(createPortalManagerSetUp());
        setUps.add(createMailItemUiEventSenderSetUp());
        setUps.add(createSearchSetUp());
        setUps.add(createPortalKitSetUp());
        setUps.add(createCustomTabsSetUp());
        setUps.add(createPromoPreloaderSetUp());
        setUps.add(createPermittedCookiesSetUp());
        setUps.add(createEmptyStateDelegateFactorySetUp());
        setUps.add(createSurveyModelsSetUp());
        // This entry is not the last one: seven more set-ups follow it, ending with the exception
        // handler.
        setUps.add(createPostAllSetUpersActionsSetUp());
        setUps.add(createCalendarInsertEventActionSetUp());
        setUps.add(createChildAccountsAuthManagerSetUp());
        setUps.add(createAppLovinSetUp());
        setUps.add(createAddressBookSetUp());
        setUps.add(createCalendarWidgetSetUp());
        setUps.add(createAuthorizeSdkSetUp());
        // The exception handler set-up is the last entry this method adds. Anything a subclass
        // appends after calling super follows it.
        setUps.add(createExceptionHandlerSetUp());
        // The set is returned directly, not wrapped or copied, so an overriding subclass can
        // modify it after super returns.
        return setUps;
    }

    SetUp createCrashlyticsSetUp() {
        return new SetUpCrashlytics();
    }

    SetUp createPresenterFactorySetUp() {
        return new SetUpPresenterFactory();
    }

    SetUp createCustomTabsSetUp() {
        return new SetUpCustomTabs();
    }

    SetUp createPinValidationServiceSetUp() {
        return new SetUpPinValidationService();
    }

    SetUp createDataManagerSetUp() {
        return new SetUpDataManager();
    }

    SetUp createPlatformInfoSetUp() {
        return new SetUpPlatformInfo();
    }

    /**
     * Its result becomes the first entry of createAllSetUps, so an override here changes what is
     * added before all others.
     */
    SetUp createDebugToolsSetUp() {
        return new SetUpDebugTools();
    }

    SetUp createPortalKitSetUp() {
        return new SetUpPortalKit();
    }

    SetUp createDeeplinkInteractorSetUp() {
        return new SetUpDeeplinkInteractor();
    }

    SetUp createPortalManagerSetUp() {
        return new SetUpPortalManager();
    }

    SetUp createDefaultSharedPreferencesSetUp() {
        return new SetupDefaultSharedPreferences();
    }

    SetUp createPortalNetworkInterceptorFactorySetUp() {
        return new SetUpPortalNetworkInterceptorFactory();
    }

    SetUp createDirectoryRepositorySetUp() {
        return new SetupDirectoryRepository();
    }

    SetUp createPortalNetworkTrackerSetUp() {
        return new SetUpPortalNetworkTracker();
    }

    /**
     * Returns a new SetUpDiskCache on each call. Its constructor is protected, which is accessible
     * here because both classes are in ru.pelraro.setup.
     */
    SetUp createDiskCacheSetUp() {
        return new SetUpDiskCache();
    }

    SetUp createPortalWidgetSetUp() {
        return new SetUpPortalWidget();
    }

    /**
     * Fourth and last entry of the core block added by addCoreSetUps.
     */
    SetUp createDistributorStoreSetUp() {
        return new SetUpDistributorStore();
    }

    SetUp createPostAllSetUpersActionsSetUp() {
        return new SetUpPostAllSetUpersActions();
    }

    SetUp createDistributorsParamsSetUp() {
        return new SetUpDistributorsParams();
    }

    SetUp createDynamicFeatureRepositorySetUp() {
        return new SetUpDynamicFeatureRepository();
    }

    SetUp createPrefetcherSetUp() {
        return new SetUpPrefetcher();
    }

    SetUp createEmptyStateDelegateFactorySetUp() {
        return new SetUpEmptyStateDelegateFactory();
    }

    SetUp createPromoManagerSetUp() {
        return new SetUpPromoManager();
    }

    SetUp createErrorReporterSetUp() {
        return new SetUpErrorReporter();
    }

    SetUp createPromoPreloaderSetUp() {
        return new SetUpPromoPreloader();
    }

    SetUp createEventFactorySetUp() {
        return new SetUpEventFactory();
    }

    SetUp createPushComponentSetUp() {
        return new SetUpPushComponent();
    }

    /**
     * Its result becomes the last entry added by createAllSetUps.
     */
    SetUp createExceptionHandlerSetUp() {
        return new SetUpExceptionHandler();
    }

    SetUp createNotificationAnalyticsSetUp() {
        return new SetUpNotificationAnalytics();
    }

    SetUp createFacebookAppCheckerSetUp() {
        return new SetUpFacebookAppChecker();
    }

    SetUp createReferenceTableSetUp() {
        return new SetUpReferenceTable();
    }

    SetUp createChildAccountsAuthManagerSetUp() {
        return new SetUpChildAccountsAuthManager();
    }

    SetUp createFacebookSdkSetUp() {
        return new SetUpFacebookSdk();
    }

    SetUp createRefreshUserDataSettingsSetUp() {
        return new SetUpRefreshUserDataSettings();
    }

    SetUp createDesignManagerSetUp() {
        return new SetUpDesignManager();
    }

    SetUp createFileLogHandlerRepositorySetUp() {
        return new SetUpFileLogHandlerRepository();
    }

    SetUp createRequestArbiterSetUp() {
        return new SetUpRequestArbiter();
    }

    SetUp createDetachableEntryRegistrySetUp() {
        return new SetUpDetachableEntryRegistry();
    }

    /**
     * SetUpFirebaseApp's constructor is protected, which is reachable from this factory because
     * both share the package.
     */
    SetUp createFirebaseAppSetUp() {
        return new SetUpFirebaseApp();
    }

    SetUp createReturnParamsStoreSetUp() {
        return new SetUpReturnParamsStore();
    }

    SetUp createPaymentCenterManagerSetUp() {
        return new SetUpPaymentCenterManager();
    }

    SetUp createFoldersGrantsSetUp() {
        return new SetUpFoldersGrants();
    }

    SetUp createRoomSetUp() {
        return new SetUpRoom();
    }

    SetUp createPaymentPlatesNavigatorSetUp() {
        return new SetUpPaymentPlatesNavigator();
    }

    SetUp createGetDynamicHostsFromDnsSetUp() {
        return new SetUpGetDynamicHostsFromDns();
    }

    SetUp createSSLSetUp() {
        return new SetUpSSL();
    }

    SetUp createRuStoreSdkSetUp() {
        return new SetUpRuStoreSdk();
    }

    SetUp createSafetyVerifyManagerSetUp() {
        return new SetUpSafetyVerifyManager();
    }

    SetUp createAccountManagerSetUp() {
        return new SetUpAccountManager();
    }

    /**
     * Called only through addCoreSetUps, yet still package-private, so a subclass override
     * replaces the first core entry.
     */
    SetUp createHelpersRepositorySetUp() {
        return new SetUpHelpersRepository();
    }

    SetUp createCookieSanitizedManagerSetUp() {
        return new SetUpCookieSanitizedManager();
    }

    SetUp createAccountManagerSettingsSetUp() {
        return new SetUpAccountManagerSettings();
    }

    SetUp createHtmlFormatterSetUp() {
        return new SetUpHtmlFormatter();
    }

    SetUp createAdCacheSetUp() {
        return new SetUpAdCache();
    }

    SetUp createImageLoaderRepoSetUp() {
        return new SetUpImageLoaderRepo();
    }

    SetUp createSendMailServiceSetUp() {
        return new SetUpSendMailService();
    }

    SetUp createAdditionalAnalyticsParamsProviderSetUp() {
        return new SetUpAdditionalAnalyticsParamsProvider();
    }

    SetUp createImageParametersProviderSetUp() {
        return new SetUpImageParametersProvider();
    }

    SetUp createSendMessageStatusReceiverSetUp() {
        return new SetUpSendMessageStatusReceiver();
    }

    SetUp createAddressBookSetUp() {
        return new SetUpAddressBook();
    }

    SetUp createInitConfigurationRepoManagerSetUp() {
        return new SetUpInitConfigurationRepoManager();
    }

    SetUp createServerApiAsserterSetUp() {
        return new SetUpServerApiAsserter();
    }

    SetUp createAnalyticsSetUp() {
        return new SetUpAnalytics();
    }

    SetUp createInitThirdPartyLibrariesManagerSetUp() {
        return new SetUpInitThirdPartyLibrariesManager();
    }

    /**
     * Second entry of the core block, after the helpers repository set-up.
     */
    SetUp createSessionTrackerSetUp() {
        return new SetUpSessionTracker();
    }

    SetUp createAppCenterSetUp() {
        return new SetUpAppCenter();
    }

    SetUp createInitializedDataManagerSetUp() {
        return new SetUpInitializedDataManager();
    }

    SetUp createSettingsSyncSetUp() {
        return new SetUpSettingsSync();
    }

    SetUp createAppLovinSetUp() {
        return new SetUpAppLovin();
    }

    SetUp createKarmaManagerSetUp() {
        return new SetUpKarmaManager();
    }

    SetUp createShortcutUpdaterSetUp() {
        return new SetUpShortcutUpdater();
    }

    SetUp createAppMetricsTrackerSetUp() {
        return new SetUpAppMetricsTracker();
    }

    SetUp createLastSeenManagerSetUp() {
        return new SetUpLastSeenManager();
    }

    SetUp createSoundServiceSetUp() {
        return new SetUpSoundService();
    }

    SetUp createAppReporterSetUp() {
        return new SetUpAppReporter();
    }

    SetUp createLibverifySetUp() {
        return new SetUpLibverify();
    }

    SetUp createStorageAnalyticsSetUp() {
        return new SetUpStorageAnalytics();
    }

    SetUp createAppStartSetUp() {
        return new SetUpAppStart();
    }

    SetUp createLicenseAgreementManagerSetUp() {
        return new SetUpLicenseAgreementManager();
    }

    /**
     * Third entry of the core block, between the session tracker and distributor store set-ups.
     */
    SetUp createStorageProviderSetUp() {
        return new SetUpStorageProvider();
    }

    SetUp createApplicationEventAnalyticsSetUp() {
        return new SetUpApplicationEventAnalytics();
    }

    SetUp createLifecycleCallbacksSetUp() {
        return new SetUpLifecycleCallbacks();
    }

    SetUp createStrictModeSetUp() {
        return new SetUpStrictMode();
    }

    SetUp createApplicationLoggingSetUp() {
        return new SetUpApplicationLogging();
    }

    SetUp createLimitsSetUp() {
        return new SetUpLimits();
    }

    SetUp createSubscriptionsSetUp() {
        return new SetUpSubscriptions();
    }

    SetUp createAsyncTaskHandlersSetUp() {
        return new SetUpAsyncTaskHandlers();
    }

    SetUp createLocalPushStrategySetUp() {
        return new SetUpLocalPushStrategy();
    }

    SetUp createSuperAppKitSetUp() {
        return new SetUpSuperAppKit();
    }

    SetUp createAuthenticatorSetUp() {
        return new SetUpAuthenticator();
    }

    SetUp createAppUpdateManagerSetUp() {
        return new SetUpAppUpdateManager();
    }

    SetUp createSurveyModelsSetUp() {
        return new SetupSurveyModels();
    }

    SetUp createAuthorizeSdkSetUp() {
        return new SetUpAuthorizeSdk();
    }

    SetUp createMailItemUiEventSenderSetUp() {
        return new SetUpMailItemUiEventSender();
    }

    SetUp createSyncBuilderSetUp() {
        return new SetUpSyncBuilder();
    }

    SetUp createAvatarUrlCreatorSetUp() {
        return new SetUpAvatarUrlCreator();
    }

    SetUp createMarkdownParserSetUp() {
        return new SetUpMarkdownParser();
    }

    SetUp createThumbnailSourceSetUp() {
        return new SetUpThumbnailSource();
    }

    SetUp createBetaStateKeeperSetUp() {
        return new SetUpBetaStateKeeper();
    }

    SetUp createTimeProviderSetUp() {
        return new SetUpTimeProvider();
    }

    SetUp createBonusManagerSetUp() {
        return new SetUpBonusManager();
    }

    SetUp createMiniMailSetUp() {
        return new SetUpMiniMail();
    }

    SetUp createTranslationsSetUp() {
        return new SetUpTranslations();
    }

    SetUp createCalendarInsertEventActionSetUp() {
        return new SetUpCalendarInsertEventAction();
    }

    SetUp createMyTargetAdsManagerSetUp() {
        return new SetUpMyTargetAdsManager();
    }

    SetUp createTutorialManagerSetUp() {
        return new SetUpTutorialManager();
    }

}
