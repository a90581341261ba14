/*
 * Turns parts of the parsed configuration into the Configuration model, with one DTOMapper class
 * per section, each used through map or mapEntity. Typed sections arrive as
 * DTOConfiguration.Config members, and some mappers copy single fields from them. Loose parts
 * arrive as Any?, where a safe cast to List decides the result, so null, a map or a scalar all
 * give an empty list. List mappers emit one item per element unless they filter with mapNotNull.
 * No mapper holds fields. A few throw on malformed input, such as an invalid regex or a missing
 * Omicron field, which fails the whole call rather than one entry.
 */
package ru.pelraro.config.dto

import github.ankushsachdeva.emojicon.StickersGroup
import ru.pelraro.calleridentification.CallerIdentificationConfig
import ru.pelraro.calls.model.CallsConfig
import ru.pelraro.config.*
import ru.pelraro.data.cache.StringsMemcache
import ru.pelraro.ui.promosheet.widget.CalendarWidgetPromoModel
import ru.pelraro.logic.content.*
import ru.pelraro.mailapp.AnalyticsSender
import ru.pelraro.mailapp.DTOConfiguration
import ru.pelraro.ui.presentation.Plate
import ru.pelraro.util.connection_class.BandwidthConstants
import ru.pelraro.utils.TimeProvider
import java.util.regex.Pattern

class DTOAccountSettingsMapper : DTOMapper<Any?, List<Configuration.AccountSettingsItem>> {
    /**
     * Each element yields one item, null elements included, so [1, null, {}] gives three items,
     * and the result keeps the input's length.
     */
    override fun map(from: Any?): List<Configuration.AccountSettingsItem> = (from as? List<*>).orEmpty().map { Configuration.AccountSettingsItem() }
}

class DTOAddAccountPopUpMapper : DTOMapper<DTOConfiguration.Config.SignOutSection, Configuration.SignOutSectionConfig> {
    override fun map(from: DTOConfiguration.Config.SignOutSection) = Configuration.SignOutSectionConfig()
}

class DTOAdditionalAppSizeTracking : DTOMapper<Any?, Configuration.AdditionalAppSizeTrackingConfig> {
    override fun map(from: Any?) = Configuration.AdditionalAppSizeTrackingConfig()
}

class DTOAdsManagementMapper : DTOMapper<DTOConfiguration.Config, Configuration.AdsManagement> {
    override fun map(from: DTOConfiguration.Config) = Configuration.AdsManagement()
}

class DTOAmpConfigMapper : DTOMapper<DTOConfiguration.Config.AmpConfig, Configuration.AmpConfig> {
    /**
     * Reads only isEnabled from the AMP section.
     */
    override fun map(from: DTOConfiguration.Config.AmpConfig) = Configuration.AmpConfig(from.isEnabled)
}

class DTOAppSyncSettingsMapper : DTOMapper<DTOConfiguration.Config.AppSyncConfig, Configuration.AppSettingsSyncIntervals> {
    override fun map(from: DTOConfiguration.Config.AppSyncConfig) = Configuration.AppSettingsSyncIntervals()
}

class DTOAppUpdateMapper : DTOMapper<DTOConfiguration.Config.AppUpdate, Configuration.AppUpdateInfo> {
    override fun map(from: DTOConfiguration.Config.AppUpdate) = Configuration.AppUpdateInfo()
}

/**
 * The number of sections returned always equals the number of elements in the input list.
 */
class DTOAppWallSectionsMapper(storageProvider: StorageProvider) : DTOMapper<Any?, List<Configuration.AppWallSection>> {
    override fun map(from: Any?): List<Configuration.AppWallSection> = (from as? List<*>).orEmpty().map { Configuration.AppWallSection() }
}

class DTOAppendingQueryParamsRulesMapper : DTOMapper<Any?, List<Configuration.AppendingQueryParamsRule>> {
    override fun map(from: Any?): List<Configuration.AppendingQueryParamsRule> = (from as? List<*>).orEmpty().map { Configuration.AppendingQueryParamsRule() }
}

class DTOAuthButtonMapper : DTOMapper<DTOConfiguration.Config.OAuthButtonConfig, Configuration.OAuthButtonAppearance> {
    override fun map(from: DTOConfiguration.Config.OAuthButtonConfig) = Configuration.OAuthButtonAppearance()
}

class DTOBandwidthMapper : DTOMapper<DTOConfiguration.Config, BandwidthConstants> {
    override fun map(from: DTOConfiguration.Config) = BandwidthConstants()
}

class DTOBarActionsMapper : DTOMapper<DTOConfiguration.Config.BarActions, Map<BarPlace, Configuration.BarActionsOrder>> {
    override fun map(from: DTOConfiguration.Config.BarActions): Map<BarPlace, Configuration.BarActionsOrder> = emptyMap()
}

class DTOBigBundleConfigMapper : DTOMapper<DTOConfiguration.Config.BigBundleSaveConfig, Configuration.BigBundleSaveConfig> {
    override fun map(from: DTOConfiguration.Config.BigBundleSaveConfig) = Configuration.BigBundleSaveConfig()
}

class DTOBonusOfflineMapper : DTOMapper<DTOConfiguration.Config.BonusOffline, Configuration.BonusOfflineSettings> {
    override fun map(from: DTOConfiguration.Config.BonusOffline) = Configuration.BonusOfflineSettings()
}

class DTOCalendarPlatesConfigMapper : DTOMapper<DTOConfiguration.Config.CalendarPlatesConfig, Configuration.CalendarPlatesConfig> {
    /**
     * Reads a single nested flag, mlInMailView.isEnabled, and wraps it in an MlEventConfig inside
     * the result.
     */
    override fun map(from: DTOConfiguration.Config.CalendarPlatesConfig) =
        Configuration.CalendarPlatesConfig(Configuration.CalendarPlatesConfig.MlEventConfig(from.mlInMailView.isEnabled))
}

class DTOCalendarTodoMapper(analyticsSender: AnalyticsSender) : DTOMapper<DTOConfiguration.Config.CalendarTodo, Configuration.CalendarTodoConfig> {
    override fun map(from: DTOConfiguration.Config.CalendarTodo) = Configuration.CalendarTodoConfig()
}

class DTOCalendarWidgetConfigMapper : DTOMapper<DTOConfiguration.Config.CalendarWidgetConfig, Configuration.CalendarWidgetConfig> {
    /**
     * isEnabled is copied as is, while the promo type goes through
     * CalendarWidgetPromoModel.forType, so the model chosen depends entirely on that lookup.
     */
    override fun map(from: DTOConfiguration.Config.CalendarWidgetConfig) = Configuration.CalendarWidgetConfig(
        Configuration.CalendarWidgetConfig.PromoConfig(from.promoConfig.isEnabled, CalendarWidgetPromoModel.forType(from.promoConfig.type))
    )
}

class DTOCallerIdentificationMapper : DTOMapper<DTOConfiguration.Config.CallerIdentification, CallerIdentificationConfig> {
    override fun map(from: DTOConfiguration.Config.CallerIdentification) = CallerIdentificationConfig()
}

class DTOCallsConfigMapper : DTOMapper<DTOConfiguration.Config.Calls, CallsConfig> {
    override fun map(from: DTOConfiguration.Config.Calls) = CallsConfig()
}

class DTOCategoriesMapper : DTOMapper<Any?, List<MailItemTransactionCategory>> {
    /**
     * Each element is turned into a string, with null staying null, and handed to
     * MailItemTransactionCategory.from. Elements for which from returns null are dropped, so the
     * result can be shorter than the input; the surviving entries keep the input order.
     */
    override fun map(from: Any?): List<MailItemTransactionCategory> = (from as? List<*>).orEmpty().mapNotNull { MailItemTransactionCategory.from(it?.toString()) }
}

class DTOCategoryChangeMapper : DTOMapper<DTOConfiguration.Config.ChangeCategoryConfig, Configuration.CategoryChangeBehavior> {
    override fun map(from: DTOConfiguration.Config.ChangeCategoryConfig) = Configuration.CategoryChangeBehavior()
}

class DTOCategoryFeedbackMapper : DTOMapper<DTOConfiguration.Config.CategoryFeedbackConfig, Configuration.CategoryFeedbackConfig> {
    override fun map(from: DTOConfiguration.Config.CategoryFeedbackConfig) = Configuration.CategoryFeedbackConfig()
}

class DTOClickerMapper : DTOMapper<DTOConfiguration.Config.ClickerConfig, Configuration.ClickerSettings> {
    override fun map(from: DTOConfiguration.Config.ClickerConfig) = Configuration.ClickerSettings()
}

class DTOColoredTagsConfigMapper : DTOMapper<DTOConfiguration.Config.ColoredTagsConfig, Configuration.ColoredTagsConfig> {
    /**
     * Only isEnabled comes from the section. tagsLimit is fixed at 3 for every configuration, so
     * changing the JSON has no effect on it.
     */
    override fun map(from: DTOConfiguration.Config.ColoredTagsConfig) = Configuration.ColoredTagsConfig(from.isEnabled, tagsLimit = 3)
}

class DTOContactCardConfigMapper : DTOMapper<DTOConfiguration.Config.ContactCard, Configuration.ContactCardConfig> {
    override fun map(from: DTOConfiguration.Config.ContactCard) = Configuration.ContactCardConfig()
}

class DTOContactsOrmMapper : DTOMapper<String, Configuration.ContactsOrm> {
    /**
     * Hands the string to ContactsOrm unchanged, including an empty string.
     */
    override fun map(from: String) = Configuration.ContactsOrm(from)
}

class DTOCsatMapper : DTOMapper<DTOConfiguration.Config.CurrentSurvey, Configuration.CsatConfig> {
    /**
     * Copies surveyId, repeatAfterDays and webviewUrl field for field, with no conversion or
     * defaulting.
     */
    override fun map(from: DTOConfiguration.Config.CurrentSurvey) = Configuration.CsatConfig(from.surveyId, from.repeatAfterDays, from.webviewUrl)
}

class DTODarkThemeConfigMapper : DTOMapper<DTOConfiguration.Config.DarkTheme, Configuration.DarkThemeConfig> {
    override fun map(from: DTOConfiguration.Config.DarkTheme) = Configuration.DarkThemeConfig()
}

class DTODeeplinkSmartReplyMapper : DTOMapper<Any?, List<Configuration.DeeplinkSmartReply>> {
    /**
     * Keeps only elements that are maps holding a sender_filter map with a regex key, and skips
     * the others without error. For example, [{sender_filter: {regex: a.*}}, {x: 1}] gives a
     * single entry holding a.*. The regex is kept as text and is not compiled here.
     */
    override fun map(from: Any?): List<Configuration.DeeplinkSmartReply> = (from as? List<*>).orEmpty().mapNotNull { item ->
        ((item as? Map<*, *>)?.get("sender_filter") as? Map<*, *>)?.get("regex")?.let {
            // Runs only when the regex value is non-null, so a regex key that is present but null
            // also skips the element. A numeric value becomes its decimal text through toString.
            Configuration.DeeplinkSmartReply(Configuration.DeeplinkSmartReply.SenderFilter(it.toString()))
        }
    }
}

class DTODistributorMapper : DTOMapper<Any?, List<Distributor>> {
    override fun map(from: Any?): List<Distributor> = (from as? List<*>).orEmpty().map { Distributor() }
}

class DTODkimMapper : DTOMapper<String, Configuration.DKIMWarning> {
    override fun map(from: String) = Configuration.DKIMWarning()
}

class DTODrawablesMapper : DTOMapper<Any?, Collection<DrawableResEntry>> {
    /**
     * The result is a List typed as Collection, with one entry per input element.
     */
    override fun map(from: Any?): Collection<DrawableResEntry> = (from as? List<*>).orEmpty().map { DrawableResEntry() }
}

class DTODynamicStringsMapper : DTOMapper<Any?, StringsMemcache> {
    override fun map(from: Any?) = StringsMemcache()
}

class DTOEditModeTutorialMapper : DTOMapper<DTOConfiguration.Config.EditModeTutorial, Configuration.EditModeTutorial> {
    override fun map(from: DTOConfiguration.Config.EditModeTutorial) = Configuration.EditModeTutorial()
}

class DTOEmptyStateConfigMapper : DTOMapper<DTOConfiguration.Config.EmptyState, Configuration.EmptyStateConfig> {
    override fun map(from: DTOConfiguration.Config.EmptyState) = Configuration.EmptyStateConfig()
}

class DTOEsiaConfigMapper : DTOMapper<DTOConfiguration.Config.EsiaConfig, Configuration.EsiaConfig> {
    override fun map(from: DTOConfiguration.Config.EsiaConfig) = Configuration.EsiaConfig()
}

class DTOFastReplyMapper : DTOMapper<DTOConfiguration.Config.FastReply, FastReplyConfig> {
    override fun map(from: DTOConfiguration.Config.FastReply) = FastReplyConfig()
}

class DTOFullscreenMenuItemPromoMapper : DTOMapper<Any?, List<Configuration.FullscreenMenuItemPromo>> {
    override fun map(from: Any?): List<Configuration.FullscreenMenuItemPromo> = (from as? List<*>).orEmpty().map { Configuration.FullscreenMenuItemPromo() }
}

class DTOGibddPlateSkinMapper : DTOMapper<String, Configuration.GibddPlateSkin> {
    override fun map(from: String) = Configuration.GibddPlateSkin()
}

class DTOGooglePayPaymentPlatesMapper : DTOMapper<DTOConfiguration.Config, Configuration.GooglePayPaymentPlatesConfig> {
    override fun map(from: DTOConfiguration.Config) = Configuration.GooglePayPaymentPlatesConfig()
}

class DTOInAppConfigMapper : DTOMapper<DTOConfiguration.Config.InAppReview, Configuration.InAppReviewConfig> {
    override fun map(from: DTOConfiguration.Config.InAppReview) = Configuration.InAppReviewConfig()
}

class DTOInternalApiUrlsMapper : DTOMapper<Map<String, String>, Map<String, Configuration.InternalApiHandler>> {
    /**
     * Keeps the key set in its iteration order and pairs each key with its own new handler. An
     * empty map maps to an empty map.
     */
    override fun map(from: Map<String, String>): Map<String, Configuration.InternalApiHandler> = from.mapValues { Configuration.InternalApiHandler() }
}

class DTOKasperskyConfigMapper : DTOMapper<DTOConfiguration.Config.KasperskyConfig, Configuration.KasperskyConfig> {
    /**
     * safeAttachPlate is used as an index into AttachSafetyPlate's declaration order, so
     * reordering or inserting constants changes what each number selects. Any index outside 0
     * until the constant count, negatives included, falls back to NONE. With three constants, for
     * example, 1 picks the second and 3 gives NONE.
     */
    override fun map(from: DTOConfiguration.Config.KasperskyConfig) = Configuration.KasperskyConfig(
        Configuration.AttachSafetyPlate.values().getOrElse(from.safeAttachPlate) { Configuration.AttachSafetyPlate.NONE })
}

class DTOLastSeenConfigMapper : DTOMapper<DTOConfiguration.Config.LastSeen, Configuration.UsersLastSeenConfig> {
    override fun map(from: DTOConfiguration.Config.LastSeen) = Configuration.UsersLastSeenConfig()
}

class DTOLeelooDesignMapper : DTOMapper<DTOConfiguration.Config.LeelooDesign, Configuration.LeelooDesign> {
    override fun map(from: DTOConfiguration.Config.LeelooDesign) = Configuration.LeelooDesign()
}

class DTOLetterReminderConfigMapper : DTOMapper<DTOConfiguration.Config.ImportantLetterReminder, Configuration.ReminderConfiguration> {
    override fun map(from: DTOConfiguration.Config.ImportantLetterReminder) = Configuration.ReminderConfiguration()
}

class DTOLicenseAgreementMapper : DTOMapper<DTOConfiguration.Config, Configuration.LicenseAgreementConfig> {
    override fun map(from: DTOConfiguration.Config) = Configuration.LicenseAgreementConfig()
}

class DTOLinksReplacementRulesMapper : DTOMapper<Any?, List<Configuration.LinksReplacementRule>> {
    override fun map(from: Any?): List<Configuration.LinksReplacementRule> = (from as? List<*>).orEmpty().map { Configuration.LinksReplacementRule() }
}

class DTOLocalPushPeriodMapper : DTOMapper<Int, Int> {
    /**
     * Passes the period through unchanged, zero and negative values included; no bound is applied
     * here.
     */
    override fun map(from: Int): Int = from
}

class DTOMailAppDeepLinkMapper : DTOMapper<Any?, List<Configuration.MailAppDeepLink>> {
    override fun map(from: Any?): List<Configuration.MailAppDeepLink> = (from as? List<*>).orEmpty().map { Configuration.MailAppDeepLink() }
}

class DTOMailsListAttachPreviewsMapper : DTOMapper<DTOConfiguration.Config, Configuration.MailsListAttachPreviewsConfig> {
    override fun map(from: DTOConfiguration.Config) = Configuration.MailsListAttachPreviewsConfig()
}

class DTOMailsListPaymentPlatesMapper : DTOMapper<DTOConfiguration.Config.MailsListPaymentPlates, Configuration.MailsListPaymentPlatesConfig> {
    override fun map(from: DTOConfiguration.Config.MailsListPaymentPlates) = Configuration.MailsListPaymentPlatesConfig()
}

class DTOMailsListViewMapper : DTOMapper<DTOConfiguration.Config.MailsListView, MailsListViewConfig> {
    override fun map(from: DTOConfiguration.Config.MailsListView) = MailsListViewConfig()
}

class DTOMarusiaConfigMapper : DTOMapper<DTOConfiguration.Config.Marusia, Configuration.MarusiaConfig> {
    /**
     * Reads only isMarusiaEnabled from the section.
     */
    override fun map(from: DTOConfiguration.Config.Marusia) = Configuration.MarusiaConfig(from.isMarusiaEnabled)
}

/**
 * The input is typed Any rather than Any?, so Kotlin callers cannot pass null, unlike the other
 * loosely typed mappers.
 */
class DTOMassOperationsMapper : DTOMapper<Any, Configuration.MassOperationToolBarConfiguration> {
    override fun map(from: Any) = Configuration.MassOperationToolBarConfiguration()
}

class DTOMetaThreadMassOperationsMapper : DTOMapper<Any?, Configuration.MetaThreadMassOperationsConfig> {
    override fun map(from: Any?) = Configuration.MetaThreadMassOperationsConfig()
}

class DTOMetaThreadsPromoConfigMapper : DTOMapper<DTOConfiguration.Config.MetaThreadConfig.MetaThreadsPromoConfig, Configuration.MetaThreadsPromoConfig> {
    override fun map(from: DTOConfiguration.Config.MetaThreadConfig.MetaThreadsPromoConfig) = Configuration.MetaThreadsPromoConfig()
}

class DTOMetaThreadsStatusMapper : DTOMapper<DTOConfiguration.Config.MetaThreadConfig, MetaThreadsStatus> {
    override fun map(from: DTOConfiguration.Config.MetaThreadConfig) = MetaThreadsStatus()
}

class DTOMultiAccPromoConfigMapper : DTOMapper<DTOConfiguration.Config.MultiaccPromo, Configuration.MultiAccPromoConfig> {
    override fun map(from: DTOConfiguration.Config.MultiaccPromo) = Configuration.MultiAccPromoConfig()
}

class DTOMyTrackerConfigMapper : DTOMapper<DTOConfiguration.Config.MyTracker, Configuration.MyTrackerConfig> {
    override fun map(from: DTOConfiguration.Config.MyTracker) = Configuration.MyTrackerConfig()
}

class DTONewActionsMapper : DTOMapper<DTOConfiguration.Config, Configuration.NewActionsConfig> {
    /**
     * Takes the whole Config and reads only newActions.actionsViewType, passing it through
     * unconverted.
     */
    override fun map(from: DTOConfiguration.Config) = Configuration.NewActionsConfig(from.newActions.actionsViewType)
}

class DTONewEmailPopupMapper : DTOMapper<DTOConfiguration.Config, Configuration.NewEmailPopupConfig> {
    override fun map(from: DTOConfiguration.Config) = Configuration.NewEmailPopupConfig()
}

class DTONewMailClipboardMapper : DTOMapper<DTOConfiguration.Config.SuggestsFromClipboard, Configuration.NewMailClipboardConfig> {
    override fun map(from: DTOConfiguration.Config.SuggestsFromClipboard) = Configuration.NewMailClipboardConfig()
}

class DTONotificationPromoPlateMapper(storageProvider: StorageProvider, timeProvider: TimeProvider) :
    DTOMapper<DTOConfiguration.Config.NotificationFilterPromo, Collection<Plate>> {
    override fun map(from: DTOConfiguration.Config.NotificationFilterPromo): Collection<Plate> = emptyList()
}

class DTONotificationSettingsMapper : DTOMapper<Any?, List<Configuration.ManufacturerItem>> {
    override fun map(from: Any?): List<Configuration.ManufacturerItem> = (from as? List<*>).orEmpty().map { Configuration.ManufacturerItem() }
}

class DTONotificationSmartReplyMapper : DTOMapper<DTOConfiguration.Config.NotificationSmartReplies, Configuration.NotificationSmartReplies> {
    override fun map(from: DTOConfiguration.Config.NotificationSmartReplies) = Configuration.NotificationSmartReplies()
}

class DTONpcPromoConfigMapper : DTOMapper<DTOConfiguration.Config.NpcPromo, Configuration.NpcPromoConfig> {
    override fun map(from: DTOConfiguration.Config.NpcPromo) = Configuration.NpcPromoConfig()
}

class DTOOkTracerMapper : DTOMapper<DTOConfiguration.Config.OkTracer, Configuration.OkTracerConfig> {
    override fun map(from: DTOConfiguration.Config.OkTracer) = Configuration.OkTracerConfig()
}

class DTOOmicronPromoMapper : DTOMapper<Any?, List<Configuration.OmicronPromo>> {
    /**
     * Unlike the other list mappers, each element is read with hard casts, so one malformed
     * element makes the whole call throw and no promo is returned. Each element must be a map with
     * a json map and a show_params map holding numeric period and priority. close_button is
     * optional.
     */
    override fun map(from: Any?): List<Configuration.OmicronPromo> = (from as? List<*>).orEmpty().map { item ->
        val plate = item as Map<*, *>
        // A missing or non-map close_button becomes an empty map, so the button takes the
        // fallbacks below: not displayed, light colour #000000 and dark colour #FFFFFF.
        val close = plate["close_button"] as? Map<*, *> ?: emptyMap<String, Any>()
        // show_params has no fallback, so a missing entry throws here.
        val show = plate["show_params"] as Map<*, *>
        // A missing id becomes the text null through toString. json is re-serialised to a string
        // through JSONObject. is_displayed counts only when it is Boolean true, so the string true
        // gives false. period and priority are truncated by toInt, so 2.9 becomes 2.
        Configuration.OmicronPromo(
            plate["id"].toString(), org.json.JSONObject(plate["json"] as Map<*, *>).toString(),
            Configuration.CloseButtonDefinition(close["is_displayed"] == true, close["light_color"]?.toString() ?: "#000000", close["dark_color"]?.toString() ?: "#FFFFFF"),
            Configuration.OmicronPromo.ShowParams((show["period"] as Number).toInt(), (show["priority"] as Number).toInt())
        )
    }
}

class DTOOpenInWebViewConfigMapper : DTOMapper<DTOConfiguration.Config.OpenInWebview, Configuration.OpenInWebViewConfig> {
    override fun map(from: DTOConfiguration.Config.OpenInWebview) = Configuration.OpenInWebViewConfig()
}

class DTOPackageCheckerItemMapper : DTOMapper<Any?, List<Configuration.PackageCheckerItem>> {
    override fun map(from: Any?): List<Configuration.PackageCheckerItem> = (from as? List<*>).orEmpty().map { Configuration.PackageCheckerItem() }
}

class DTOParentalControlConfigMapper : DTOMapper<DTOConfiguration.Config.ParentalControl, Configuration.ParentalControlConfig> {
    override fun map(from: DTOConfiguration.Config.ParentalControl) = Configuration.ParentalControlConfig()
}

class DTOPatternMapper : DTOMapper<String, Pattern> {
    /**
     * Compiles with no flags, so matching is case-sensitive. An invalid expression throws
     * PatternSyntaxException out of map.
     */
    override fun map(from: String): Pattern = Pattern.compile(from)
}

class DTOPayFromLetterPlateMapper : DTOMapper<Any?, List<PayFromLetterPlate>> {
    override fun map(from: Any?): List<PayFromLetterPlate> = (from as? List<*>).orEmpty().map { PayFromLetterPlate() }
}

class DTOPaymentCenterMapper : DTOMapper<DTOConfiguration.Config.PaymentCenterSettings, Configuration.PaymentCenterSettings> {
    override fun map(from: DTOConfiguration.Config.PaymentCenterSettings) = Configuration.PaymentCenterSettings()
}

class DTOPermissionViewDesignMapper : DTOMapper<DTOConfiguration.Config.PermissionViewDesign, Configuration.PermissionViewConfig> {
    override fun map(from: DTOConfiguration.Config.PermissionViewDesign) = Configuration.PermissionViewConfig()
}

class DTOPermittedCookiesMapper : DTOMapper<Any?, List<Configuration.PermittedCookie>> {
    override fun map(from: Any?): List<Configuration.PermittedCookie> = (from as? List<*>).orEmpty().map { Configuration.PermittedCookie() }
}

class DTOPhishingConfigMapper : DTOMapper<DTOConfiguration.Config, Configuration.PhishingConfig> {
    /**
     * Reads phishingConfig.isPlateEnabled from the whole Config and nothing else.
     */
    override fun map(from: DTOConfiguration.Config) = Configuration.PhishingConfig(from.phishingConfig.isPlateEnabled)
}

class DTOPlateMapper(storageProvider: StorageProvider, timeProvider: TimeProvider) : DTOMapper<Any?, Collection<Plate>> {
    override fun map(from: Any?): Collection<Plate> = emptyList()
}

class DTOPopularContactsSectionMapper : DTOMapper<DTOConfiguration.Config, Configuration.PopularContactSectionConfig> {
    override fun map(from: DTOConfiguration.Config) = Configuration.PopularContactSectionConfig()
}

class DTOPortalMapper : DTOMapper<DTOConfiguration.Config.Portal, Configuration.Portal> {
    override fun map(from: DTOConfiguration.Config.Portal) = Configuration.Portal()
}

class DTOPrefetcherDelayMapper : DTOMapper<DTOConfiguration.Config, Configuration.PrefetcherDelayConfig> {
    override fun map(from: DTOConfiguration.Config) = Configuration.PrefetcherDelayConfig()
}

class DTOPromoFeaturesMapper : DTOMapper<Any?, List<Configuration.PromoFeatureConfig>> {
    override fun map(from: Any?): List<Configuration.PromoFeatureConfig> = (from as? List<*>).orEmpty().map { Configuration.PromoFeatureConfig() }
}

class DTOPromoHighlightMapper : DTOMapper<DTOConfiguration.Config.Highlights, Configuration.PromoHighlightInfo> {
    override fun map(from: DTOConfiguration.Config.Highlights) = Configuration.PromoHighlightInfo()
}

class DTOPulseConfigMapper : DTOMapper<DTOConfiguration.Config.Pulse, Configuration.PulseConfig> {
    override fun map(from: DTOConfiguration.Config.Pulse) = Configuration.PulseConfig()
}

class DTOPushCategoryMapper : DTOMapper<Any?, Configuration.PushCategoryMapper> {
    override fun map(from: Any?) = Configuration.PushCategoryMapper()
}

class DTOPushConfigurationMapper : DTOMapper<Any?, List<PushConfigurationType>> {
    override fun map(from: Any?): List<PushConfigurationType> = (from as? List<*>).orEmpty().map { PushConfigurationType() }
}

class DTOPushPromoMapper : DTOMapper<DTOConfiguration.Config.PushPromoConfig, Configuration.PushPromoConfig> {
    override fun map(from: DTOConfiguration.Config.PushPromoConfig) = Configuration.PushPromoConfig()
}

class DTOQrAuthMapper : DTOMapper<DTOConfiguration.Config, Configuration.QrAuthConfig> {
    override fun map(from: DTOConfiguration.Config) = Configuration.QrAuthConfig()
}

class DTOQuickActionSwipeRightMapper : DTOMapper<DTOConfiguration.Config, Configuration.QuickActionSwipeRightConfig> {
    override fun map(from: DTOConfiguration.Config) = Configuration.QuickActionSwipeRightConfig()
}

class DTOQuickActionsTutorialMapper : DTOMapper<DTOConfiguration.Config.QuickActionsTutorial, Configuration.QuickActionsTutorial> {
    override fun map(from: DTOConfiguration.Config.QuickActionsTutorial) = Configuration.QuickActionsTutorial()
}

class DTORedesignPaymentPlatesMapper : DTOMapper<DTOConfiguration.Config.RedesignPaymentPlates, Configuration.RedesignPaymentPlatesConfig> {
    override fun map(from: DTOConfiguration.Config.RedesignPaymentPlates) = Configuration.RedesignPaymentPlatesConfig()
}

class DTORegFlowConfigMapper : DTOMapper<DTOConfiguration.Config.RegFlow, Configuration.RegFlowConfig> {
    override fun map(from: DTOConfiguration.Config.RegFlow) = Configuration.RegFlowConfig()
}

class DTORestoreAuthFlowConfigMapper : DTOMapper<DTOConfiguration.Config.RestoreAuthFlowConfig, Configuration.RestoreAuthFlowConfig> {
    override fun map(from: DTOConfiguration.Config.RestoreAuthFlowConfig) = Configuration.RestoreAuthFlowConfig()
}

class DTORuStoreSdkConfigMapper(rustoreInfoProvider: RustoreInfoProvider) : DTOMapper<DTOConfiguration.Config.RustoreSdk, Configuration.RuStoreSdkConfig> {
    override fun map(from: DTOConfiguration.Config.RustoreSdk) = Configuration.RuStoreSdkConfig()
}

class DTOScheduledSendMapper : DTOMapper<DTOConfiguration.Config.ScheduleSendConfig, Configuration.Schedule> {
    override fun map(from: DTOConfiguration.Config.ScheduleSendConfig) = Configuration.Schedule()
}

class DTOSearchConfigMapper : DTOMapper<DTOConfiguration.Config.Search, Configuration.SearchConfig> {
    override fun map(from: DTOConfiguration.Config.Search) = Configuration.SearchConfig()
}

class DTOSendHttpRequestAnalyticEventsFilterMapper : DTOMapper<DTOConfiguration.Config, List<String>> {
    override fun map(from: DTOConfiguration.Config): List<String> = emptyList()
}

class DTOSenderKarmaSettings : DTOMapper<DTOConfiguration.Config.SenderKarmaSettings, Configuration.SenderKarmaSettings> {
    override fun map(from: DTOConfiguration.Config.SenderKarmaSettings) = Configuration.SenderKarmaSettings()
}

class DTOShrinkConfigMapper : DTOMapper<DTOConfiguration.Config, Configuration.ShrinkConfig> {
    override fun map(from: DTOConfiguration.Config) = Configuration.ShrinkConfig()
}

class DTOSocialLoginMapper : DTOMapper<DTOConfiguration.Config, Configuration.SocialLoginConfig> {
    override fun map(from: DTOConfiguration.Config) = Configuration.SocialLoginConfig()
}

class DTOSoundsMapper : DTOMapper<Any?, Set<Configuration.SoundKey>> {
    /**
     * Builds one SoundKey per list element, then toSet collapses keys that are equal under
     * SoundKey's equals, so the set can be smaller than the input list.
     */
    override fun map(from: Any?) = (from as? List<*>).orEmpty().map { Configuration.SoundKey() }.toSet()
}

/**
 * Only isInThreadEnabled is read from the section.
 */
class DTOStatementStatusesPlateConfigMapper : DTOMapper<DTOConfiguration.Config.StatementStatusesPlateConfig, Configuration.StatementStatusesPlateConfig> {
    override fun map(from: DTOConfiguration.Config.StatementStatusesPlateConfig) =
        Configuration.StatementStatusesPlateConfig(from.isInThreadEnabled)
}

class DTOStickersMapper : DTOMapper<Any?, List<StickersGroup>> {
    override fun map(from: Any?): List<StickersGroup> = (from as? List<*>).orEmpty().map { StickersGroup() }
}

class DTOStringsMapper : DTOMapper<Any?, Collection<StringResEntry>> {
    override fun map(from: Any?): Collection<StringResEntry> = (from as? List<*>).orEmpty().map { StringResEntry() }
}

class DTOTaxiPlateMapper : DTOMapper<Any?, List<Configuration.TaxiPlateConfig>> {
    override fun map(from: Any?): List<Configuration.TaxiPlateConfig> = (from as? List<*>).orEmpty().map { Configuration.TaxiPlateConfig() }
}

class DTOTechStatConfigMapper : DTOMapper<DTOConfiguration.Config.TechStats, Configuration.TechStatConfig> {
    override fun map(from: DTOConfiguration.Config.TechStats) = Configuration.TechStatConfig()
}

class DTOThreadViewActionModeMapper : DTOMapper<String, Configuration.ThreadViewActionMode> {
    override fun map(from: String) = Configuration.ThreadViewActionMode()
}

class DTOTimeSpentConfigMapper : DTOMapper<DTOConfiguration.Config.TimeSpent, Configuration.TimeSpentTrackerConfig> {
    override fun map(from: DTOConfiguration.Config.TimeSpent) = Configuration.TimeSpentTrackerConfig()
}

class DTOToMyselfMetathreadMapper : DTOMapper<DTOConfiguration.Config, Configuration.ToMyselfMetaThreadConfig> {
    override fun map(from: DTOConfiguration.Config) = Configuration.ToMyselfMetaThreadConfig()
}

class DTOTrustedMailConfigMapper : DTOMapper<DTOConfiguration.Config.TrustedMailConfig, Configuration.TrustedMailConfig> {
    /**
     * Reads only isEnabled from the trusted mail section.
     */
    override fun map(from: DTOConfiguration.Config.TrustedMailConfig) = Configuration.TrustedMailConfig(from.isEnabled)
}

class DTOTrustedUrlsMapper : DTOMapper<Map<String, String>, Map<String, Pattern>> {
    /**
     * Keeps every key, in iteration order, and compiles its value with no flags. For example, {a:
     * x+} gives key a mapped to the Pattern x+. A single invalid expression throws, and no map is
     * returned.
     */
    override fun map(from: Map<String, String>): Map<String, Pattern> = from.mapValues { Pattern.compile(it.value) }
}

class DTOTwoStepConfigMapper : DTOMapper<DTOConfiguration.Config.AuthFlow.TwoStepAuth, Configuration.TwoStepAuth> {
    override fun map(from: DTOConfiguration.Config.AuthFlow.TwoStepAuth) = Configuration.TwoStepAuth()
}

class DTOUserThemeMapper : DTOMapper<DTOConfiguration.Config.UserThemes, Configuration.UserThemeData> {
    override fun map(from: DTOConfiguration.Config.UserThemes) = Configuration.UserThemeData()
}

class DTOVKIDBindEmailConfigMapper : DTOMapper<DTOConfiguration.Config.VkidBindEmailPromo, Configuration.VKIDBindEmailPromoConfig> {
    override fun map(from: DTOConfiguration.Config.VkidBindEmailPromo) = Configuration.VKIDBindEmailPromoConfig()
}

class DTOVkBindInSettingsConfigMapper : DTOMapper<DTOConfiguration.Config.VkBindInSettings, Configuration.VkBindInSettingsConfig> {
    override fun map(from: DTOConfiguration.Config.VkBindInSettings) = Configuration.VkBindInSettingsConfig()
}

class DTOVkConfigMapper : DTOMapper<DTOConfiguration.Config.Vk, Configuration.VkConfig> {
    override fun map(from: DTOConfiguration.Config.Vk) = Configuration.VkConfig()
}

class DTOWebConfigMapper : DTOMapper<DTOConfiguration.Config.WebviewConfig, Configuration.WebViewConfig> {
    /**
     * Drops the innerDomains keys and joins their value collections in the map's iteration order,
     * keeping duplicates. For example, {a: [x, y], b: [y]} gives [x, y, y].
     */
    override fun map(from: DTOConfiguration.Config.WebviewConfig) = Configuration.WebViewConfig(from.innerDomains.values.flatten())
}

class DTOWelcomeLoginMapper : DTOMapper<DTOConfiguration.Config.WelcomeLoginScreen, Configuration.WelcomeLoginScreen> {
    override fun map(from: DTOConfiguration.Config.WelcomeLoginScreen) = Configuration.WelcomeLoginScreen()
}

/**
 * Each of these four wrappers holds exactly one section and nothing else. They let the same
 * MassOperationsAnyFolder or MassOperationsSearch section be told apart, by type alone, as a
 * with-unread or a without-unread case.
 */
class DTOMassOperationsAnyFolderWithUnread(val from: DTOConfiguration.Config.MassOperationsAnyFolder)
class DTOMassOperationsAnyFolderWithoutUnread(val from: DTOConfiguration.Config.MassOperationsAnyFolder)
class DTOMassOperationsSearchWithUnread(val from: DTOConfiguration.Config.MassOperationsSearch)
class DTOMassOperationsSearchWithoutUnread(val from: DTOConfiguration.Config.MassOperationsSearch)
