/*
 * Wraps another Configuration and answers nearly every query by forwarding it, while six queries
 * are changed by debug SharedPreferences or fixed additions. The constructor stores the delegate
 * and the application context, and each override reads the default SharedPreferences through that
 * context at call time, so the wrapper holds no state beyond those two fields. The overrides
 * combine in different ways: the attach limit replaces the wrapped value only when it is positive,
 * the light-mode flag is ORed with it, and the money-send flag uses the wrapped value only as the
 * preference default. The sticker groups are swapped for a mapped predefined pack, and the
 * disabled features and trusted URLs come back as new copies with one added entry each. No call
 * order is needed beyond construction, and every call reaches the wrapped instance or the
 * preferences again.
 */
package ru.pelraro.config;

import android.content.Context;
import android.preference.PreferenceManager;
import android.util.Pair;

import androidx.annotation.NonNull;

import github.ankushsachdeva.emojicon.StickersGroup;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import ru.pelraro.calleridentification.CallerIdentificationConfig;
import ru.pelraro.calls.model.CallsConfig;
import ru.pelraro.config.dto.ConfigurationType;
import ru.pelraro.config.dto.DTORawConfiguration;
import ru.pelraro.config.dto.DTOStickersMapper;
import ru.pelraro.data.cache.StringsMemcache;
import ru.pelraro.logic.content.BarPlace;
import ru.pelraro.logic.content.Distributor;
import ru.pelraro.logic.content.DrawableResEntry;
import ru.pelraro.logic.content.MailItemTransactionCategory;
import ru.pelraro.logic.content.PayFromLetterPlate;
import ru.pelraro.logic.content.PredefinedStickers;
import ru.pelraro.logic.content.StringResEntry;
import ru.pelraro.logic.plates.ShowRule;
import ru.pelraro.mailapp.DTOConfiguration;
import ru.pelraro.ui.fragments.settings.BaseSettingsActivity;
import ru.pelraro.ui.presentation.Plate;
import ru.pelraro.util.connection_class.BandwidthConstants;

/**
 * Decorator over another Configuration. Every method is passed to the wrapped instance except getAttachSizeLimit,
 * isLightModeEnabled, getStickersGroups, getDisabledFeatures, getTrustedUrls and isMoneySendEnabled. Those read the
 * default SharedPreferences or add fixed entries. The preferences are read again on each call and
 * nothing is cached, so a changed preference shows on the next call without rebuilding the
 * wrapper. Any method added to Configuration needs a matching delegate here, or the class stops
 * compiling.
 */
public class TestingOverrideConfigurationWrapper implements Configuration {

    /**
     * Delegate that answers every query not overridden below. It must be non-null: nothing checks
     * it, and each forwarded call dereferences it directly.
     */
    private final Configuration wrapped;
    /**
     * Used only to open the default SharedPreferences and to pass to
     * BaseSettingsActivity.getDevPrefAttachSizeLimit. It is never replaced after construction.
     */
    private final Context appContext;

    public TestingOverrideConfigurationWrapper(Configuration wrapped, Context context) {
        this.wrapped = wrapped;
        // Storing getApplicationContext() instead of the given context means the wrapper keeps the
        // application-wide context, not an Activity or other short-lived one passed in. The given
        // context must be non-null because it is dereferenced here.
        this.appContext = context.getApplicationContext();
    }

    /**
     * Returns false when the use_mock_stickers key was never written, so the wrapped sticker
     * groups are the default path. getStickersGroups is the only caller of this helper.
     */
    private boolean isMockStickersEnabled() {
        // This reads the preference on every call, so getStickersGroups follows a toggle immediately.
        return PreferenceManager.getDefaultSharedPreferences(appContext).getBoolean("use_mock_stickers", false);
    }

    /**
     * The value is read by BaseSettingsActivity.getDevPrefAttachSizeLimit, so the preference key
     * and its stored form are defined there. This method only applies the positive-value rule.
     */
    @Override
    public int getAttachSizeLimit() {
        // A positive value from the debug settings takes precedence over the wrapped configuration
        int value = BaseSettingsActivity.getDevPrefAttachSizeLimit(appContext);
        // Only a strictly positive value overrides. A result of 0 or -1 falls back to
        // wrapped.getAttachSizeLimit(), while 5 is returned as is. The wrapped value is not computed when an
        // override applies.
        return value <= 0 ? wrapped.getAttachSizeLimit() : value;
    }

    @Override
    public boolean isLightModeEnabled() {
        // The preference can only switch light mode on. A stored true returns true without calling
        // wrapped.isLightModeEnabled(), because || short-circuits, while false or a missing key
        // yields the wrapped answer. For example, preference false with wrapped true gives true,
        // and nothing here can force false.
        return PreferenceManager.getDefaultSharedPreferences(appContext)
                .getBoolean("light_mode_enabled_override", false)
                || wrapped.isLightModeEnabled();
    }

    @Override
    public List<StickersGroup> getStickersGroups() {
        // With the preference on, a new DTOStickersMapper maps PredefinedStickers.getStickerPack()
        // on every call, so each call builds a fresh list and the wrapped groups are not read at
        // all. With it off, the wrapped list is returned without any copy made here.
        return isMockStickersEnabled() ?
                new DTOStickersMapper().mapEntity(PredefinedStickers.getStickerPack()) : wrapped.getStickersGroups();
    }

    @Override
    public Set<String> getDisabledFeatures() {
        // The new HashSet gives each caller its own mutable set, and the add below never touches
        // the set the wrapped configuration returned. The wrapped result must not be null, because
        // the HashSet copy constructor throws NullPointerException on null.
        Set<String> set = new HashSet<>(wrapped.getDisabledFeatures());
        // A set ignores a duplicate add. If wrapped already lists "test", the result equals the
        // wrapped set; otherwise wrapped {"a"} gives {"a", "test"}, one entry larger.
        set.add("test");
        return set;
    }

    @Override
    public Map<String, Pattern> getTrustedUrls() {
        // Copying leaves the wrapped configuration's map untouched.
        Map<String, Pattern> trustedUrls = new HashMap<>(wrapped.getTrustedUrls());
        // put replaces any entry the copy already holds under FinePayments, so this pattern wins
        // over a wrapped one. The pattern is compiled anew on every call, and the HashMap copy
        // constructor above throws NullPointerException if wrapped returns null.
        trustedUrls.put("FinePayments", Pattern.compile("https://r\\.service\\.example/.*/fines\\.service\\.example"));
        // Example: a wrapped map with two keys, neither of them FinePayments, yields a three-key
        // map. A wrapped map that already had FinePayments stays at two keys, with that value
        // swapped for the pattern above.
        return trustedUrls;
    }

    @Override
    public boolean isMoneySendEnabled() {
        // The wrapped value is only the getBoolean default, yet it is computed on every call, even
        // when money_send is set. Once the key is stored, its value wins either way: stored false
        // with wrapped true gives false, unlike isLightModeEnabled, where the preference can only
        // add. Removing the key restores the wrapped answer on the next call.
        return PreferenceManager.getDefaultSharedPreferences(appContext)
                .getBoolean("money_send", wrapped.isMoneySendEnabled());
    }

    @Override
    public boolean isDataUsageBannerEnabled() {
        // From here on, every method except toString forwards unchanged to wrapped, with no
        // preference lookup, copying or caching, so each call reaches the wrapped instance again.
        return wrapped.isDataUsageBannerEnabled();
    }

    @Override
    public boolean isManualAccountNameEditingEnabled() {
        return wrapped.isManualAccountNameEditingEnabled();
    }

    @Override
    public CallerIdentificationConfig getCallerIdentificationConfig() {
        // The caller gets the same CallerIdentificationConfig object the wrapped configuration
        // returns; no debug preference takes part.
        return wrapped.getCallerIdentificationConfig();
    }

    @Override
    public boolean isQuickRepliesEnabled() {
        return wrapped.isQuickRepliesEnabled();
    }

    @NonNull
    @Override
    public ColoredTagsConfig getColoredTagsConfig() {
        // @NonNull here only restates the contract. The method forwards without a fallback, so the
        // guarantee holds only if wrapped.getColoredTagsConfig() returns non-null; the same
        // applies to every @NonNull delegate below.
        return wrapped.getColoredTagsConfig();
    }

    @Override
    public ThreadViewActionMode getThreadViewActionMode() {
        // Forwarded independently of isThreadViewActionModeEnabled; this wrapper does not tie the
        // mode to the enabled flag.
        return wrapped.getThreadViewActionMode();
    }

    @NonNull
    @Override
    public List<MailAppDeepLink> getMailAppDeepLinks() {
        return wrapped.getMailAppDeepLinks();
    }

    @Override
    public DTOConfiguration getDtoConfiguration() {
        // The DTO comes back as wrapped holds it. The extra "test" disabled feature and the
        // FinePayments pattern added by this class are not merged into it here.
        return wrapped.getDtoConfiguration();
    }

    @Override
    public GibddPlateSkin getGibddPlateSkin() {
        return wrapped.getGibddPlateSkin();
    }

    @Override
    public PaymentCenterSettings getPaymentCenterSettings() {
        return wrapped.getPaymentCenterSettings();
    }

    @Override
    public MassOperationToolBarConfiguration getSecondaryMassOperationToolBar() {
        // Each toolbar configuration (primary, secondary, auxiliary and the general one) is
        // forwarded by its own method; none is derived from another in this class.
        return wrapped.getSecondaryMassOperationToolBar();
    }

    @Override
    public boolean isPushGroupingEnabled() {
        // Separate from isGroupingEnabled further down; each flag is read from wrapped on its own.
        return wrapped.isPushGroupingEnabled();
    }

    @Override
    public NotificationSmartReplies getNotificationSmartReplies() {
        return wrapped.getNotificationSmartReplies();
    }

    @Override
    public boolean isNewVkAuthEnabled() {
        return wrapped.isNewVkAuthEnabled();
    }

    @Override
    public int getLocalPushPeriod() {
        return wrapped.getLocalPushPeriod();
    }

    @Override
    public boolean isPhishingWarningEnabled() {
        return wrapped.isPhishingWarningEnabled();
    }

    @Override
    public AccountPopupConfig getAccountPopupConfig() {
        return wrapped.getAccountPopupConfig();
    }

    @Override
    public boolean isOfflineModeEnabled() {
        return wrapped.isOfflineModeEnabled();
    }

    @Override
    public String getAppDescription() {
        return wrapped.getAppDescription();
    }

    @Override
    public Collection<StringResEntry> getStringResEntries() {
        // The collection is passed through without a copy, so callers receive exactly the wrapped
        // object. Compare getDisabledFeatures, which returns a new set on each call.
        return wrapped.getStringResEntries();
    }

    @Override
    public TimeSpentTrackerConfig getTimeSpentTrackerConfig() {
        return wrapped.getTimeSpentTrackerConfig();
    }

    @Override
    public boolean isCookieSyncEnabled() {
        return wrapped.isCookieSyncEnabled();
    }

    @Override
    public VKIDBindEmailPromoConfig getVkidBindEmailPromoConfig() {
        return wrapped.getVkidBindEmailPromoConfig();
    }

    @Override
    public QuickActionsTutorial getQuickActionsTutorial() {
        return wrapped.getQuickActionsTutorial();
    }

    @Override
    public boolean isAttachmentsPreviewEnabled() {
        return wrapped.isAttachmentsPreviewEnabled();
    }

    @Override
    public boolean isNewMetaThreadsSettingsEnabled() {
        return wrapped.isNewMetaThreadsSettingsEnabled();
    }

    @Override
    public ParentalControlConfig getParentalControlConfig() {
        return wrapped.getParentalControlConfig();
    }

    @Override
    public UsersLastSeenConfig getUsersLastSeenConfig() {
        return wrapped.getUsersLastSeenConfig();
    }

    @Override
    public SenderKarmaSettings getSenderKarmaSettings() {
        return wrapped.getSenderKarmaSettings();
    }

    @Override
    public BigBundleSaveConfig getBigBundleSaveConfig() {
        return wrapped.getBigBundleSaveConfig();
    }

    @Override
    public ContactCardConfig getContactCardConfig() {
        return wrapped.getContactCardConfig();
    }

    @Override
    public LicenseAgreementConfig getLicenseAgreementConfig() {
        return wrapped.getLicenseAgreementConfig();
    }

    @Override
    public boolean isSmartCardsEnabled() {
        return wrapped.isSmartCardsEnabled();
    }

    @Override
    public StringsMemcache getStringsMemcache() {
        // The StringsMemcache is handed out unchanged, so every caller going through this wrapper
        // gets the same object the wrapped configuration returns.
        return wrapped.getStringsMemcache();
    }

    @Override
    public boolean isExtendedContactListOnFirstLaunchEnabled() {
        return wrapped.isExtendedContactListOnFirstLaunchEnabled();
    }

    @Override
    public boolean isChildEmailCheckEnabled() {
        return wrapped.isChildEmailCheckEnabled();
    }

    @Override
    public NewActionsConfig getNewActionsConfig() {
        return wrapped.getNewActionsConfig();
    }

    @Override
    public Collection<DrawableResEntry> getDrawableResEntries() {
        return wrapped.getDrawableResEntries();
    }

    @Override
    public AdsManagement getAdsManagement() {
        return wrapped.getAdsManagement();
    }

    @NonNull
    @Override
    public CalendarWidgetConfig getCalendarWidgetConfig() {
        return wrapped.getCalendarWidgetConfig();
    }

    @Override
    public boolean isExternalIdEnabled() {
        return wrapped.isExternalIdEnabled();
    }

    @NonNull
    @Override
    public OkTracerConfig getOkTracerConfig() {
        return wrapped.getOkTracerConfig();
    }

    @Override
    public String getAppName() {
        return wrapped.getAppName();
    }

    @Override
    public boolean isMagRedirectEnabled() {
        return wrapped.isMagRedirectEnabled();
    }

    @NonNull
    @Override
    public List<OmicronPromo> getOmicronPromos() {
        return wrapped.getOmicronPromos();
    }

    @Override
    public boolean isOldSearchContentEnabled() {
        return wrapped.isOldSearchContentEnabled();
    }

    @Override
    public boolean isEmailCategoriesEnabled() {
        return wrapped.isEmailCategoriesEnabled();
    }

    @NonNull
    @Override
    public CalendarPlatesConfig getCalendarPlatesConfig() {
        return wrapped.getCalendarPlatesConfig();
    }

    @Override
    public String getDistributionPoint() {
        return wrapped.getDistributionPoint();
    }

    @Override
    public boolean isPopularContactsEnabled() {
        return wrapped.isPopularContactsEnabled();
    }

    @Override
    public boolean isReadReceiptsEnabled() {
        return wrapped.isReadReceiptsEnabled();
    }

    @Override
    public boolean isSenderAvatarsEnabled() {
        return wrapped.isSenderAvatarsEnabled();
    }

    @Override
    public Portal getPortal() {
        return wrapped.getPortal();
    }

    @Override
    public String getMagRedirectDomain() {
        return wrapped.getMagRedirectDomain();
    }

    @Override
    public boolean isCategoryBadgesEnabled() {
        return wrapped.isCategoryBadgesEnabled();
    }

    @Override
    public Pattern getDomainPattern() {
        // Forwarded without change. Unlike getTrustedUrls, no extra pattern is compiled or merged
        // in for domain checks.
        return wrapped.getDomainPattern();
    }

    @Override
    public boolean isFeedbackFormEnabled() {
        return wrapped.isFeedbackFormEnabled();
    }

    @Override
    public boolean isTaxiOrderEnabled() {
        return wrapped.isTaxiOrderEnabled();
    }

    @Override
    public boolean isParkingPaymentsEnabled() {
        return wrapped.isParkingPaymentsEnabled();
    }

    @NonNull
    @Override
    public List<AppendingQueryParamsRule> getAppendingQueryParamsRules() {
        return wrapped.getAppendingQueryParamsRules();
    }

    @Override
    public MassOperationToolBarConfiguration getAuxiliaryMassOperationToolBar() {
        return wrapped.getAuxiliaryMassOperationToolBar();
    }

    @Override
    public AppUpdateInfo getAppUpdateInfo() {
        return wrapped.getAppUpdateInfo();
    }

    @Override
    public int getGibddPlateVersion() {
        // Forwarded separately from getGibddPlateSkin; the version number and the skin are not
        // checked against each other here.
        return wrapped.getGibddPlateVersion();
    }

    @Override
    public DarkThemeConfig getDarkThemeConfig() {
        return wrapped.getDarkThemeConfig();
    }

    @Override
    public boolean isTaxiPlatesEnabled() {
        return wrapped.isTaxiPlatesEnabled();
    }

    @Override
    public ContactsExportConfig getContactsExportConfig() {
        return wrapped.getContactsExportConfig();
    }

    @Override
    public boolean isNewPushProcessingEnabled() {
        return wrapped.isNewPushProcessingEnabled();
    }

    @Override
    public boolean isTimeSpentTrackingEnabled() {
        return wrapped.isTimeSpentTrackingEnabled();
    }

    @Override
    public long getCacheTimeout() {
        // The timeout is forwarded as is; no debug preference shortens or extends it, in contrast
        // to the override in getAttachSizeLimit.
        return wrapped.getCacheTimeout();
    }

    @Override
    public String getDefaultStoryUrl() {
        return wrapped.getDefaultStoryUrl();
    }

    @Override
    public PromoHighlightInfo getPromoHighlightInfo() {
        return wrapped.getPromoHighlightInfo();
    }

    @Override
    public int getBundleNameMaxLength() {
        return wrapped.getBundleNameMaxLength();
    }

    @Override
    public int getBinaryFileSizeLimit() {
        // The debug attach-size value applies only to getAttachSizeLimit. This separate limit
        // always comes straight from wrapped, so setting the debug value leaves it unchanged.
        return wrapped.getBinaryFileSizeLimit();
    }

    @Override
    public boolean isDraftSyncEnabled() {
        return wrapped.isDraftSyncEnabled();
    }

    @Override
    public MassOperationToolBarConfiguration getPrimaryMassOperationToolBar() {
        return wrapped.getPrimaryMassOperationToolBar();
    }

    @Override
    public boolean isFolderSyncEnabled() {
        return wrapped.isFolderSyncEnabled();
    }

    @Override
    public boolean isShakeForBugReportEnabled() {
        return wrapped.isShakeForBugReportEnabled();
    }

    @Override
    public boolean isShowRulesEnabled() {
        return wrapped.isShowRulesEnabled();
    }

    @Override
    public MailsListAttachPreviewsConfig getMailsListAttachPreviewsConfig() {
        return wrapped.getMailsListAttachPreviewsConfig();
    }

    @Override
    public boolean isFiltersEnabled() {
        return wrapped.isFiltersEnabled();
    }

    @Override
    public PulseConfig getPulseConfig() {
        return wrapped.getPulseConfig();
    }

    @Override
    public TwoStepAuth getTwoStepAuth() {
        return wrapped.getTwoStepAuth();
    }

    @Override
    public EsiaConfig getEsiaConfig() {
        return wrapped.getEsiaConfig();
    }

    @Override
    public QrAuthConfig getQrAuthConfig() {
        return wrapped.getQrAuthConfig();
    }

    @Override
    public Collection<AccountManagerAnalytics> getAccountManagerAnalytics() {
        return wrapped.getAccountManagerAnalytics();
    }

    @Override
    public boolean isBugReportingEnabled() {
        return wrapped.isBugReportingEnabled();
    }

    @Override
    public AmpConfig getAmpConfig() {
        return wrapped.getAmpConfig();
    }

    @Override
    public List<String> getSuggestedDomains() {
        // The list is forwarded without copying or filtering, as are getMailDomains and
        // getDomainsForSignInSuggests further down.
        return wrapped.getSuggestedDomains();
    }

    @Override
    public MyTrackerConfig getMyTrackerConfig() {
        return wrapped.getMyTrackerConfig();
    }

    @Override
    public boolean isWebViewCacheEnabled() {
        return wrapped.isWebViewCacheEnabled();
    }

    @Override
    public String getSupportedDkimIntegrations() {
        return wrapped.getSupportedDkimIntegrations();
    }

    @Override
    public boolean isPulseEnabled() {
        return wrapped.isPulseEnabled();
    }

    @Override
    public boolean isOmicronEnabled() {
        return wrapped.isOmicronEnabled();
    }

    @Override
    public boolean isImagesInAttachmentsEnabled() {
        return wrapped.isImagesInAttachmentsEnabled();
    }

    @Override
    public FastReplyConfig getFastReplyConfig() {
        return wrapped.getFastReplyConfig();
    }

    @Override
    public List<PackageCheckerItem> getPackageCheckerItems() {
        return wrapped.getPackageCheckerItems();
    }

    @Override
    public boolean isDataAttributesExtractionEnabled() {
        return wrapped.isDataAttributesExtractionEnabled();
    }

    @Override
    public Collection<SoundKey> getSoundKeys() {
        return wrapped.getSoundKeys();
    }

    @NonNull
    @Override
    public List<String> getPromoSenders() {
        return wrapped.getPromoSenders();
    }

    @Override
    public PopularContactSectionConfig getPopularContactSectionConfig() {
        return wrapped.getPopularContactSectionConfig();
    }

    @Override
    public VkConfig getVkConfig() {
        return wrapped.getVkConfig();
    }

    @Override
    public boolean isVkLoginEnabled() {
        return wrapped.isVkLoginEnabled();
    }

    @Override
    public List<FullscreenMenuItemPromo> getFullscreenMenuPromos() {
        return wrapped.getFullscreenMenuPromos();
    }

    @Override
    public boolean isSearchSuggestionsEnabled() {
        return wrapped.isSearchSuggestionsEnabled();
    }

    @Override
    public boolean isThreadMarkReadCachingEnabled() {
        return wrapped.isThreadMarkReadCachingEnabled();
    }

    @Override
    public PrefetcherDelayConfig getPrefetcherDelayConfig() {
        return wrapped.getPrefetcherDelayConfig();
    }

    @Override
    public PhishingConfig getPhishingConfig() {
        return wrapped.getPhishingConfig();
    }

    @Override
    public boolean isMailFsmPushHandlingEnabled() {
        return wrapped.isMailFsmPushHandlingEnabled();
    }

    @Override
    public boolean isAnalyticsEnabled() {
        return wrapped.isAnalyticsEnabled();
    }

    @Override
    public CalendarTodoConfig getCalendarTodoConfig() {
        return wrapped.getCalendarTodoConfig();
    }

    @Override
    public List<Distributor> getDistributors() {
        return wrapped.getDistributors();
    }

    @Override
    public boolean isAttachmentSearchEnabled() {
        return wrapped.isAttachmentSearchEnabled();
    }

    @Override
    public boolean isReadStatusSyncEnabled() {
        return wrapped.isReadStatusSyncEnabled();
    }

    @Override
    public boolean isMailRulesEnabled() {
        return wrapped.isMailRulesEnabled();
    }

    @Override
    public CategoryChangeBehavior getCategoryChangeBehavior() {
        return wrapped.getCategoryChangeBehavior();
    }

    @Override
    public List<Long> getMetaThreadFolders() {
        // Folder ids arrive as wrapped returns them, with no sorting or removal of duplicates
        // here.
        return wrapped.getMetaThreadFolders();
    }

    @Override
    public boolean isTaskRemindersEnabled() {
        return wrapped.isTaskRemindersEnabled();
    }

    @Override
    public NewMailClipboardConfig getNewMailClipboardConfig() {
        return wrapped.getNewMailClipboardConfig();
    }

    @Override
    public boolean isVoiceInputEnabled() {
        return wrapped.isVoiceInputEnabled();
    }

    @NonNull
    @Override
    public RegFlowConfig getRegFlowConfig() {
        return wrapped.getRegFlowConfig();
    }

    @Override
    public boolean isQrAuthEnabled() {
        return wrapped.isQrAuthEnabled();
    }

    @NonNull
    @Override
    public List<MailItemTransactionCategory> getPushTransactionCategories() {
        return wrapped.getPushTransactionCategories();
    }

    @Override
    public boolean isAccountSettingsEnabled() {
        return wrapped.isAccountSettingsEnabled();
    }

    @Override
    public EmptyStateConfig getEmptyStateConfig() {
        return wrapped.getEmptyStateConfig();
    }

    @Override
    public SocialLoginConfig getSocialLoginConfig() {
        return wrapped.getSocialLoginConfig();
    }

    @Override
    public boolean isOmicronPromoEnabled() {
        return wrapped.isOmicronPromoEnabled();
    }

    @Override
    public Map<String, String> getCustomHeaders() {
        // The header map is returned without copying, unlike getTrustedUrls, so a caller that
        // modifies it acts on the map wrapped returned.
        return wrapped.getCustomHeaders();
    }

    @Override
    public DKIMWarning getDkimWarning() {
        return wrapped.getDkimWarning();
    }

    @Override
    public boolean isUndoSendEnabled() {
        return wrapped.isUndoSendEnabled();
    }

    @Override
    public boolean isStickersEnabled() {
        // The use_mock_stickers preference affects only getStickersGroups, not this flag. With
        // mocks on, this answer stays whatever wrapped reports.
        return wrapped.isStickersEnabled();
    }

    @Override
    public List<String> getMailDomains() {
        return wrapped.getMailDomains();
    }

    @Override
    public long getClientLimit() {
        // Forwarded as a long with no bounds check; a zero or negative value reaches the caller
        // unchanged.
        return wrapped.getClientLimit();
    }

    @Override
    public List<PermittedCookie> getPermittedCookies() {
        return wrapped.getPermittedCookies();
    }

    @Override
    public boolean isOnboardingEnabled() {
        return wrapped.isOnboardingEnabled();
    }

    @Override
    public OpenInWebViewConfig getOpenInWebViewConfig() {
        return wrapped.getOpenInWebViewConfig();
    }

    @Override
    public boolean isAccountManagerFallbackEnabled() {
        return wrapped.isAccountManagerFallbackEnabled();
    }

    @Override
    public boolean isFinesCheckEnabled() {
        // Independent of getTrustedUrls: that method adds the FinePayments pattern whatever this
        // flag returns.
        return wrapped.isFinesCheckEnabled();
    }

    @Override
    public List<MailItemTransactionCategory> getTransactionCategories() {
        return wrapped.getTransactionCategories();
    }

    @Override
    public boolean isAvatarsEnabled() {
        return wrapped.isAvatarsEnabled();
    }

    @Override
    public ToMyselfMetaThreadConfig getToMyselfMetaThreadConfig() {
        return wrapped.getToMyselfMetaThreadConfig();
    }

    @Override
    public boolean isNetworkLoggingEnabled() {
        return wrapped.isNetworkLoggingEnabled();
    }

    @Override
    public ReminderConfiguration getReminderConfiguration() {
        return wrapped.getReminderConfiguration();
    }

    @Override
    public WebViewConfig getWebViewConfig() {
        return wrapped.getWebViewConfig();
    }

    @Override
    public Schedule getSchedule() {
        return wrapped.getSchedule();
    }

    @Override
    public boolean isConfigLoaded() {
        // The overrides above never consult this flag, so they apply even while the wrapped
        // configuration reports that it is not loaded.
        return wrapped.isConfigLoaded();
    }

    @Override
    public LeelooDesign getLeelooDesign() {
        return wrapped.getLeelooDesign();
    }

    @Override
    public boolean isLeelooDesignEnabled() {
        return wrapped.isLeelooDesignEnabled();
    }

    @Override
    public Collection<Plate> getPlates() {
        return wrapped.getPlates();
    }

    @Override
    public boolean isStartupTracingEnabled() {
        return wrapped.isStartupTracingEnabled();
    }

    @Override
    public boolean isContactsSyncEnabled() {
        return wrapped.isContactsSyncEnabled();
    }

    @Override
    public boolean isPushEnabled() {
        return wrapped.isPushEnabled();
    }

    @Override
    public boolean isThumbnailsEnabled() {
        return wrapped.isThumbnailsEnabled();
    }

    @Override
    public boolean isOkTracerEnabled() {
        return wrapped.isOkTracerEnabled();
    }

    @Override
    public ShowRule getShowRule() {
        return wrapped.getShowRule();
    }

    @Override
    public QuickActionSwipeRightConfig getQuickActionSwipeRightConfig() {
        return wrapped.getQuickActionSwipeRightConfig();
    }


    @Override
    public List<AccountSettingsItem> getAccountSettingsItems() {
        return wrapped.getAccountSettingsItems();
    }

    @Override
    public boolean isKasperskyEnabled() {
        return wrapped.isKasperskyEnabled();
    }

    @Override
    public boolean isPerformanceTracingEnabled() {
        return wrapped.isPerformanceTracingEnabled();
    }

    @Override
    public boolean isAdsEnabled() {
        return wrapped.isAdsEnabled();
    }


    @Override
    public String getPaymentPlateTitle() {
        return wrapped.getPaymentPlateTitle();
    }

    @Override
    public String getDefaultDomain() {
        return wrapped.getDefaultDomain();
    }

    @Override
    public boolean isWebLoginEnabled() {
        return wrapped.isWebLoginEnabled();
    }

    @Override
    public SearchConfig getSearchConfig() {
        return wrapped.getSearchConfig();
    }

    @Override
    public BonusOfflineSettings getBonusOfflineSettings() {
        return wrapped.getBonusOfflineSettings();
    }

    @Override
    public boolean isMassOperationsEnabled() {
        return wrapped.isMassOperationsEnabled();
    }

    @Override
    public NpcPromoConfig getNpcPromoConfig() {
        return wrapped.getNpcPromoConfig();
    }

    @Override
    public List<String> getAccountManagerTypesForSignInSuggests() {
        return wrapped.getAccountManagerTypesForSignInSuggests();
    }

    @Override
    public List<String> getDomainsForSignInSuggests() {
        return wrapped.getDomainsForSignInSuggests();
    }

    @Override
    public List<PushConfigurationType> getPushConfigurationTypes() {
        return wrapped.getPushConfigurationTypes();
    }

    @NonNull
    @Override
    public PushPromoConfig getPushPromoConfig() {
        return wrapped.getPushPromoConfig();
    }

    @Override
    public boolean isAnrTrackingEnabled() {
        return wrapped.isAnrTrackingEnabled();
    }

    @Override
    public boolean isCrashReportingEnabled() {
        return wrapped.isCrashReportingEnabled();
    }

    @Override
    public RedesignPaymentPlatesConfig getRedesignPaymentPlatesConfig() {
        return wrapped.getRedesignPaymentPlatesConfig();
    }

    @Override
    public boolean isVibrationEnabled() {
        return wrapped.isVibrationEnabled();
    }

    @Override
    public List<PayFromLetterPlate> getEnabledPayFromLetterPlates() {
        return wrapped.getEnabledPayFromLetterPlates();
    }

    @Override
    public boolean isWidgetEnabled() {
        return wrapped.isWidgetEnabled();
    }

    @Override
    public boolean isGroupingEnabled() {
        // Separate from isPushGroupingEnabled; this wrapper does not derive one flag from the
        // other.
        return wrapped.isGroupingEnabled();
    }

    @NonNull
    @Override
    public MetaThreadsStatus getMetaThreadsStatus() {
        return wrapped.getMetaThreadsStatus();
    }

    @Override
    public boolean isSwipeActionsEnabled() {
        return wrapped.isSwipeActionsEnabled();
    }

    @Override
    public boolean isPushPromoEnabled() {
        return wrapped.isPushPromoEnabled();
    }

    @Override
    public boolean isAccountManagerEnabled() {
        return wrapped.isAccountManagerEnabled();
    }

    @Override
    public boolean isInternetRuRegistrationEnabled() {
        return wrapped.isInternetRuRegistrationEnabled();
    }

    @Override
    public boolean isInternetRuSecurityEnabled() {
        return wrapped.isInternetRuSecurityEnabled();
    }

    @Override
    public boolean isSmartLockEnabled() {
        return wrapped.isSmartLockEnabled();
    }

    @Override
    public long getSyncInterval() {
        // Forwarded with no debug override; a changed preference does not alter the interval.
        return wrapped.getSyncInterval();
    }

    @Override
    public AdConfig getAdConfig() {
        return wrapped.getAdConfig();
    }

    @Override
    public boolean isStrictModeEnabled() {
        return wrapped.isStrictModeEnabled();
    }

    @Override
    public MetaThreadsPromoConfig getMetaThreadsPromoConfig() {
        return wrapped.getMetaThreadsPromoConfig();
    }

    @Override
    public BandwidthConstants getBandwidthConstants() {
        return wrapped.getBandwidthConstants();
    }

    @Override
    public boolean isAppSettingsSyncEnabled() {
        return wrapped.isAppSettingsSyncEnabled();
    }

    @Override
    public int getThreadPageSize() {
        // The page size is forwarded unchanged, with no minimum applied here, so zero reaches the
        // caller as zero.
        return wrapped.getThreadPageSize();
    }

    @NonNull
    @Override
    public ContactsOrm getContactsOrm() {
        return wrapped.getContactsOrm();
    }

    @Override
    public TechStatConfig getTechStatConfig() {
        return wrapped.getTechStatConfig();
    }

    @Override
    public AppSettingsSyncIntervals getAppSettingsSyncIntervals() {
        return wrapped.getAppSettingsSyncIntervals();
    }

    @Override
    public SignOutSectionConfig getSignOutSectionConfig() {
        return wrapped.getSignOutSectionConfig();
    }

    @Override
    public boolean isMetaThreadsPromoEnabled() {
        return wrapped.isMetaThreadsPromoEnabled();
    }

    @NonNull
    @Override
    public KasperskyConfig getKasperskyConfig() {
        return wrapped.getKasperskyConfig();
    }

    @Override
    public RestoreAuthFlowConfig getRestoreAuthFlowConfig() {
        return wrapped.getRestoreAuthFlowConfig();
    }

    @Override
    public Map<BarPlace, BarActionsOrder> getBarActionsOrders() {
        // The map of orders is forwarded without copying, so the caller gets the wrapped instance
        // keyed by BarPlace.
        return wrapped.getBarActionsOrders();
    }

    @Override
    public boolean isMassOperationToolBarEnabled() {
        return wrapped.isMassOperationToolBarEnabled();
    }

    @Override
    public ClickerSettings getClickerSettings() {
        return wrapped.getClickerSettings();
    }

    @Override
    public MetaThreadMassOperationsConfig getMetaThreadMassOperationsConfig() {
        return wrapped.getMetaThreadMassOperationsConfig();
    }

    @Override
    public String getPaymentsUrl() {
        return wrapped.getPaymentsUrl();
    }


    @Override
    public OAuthButtonAppearance getOAuthButtonAppearance() {
        return wrapped.getOAuthButtonAppearance();
    }

    @Override
    public boolean isPaymentsEnabled() {
        // The money_send preference changes only isMoneySendEnabled; this flag is forwarded
        // untouched, so the two can disagree.
        return wrapped.isPaymentsEnabled();
    }

    @Override
    public boolean isThreadViewActionModeEnabled() {
        return wrapped.isThreadViewActionModeEnabled();
    }

    @Override
    public List<DeeplinkSmartReply> getDeeplinkSmartReplies() {
        return wrapped.getDeeplinkSmartReplies();
    }

    @Override
    public int getConfigVersion() {
        // The version comes from wrapped and does not change when a debug preference changes, so
        // checking it alone cannot reveal a toggled override.
        return wrapped.getConfigVersion();
    }

    @Override
    public EditModeTutorial getEditModeTutorial() {
        return wrapped.getEditModeTutorial();
    }

    @Override
    public boolean isGalleryEnabled() {
        return wrapped.isGalleryEnabled();
    }

    @Override
    public boolean isLogsCollectionEnabled() {
        return wrapped.isLogsCollectionEnabled();
    }


    @Override
    public GooglePayPaymentPlatesConfig getGooglePayPaymentPlatesConfig() {
        return wrapped.getGooglePayPaymentPlatesConfig();
    }

    @Override
    public boolean isMultiAccountEnabled() {
        return wrapped.isMultiAccountEnabled();
    }

    @Override
    public String getDefaultText() {
        return wrapped.getDefaultText();
    }

    @Override
    public boolean isRegistrationWithoutPhoneAllowed() {
        return wrapped.isRegistrationWithoutPhoneAllowed();
    }

    @Override
    public String getAnalyticsKey() {
        return wrapped.getAnalyticsKey();
    }

    @Override
    public MarusiaConfig getMarusiaConfig() {
        return wrapped.getMarusiaConfig();
    }

    @Override
    public boolean isDarkThemeEnabled() {
        // light_mode_enabled_override feeds only isLightModeEnabled. This flag and
        // getDarkThemeConfig come straight from wrapped, so both flags can be true at once through
        // this wrapper.
        return wrapped.isDarkThemeEnabled();
    }

    @Override
    public Map<String, InternalApiHandler> getInternalApiHandlers() {
        // The handler map is forwarded as is; no entries are added here, unlike the trusted-URL
        // map.
        return wrapped.getInternalApiHandlers();
    }

    @Override
    public boolean isQuickActionsEnabled() {
        return wrapped.isQuickActionsEnabled();
    }

    @Override
    public boolean isFastReplyEnabled() {
        return wrapped.isFastReplyEnabled();
    }

    @NonNull
    @Override
    public RuStoreSdkConfig getRuStoreSdkConfig() {
        return wrapped.getRuStoreSdkConfig();
    }

    @Override
    public MultiAccPromoConfig getMultiAccPromoConfig() {
        return wrapped.getMultiAccPromoConfig();
    }

    @Override
    public List<AppWallSection> getAppWallSections() {
        return wrapped.getAppWallSections();
    }

    @Override
    public boolean isProxyEnabled() {
        return wrapped.isProxyEnabled();
    }

    @Override
    public Pattern getPattern() {
        // Forwarded separately from getDomainPattern, getLoginPattern and the account-type
        // patterns; none is built from another here.
        return wrapped.getPattern();
    }

    @Override
    public List<TaxiPlateConfig> getTaxiPlateConfigs() {
        return wrapped.getTaxiPlateConfigs();
    }

    @Override
    public String getPackageCheckerUrl() {
        return wrapped.getPackageCheckerUrl();
    }

    @Override
    public long getSecondaryCacheTimeout() {
        return wrapped.getSecondaryCacheTimeout();
    }

    @Override
    public List<Pair<ConfigurationType, DTORawConfiguration>> getConfigurationPairs() {
        // The raw pairs are the wrapped list. None of this class's overrides is applied to them,
        // so reading raw configuration here sidesteps every preference override.
        return wrapped.getConfigurationPairs();
    }

    @Override
    public boolean isKeepAliveEnabled() {
        return wrapped.isKeepAliveEnabled();
    }

    @Override
    public boolean isHtmlSignatureEnabled() {
        return wrapped.isHtmlSignatureEnabled();
    }

    @Override
    public List<ManufacturerItem> getManufacturerItems() {
        return wrapped.getManufacturerItems();
    }

    @Override
    public boolean isSoundsEnabled() {
        return wrapped.isSoundsEnabled();
    }

    @Override
    public String getPaymentsDescription() {
        return wrapped.getPaymentsDescription();
    }

    @Override
    public NewEmailPopupConfig getNewEmailPopupConfig() {
        return wrapped.getNewEmailPopupConfig();
    }

    @Override
    public boolean isAccountSwitcherEnabled() {
        return wrapped.isAccountSwitcherEnabled();
    }

    @Override
    public List<PayFromLetterPlate> getPayFromLetterPlates() {
        return wrapped.getPayFromLetterPlates();
    }

    @Override
    public InAppReviewConfig getInAppReviewConfig() {
        return wrapped.getInAppReviewConfig();
    }


    @Override
    public String getFeedbackAddress() {
        return wrapped.getFeedbackAddress();
    }

    @Override
    public PushCategoryMapper getPushCategoryMapper() {
        return wrapped.getPushCategoryMapper();
    }

    @Override
    public WelcomeLoginScreen getWelcomeLoginScreen() {
        return wrapped.getWelcomeLoginScreen();
    }

    @Override
    public boolean isColoredTagsEnabled() {
        return wrapped.isColoredTagsEnabled();
    }

    @Override
    public MassOperationToolBarConfiguration getMassOperationToolBarConfiguration() {
        return wrapped.getMassOperationToolBarConfiguration();
    }

    @Override
    public boolean isSwipeRightQuickActionEnabled() {
        return wrapped.isSwipeRightQuickActionEnabled();
    }

    @Override
    public MailsListPaymentPlatesConfig getMailsListPaymentPlates() {
        return wrapped.getMailsListPaymentPlates();
    }

    @Override
    public VkBindInSettingsConfig getVkBindInSettingsConfig() {
        return wrapped.getVkBindInSettingsConfig();
    }

    @NonNull
    @Override
    public String toString() {
        // Only the wrapped configuration's toString appears, so no preference values are shown. If
        // wrapped is null, string concatenation prints it as null instead of throwing.
        return "TestingOverrideConfigurationWrapper{"
                + "wrapped=" + wrapped + '}';
    }

    @NonNull
    @Override
    public CategoryFeedbackConfig getCategoryFeedbackConfig() {
        return wrapped.getCategoryFeedbackConfig();
    }

    @Override
    public boolean isCustomHeadersEnabled() {
        return wrapped.isCustomHeadersEnabled();
    }

    @Override
    public EmailToMyselfSuggestionsConfig getEmailToMyselfSuggestionsConfig() {
        return wrapped.getEmailToMyselfSuggestionsConfig();
    }

    @Override
    public MailsListViewConfig getMailsListViewConfig() {
        return wrapped.getMailsListViewConfig();
    }

    @Override
    public boolean isSupportChatEnabled() {
        return wrapped.isSupportChatEnabled();
    }

    @Override
    public UserThemeData getUserThemeData() {
        return wrapped.getUserThemeData();
    }

    @Override
    public String getPaymentPlateButtonText() {
        return wrapped.getPaymentPlateButtonText();
    }

    @Override
    public ShrinkConfig getShrinkConfig() {
        return wrapped.getShrinkConfig();
    }

    @Override
    public List<Pattern> getBlockedPatterns() {
        // Blocked patterns pass through untouched; in this class only the trusted-URL map gets an
        // added pattern.
        return wrapped.getBlockedPatterns();
    }

    @NonNull
    @Override
    public CsatConfig getCsatConfig() {
        return wrapped.getCsatConfig();
    }

    @Override
    public boolean isAutoUpdateEnabled() {
        return wrapped.isAutoUpdateEnabled();
    }

    @Override
    public int getPortalVersion() {
        // Forwarded independently of getPortal; the version is not checked against the returned
        // portal here.
        return wrapped.getPortalVersion();
    }

    @Override
    public boolean isTaxCheckEnabled() {
        return wrapped.isTaxCheckEnabled();
    }

    @Override
    public boolean isInboxRedesignEnabled() {
        return wrapped.isInboxRedesignEnabled();
    }

    @Override
    public List<PromoFeatureConfig> getPromoFeatureConfigs() {
        return wrapped.getPromoFeatureConfigs();
    }

    @Override
    public PermissionViewConfig getPermissionViewConfig() {
        return wrapped.getPermissionViewConfig();
    }

    @Override
    public Pattern getLoginPattern() {
        return wrapped.getLoginPattern();
    }

    @Override
    public TrustedMailConfig getTrustedMailConfig() {
        return wrapped.getTrustedMailConfig();
    }

    @Override
    public CloudConfig getCloudConfig() {
        return wrapped.getCloudConfig();
    }

    @Override
    public boolean isSignOutSectionEnabled() {
        return wrapped.isSignOutSectionEnabled();
    }


    @NonNull
    @Override
    public StatementStatusesPlateConfig getStatementStatusesPlateConfig() {
        return wrapped.getStatementStatusesPlateConfig();
    }

    @Override
    public boolean isLeakCanaryEnabled() {
        return wrapped.isLeakCanaryEnabled();
    }

    @Override
    public boolean isBetaChannelEnabled() {
        return wrapped.isBetaChannelEnabled();
    }

    @NonNull
    @Override
    public List<LinksReplacementRule> getLinksReplacementRules() {
        return wrapped.getLinksReplacementRules();
    }

    @Override
    public boolean isNewActionsEnabled() {
        return wrapped.isNewActionsEnabled();
    }

    @Override
    public boolean isThreadsRedesignEnabled() {
        return wrapped.isThreadsRedesignEnabled();
    }

    @Override
    public boolean isContactsRedesignEnabled() {
        return wrapped.isContactsRedesignEnabled();
    }

    @Override
    public AdditionalAppSizeTrackingConfig getAdditionalAppSizeTrackingConfig() {
        return wrapped.getAdditionalAppSizeTrackingConfig();
    }

    @Override
    public CallsConfig getCallsConfig() {
        return wrapped.getCallsConfig();
    }

    @Override
    public String getCleanmasterUrl() {
        return wrapped.getCleanmasterUrl();
    }

    @Override
    public String getCovidUrl() {
        return wrapped.getCovidUrl();
    }

    @Override
    public int getDiskCacheSize() {
        // The disk cache size is forwarded as an int exactly as wrapped reports it, with no
        // preference override.
        return wrapped.getDiskCacheSize();
    }

    @Override
    public Pattern getExistingAccountTypePattern() {
        return wrapped.getExistingAccountTypePattern();
    }

    @Override
    public Pattern getNewAccountTypePattern() {
        return wrapped.getNewAccountTypePattern();
    }

    @Override
    public String getOnlineBonusUrl() {
        return wrapped.getOnlineBonusUrl();
    }

    @Override
    public boolean isCodeAuthEnabled() {
        return wrapped.isCodeAuthEnabled();
    }

    @Override
    public boolean getNewContactsPermissionsFlow() {
        return wrapped.getNewContactsPermissionsFlow();
    }

    @Override
    public boolean isComposeEnabled() {
        return wrapped.isComposeEnabled();
    }

    @Override
    public boolean isDeeplinkSmartRepliesEnabled() {
        return wrapped.isDeeplinkSmartRepliesEnabled();
    }

    @Override
    public boolean isMixedContentAllowed() {
        return wrapped.isMixedContentAllowed();
    }

    @Override
    public boolean isTranslateLetterEnabled() {
        return wrapped.isTranslateLetterEnabled();
    }

    @Override
    public boolean isReadStateSkipped() {
        return wrapped.isReadStateSkipped();
    }

    @Override
    public boolean isCompactViewEnabled() {
        return wrapped.isCompactViewEnabled();
    }

    @Override
    public boolean isSpamConfirmEnabled() {
        return wrapped.isSpamConfirmEnabled();
    }

    @Override
    public String getOperationConfirmTitle() {
        // The title and getOperationConfirmMessage are read separately from wrapped, so nothing
        // here keeps the pair together.
        return wrapped.getOperationConfirmTitle();
    }

    @Override
    public String getOperationConfirmMessage() {
        return wrapped.getOperationConfirmMessage();
    }

    @Override
    public CalendarSettings getCalendarSettings() {
        return wrapped.getCalendarSettings();
    }

    @Override
    public boolean isTranslateEnabled() {
        return wrapped.isTranslateEnabled();
    }

    @Override
    public boolean isTranslateSectionEnabled() {
        return wrapped.isTranslateSectionEnabled();
    }

    @Override
    public CloudConfig getCloudSettings() {
        // Forwarded separately from getCloudConfig, though both return CloudConfig; nothing here
        // makes them the same object.
        return wrapped.getCloudSettings();
    }

    @Override
    public ParentModerateConfig getParentModerateConfig() {
        return wrapped.getParentModerateConfig();
    }

    @Override
    public AttachConfig getAttachConfig() {
        // Forwarded unchanged, so the debug override in getAttachSizeLimit does not reach any
        // limit AttachConfig carries.
        return wrapped.getAttachConfig();
    }

    @Override
    public ColoredTagsConfig getColoredLabelsConfig() {
        // Forwarded separately from getColoredTagsConfig, and unlike that method it carries no
        // @NonNull here.
        return wrapped.getColoredLabelsConfig();
    }
}
