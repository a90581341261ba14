/*
 * Wraps a nested map of configuration values in typed, read-only views. Node holds one map, and
 * each property is a Value delegate: on every read it looks up its key in that map and converts
 * what it finds with a small function. When the key is missing or holds another type, the read
 * returns a fixed default: false, "", 0, an empty list or an empty map. Nested sections are Node
 * subclasses built by o() from the sub-map, and lists of sections by items(), so DTOConfiguration,
 * Config and the feature classes follow the map's nesting. Each hasX() tells a missing key apart
 * from one that holds the default.
 */
package ru.pelraro.mailapp

import kotlin.reflect.KProperty

/** A node of the configuration JSON; each value is read under its snake_case key. */
open class Node(private val map: Map<String, Any?>?) {
    /**
     * True only when the map exists and contains the key, whatever its value. A key mapped to null
     * gives true here, while b() on it still reads false. With a null map, as o() makes for a
     * missing or non-map section, every has() is false.
     */
    fun has(key: String) = map?.containsKey(key) == true

    /**
     * A property delegate that holds an optional key and a converter. It caches nothing, so every
     * property read repeats the lookup and the conversion. o() and items() therefore build new
     * objects on each access, and two reads of the same section are never the same instance.
     */
    class Value<T>(private val key: String?, private val read: (Any?) -> T) {
        /**
         * An explicit key is used exactly as given, with its case kept; otherwise the key comes
         * from the property name in three steps. Example: isPrivacyPolicyPermissionPlateEnabled
         * loses its leading "is" and becomes PrivacyPolicyPermissionPlateEnabled. It then gains an
         * underscore before each later capital, giving Privacy_Policy_Permission_Plate_Enabled,
         * and is lowercased to privacy_policy_permission_plate_enabled. A missing map or key hands
         * null to the converter, which turns it into the default.
         */
        operator fun getValue(node: Node, property: KProperty<*>): T =
            read(node.map?.get(key ?: property.name.replace(IS, "").replace(CAPITAL, "_$1").lowercase()))
    }

    /**
     * Both patterns are compiled once and shared by every property read of every node.
     */
    private companion object {
        /**
         * Matches "is" only at the very start and only when a capital follows, so isEnabled
         * becomes Enabled while a name like island stays as it is. The pattern is anchored, so
         * only one prefix is removed: isIsUsingJsCalculatedHeight becomes
         * IsUsingJsCalculatedHeight, which still derives is_using_js_calculated_height.
         */
        val IS = Regex("^is(?=[A-Z])")
        /**
         * Matches each capital that has some character before it, so a name that now starts with a
         * capital gets no leading underscore. Digits are not split off: help2faErrorUrl would
         * derive help2fa_error_url. A run of capitals splits letter by letter, so ANDMAIL would
         * become a_n_d_m_a_i_l.
         */
        val CAPITAL = Regex("(?<=.)([A-Z])")
    }

    /**
     * Only a real Boolean counts: a missing key, a null, or a string such as "true" all read as
     * false.
     */
    protected fun b(key: String? = null) = Value(key) { it as? Boolean ?: false }
    /**
     * Only a String counts; a number or a nested object under the key reads as the empty string.
     */
    protected fun s(key: String? = null) = Value(key) { it as? String ?: "" }
    /**
     * Accepts any Number and narrows it with toInt: a fractional 2.9 reads as 2, and a Long
     * outside the Int range keeps only its low 32 bits, so 4294967297 reads as 1. Anything else
     * reads as 0.
     */
    protected fun i(key: String? = null) = Value(key) { (it as? Number)?.toInt() ?: 0 }
    /**
     * Like i() but widens to Long; a fractional value still truncates, 2.9 to 2, and a non-number
     * reads as 0.
     */
    protected fun l(key: String? = null) = Value(key) { (it as? Number)?.toLong() ?: 0L }
    /**
     * Returns whatever the map holds, with no conversion, including null for a missing key; the
     * caller decides the type.
     */
    protected fun raw(key: String? = null) = Value(key) { it }
    /**
     * Turns each list element into text with toString, so 5 gives "5", a Double 5.0 gives "5.0"
     * and a null element gives "null". A missing key or a value that is not a list gives an empty
     * list.
     */
    protected fun strings(key: String? = null) = Value(key) { (it as? List<*>)?.map { e -> e.toString() } ?: emptyList() }
    /**
     * Casts every element to Number before widening it. A missing key or a value that is not a
     * list gives an empty list, but a list holding a null or a non-number element makes the cast
     * throw during the read.
     */
    protected fun longs(key: String? = null) = Value(key) { (it as? List<*>)?.map { e -> (e as Number).toLong() } ?: emptyList() }
    @Suppress("UNCHECKED_CAST")
    protected fun map(key: String? = null) = Value(key) { it as? Map<String, String> ?: emptyMap() }
    @Suppress("UNCHECKED_CAST")
    protected fun lists(key: String? = null) = Value(key) { it as? Map<String, List<String>> ?: emptyMap() }
    @Suppress("UNCHECKED_CAST")
    protected fun <T> o(make: (Map<String, Any?>?) -> T, key: String? = null) = Value(key) { make(it as? Map<String, Any?>) }
    @Suppress("UNCHECKED_CAST")
    protected fun <T> items(make: (Map<String, Any?>?) -> T, key: String? = null) =
        Value(key) { (it as? List<*>)?.map { e -> make(e as? Map<String, Any?>) } ?: emptyList() }
}

/**
 * The root of the tree: the top-level keys segment, short_segments, segments, config_v, cond_s and
 * config are read from the map given here.
 */
class DTOConfiguration(m: Map<String, Any?>?) : Node(m) {
    @get:JvmName("getSegment") val optionalValue by s("segment"); fun hasSegment() = has("segment")
    /**
     * The name auxiliaryValue would derive auxiliary_value, hence the explicit key short_segments.
     */
    @get:JvmName("getShortSegments") val auxiliaryValue by s("short_segments"); fun hasShortSegments() = has("short_segments")
    /**
     * No explicit key is needed: segments derives to itself, and its value is read as a string
     * map.
     */
    val segments by map(); fun hasSegments() = has("segments")
    /**
     * The name additionalValue would derive additional_value, so config_v is given explicitly.
     */
    @get:JvmName("getConfigV") val additionalValue by s("config_v"); fun hasConfigV() = has("config_v")
    /**
     * Java calls getCondS(). hasCondS() checks its own copy of the literal cond_s, so the getter
     * and the check agree only while both strings match.
     */
    @get:JvmName("getCondS") val supplementaryValue by s("cond_s"); fun hasCondS() = has("cond_s")
    /**
     * The config section becomes a Config node. When it is missing, config still returns a Config
     * whose values are all defaults, and hasConfig() is how to tell the two cases apart.
     */
    val config by o(::Config); fun hasConfig() = has("config")
    /**
     * Holds the feature values found under the config key. A property without an explicit key
     * reads the snake_case form of its own name, so renaming a Kotlin property changes the key it
     * reads, while its hasX() keeps checking the old literal.
     */
    class Config(m: Map<String, Any?>?) : Node(m) {
        val isPrivacyPolicyPermissionPlateEnabled by b(); fun hasPrivacyPolicyPermissionPlateEnabled() = has("privacy_policy_permission_plate_enabled")
        // l() turns ok_http_ping_interval into a Long, 0 when absent; the name has no is prefix,
        // so underscores only go in before Http, Ping and Interval.
        val okHttpPingInterval by l(); fun hasOkHttpPingInterval() = has("ok_http_ping_interval")
        val isRequestDurationAnalyticsEnabled by b(); fun hasRequestDurationAnalyticsEnabled() = has("request_duration_analytics_enabled")
        val isCrashlyticsEnabled by b(); fun hasCrashlyticsEnabled() = has("crashlytics_enabled")
        val isBatchPrefetchEnabled by b(); fun hasBatchPrefetchEnabled() = has("batch_prefetch_enabled")
        // Useragent counts as one word because only its U is a capital, so the key is
        // enable_system_useragent_update.
        val isEnableSystemUseragentUpdate by b(); fun hasEnableSystemUseragentUpdate() = has("enable_system_useragent_update")
        val isMovePushProcessingEnabled by b(); fun hasMovePushProcessingEnabled() = has("move_push_processing_enabled")
        // The explicit key clicker replaces the derived clicker_config, and Java calls the getter
        // getClicker().
        @get:JvmName("getClicker") val clickerConfig by o(::ClickerConfig, "clicker"); fun hasClicker() = has("clicker")
        // dark_theme derives from darkTheme; the section is built as a new DarkTheme each time it
        // is read.
        val darkTheme by o(::DarkTheme); fun hasDarkTheme() = has("dark_theme")
        val orderStatus by o(::OrderStatus); fun hasOrderStatus() = has("order_status")
        val isMessageStyleNotification by b(); fun hasMessageStyleNotification() = has("message_style_notification")
        // Read under restore_auth_flow; without the explicit key, the name would derive
        // restore_auth_flow_config.
        @get:JvmName("getRestoreAuthFlow") val restoreAuthFlowConfig by o(::RestoreAuthFlowConfig, "restore_auth_flow"); fun hasRestoreAuthFlow() = has("restore_auth_flow")
        val isRouterNotificationEnabled by b(); fun hasRouterNotificationEnabled() = has("router_notification_enabled")
        val isBetaChannelEnabled by b(); fun hasBetaChannelEnabled() = has("beta_channel_enabled")
        val gibddPlateSkin by s(); fun hasGibddPlateSkin() = has("gibdd_plate_skin")
        val gibddPlateCheckFinesUrl by s(); fun hasGibddPlateCheckFinesUrl() = has("gibdd_plate_check_fines_url")
        // An Int line count: 0 both when the key is absent and when it holds a non-number such as
        // the string "3".
        val monetaPlateMaxLines by i(); fun hasMonetaPlateMaxLines() = has("moneta_plate_max_lines")
        val redesignPaymentPlates by o(::RedesignPaymentPlates); fun hasRedesignPaymentPlates() = has("redesign_payment_plates")
        val mailsListPaymentPlates by o(::MailsListPaymentPlates); fun hasMailsListPaymentPlates() = has("mails_list_payment_plates")
        // The name has no capitals, so the key is just jsonname.
        val jsonname by s(); fun hasJsonname() = has("jsonname")
        // trusted_urls is read as a map from strings to strings, empty unless the value is a map.
        val trustedUrls by map(); fun hasTrustedUrls() = has("trusted_urls")
        val internalApiUrlsHandlers by map(); fun hasInternalApiUrlsHandlers() = has("internal_api_urls_handlers")
        val notificationSmartReplies by o(::NotificationSmartReplies); fun hasNotificationSmartReplies() = has("notification_smart_replies")
        val techStats by o(::TechStats); fun hasTechStats() = has("tech_stats")
        val qrAuth by o(::QrAuth); fun hasQrAuth() = has("qr_auth")
        val socialLogin by o(::SocialLogin); fun hasSocialLogin() = has("social_login")
        val esiaConfig by o(::EsiaConfig); fun hasEsiaConfig() = has("esia_config")
        val phishingConfig by o(::PhishingConfig); fun hasPhishingConfig() = has("phishing_config")
        val trustedMailConfig by o(::TrustedMailConfig); fun hasTrustedMailConfig() = has("trusted_mail_config")
        val categoryFeedbackConfig by o(::CategoryFeedbackConfig); fun hasCategoryFeedbackConfig() = has("category_feedback_config")
        val pushPromoConfig by o(::PushPromoConfig); fun hasPushPromoConfig() = has("push_promo_config")
        val authFlow by o(::AuthFlow); fun hasAuthFlow() = has("auth_flow")
        // No hasX() goes with this flag, so absent and false cannot be told apart; it reads
        // new_contacts_permissions_flow.
        val isNewContactsPermissionsFlow by b()
        val regFlow by o(::RegFlow); fun hasRegFlow() = has("reg_flow")
        // raw() leaves omicron_promo_plates as whatever the map holds, null when absent.
        val omicronPromoPlates by raw(); fun hasOmicronPromoPlates() = has("omicron_promo_plates")
        val promo by raw(); fun hasPromo() = has("promo")
        val resources by o(::Resources); fun hasResources() = has("resources")
        val isUseCommonMailList by b(); fun hasUseCommonMailList() = has("use_common_mail_list")
        val isUseReferenceTable by b(); fun hasUseReferenceTable() = has("use_reference_table")
        // The Kotlin name starts with isIs. The JvmName makes the Java getter
        // isUsingJsCalculatedHeight, and the literal key is_using_js_calculated_height keeps the
        // is_ prefix in the map.
        @get:JvmName("isUsingJsCalculatedHeight") val isIsUsingJsCalculatedHeight by b("is_using_js_calculated_height"); fun hasUsingJsCalculatedHeight() = has("is_using_js_calculated_height")
        val restoreAccessUrl by s(); fun hasRestoreAccessUrl() = has("restore_access_url")
        val cleanmasterUrl by s(); fun hasCleanmasterUrl() = has("cleanmaster_url")
        val covidUrl by s(); fun hasCovidUrl() = has("covid_url")
        val themePickerUrl by s(); fun hasThemePickerUrl() = has("theme_picker_url")
        val onlineBonusUrl by s(); fun hasOnlineBonusUrl() = has("online_bonus_url")
        // payment_center is the explicit key, and the Java getter is getPaymentCenter().
        @get:JvmName("getPaymentCenter") val paymentCenterSettings by o(::PaymentCenterSettings, "payment_center"); fun hasPaymentCenter() = has("payment_center")
        val eulaUrl by s(); fun hasEulaUrl() = has("eula_url")
        val isUseNewEulaStrings by b(); fun hasUseNewEulaStrings() = has("use_new_eula_strings")
        val isAllowRegistrationsWithoutPhone by b(); fun hasAllowRegistrationsWithoutPhone() = has("allow_registrations_without_phone")
        // The literal key contains social, which the property name leaves out, so the key must
        // stay explicit; the name alone would derive authentication_vk_registration_by_default.
        @get:JvmName("isAuthenticationSocialVkRegistrationByDefault") val isAuthenticationVkRegistrationByDefault by b("authentication_social_vk_registration_by_default"); fun hasAuthenticationSocialVkRegistrationByDefault() = has("authentication_social_vk_registration_by_default")
        // As in the line above, the literal key carries social, and the JvmName keeps that word in
        // the Java getter.
        @get:JvmName("isAuthenticationSocialVkRegistrationByDefaultCanBeSkipped") val isAuthenticationRegistrationByDefaultCanBeSkipped by b("authentication_social_vk_registration_by_default_can_be_skipped"); fun hasAuthenticationSocialVkRegistrationByDefaultCanBeSkipped() = has("authentication_social_vk_registration_by_default_can_be_skipped")
        val isInternetruRegistrationEnabled by b(); fun hasInternetruRegistrationEnabled() = has("internetru_registration_enabled")
        val isInternetruSecurityEnabled by b(); fun hasInternetruSecurityEnabled() = has("internetru_security_enabled")
        // isMiniMail derives mini_mail: the leading is goes before any underscores are added.
        val isMiniMail by b(); fun hasMiniMail() = has("mini_mail")
        val isLightMode by b(); fun hasLightMode() = has("light_mode")
        val isUnsubscribeEnabled by b(); fun hasUnsubscribeEnabled() = has("unsubscribe_enabled")
        val securitySettingsUrl by s(); fun hasSecuritySettingsUrl() = has("security_settings_url")
        val securitySettingsDomains by s(); fun hasSecuritySettingsDomains() = has("security_settings_domains")
        val isShowRemoveDialogInMailView by b(); fun hasShowRemoveDialogInMailView() = has("show_remove_dialog_in_mail_view")
        val isSanitizeHtmlEnabled by b(); fun hasSanitizeHtmlEnabled() = has("sanitize_html_enabled")
        val isCheckFacebookInstalled by b(); fun hasCheckFacebookInstalled() = has("check_facebook_installed")
        val isEnableReportLastExitReasonId by b(); fun hasEnableReportLastExitReasonId() = has("enable_report_last_exit_reason_id")
        // Vkid has a single capital and stays one word, so the key ends in by_vkid.
        val isEnableForceAuthByVkid by b(); fun hasEnableForceAuthByVkid() = has("enable_force_auth_by_vkid")
        val vkidBindEmailPromo by o(::VkidBindEmailPromo); fun hasVkidBindEmailPromo() = has("vkid_bind_email_promo")
        val vkBindInSettings by o(::VkBindInSettings); fun hasVkBindInSettings() = has("vk_bind_in_settings")
        val npcPromo by o(::NpcPromo); fun hasNpcPromo() = has("npc_promo")
        val multiaccPromo by o(::MultiaccPromo); fun hasMultiaccPromo() = has("multiacc_promo")
        val isDataAttributesExtractionEnabled by b(); fun hasDataAttributesExtractionEnabled() = has("data_attributes_extraction_enabled")
        val isAddContactFooterEnabled by b(); fun hasAddContactFooterEnabled() = has("add_contact_footer_enabled")
        val isReadPushButtonShow by b(); fun hasReadPushButtonShow() = has("read_push_button_show")
        val isPushActionIconAllowed by b(); fun hasPushActionIconAllowed() = has("push_action_icon_allowed")
        val isLibverifyEnabled by b(); fun hasLibverifyEnabled() = has("libverify_enabled")
        val isAccountManagerFallbackEnabled by b(); fun hasAccountManagerFallbackEnabled() = has("account_manager_fallback_enabled")
        val isRecaptchaEnabled by b(); fun hasRecaptchaEnabled() = has("recaptcha_enabled")
        val isMsgBodyAdBlockEnabled by b(); fun hasMsgBodyAdBlockEnabled() = has("msg_body_ad_block_enabled")
        // i() truncates a fractional value, so 30.5 reads as 30.
        val connectionSamplingPeriodSeconds by i(); fun hasConnectionSamplingPeriodSeconds() = has("connection_sampling_period_seconds")
        val isUseNotOnlyTransactionCategoriesForSearch by b(); fun hasUseNotOnlyTransactionCategoriesForSearch() = has("use_not_only_transaction_categories_for_search")
        val isSearchByLabelsEnabled by b(); fun hasSearchByLabelsEnabled() = has("search_by_labels_enabled")
        val isLogsInCrashReportEnabled by b(); fun hasLogsInCrashReportEnabled() = has("logs_in_crash_report_enabled")
        val isUserDataRefreshEnabled by b(); fun hasUserDataRefreshEnabled() = has("user_data_refresh_enabled")
        val isSubmitFormEnabled by b(); fun hasSubmitFormEnabled() = has("submit_form_enabled")
        val isSafetyVerificationEnabled by b(); fun hasSafetyVerificationEnabled() = has("safety_verification_enabled")
        // Here and in the next two lines, a section takes a short explicit key, change_category,
        // schedule or app_sync, which also names its Java getter.
        @get:JvmName("getChangeCategory") val changeCategoryConfig by o(::ChangeCategoryConfig, "change_category"); fun hasChangeCategory() = has("change_category")
        @get:JvmName("getSchedule") val scheduleSendConfig by o(::ScheduleSendConfig, "schedule"); fun hasSchedule() = has("schedule")
        @get:JvmName("getAppSync") val appSyncConfig by o(::AppSyncConfig, "app_sync"); fun hasAppSync() = has("app_sync")
        val shrinkConfig by o(::ShrinkConfig); fun hasShrinkConfig() = has("shrink_config")
        val isRealSelectAllEnabled by b(); fun hasRealSelectAllEnabled() = has("real_select_all_enabled")
        val isRealSelectAllEnabledInTrash by b(); fun hasRealSelectAllEnabledInTrash() = has("real_select_all_enabled_in_trash")
        // Read as a String, so a numeric value under min_supported_sbrowser_version reads as the
        // empty string.
        val minSupportedSbrowserVersion by s(); fun hasMinSupportedSbrowserVersion() = has("min_supported_sbrowser_version")
        val isUnifiedAttachDownloadEnabled by b(); fun hasUnifiedAttachDownloadEnabled() = has("unified_attach_download_enabled")
        val isPersonalDataProcessingDenialVisible by b(); fun hasPersonalDataProcessingDenialVisible() = has("personal_data_processing_denial_visible")
        val isCloudUploadEnabled by b(); fun hasCloudUploadEnabled() = has("cloud_upload_enabled")
        val dkimWarning by s(); fun hasDkimWarning() = has("dkim_warning")
        val contactsOrm by s(); fun hasContactsOrm() = has("contacts_orm")
        val defaultDkimMoreUrl by s(); fun hasDefaultDkimMoreUrl() = has("default_dkim_more_url")
        val isSmartReplyEnabled by b(); fun hasSmartReplyEnabled() = has("smart_reply_enabled")
        val fastReply by o(::FastReply); fun hasFastReply() = has("fast_reply")
        val isBackendQuoteEnabled by b(); fun hasBackendQuoteEnabled() = has("backend_quote_enabled")
        // Named longSetting but read with i(), so the value is an Int. Explicit keys are matched
        // literally, so the map key must be spelled server_quotation_trashold, as it is here and
        // in hasServerQuotationThreshold().
        @get:JvmName("getServerQuotationThreshold") val longSetting by i("server_quotation_trashold"); fun hasServerQuotationThreshold() = has("server_quotation_trashold")
        val drawerScrollAngle by i(); fun hasDrawerScrollAngle() = has("drawer_scroll_angle")
        val isFirebasePerformanceEnabled by b(); fun hasFirebasePerformanceEnabled() = has("firebase_performance_enabled")
        val isAuthTypePreferenceEnabled by b(); fun hasAuthTypePreferenceEnabled() = has("auth_type_preference_enabled")
        val isSanitizeCookieRedirectEnabled by b(); fun hasSanitizeCookieRedirectEnabled() = has("sanitize_cookie_redirect_enabled")
        val clndWeb by s(); fun hasClndWeb() = has("clnd_web")
        val calendarTodo by o(::CalendarTodo); fun hasCalendarTodo() = has("calendar_todo")
        val calendarPlatesConfig by o(::CalendarPlatesConfig); fun hasCalendarPlatesConfig() = has("calendar_plates_config")
        val calendarWidgetConfig by o(::CalendarWidgetConfig); fun hasCalendarWidgetConfig() = has("calendar_widget_config")
        // Both the getter and hasContactsRequestAgreementUsage() use the key spelling contacs;
        // only the Java getter name is spelled isContactsRequestAgreementUsage.
        @get:JvmName("isContactsRequestAgreementUsage") val isContacsRequestAgreementUsage by b("contacs_request_agreement_usage"); fun hasContactsRequestAgreementUsage() = has("contacs_request_agreement_usage")
        val licenseAgreement by o(::LicenseAgreement); fun hasLicenseAgreement() = has("license_agreement")
        // secondaryLongSetting reads out_date_period as an Int, and Java sees it as
        // getOutDatePeriod().
        @get:JvmName("getOutDatePeriod") val secondaryLongSetting by i("out_date_period"); fun hasOutDatePeriod() = has("out_date_period")
        val glideCacheSizeKb by i(); fun hasGlideCacheSizeKb() = has("glide_cache_size_kb")
        val isGlideAsyncInitEnabled by b(); fun hasGlideAsyncInitEnabled() = has("glide_async_init_enabled")
        // A trailing capital still gets its underscore: sendingOutdatePeriodS derives
        // sending_outdate_period_s, read as a Long.
        val sendingOutdatePeriodS by l(); fun hasSendingOutdatePeriodS() = has("sending_outdate_period_s")
        val defaultPoorBandwidth by i(); fun hasDefaultPoorBandwidth() = has("default_poor_bandwidth")
        val defaultModerateBandwidth by i(); fun hasDefaultModerateBandwidth() = has("default_moderate_bandwidth")
        val defaultGoodBandwidth by i(); fun hasDefaultGoodBandwidth() = has("default_good_bandwidth")
        // local_push_polling_period is explicit; the name would derive local_push_period.
        @get:JvmName("getLocalPushPollingPeriod") val localPushPeriod by i("local_push_polling_period"); fun hasLocalPushPollingPeriod() = has("local_push_polling_period")
        val allowedAdsManagement by s(); fun hasAllowedAdsManagement() = has("allowed_ads_management")
        val isAdsEnabled by b(); fun hasAdsEnabled() = has("ads_enabled")
        // amp_settings holds the AmpConfig section; from the name, the key would be amp_config.
        @get:JvmName("getAmpSettings") val ampConfig by o(::AmpConfig, "amp_settings"); fun hasAmpSettings() = has("amp_settings")
        val isWebviewMixedSourcesEnabled by b(); fun hasWebviewMixedSourcesEnabled() = has("webview_mixed_sources_enabled")
        val isMoneyTransferEnabled by b(); fun hasMoneyTransferEnabled() = has("money_transfer_enabled")
        val isRadarsEnabled by b(); fun hasRadarsEnabled() = has("radars_enabled")
        // Java sees getOauthButton() and the key is oauth_button. Derived from the name
        // oAuthButtonConfig, the key would be o_auth_button_config, since the A follows a
        // character.
        @get:JvmName("getOauthButton") val oAuthButtonConfig by o(::OAuthButtonConfig, "oauth_button"); fun hasOauthButton() = has("oauth_button")
        // metathreads builds a MetaThreadConfig; the name metaThreadConfig would derive
        // meta_thread_config.
        @get:JvmName("getMetathreads") val metaThreadConfig by o(::MetaThreadConfig, "metathreads"); fun hasMetathreads() = has("metathreads")
        // Derives metathread_to_myself: Metathread has one capital, so it stays one word.
        val metathreadToMyself by o(::ToMyselfMetaThreadConfig); fun hasMetathreadToMyself() = has("metathread_to_myself")
        // mass_operations_any_folder here and mass_operations_search on the next line build two
        // separate classes with the same shape.
        val massOperationsAnyFolder by o(::MassOperationsAnyFolder); fun hasMassOperationsAnyFolder() = has("mass_operations_any_folder")
        val massOperationsSearch by o(::MassOperationsSearch); fun hasMassOperationsSearch() = has("mass_operations_search")
        val isRemoveAfterSpamEnabled by b(); fun hasRemoveAfterSpamEnabled() = has("remove_after_spam_enabled")
        val isRemoveAfterSpamGrantedByDefault by b(); fun hasRemoveAfterSpamGrantedByDefault() = has("remove_after_spam_granted_by_default")
        val isRemoveAfterSpamNewslettersOnly by b(); fun hasRemoveAfterSpamNewslettersOnly() = has("remove_after_spam_newsletters_only")
        val removeAfterSpamConfirmTitle by s(); fun hasRemoveAfterSpamConfirmTitle() = has("remove_after_spam_confirm_title")
        val removeAfterSpamConfirmMessage by s(); fun hasRemoveAfterSpamConfirmMessage() = has("remove_after_spam_confirm_message")
        val editModeTutorial by o(::EditModeTutorial); fun hasEditModeTutorial() = has("edit_mode_tutorial")
        val imapRedirect by s(); fun hasImapRedirect() = has("imap_redirect")
        val isImapAuthAccessWorkaroundEnabled by b(); fun hasImapAuthAccessWorkaroundEnabled() = has("imap_auth_access_workaround_enabled")
        val isImapSkipMailruOauthSteps by b(); fun hasImapSkipMailruOauthSteps() = has("imap_skip_mailru_oauth_steps")
        val isShowCalendarThumbnailHtml by b(); fun hasShowCalendarThumbnailHtml() = has("show_calendar_thumbnail_html")
        val isRequestPhonePermissions by b(); fun hasRequestPhonePermissions() = has("request_phone_permissions")
        val threadViewActionsMode by s(); fun hasThreadViewActionsMode() = has("thread_view_actions_mode")
        val highlights by o(::Highlights); fun hasHighlights() = has("highlights")
        val barActions by o(::BarActions); fun hasBarActions() = has("bar_actions")
        val quickActionsTutorial by o(::QuickActionsTutorial); fun hasQuickActionsTutorial() = has("quick_actions_tutorial")
        val isAppMetricsTrackerEnabled by b(); fun hasAppMetricsTrackerEnabled() = has("app_metrics_tracker_enabled")
        val isNotificationFilterEnabled by b(); fun hasNotificationFilterEnabled() = has("notification_filter_enabled")
        val prefetchAttachmentsLimitSizeMb by i(); fun hasPrefetchAttachmentsLimitSizeMb() = has("prefetch_attachments_limit_size_mb")
        val isMailCloudSectionEnabled by b(); fun hasMailCloudSectionEnabled() = has("mail_cloud_section_enabled")
        val cloudSpaceSyncPeriodInSeconds by i(); fun hasCloudSpaceSyncPeriodInSeconds() = has("cloud_space_sync_period_in_seconds")
        val notificationFilterPromo by o(::NotificationFilterPromo); fun hasNotificationFilterPromo() = has("notification_filter_promo")
        val isLibverifyPushesPassEnabled by b(); fun hasLibverifyPushesPassEnabled() = has("libverify_pushes_pass_enabled")
        val importantLetterReminder by o(::ImportantLetterReminder); fun hasImportantLetterReminder() = has("important_letter_reminder")
        val bonusOffline by o(::BonusOffline); fun hasBonusOffline() = has("bonus_offline")
        val senderKarmaSettings by o(::SenderKarmaSettings); fun hasSenderKarmaSettings() = has("sender_karma_settings")
        val appUpdate by o(::AppUpdate); fun hasAppUpdate() = has("app_update")
        val isMapPlateEnabled by b(); fun hasMapPlateEnabled() = has("map_plate_enabled")
        val isUseJsonLd by b(); fun hasUseJsonLd() = has("use_json_ld")
        val welcomeLoginScreen by o(::WelcomeLoginScreen); fun hasWelcomeLoginScreen() = has("welcome_login_screen")
        val leelooDesign by o(::LeelooDesign); fun hasLeelooDesign() = has("leeloo_design")
        val userThemes by o(::UserThemes); fun hasUserThemes() = has("user_themes")
        val isAppCenterEnabled by b(); fun hasAppCenterEnabled() = has("app_center_enabled")
        val isAppCenterSendNativeCrash by b(); fun hasAppCenterSendNativeCrash() = has("app_center_send_native_crash")
        val emailToMyselfSuggestions by o(::EmailToMyselfSuggestions); fun hasEmailToMyselfSuggestions() = has("email_to_myself_suggestions")
        val newEmailPopup by o(::NewEmailPopup); fun hasNewEmailPopup() = has("new_email_popup")
        // The key new_actions builds a NewActionsDrawer section.
        val newActions by o(::NewActionsDrawer); fun hasNewActions() = has("new_actions")
        val accountsPopup by o(::AccountsPopup); fun hasAccountsPopup() = has("accounts_popup")
        val suggestsFromClipboard by o(::SuggestsFromClipboard); fun hasSuggestsFromClipboard() = has("suggests_from_clipboard")
        val mailsListAttachesPreview by o(::MailsListAttachesPreview); fun hasMailsListAttachesPreview() = has("mails_list_attaches_preview")
        val mailsListPrefetcherDelay by o(::MailsListPrefetcherDelay); fun hasMailsListPrefetcherDelay() = has("mails_list_prefetcher_delay")
        val contactsExport by o(::ContactsExport); fun hasContactsExport() = has("contacts_export")
        val marusia by o(::Marusia); fun hasMarusia() = has("marusia")
        val adConfig by o(::AdConfig); fun hasAdConfig() = has("ad_config")
        val calls by o(::Calls); fun hasCalls() = has("calls")
        val callerIdentification by o(::CallerIdentification); fun hasCallerIdentification() = has("caller_identification")
        val maxNestingFoldersLevel by i(); fun hasMaxNestingFoldersLevel() = has("max_nesting_folders_level")
        val contactCard by o(::ContactCard); fun hasContactCard() = has("contact_card")
        val googlePay by o(::GooglePay); fun hasGooglePay() = has("google_pay")
        val isArchiveActionEnabled by b(); fun hasArchiveActionEnabled() = has("archive_action_enabled")
        val quickActionSwipeRight by o(::QuickActionSwipeRight); fun hasQuickActionSwipeRight() = has("quick_action_swipe_right")
        val miniapps by o(::Miniapps); fun hasMiniapps() = has("miniapps")
        val isUseSupervisorJobInWorkers by b(); fun hasUseSupervisorJobInWorkers() = has("use_supervisor_job_in_workers")
        val isAnalyticOfSendingOpenAndAckEnabled by b(); fun hasAnalyticOfSendingOpenAndAckEnabled() = has("analytic_of_sending_open_and_ack_enabled")
        val isAnalyticOpenUrlSaveInLocalDataBaseEnabled by b(); fun hasAnalyticOpenUrlSaveInLocalDataBaseEnabled() = has("analytic_open_url_save_in_local_data_base_enabled")
        // Derived from the name, the run of capitals would split letter by letter into
        // migrate_to_post_params_a_n_d_m_a_i_l11954, so the key is explicit. It keeps its mixed
        // case, because explicit keys skip the lowercase step. The JvmName leaves the capital run
        // out of the Java getter.
        @get:JvmName("isMigrateToPostParams11954") val isMigrateToPostParamsANDMAIL11954 by b("migrate_to_post_params_ANDMAIL_11954"); fun hasMigrateToPostParams11954() = has("migrate_to_post_params_ANDMAIL_11954")
        @get:JvmName("isMigrateToPostParams12148") val isMigrateToPostParamsANDMAIL12148 by b("migrate_to_post_params_ANDMAIL_12148"); fun hasMigrateToPostParams12148() = has("migrate_to_post_params_ANDMAIL_12148")
        @get:JvmName("isMigrateToPostParams11981") val isMigrateToPostParamsANDMAIL11981 by b("migrate_to_post_params_ANDMAIL_11981"); fun hasMigrateToPostParams11981() = has("migrate_to_post_params_ANDMAIL_11981")
        @get:JvmName("isMigrateToPostParams12127") val isMigrateToPostParamsANDMAIL12127 by b("migrate_to_post_params_ANDMAIL_12127"); fun hasMigrateToPostParams12127() = has("migrate_to_post_params_ANDMAIL_12127")
        @get:JvmName("isMigrateToPostParams12130") val isMigrateToPostParamsANDMAIL12130 by b("migrate_to_post_params_ANDMAIL_12130"); fun hasMigrateToPostParams12130() = has("migrate_to_post_params_ANDMAIL_12130")
        @get:JvmName("isMigrateToPostParams12155") val isMigrateToPostParamsANDMAIL12155 by b("migrate_to_post_params_ANDMAIL_12155"); fun hasMigrateToPostParams12155() = has("migrate_to_post_params_ANDMAIL_12155")
        @get:JvmName("isMigrateToPostParams12150") val isMigrateToPostParamsANDMAIL12150 by b("migrate_to_post_params_ANDMAIL_12150"); fun hasMigrateToPostParams12150() = has("migrate_to_post_params_ANDMAIL_12150")
        @get:JvmName("isMigrateToPostParams12156") val isMigrateToPostParamsANDMAIL12156 by b("migrate_to_post_params_ANDMAIL_12156"); fun hasMigrateToPostParams12156() = has("migrate_to_post_params_ANDMAIL_12156")
        @get:JvmName("isMigrateToPostParams12158") val isMigrateToPostParamsANDMAIL12158 by b("migrate_to_post_params_ANDMAIL_12158"); fun hasMigrateToPostParams12158() = has("migrate_to_post_params_ANDMAIL_12158")
        @get:JvmName("isMigrateToPostParams12159") val isMigrateToPostParamsANDMAIL12159 by b("migrate_to_post_params_ANDMAIL_12159"); fun hasMigrateToPostParams12159() = has("migrate_to_post_params_ANDMAIL_12159")
        @get:JvmName("isMigrateToPostParams12161") val isMigrateToPostParamsANDMAIL12161 by b("migrate_to_post_params_ANDMAIL_12161"); fun hasMigrateToPostParams12161() = has("migrate_to_post_params_ANDMAIL_12161")
        @get:JvmName("isMigrateToPostParams12168") val isMigrateToPostParamsANDMAIL12168 by b("migrate_to_post_params_ANDMAIL_12168"); fun hasMigrateToPostParams12168() = has("migrate_to_post_params_ANDMAIL_12168")
        @get:JvmName("isMigrateToPostParams12172") val isMigrateToPostParamsANDMAIL12172 by b("migrate_to_post_params_ANDMAIL_12172"); fun hasMigrateToPostParams12172() = has("migrate_to_post_params_ANDMAIL_12172")
        @get:JvmName("isMigrateToPostParams12167") val isMigrateToPostParamsANDMAIL12167 by b("migrate_to_post_params_ANDMAIL_12167"); fun hasMigrateToPostParams12167() = has("migrate_to_post_params_ANDMAIL_12167")
        @get:JvmName("isMigrateToPostParams12165") val isMigrateToPostParamsANDMAIL12165 by b("migrate_to_post_params_ANDMAIL_12165"); fun hasMigrateToPostParams12165() = has("migrate_to_post_params_ANDMAIL_12165")
        @get:JvmName("isMigrateToPostParams12163") val isMigrateToPostParamsANDMAIL12163 by b("migrate_to_post_params_ANDMAIL_12163"); fun hasMigrateToPostParams12163() = has("migrate_to_post_params_ANDMAIL_12163")
        @get:JvmName("isMigrateToPostParams12162") val isMigrateToPostParamsANDMAIL12162 by b("migrate_to_post_params_ANDMAIL_12162"); fun hasMigrateToPostParams12162() = has("migrate_to_post_params_ANDMAIL_12162")
        @get:JvmName("isMigrateToPostParams12166") val isMigrateToPostParamsANDMAIL12166 by b("migrate_to_post_params_ANDMAIL_12166"); fun hasMigrateToPostParams12166() = has("migrate_to_post_params_ANDMAIL_12166")
        @get:JvmName("isMigrateToPostParams12169") val isMigrateToPostParamsANDMAIL12169 by b("migrate_to_post_params_ANDMAIL_12169"); fun hasMigrateToPostParams12169() = has("migrate_to_post_params_ANDMAIL_12169")
        @get:JvmName("isMigrateToPostParams12142") val isMigrateToPostParamsANDMAIL12142 by b("migrate_to_post_params_ANDMAIL_12142"); fun hasMigrateToPostParams12142() = has("migrate_to_post_params_ANDMAIL_12142")
        // Each migration flag above links its getter and its has method through copies of the same
        // literal key, so a change to one string must be copied to the other.
        @get:JvmName("isMigrateToPostParams12132") val isMigrateToPostParamsANDMAIL12132 by b("migrate_to_post_params_ANDMAIL_12132"); fun hasMigrateToPostParams12132() = has("migrate_to_post_params_ANDMAIL_12132")
        val okTracer by o(::OkTracer); fun hasOkTracer() = has("ok_tracer")
        // The literal key contains app, which the Kotlin name leaves out; the JvmName puts it back
        // for Java.
        @get:JvmName("isSelectFromOtherAppButtonInFilePickerEnabled") val isSelectFromOtherButtonInFilePickerEnabled by b("select_from_other_app_button_in_file_picker_enabled"); fun hasSelectFromOtherAppButtonInFilePickerEnabled() = has("select_from_other_app_button_in_file_picker_enabled")
        val portal by o(::Portal); fun hasPortal() = has("portal")
        val timeSpent by o(::TimeSpent); fun hasTimeSpent() = has("time_spent")
        val signOutSection by o(::SignOutSection); fun hasSignOutSection() = has("sign_out_section")
        // Kept raw: an absent key reads as null, and hasAdditionalAppSizeTracking() tells that
        // apart from a stored null.
        val additionalAppSizeTracking by raw(); fun hasAdditionalAppSizeTracking() = has("additional_app_size_tracking")
        val lastSeen by o(::LastSeen); fun hasLastSeen() = has("last_seen")
        val isHmsMessageServicesEnabled by b(); fun hasHmsMessageServicesEnabled() = has("hms_message_services_enabled")
        val webviewConfig by o(::WebviewConfig); fun hasWebviewConfig() = has("webview_config")
        val isCallsPromoInContactsEnabled by b(); fun hasCallsPromoInContactsEnabled() = has("calls_promo_in_contacts_enabled")
        val pulse by o(::Pulse); fun hasPulse() = has("pulse")
        val search by o(::Search); fun hasSearch() = has("search")
        val inAppReview by o(::InAppReview); fun hasInAppReview() = has("in_app_review")
        val cloud by o(::Cloud); fun hasCloud() = has("cloud")
        val isAdBannerReloadEnabled by b(); fun hasAdBannerReloadEnabled() = has("ad_banner_reload_enabled")
        val vk by o(::Vk); fun hasVk() = has("vk")
        val popularContactSection by o(::PopularContactSection); fun hasPopularContactSection() = has("popular_contact_section")
        val isDarkThemeWebviewHotfixEnabled by b(); fun hasDarkThemeWebviewHotfixEnabled() = has("dark_theme_webview_hotfix_enabled")
        val isDeeplinkSmartReplyEnabled by b(); fun hasDeeplinkSmartReplyEnabled() = has("deeplink_smart_reply_enabled")
        val isNewNetworkRequestEnabled by b(); fun hasNewNetworkRequestEnabled() = has("new_network_request_enabled")
        val isEnableMailListDividers by b(); fun hasEnableMailListDividers() = has("enable_mail_list_dividers")
        val mailsListView by o(::MailsListView); fun hasMailsListView() = has("mails_list_view")
        val emptyState by o(::EmptyState); fun hasEmptyState() = has("empty_state")
        val permissionViewDesign by o(::PermissionViewDesign); fun hasPermissionViewDesign() = has("permission_view_design")
        val isSslCertificatesInstallationEnabled by b(); fun hasSslCertificatesInstallationEnabled() = has("ssl_certificates_installation_enabled")
        val parentalControl by o(::ParentalControl); fun hasParentalControl() = has("parental_control")
        val isEnableTranslateLetter by b(); fun hasEnableTranslateLetter() = has("enable_translate_letter")
        val isEnableAutodetectTranslateLetter by b(); fun hasEnableAutodetectTranslateLetter() = has("enable_autodetect_translate_letter")
        val bigBundleSaveConfig by o(::BigBundleSaveConfig); fun hasBigBundleSaveConfig() = has("big_bundle_save_config")
        val isShowDefinitelySpam by b(); fun hasShowDefinitelySpam() = has("show_definitely_spam")
        val openInWebview by o(::OpenInWebview); fun hasOpenInWebview() = has("open_in_webview")
        val myTracker by o(::MyTracker); fun hasMyTracker() = has("my_tracker")
        // An Int; a missing key gives 0.
        val copyrightYear by i(); fun hasCopyrightYear() = has("copyright_year")
        val isShowCloudQuota by b(); fun hasShowCloudQuota() = has("show_cloud_quota")
        val isShowCloudQuotaPurchase by b(); fun hasShowCloudQuotaPurchase() = has("show_cloud_quota_purchase")
        val coloredTagsConfig by o(::ColoredTagsConfig); fun hasColoredTagsConfig() = has("colored_tags_config")
        val isGoToActionButtonInMailsListEnabled by b(); fun hasGoToActionButtonInMailsListEnabled() = has("go_to_action_button_in_mails_list_enabled")
        val statementStatusesPlateConfig by o(::StatementStatusesPlateConfig); fun hasStatementStatusesPlateConfig() = has("statement_statuses_plate_config")
        val kasperskyConfig by o(::KasperskyConfig); fun hasKasperskyConfig() = has("kaspersky_config")
        val rustoreSdk by o(::RustoreSdk); fun hasRustoreSdk() = has("rustore_sdk")
        val currentSurvey by o(::CurrentSurvey); fun hasCurrentSurvey() = has("current_survey")
        // Deriving from isIsEmailWhiteSpaceProhibitionEnabled drops one is and still yields
        // is_email_white_space_prohibition_enabled, the same as the explicit key; the JvmName
        // shortens the Java getter.
        @get:JvmName("isEmailWhiteSpaceProhibitionEnabled") val isIsEmailWhiteSpaceProhibitionEnabled by b("is_email_white_space_prohibition_enabled"); fun hasEmailWhiteSpaceProhibitionEnabled() = has("is_email_white_space_prohibition_enabled")
        // From here to fileSizeLimit, no property has a hasX(); raw() properties read null when
        // absent and strings() properties an empty list.
        val dynamicStrings by raw()
        val searchTransactionCategories by raw()
        val searchCategories by raw()
        // Each URL entry goes through toString, so entries that are not strings still appear, in
        // their text form.
        val ignoreCertificateValidationUrls by strings()
        val notificationSettingManufacturer by raw()
        val stickerPack by raw()
        // The key is distributor_anchores, spelled as in the name.
        val distributorAnchores by raw()
        val adsSubscriptions by strings()
        val adDomains by strings()
        // Derives domains_for_libero_api, since For and Api each start a new word.
        val domainsForLiberoApi by strings()
        val domainsForVirgilioApi by strings()
        val payFromLetterPlates by raw()
        val payFromLetterPlatesInThread by raw()
        val pushTypes by raw()
        val appWallSectionInfo by raw()
        val massOperationsMetaThread by raw()
        val installedPackages by raw()
        val fullscreenMenuItemPromos by raw()
        val pushCategoryMap by raw()
        val linksReplacementRule by raw()
        val appendingQueryParamsRule by raw()
        val mailAppDeepLink by raw()
        val loginSuggestedDomains by strings()
        val promoFeatureConfig by raw()
        val deeplinkSmartReply by raw()
        val accountSettings by raw()
        val taxiV2 by raw()
        val permittedCookies by raw()
        val enabledSounds by raw()
        val showCloudQuotaRegion by strings()
        val labelsForSearch by raw()
        // Each element of the account_manager_analytics list becomes an AccountManagerAnalytics;
        // an element that is not an object yields one whose name and type are empty.
        val accountManagerAnalytics by items(::AccountManagerAnalytics)
        // file_size_limit as a Long, 0 when absent.
        val fileSizeLimit by l()
        // Reads the object at config → clicker. isEnabled derives the bare key enabled, as in many
        // sections below; each enabled is looked up only in its own section's map.
        class ClickerConfig(m: Map<String, Any?>?) : Node(m) {
            val isEnabled by b(); fun hasEnabled() = has("enabled")
            val linkUrl by s(); fun hasLinkUrl() = has("link_url")
            val apiUrl by s(); fun hasApiUrl() = has("api_url")
            // The explicit key keeps the is_ prefix; without it, the name would derive
            // external_links_warning_enabled.
            val isExternalLinksWarningEnabled by b("is_external_links_warning_enabled"); fun hasExternalLinksWarningEnabled() = has("is_external_links_warning_enabled")
        }
        // Built from config → dark_theme. Its dark_theme_enabled key repeats the section's name,
        // and isUseAltNightModeMethod derives use_alt_night_mode_method.
        class DarkTheme(m: Map<String, Any?>?) : Node(m) {
            val isDarkThemeEnabled by b(); fun hasDarkThemeEnabled() = has("dark_theme_enabled")
            val isAutoEnabled by b(); fun hasAutoEnabled() = has("auto_enabled")
            /**
             * default_state is text; a missing key gives "" rather than null.
             */
            val defaultState by s(); fun hasDefaultState() = has("default_state")
            val isUseAltNightModeMethod by b(); fun hasUseAltNightModeMethod() = has("use_alt_night_mode_method")
        }
        // A single flag, enabled, inside config → order_status.
        class OrderStatus(m: Map<String, Any?>?) : Node(m) {
            val isEnabled by b(); fun hasEnabled() = has("enabled")
        }
        // From config → restore_auth_flow; minimum_delay and max_show_limit read as Ints, 0 when
        // missing.
        class RestoreAuthFlowConfig(m: Map<String, Any?>?) : Node(m) {
            val isEnabled by b(); fun hasEnabled() = has("enabled")
            val minimumDelay by i(); fun hasMinimumDelay() = has("minimum_delay")
            val isForceServiceChooser by b(); fun hasForceServiceChooser() = has("force_service_chooser")
            val maxShowLimit by i(); fun hasMaxShowLimit() = has("max_show_limit")
        }
        // From config → redesign_payment_plates. map_zoom is an Int, and photos is read as a
        // String, so a list stored there reads as "".
        class RedesignPaymentPlates(m: Map<String, Any?>?) : Node(m) {
            val isMapEnabled by b(); fun hasMapEnabled() = has("map_enabled")
            val mapZoom by i(); fun hasMapZoom() = has("map_zoom")
            val mapUrl by s(); fun hasMapUrl() = has("map_url")
            val photos by s(); fun hasPhotos() = has("photos")
        }
        // Uses the same map keys as RedesignPaymentPlates but reads them from config →
        // mails_list_payment_plates, so the two sections are set independently.
        class MailsListPaymentPlates(m: Map<String, Any?>?) : Node(m) {
            val isPreviewImageEnabled by b(); fun hasPreviewImageEnabled() = has("preview_image_enabled")
            val isMapEnabled by b(); fun hasMapEnabled() = has("map_enabled")
            val mapZoom by i(); fun hasMapZoom() = has("map_zoom")
            val mapUrl by s(); fun hasMapUrl() = has("map_url")
            val isCloseButtonEnabled by b(); fun hasCloseButtonEnabled() = has("close_button_enabled")
        }
        // From config → notification_smart_replies; retries_amount_limit and retry_delay are Ints,
        // while send_delay is a Long.
        class NotificationSmartReplies(m: Map<String, Any?>?) : Node(m) {
            val isEnabled by b(); fun hasEnabled() = has("enabled")
            val isMarkReadEnabled by b(); fun hasMarkReadEnabled() = has("mark_read_enabled")
            val actionOnSelect by s(); fun hasActionOnSelect() = has("action_on_select")
            val retriesAmountLimit by i(); fun hasRetriesAmountLimit() = has("retries_amount_limit")
            val retryDelay by i(); fun hasRetryDelay() = has("retry_delay")
            val sendDelay by l(); fun hasSendDelay() = has("send_delay")
        }
        // Two Int thresholds from config → tech_stats, each 0 when absent.
        class TechStats(m: Map<String, Any?>?) : Node(m) {
            val activityBundleConsiderableSize by i(); fun hasActivityBundleConsiderableSize() = has("activity_bundle_considerable_size")
            val fragmentBundleConsiderableSize by i(); fun hasFragmentBundleConsiderableSize() = has("fragment_bundle_considerable_size")
        }
        // From config → qr_auth; help_no_account is read as a string.
        class QrAuth(m: Map<String, Any?>?) : Node(m) {
            val isWebAuthEnabled by b(); fun hasWebAuthEnabled() = has("web_auth_enabled")
            val isShowConfirmWarning by b(); fun hasShowConfirmWarning() = has("show_confirm_warning")
            val isShowDomainWarning by b(); fun hasShowDomainWarning() = has("show_domain_warning")
            val helpNoAccount by s(); fun hasHelpNoAccount() = has("help_no_account")
        }
        // From config → social_login. isSuperAppKitLibverifyEnabled derives
        // super_app_kit_libverify_enabled, with Libverify as one word.
        class SocialLogin(m: Map<String, Any?>?) : Node(m) {
            val vkconnectHost by s(); fun hasVkconnectHost() = has("vkconnect_host")
            val isVkconnectSignupEnabled by b(); fun hasVkconnectSignupEnabled() = has("vkconnect_signup_enabled")
            val isVkconnectLoginEnabled by b(); fun hasVkconnectLoginEnabled() = has("vkconnect_login_enabled")
            val isSuperAppKitEnabled by b(); fun hasSuperAppKitEnabled() = has("super_app_kit_enabled")
            val isSuperAppKitLibverifyEnabled by b(); fun hasSuperAppKitLibverifyEnabled() = has("super_app_kit_libverify_enabled")
            val vkconnectScopes by s(); fun hasVkconnectScopes() = has("vkconnect_scopes")
            val isOnetapEnabled by b(); fun hasOnetapEnabled() = has("onetap_enabled")
            val isForceVkRegEnabled by b(); fun hasForceVkRegEnabled() = has("force_vk_reg_enabled")
            val isVkRegWithOnlyEmail by b(); fun hasVkRegWithOnlyEmail() = has("vk_reg_with_only_email")
            val isVkRegWithFullData by b(); fun hasVkRegWithFullData() = has("vk_reg_with_full_data")
        }
        // From config → esia_config.
        class EsiaConfig(m: Map<String, Any?>?) : Node(m) {
            val isEnabledLogin by b(); fun hasEnabledLogin() = has("enabled_login")
            val isEnabledRegistration by b(); fun hasEnabledRegistration() = has("enabled_registration")
            /**
             * Explicit because digits are not split off: the name would derive help2fa_error_url,
             * not help_2fa_error_url.
             */
            val help2faErrorUrl by s("help_2fa_error_url"); fun hasHelp2faErrorUrl() = has("help_2fa_error_url")
        }
        // From config → phishing_config; plate_text_variant is a string.
        class PhishingConfig(m: Map<String, Any?>?) : Node(m) {
            val isPlateEnabled by b(); fun hasPlateEnabled() = has("plate_enabled")
            val plateTextVariant by s(); fun hasPlateTextVariant() = has("plate_text_variant")
            val isHighlightEmailEnabled by b(); fun hasHighlightEmailEnabled() = has("highlight_email_enabled")
        }
        // From config → trusted_mail_config; bimi and official each build a nested node, which
        // exists even when its key does not.
        class TrustedMailConfig(m: Map<String, Any?>?) : Node(m) {
            val isEnabled by b(); fun hasEnabled() = has("enabled")
            val bimi by o(::BimiConfig); fun hasBimi() = has("bimi")
            val official by o(::OfficialConfig); fun hasOfficial() = has("official")
            /**
             * Reads config → trusted_mail_config → bimi; isEnabledOnList derives enabled_on_list.
             */
            class BimiConfig(m: Map<String, Any?>?) : Node(m) {
                val isEnabledOnList by b(); fun hasEnabledOnList() = has("enabled_on_list")
                val isEnabledOnReadMail by b(); fun hasEnabledOnReadMail() = has("enabled_on_read_mail")
                val isHighlightBimiImportantMsg by b(); fun hasHighlightBimiImportantMsg() = has("highlight_bimi_important_msg")
            }
            /**
             * The official sub-object; all six of its flags read false when the object is missing.
             */
            class OfficialConfig(m: Map<String, Any?>?) : Node(m) {
                val isEnabledOnList by b(); fun hasEnabledOnList() = has("enabled_on_list")
                val isEnabledOnReadMail by b(); fun hasEnabledOnReadMail() = has("enabled_on_read_mail")
                val isHighlightOfficial by b(); fun hasHighlightOfficial() = has("highlight_official")
                val isHighlightOfficialNewsletter by b(); fun hasHighlightOfficialNewsletter() = has("highlight_official_newsletter")
                val isEnabledOfficialMetathread by b(); fun hasEnabledOfficialMetathread() = has("enabled_official_metathread")
                val isShowSignInMetathread by b(); fun hasShowSignInMetathread() = has("show_sign_in_metathread")
            }
        }
        // From config → category_feedback_config.
        class CategoryFeedbackConfig(m: Map<String, Any?>?) : Node(m) {
            val isPlateEnabled by b(); fun hasPlateEnabled() = has("plate_enabled")
            /**
             * Explicit so that the key keeps its is_ prefix; deriving it would give
             * show_one_per_day.
             */
            val isShowOnePerDay by b("is_show_one_per_day"); fun hasShowOnePerDay() = has("is_show_one_per_day")
        }
        // From config → push_promo_config; days_delay_if_not_enabled_push reads as an Int.
        class PushPromoConfig(m: Map<String, Any?>?) : Node(m) {
            val isPlateEnabled by b(); fun hasPlateEnabled() = has("plate_enabled")
            val daysDelayIfNotEnabledPush by i(); fun hasDaysDelayIfNotEnabledPush() = has("days_delay_if_not_enabled_push")
        }
        // From config → auth_flow; it holds the two_step_auth, smartlock and account_manager
        // sub-objects beside its own flags.
        class AuthFlow(m: Map<String, Any?>?) : Node(m) {
            val twoStepAuth by o(::TwoStepAuth); fun hasTwoStepAuth() = has("two_step_auth")
            /**
             * The literal key includes services; the name alone would derive
             * email_locale_independent_enabled.
             */
            @get:JvmName("isEmailServicesLocaleIndependentEnabled") val isEmailLocaleIndependentEnabled by b("email_services_locale_independent_enabled"); fun hasEmailServicesLocaleIndependentEnabled() = has("email_services_locale_independent_enabled")
            val isCodeAuthEnabled by b(); fun hasCodeAuthEnabled() = has("code_auth_enabled")
            val codeAuthUrl by s(); fun hasCodeAuthUrl() = has("code_auth_url")
            val isOauthEnabled by b(); fun hasOauthEnabled() = has("oauth_enabled")
            val isRefreshTokenUpdateAllowed by b(); fun hasRefreshTokenUpdateAllowed() = has("refresh_token_update_allowed")
            val newLoginsSuppressOauth by s(); fun hasNewLoginsSuppressOauth() = has("new_logins_suppress_oauth")
            val existingLoginsSuppressOauth by s(); fun hasExistingLoginsSuppressOauth() = has("existing_logins_suppress_oauth")
            val isMultiAccountEnabled by b(); fun hasMultiAccountEnabled() = has("multi_account_enabled")
            val smartlock by o(::Smartlock); fun hasSmartlock() = has("smartlock")
            val accountManager by o(::AccountManager); fun hasAccountManager() = has("account_manager")
            /**
             * Reads config → auth_flow → two_step_auth.
             */
            class TwoStepAuth(m: Map<String, Any?>?) : Node(m) {
                val isSkipDomainChooser by b(); fun hasSkipDomainChooser() = has("skip_domain_chooser")
                val isEnabled by b(); fun hasEnabled() = has("enabled")
                val enterBtnPosition by s(); fun hasEnterBtnPosition() = has("enter_btn_position")
                val isImmediateCodeAuthEnabled by b(); fun hasImmediateCodeAuthEnabled() = has("immediate_code_auth_enabled")
                // Reads a key with the same name as AuthFlow.isCodeAuthEnabled, code_auth_enabled,
                // but from two_step_auth's map, so the two values are independent; the JvmName
                // gives Java isCodeAuthEnabled().
                @get:JvmName("isCodeAuthEnabled") val isTwoStepCodeAuthEnabled by b("code_auth_enabled"); fun hasCodeAuthEnabled() = has("code_auth_enabled")
                val immediateCodeAuthUrl by s(); fun hasImmediateCodeAuthUrl() = has("immediate_code_auth_url")
                val isUseProviderInfo by b(); fun hasUseProviderInfo() = has("use_provider_info")
            }
            /**
             * isEnable derives enable, not enabled.
             */
            class Smartlock(m: Map<String, Any?>?) : Node(m) {
                val isEnable by b(); fun hasEnable() = has("enable")
            }
            /**
             * From auth_flow → account_manager; account_manager_domains and account_types are
             * string lists with no has methods.
             */
            class AccountManager(m: Map<String, Any?>?) : Node(m) {
                val isEnable by b(); fun hasEnable() = has("enable")
                val accountManagerDomains by strings()
                val accountTypes by strings()
            }
        }
        // From config → reg_flow.
        class RegFlow(m: Map<String, Any?>?) : Node(m) {
            val isUseTabs by b(); fun hasUseTabs() = has("use_tabs")
            val childEulaUrl by s(); fun hasChildEulaUrl() = has("child_eula_url")
        }
        // From config → resources; strings and drawable come back raw, null when absent, with no
        // has methods.
        class Resources(m: Map<String, Any?>?) : Node(m) {
            val isOverridden by b(); fun hasOverridden() = has("overridden")
            val strings by raw()
            val drawable by raw()
        }
        // Built from the payment_center key; fines_limit and bills_limit are Ints.
        class PaymentCenterSettings(m: Map<String, Any?>?) : Node(m) {
            val url by s(); fun hasUrl() = has("url")
            val isEnabledInAccountMenu by b(); fun hasEnabledInAccountMenu() = has("enabled_in_account_menu")
            val isUnpaidBillsCounterEnabled by b(); fun hasUnpaidBillsCounterEnabled() = has("unpaid_bills_counter_enabled")
            val finesLimit by i(); fun hasFinesLimit() = has("fines_limit")
            val billsLimit by i(); fun hasBillsLimit() = has("bills_limit")
            val isQrScannerEnabled by b(); fun hasQrScannerEnabled() = has("qr_scanner_enabled")
            /**
             * refresh_webview_after_scanner is read as a String, not as a Boolean.
             */
            val refreshWebviewAfterScanner by s(); fun hasRefreshWebviewAfterScanner() = has("refresh_webview_after_scanner")
        }
        // From config → vkid_bind_email_promo. The property getSocialAccountsRequestTimeout
        // derives get_social_accounts_request_timeout, and Java calls its getter
        // getGetSocialAccountsRequestTimeout().
        class VkidBindEmailPromo(m: Map<String, Any?>?) : Node(m) {
            val isEnabled by b(); fun hasEnabled() = has("enabled")
            val getSocialAccountsRequestTimeout by l(); fun hasGetSocialAccountsRequestTimeout() = has("get_social_accounts_request_timeout")
            val bindEmailRequestTimeout by l(); fun hasBindEmailRequestTimeout() = has("bind_email_request_timeout")
        }
        // From config → vk_bind_in_settings; bind_email_request_timeout is a Long, as in
        // VkidBindEmailPromo, but read from this section's own map.
        class VkBindInSettings(m: Map<String, Any?>?) : Node(m) {
            val isEnabled by b(); fun hasEnabled() = has("enabled")
            val bindEmailRequestTimeout by l(); fun hasBindEmailRequestTimeout() = has("bind_email_request_timeout")
        }
        // From config → npc_promo; period reads as an Int.
        class NpcPromo(m: Map<String, Any?>?) : Node(m) {
            val isEnabled by b(); fun hasEnabled() = has("enabled")
            val period by i(); fun hasPeriod() = has("period")
        }
        // From config → multiacc_promo; app_runs_before_start and period are Ints.
        class MultiaccPromo(m: Map<String, Any?>?) : Node(m) {
            val isEnabled by b(); fun hasEnabled() = has("enabled")
            val isEmailPromoEnabled by b(); fun hasEmailPromoEnabled() = has("email_promo_enabled")
            val period by i(); fun hasPeriod() = has("period")
            val appRunsBeforeStart by i(); fun hasAppRunsBeforeStart() = has("app_runs_before_start")
            val isForceShow by b(); fun hasForceShow() = has("force_show")
        }
        // From the change_category object.
        class ChangeCategoryConfig(m: Map<String, Any?>?) : Node(m) {
            val isAllowFilterCreation by b(); fun hasAllowFilterCreation() = has("allow_filter_creation")
        }
        // From the schedule object; isScheduleSend derives schedule_send, and delay is an Int.
        class ScheduleSendConfig(m: Map<String, Any?>?) : Node(m) {
            val isScheduleSend by b(); fun hasScheduleSend() = has("schedule_send")
            val defaultTab by s(); fun hasDefaultTab() = has("default_tab")
            val delay by i(); fun hasDelay() = has("delay")
        }
        // From the app_sync object; all eight values are Ints, 0 when absent.
        class AppSyncConfig(m: Map<String, Any?>?) : Node(m) {
            val metaThreadOption by i(); fun hasMetaThreadOption() = has("meta_thread_option")
            val mailCheck by i(); fun hasMailCheck() = has("mail_check")
            val helpers by i(); fun hasHelpers() = has("helpers")
            val security by i(); fun hasSecurity() = has("security")
            val boundAccsList by i(); fun hasBoundAccsList() = has("bound_accs_list")
            val filters by i(); fun hasFilters() = has("filters")
            val aliases by i(); fun hasAliases() = has("aliases")
            val unpaidBillsCounter by i(); fun hasUnpaidBillsCounter() = has("unpaid_bills_counter")
        }
        // From config → shrink_config; every value except enabled is an Int, so start_hour and
        // end_hour hold whole numbers.
        class ShrinkConfig(m: Map<String, Any?>?) : Node(m) {
            val isEnabled by b(); fun hasEnabled() = has("enabled")
            val maxMissedStarts by i(); fun hasMaxMissedStarts() = has("max_missed_starts")
            val timePeriod by i(); fun hasTimePeriod() = has("time_period")
            val timeFlex by i(); fun hasTimeFlex() = has("time_flex")
            val startHour by i(); fun hasStartHour() = has("start_hour")
            val endHour by i(); fun hasEndHour() = has("end_hour")
            val shrinkAttachmentsLimitSizeMb by i(); fun hasShrinkAttachmentsLimitSizeMb() = has("shrink_attachments_limit_size_mb")
            val shrinkSoftModePeriodInDays by i(); fun hasShrinkSoftModePeriodInDays() = has("shrink_soft_mode_period_in_days")
        }
        // From config → fast_reply; bubble_action is text, and max_edit_lines an Int.
        class FastReply(m: Map<String, Any?>?) : Node(m) {
            val isEnabledInMail by b(); fun hasEnabledInMail() = has("enabled_in_mail")
            val isEnabledInThread by b(); fun hasEnabledInThread() = has("enabled_in_thread")
            val bubbleAction by s(); fun hasBubbleAction() = has("bubble_action")
            val isCleanBtnEnabled by b(); fun hasCleanBtnEnabled() = has("clean_btn_enabled")
            val maxEditLines by i(); fun hasMaxEditLines() = has("max_edit_lines")
        }
        // From config → calendar_todo. graphQlApiUrl derives graph_ql_api_url, since Ql starts a
        // word.
        class CalendarTodo(m: Map<String, Any?>?) : Node(m) {
            val isCalendarEnabled by b(); fun hasCalendarEnabled() = has("calendar_enabled")
            val portalCalendarUrl by s(); fun hasPortalCalendarUrl() = has("portal_calendar_url")
            val calendarNewEventUrl by s(); fun hasCalendarNewEventUrl() = has("calendar_new_event_url")
            val isTasksEnabled by b(); fun hasTasksEnabled() = has("tasks_enabled")
            val portalTasksUrl by s(); fun hasPortalTasksUrl() = has("portal_tasks_url")
            val calendarOfflineMode by o(::CalendarOfflineMode); fun hasCalendarOfflineMode() = has("calendar_offline_mode")
            val isOpenMessageDeeplinkEnabled by b(); fun hasOpenMessageDeeplinkEnabled() = has("open_message_deeplink_enabled")
            val isOpenAttachDeeplinkEnabled by b(); fun hasOpenAttachDeeplinkEnabled() = has("open_attach_deeplink_enabled")
            val isCreateEventFromMessageEnabled by b(); fun hasCreateEventFromMessageEnabled() = has("create_event_from_message_enabled")
            val isCreateEventFromThirdPartyAppsEnabled by b(); fun hasCreateEventFromThirdPartyAppsEnabled() = has("create_event_from_third_party_apps_enabled")
            val graphQlApiUrl by s(); fun hasGraphQlApiUrl() = has("graph_ql_api_url")
            val authType by s(); fun hasAuthType() = has("auth_type")
            val isNotificationSnoozeButtonEnabled by b(); fun hasNotificationSnoozeButtonEnabled() = has("notification_snooze_button_enabled")
            val calendarForSpecificDayUrl by s(); fun hasCalendarForSpecificDayUrl() = has("calendar_for_specific_day_url")
            val calendarInvitationsUrl by s(); fun hasCalendarInvitationsUrl() = has("calendar_invitations_url")
            val isSnackbarEventCreatedEnabled by b(); fun hasSnackbarEventCreatedEnabled() = has("snackbar_event_created_enabled")
            /**
             * Reads calendar_todo → calendar_offline_mode.
             */
            class CalendarOfflineMode(m: Map<String, Any?>?) : Node(m) {
                val isEnabled by b(); fun hasEnabled() = has("enabled")
                val autoUpdateOfflineBundle by o(::AutoUpdateOfflineBundle); fun hasAutoUpdateOfflineBundle() = has("auto_update_offline_bundle")
                // One level deeper, at calendar_offline_mode → auto_update_offline_bundle.
                class AutoUpdateOfflineBundle(m: Map<String, Any?>?) : Node(m) {
                    val isEnabled by b(); fun hasEnabled() = has("enabled")
                    val preferredVersion by o(::PreferredVersion); fun hasPreferredVersion() = has("preferred_version")
                    val cdnHost by s(); fun hasCdnHost() = has("cdn_host")
                    val releaseManifestPath by s(); fun hasReleaseManifestPath() = has("release_manifest_path")
                    // The preferred_version object: major and minor are read as strings, so a
                    // number such as 2 under major reads as "".
                    class PreferredVersion(m: Map<String, Any?>?) : Node(m) {
                        val major by s(); fun hasMajor() = has("major")
                        val minor by s(); fun hasMinor() = has("minor")
                    }
                }
            }
        }
        // From config → calendar_plates_config; it groups ics_in_mail_view and ml_in_mail_view.
        class CalendarPlatesConfig(m: Map<String, Any?>?) : Node(m) {
            val icsInMailView by o(::IcsInMailView); fun hasIcsInMailView() = has("ics_in_mail_view")
            val mlInMailView by o(::MlInMailView); fun hasMlInMailView() = has("ml_in_mail_view")
            class IcsInMailView(m: Map<String, Any?>?) : Node(m) {
                val isEnabled by b(); fun hasEnabled() = has("enabled")
                val isNeedHideIcsAttach by b(); fun hasNeedHideIcsAttach() = has("need_hide_ics_attach")
                val isIntersectingEventsEnabled by b(); fun hasIntersectingEventsEnabled() = has("intersecting_events_enabled")
            }
            class MlInMailView(m: Map<String, Any?>?) : Node(m) {
                val isEnabled by b(); fun hasEnabled() = has("enabled")
            }
        }
        // From config → calendar_widget_config; the counts, retry_count and timeout_seconds are
        // Ints.
        class CalendarWidgetConfig(m: Map<String, Any?>?) : Node(m) {
            val isWidgetEnabled by b(); fun hasWidgetEnabled() = has("widget_enabled")
            val daysCountToShow by i(); fun hasDaysCountToShow() = has("days_count_to_show")
            val eventsCountToShow by i(); fun hasEventsCountToShow() = has("events_count_to_show")
            val isUpdateOnHideApp by b(); fun hasUpdateOnHideApp() = has("update_on_hide_app")
            val retryCount by i(); fun hasRetryCount() = has("retry_count")
            val timeoutSeconds by i(); fun hasTimeoutSeconds() = has("timeout_seconds")
            val promoConfig by o(::PromoConfig); fun hasPromoConfig() = has("promo_config")
            /**
             * The promo_config object inside calendar_widget_config; type is an Int, 0 when
             * absent.
             */
            class PromoConfig(m: Map<String, Any?>?) : Node(m) {
                val isEnabled by b(); fun hasEnabled() = has("enabled")
                val type by i(); fun hasType() = has("type")
            }
        }
        // From config → license_agreement; agreement_date is kept as text, not parsed.
        class LicenseAgreement(m: Map<String, Any?>?) : Node(m) {
            val agreementDate by s(); fun hasAgreementDate() = has("agreement_date")
            val privacyPolicyUrl by s(); fun hasPrivacyPolicyUrl() = has("privacy_policy_url")
            val termsOfUseUrl by s(); fun hasTermsOfUseUrl() = has("terms_of_use_url")
            val changesHighLevelSummaryUrl by s(); fun hasChangesHighLevelSummaryUrl() = has("changes_high_level_summary_url")
            val newslettersCheckboxInitialDialog by s(); fun hasNewslettersCheckboxInitialDialog() = has("newsletters_checkbox_initial_dialog")
            val newslettersCheckboxAgreementUpdatedDialog by s(); fun hasNewslettersCheckboxAgreementUpdatedDialog() = has("newsletters_checkbox_agreement_updated_dialog")
            val isAcceptCheckboxInitialDialog by b(); fun hasAcceptCheckboxInitialDialog() = has("accept_checkbox_initial_dialog")
            val isAcceptCheckboxAgreementUpdatedDialog by b(); fun hasAcceptCheckboxAgreementUpdatedDialog() = has("accept_checkbox_agreement_updated_dialog")
            val isShowRelocationMessage by b(); fun hasShowRelocationMessage() = has("show_relocation_message")
        }
        // Built from the amp_settings key; timeout is an Int, and the key debug comes from
        // isDebug.
        class AmpConfig(m: Map<String, Any?>?) : Node(m) {
            val isEnabled by b(); fun hasEnabled() = has("enabled")
            val iframeSrc by s(); fun hasIframeSrc() = has("iframe_src")
            val cdnHost by s(); fun hasCdnHost() = has("cdn_host")
            val proxyHost by s(); fun hasProxyHost() = has("proxy_host")
            val isDebug by b(); fun hasDebug() = has("debug")
            val timeout by i(); fun hasTimeout() = has("timeout")
            val viewerLogTag by s(); fun hasViewerLogTag() = has("viewer_log_tag")
        }
        // From the oauth_button object.
        class OAuthButtonConfig(m: Map<String, Any?>?) : Node(m) {
            val isShowEmail by b(); fun hasShowEmail() = has("show_email")
            val isShowUserInfoMultipleAccounts by b(); fun hasShowUserInfoMultipleAccounts() = has("show_user_info_multiple_accounts")
        }
        // From the metathreads object; it holds the status and metathreads_promo sub-objects.
        class MetaThreadConfig(m: Map<String, Any?>?) : Node(m) {
            val isShowSubject by b(); fun hasShowSubject() = has("show_subject")
            val status by o(::Status); fun hasStatus() = has("status")
            val isShowNewCounter by b(); fun hasShowNewCounter() = has("show_new_counter")
            val isBoldDomainsEnabled by b(); fun hasBoldDomainsEnabled() = has("bold_domains_enabled")
            val isUndoEnabled by b(); fun hasUndoEnabled() = has("undo_enabled")
            val isNewSettingsEnabled by b(); fun hasNewSettingsEnabled() = has("new_settings_enabled")
            @get:JvmName("getMetathreadsPromo") val metaThreadsPromoConfig by o(::MetaThreadsPromoConfig, "metathreads_promo"); fun hasMetathreadsPromo() = has("metathreads_promo")
            /**
             * The folders list becomes Longs: a null or non-number element makes the read throw,
             * while a missing key gives an empty list.
             */
            val folders by longs()
            /**
             * The status object inside metathreads; all four policies are read as strings.
             */
            class Status(m: Map<String, Any?>?) : Node(m) {
                val forceEnabled by s(); fun hasForceEnabled() = has("force_enabled")
                val forceDisabled by s(); fun hasForceDisabled() = has("force_disabled")
                val useUiFlag by s(); fun hasUseUiFlag() = has("use_ui_flag")
                val defaultPolicy by s(); fun hasDefaultPolicy() = has("default_policy")
            }
            /**
             * From metathreads → metathreads_promo; start_counter and version are Ints.
             */
            class MetaThreadsPromoConfig(m: Map<String, Any?>?) : Node(m) {
                val isEnabled by b(); fun hasEnabled() = has("enabled")
                val startCounter by i(); fun hasStartCounter() = has("start_counter")
                val version by i(); fun hasVersion() = has("version")
            }
        }
        // Built from the metathread_to_myself key; both limits are Ints.
        class ToMyselfMetaThreadConfig(m: Map<String, Any?>?) : Node(m) {
            val isEnabledInSettings by b(); fun hasEnabledInSettings() = has("enabled_in_settings")
            val subjectLimitInSymbols by i(); fun hasSubjectLimitInSymbols() = has("subject_limit_in_symbols")
            val subjectsMaxLines by i(); fun hasSubjectsMaxLines() = has("subjects_max_lines")
        }
        // From config → mass_operations_any_folder.
        class MassOperationsAnyFolder(m: Map<String, Any?>?) : Node(m) {
            val isEnabled by b(); fun hasEnabled() = has("enabled")
            val actions by o(::AnyFolderActions); fun hasActions() = has("actions")
            class AnyFolderActions(m: Map<String, Any?>?) : Node(m) {
                // The property hasUnreadMail derives has_unread_mail, which is why its check is
                // named hasHasUnreadMail().
                val hasUnreadMail by o(::AnyFolderHasUnreadMail); fun hasHasUnreadMail() = has("has_unread_mail")
                val noUnreadMail by o(::AnyFolderNoUnreadMail); fun hasNoUnreadMail() = has("no_unread_mail")
                // Each branch holds one string, main.
                class AnyFolderHasUnreadMail(m: Map<String, Any?>?) : Node(m) {
                    val main by s(); fun hasMain() = has("main")
                }
                class AnyFolderNoUnreadMail(m: Map<String, Any?>?) : Node(m) {
                    val main by s(); fun hasMain() = has("main")
                }
            }
        }
        // Same layout as MassOperationsAnyFolder, but under config → mass_operations_search and
        // with its own classes.
        class MassOperationsSearch(m: Map<String, Any?>?) : Node(m) {
            val isEnabled by b(); fun hasEnabled() = has("enabled")
            val actions by o(::SearchActions); fun hasActions() = has("actions")
            class SearchActions(m: Map<String, Any?>?) : Node(m) {
                val hasUnreadMail by o(::SearchHasUnreadMail); fun hasHasUnreadMail() = has("has_unread_mail")
                val noUnreadMail by o(::SearchNoUnreadMail); fun hasNoUnreadMail() = has("no_unread_mail")
                class SearchHasUnreadMail(m: Map<String, Any?>?) : Node(m) {
                    val main by s(); fun hasMain() = has("main")
                }
                class SearchNoUnreadMail(m: Map<String, Any?>?) : Node(m) {
                    val main by s(); fun hasMain() = has("main")
                }
            }
        }
        // From config → edit_mode_tutorial. Long names still get one underscore per capital, as in
        // min_launches_without_user_interaction_before_first_showing.
        class EditModeTutorial(m: Map<String, Any?>?) : Node(m) {
            val isEnabled by b(); fun hasEnabled() = has("enabled")
            val minLaunchesBeforeFirstShowing by i(); fun hasMinLaunchesBeforeFirstShowing() = has("min_launches_before_first_showing")
            val minLaunchesBeforeSecondShowing by i(); fun hasMinLaunchesBeforeSecondShowing() = has("min_launches_before_second_showing")
            val minLaunchesWithoutUserInteractionBeforeFirstShowing by i(); fun hasMinLaunchesWithoutUserInteractionBeforeFirstShowing() = has("min_launches_without_user_interaction_before_first_showing")
            val minLaunchesWithoutUserInteractionBeforeSecondShowing by i(); fun hasMinLaunchesWithoutUserInteractionBeforeSecondShowing() = has("min_launches_without_user_interaction_before_second_showing")
            val editModeTutorialType by s(); fun hasEditModeTutorialType() = has("edit_mode_tutorial_type")
            val editModeTutorialSlide by o(::EditModeTutorialSlide); fun hasEditModeTutorialSlide() = has("edit_mode_tutorial_slide")
            val editModeTutorialList by o(::EditModeTutorialList); fun hasEditModeTutorialList() = has("edit_mode_tutorial_list")
            /**
             * The edit_mode_tutorial_slide object: three flags, false when absent.
             */
            class EditModeTutorialSlide(m: Map<String, Any?>?) : Node(m) {
                val isAddPulsarOnEditModeTutorialSlide by b(); fun hasAddPulsarOnEditModeTutorialSlide() = has("add_pulsar_on_edit_mode_tutorial_slide")
                val isAddCloseOnEditModeTutorialSlide by b(); fun hasAddCloseOnEditModeTutorialSlide() = has("add_close_on_edit_mode_tutorial_slide")
                val isCloseOnClickEverywhereInEditModeTutorialSlide by b(); fun hasCloseOnClickEverywhereInEditModeTutorialSlide() = has("close_on_click_everywhere_in_edit_mode_tutorial_slide")
            }
            /**
             * animation_type, read as text.
             */
            class EditModeTutorialList(m: Map<String, Any?>?) : Node(m) {
                val animationType by s(); fun hasAnimationType() = has("animation_type")
            }
        }
        // From config → highlights.
        class Highlights(m: Map<String, Any?>?) : Node(m) {
            val featureName by s(); fun hasFeatureName() = has("feature_name")
            val isHighlightSettingsButton by b(); fun hasHighlightSettingsButton() = has("highlight_settings_button")
            val isHighlightToolbarCounter by b(); fun hasHighlightToolbarCounter() = has("highlight_toolbar_counter")
            val highlightSettingsItem by s(); fun hasHighlightSettingsItem() = has("highlight_settings_item")
            val isGoStraightToHighlightedItem by b(); fun hasGoStraightToHighlightedItem() = has("go_straight_to_highlighted_item")
        }
        // messages_in_thread is returned raw.
        class BarActions(m: Map<String, Any?>?) : Node(m) {
            val messagesInThread by raw(); fun hasMessagesInThread() = has("messages_in_thread")
        }
        // From config → quick_actions_tutorial.
        class QuickActionsTutorial(m: Map<String, Any?>?) : Node(m) {
            val isEnabled by b(); fun hasEnabled() = has("enabled")
            val startCounter by i(); fun hasStartCounter() = has("start_counter")
            val tutorialDesignName by s(); fun hasTutorialDesignName() = has("tutorial_design_name")
        }
        // From config → notification_filter_promo; max_impressions and period_in_days are Ints.
        class NotificationFilterPromo(m: Map<String, Any?>?) : Node(m) {
            val isEnabled by b(); fun hasEnabled() = has("enabled")
            val maxImpressions by i(); fun hasMaxImpressions() = has("max_impressions")
            val periodInDays by i(); fun hasPeriodInDays() = has("period_in_days")
        }
        // From config → important_letter_reminder; morning, afternoon and evening are Ints, like
        // the minute values.
        class ImportantLetterReminder(m: Map<String, Any?>?) : Node(m) {
            val isEnabled by b(); fun hasEnabled() = has("enabled")
            val morning by i(); fun hasMorning() = has("morning")
            val afternoon by i(); fun hasAfternoon() = has("afternoon")
            val evening by i(); fun hasEvening() = has("evening")
            val diffInMinutes by i(); fun hasDiffInMinutes() = has("diff_in_minutes")
            val minTimeInMinutes by i(); fun hasMinTimeInMinutes() = has("min_time_in_minutes")
            val defaultCustomOffset by i(); fun hasDefaultCustomOffset() = has("default_custom_offset")
        }
        // From config → bonus_offline; sync_period_in_days is an Int.
        class BonusOffline(m: Map<String, Any?>?) : Node(m) {
            val isEnabled by b(); fun hasEnabled() = has("enabled")
            val isPromoInToolbarEnabled by b(); fun hasPromoInToolbarEnabled() = has("promo_in_toolbar_enabled")
            val isPromoButtonNewEnabled by b(); fun hasPromoButtonNewEnabled() = has("promo_button_new_enabled")
            val isPromoStarInSidebarEnabled by b(); fun hasPromoStarInSidebarEnabled() = has("promo_star_in_sidebar_enabled")
            val syncPeriodInDays by i(); fun hasSyncPeriodInDays() = has("sync_period_in_days")
            val termsOfAgreementUrl by s(); fun hasTermsOfAgreementUrl() = has("terms_of_agreement_url")
            val feedbackUrl by s(); fun hasFeedbackUrl() = has("feedback_url")
        }
        // From config → sender_karma_settings.
        class SenderKarmaSettings(m: Map<String, Any?>?) : Node(m) {
            val period by i(); fun hasPeriod() = has("period")
            val recognizableDeleteActionsAmount by i(); fun hasRecognizableDeleteActionsAmount() = has("recognizable_delete_actions_amount")
        }
        // A single enabled flag at config → app_update.
        class AppUpdate(m: Map<String, Any?>?) : Node(m) {
            val isEnabled by b(); fun hasEnabled() = has("enabled")
        }
        // From config → welcome_login_screen; icon_type is text.
        class WelcomeLoginScreen(m: Map<String, Any?>?) : Node(m) {
            val isEnabled by b(); fun hasEnabled() = has("enabled")
            val isEnabledWithCheckWasLogin by b(); fun hasEnabledWithCheckWasLogin() = has("enabled_with_check_was_login")
            val iconType by s(); fun hasIconType() = has("icon_type")
        }
        // From config → leeloo_design.
        class LeelooDesign(m: Map<String, Any?>?) : Node(m) {
            val isAccountsChooserCycleEnabled by b(); fun hasAccountsChooserCycleEnabled() = has("accounts_chooser_cycle_enabled")
        }
        // enabled, at config → user_themes.
        class UserThemes(m: Map<String, Any?>?) : Node(m) {
            val isEnabled by b(); fun hasEnabled() = has("enabled")
        }
        // From config → email_to_myself_suggestions.
        class EmailToMyselfSuggestions(m: Map<String, Any?>?) : Node(m) {
            val isDropDownListEnabled by b(); fun hasDropDownListEnabled() = has("drop_down_list_enabled")
            val isAddressBookEnabled by b(); fun hasAddressBookEnabled() = has("address_book_enabled")
            val isForceShowingEmailInDropDown by b(); fun hasForceShowingEmailInDropDown() = has("force_showing_email_in_drop_down")
            val isShowingEmailInAddressBook by b(); fun hasShowingEmailInAddressBook() = has("showing_email_in_address_book")
        }
        // From config → new_email_popup; contacts_count is an Int.
        class NewEmailPopup(m: Map<String, Any?>?) : Node(m) {
            val isEnabled by b(); fun hasEnabled() = has("enabled")
            val isEmailToMyselfEnabled by b(); fun hasEmailToMyselfEnabled() = has("email_to_myself_enabled")
            val isCreateNewTaskEnabled by b(); fun hasCreateNewTaskEnabled() = has("create_new_task_enabled")
            val isCreateNewEventEnabled by b(); fun hasCreateNewEventEnabled() = has("create_new_event_enabled")
            val contactsCount by i(); fun hasContactsCount() = has("contacts_count")
        }
        // Built from the new_actions key, so the class name differs from its key; it adds
        // email_to_myself_style and actions_view_type.
        class NewActionsDrawer(m: Map<String, Any?>?) : Node(m) {
            val isEnabled by b(); fun hasEnabled() = has("enabled")
            val contactsCount by i(); fun hasContactsCount() = has("contacts_count")
            val isCreateNewTaskEnabled by b(); fun hasCreateNewTaskEnabled() = has("create_new_task_enabled")
            val isCreateNewEventEnabled by b(); fun hasCreateNewEventEnabled() = has("create_new_event_enabled")
            val emailToMyselfStyle by o(::EmailToMyselfStyle); fun hasEmailToMyselfStyle() = has("email_to_myself_style")
            val actionsViewType by s(); fun hasActionsViewType() = has("actions_view_type")
            /**
             * email_to_myself_style: all five values, title_text_color included, are read as
             * strings.
             */
            class EmailToMyselfStyle(m: Map<String, Any?>?) : Node(m) {
                val iconStyle by s(); fun hasIconStyle() = has("icon_style")
                val titleDynamicStringKey by s(); fun hasTitleDynamicStringKey() = has("title_dynamic_string_key")
                val titleTypeface by s(); fun hasTitleTypeface() = has("title_typeface")
                val titleFontFamily by s(); fun hasTitleFontFamily() = has("title_font_family")
                val titleTextColor by s(); fun hasTitleTextColor() = has("title_text_color")
            }
        }
        // From config → accounts_popup.
        class AccountsPopup(m: Map<String, Any?>?) : Node(m) {
            val isEnabled by b(); fun hasEnabled() = has("enabled")
            val accountsCount by i(); fun hasAccountsCount() = has("accounts_count")
        }
        // From config → suggests_from_clipboard, which holds only new_mail_suggests.
        class SuggestsFromClipboard(m: Map<String, Any?>?) : Node(m) {
            val newMailSuggests by o(::NewMailSuggests); fun hasNewMailSuggests() = has("new_mail_suggests")
            /**
             * The two TTLs and clipboard_expiry_time are read as Ints.
             */
            class NewMailSuggests(m: Map<String, Any?>?) : Node(m) {
                val isEnabledForEmail by b(); fun hasEnabledForEmail() = has("enabled_for_email")
                val isEnabledForText by b(); fun hasEnabledForText() = has("enabled_for_text")
                val emailSuggestTtlInSeconds by i(); fun hasEmailSuggestTtlInSeconds() = has("email_suggest_ttl_in_seconds")
                val textSuggestTtlInSeconds by i(); fun hasTextSuggestTtlInSeconds() = has("text_suggest_ttl_in_seconds")
                val clipboardExpiryTime by i(); fun hasClipboardExpiryTime() = has("clipboard_expiry_time")
            }
        }
        // enabled_in_folder is read as a string, not as a flag.
        class MailsListAttachesPreview(m: Map<String, Any?>?) : Node(m) {
            val enabledInFolder by s(); fun hasEnabledInFolder() = has("enabled_in_folder")
        }
        // From config → mails_list_prefetcher_delay; custom_folders is a string map, empty unless
        // a map is stored there.
        class MailsListPrefetcherDelay(m: Map<String, Any?>?) : Node(m) {
            val defaultDelay by i(); fun hasDefaultDelay() = has("default_delay")
            val customFolders by map(); fun hasCustomFolders() = has("custom_folders")
        }
        // From config → contacts_export. isHasMenuItem derives has_menu_item, hence the name
        // hasHasMenuItem().
        class ContactsExport(m: Map<String, Any?>?) : Node(m) {
            val isEnabled by b(); fun hasEnabled() = has("enabled")
            val uploadPeriodInHours by i(); fun hasUploadPeriodInHours() = has("upload_period_in_hours")
            val isForceExport by b(); fun hasForceExport() = has("force_export")
            val isHasMenuItem by b(); fun hasHasMenuItem() = has("has_menu_item")
        }
        // From config → marusia. isMailRuSkillEnabled derives mail_ru_skill_enabled, and
        // marusia_read_mail is a string.
        class Marusia(m: Map<String, Any?>?) : Node(m) {
            val isMarusiaEnabled by b(); fun hasMarusiaEnabled() = has("marusia_enabled")
            val isAnonSessionEnabled by b(); fun hasAnonSessionEnabled() = has("anon_session_enabled")
            val isMailRuSkillEnabled by b(); fun hasMailRuSkillEnabled() = has("mail_ru_skill_enabled")
            val isWelcomeLogoEnabled by b(); fun hasWelcomeLogoEnabled() = has("welcome_logo_enabled")
            val marusiaReadMail by s(); fun hasMarusiaReadMail() = has("marusia_read_mail")
            val isMarusiaSkillFlowModeEnabled by b(); fun hasMarusiaSkillFlowModeEnabled() = has("marusia_skill_flow_mode_enabled")
            val isDeeplinksEnabled by b(); fun hasDeeplinksEnabled() = has("deeplinks_enabled")
            val isSnowPromoEnabled by b(); fun hasSnowPromoEnabled() = has("snow_promo_enabled")
            val isMarusiaShowPromoPopup by b(); fun hasMarusiaShowPromoPopup() = has("marusia_show_promo_popup")
            val isMarusiaTabLogoAnimationEnabled by b(); fun hasMarusiaTabLogoAnimationEnabled() = has("marusia_tab_logo_animation_enabled")
            val isMarusiaImportantMessagesEnabled by b(); fun hasMarusiaImportantMessagesEnabled() = has("marusia_important_messages_enabled")
            val isMarusiaVkCapabilitiesEnabled by b(); fun hasMarusiaVkCapabilitiesEnabled() = has("marusia_vk_capabilities_enabled")
        }
        // From config → ad_config, with consent_manager, design, tracking_config and
        // saved_banner_queue inside.
        class AdConfig(m: Map<String, Any?>?) : Node(m) {
            val consentManager by o(::ConsentManager); fun hasConsentManager() = has("consent_manager")
            val design by o(::Design); fun hasDesign() = has("design")
            val trackingConfig by o(::TrackingConfig); fun hasTrackingConfig() = has("tracking_config")
            val mtCacheClearStrategy by s(); fun hasMtCacheClearStrategy() = has("mt_cache_clear_strategy")
            val mtCachedBannerTtl by i(); fun hasMtCachedBannerTtl() = has("mt_cached_banner_ttl")
            val isMtHandleDataEnabled by b(); fun hasMtHandleDataEnabled() = has("mt_handle_data_enabled")
            val preloadCacheDuration by i(); fun hasPreloadCacheDuration() = has("preload_cache_duration")
            val ttlOverride by i(); fun hasTtlOverride() = has("ttl_override")
            val isMobileAdsInitializationEnabled by b(); fun hasMobileAdsInitializationEnabled() = has("mobile_ads_initialization_enabled")
            val isEnabledInFilteredFolder by b(); fun hasEnabledInFilteredFolder() = has("enabled_in_filtered_folder")
            val scheme by s(); fun hasScheme() = has("scheme")
            val isApplovinInitOnStart by b(); fun hasApplovinInitOnStart() = has("applovin_init_on_start")
            val isMtLoadWithVideo by b(); fun hasMtLoadWithVideo() = has("mt_load_with_video")
            val isMtPreloadWithVideo by b(); fun hasMtPreloadWithVideo() = has("mt_preload_with_video")
            val mtCarouselDemoScrollDelay by i(); fun hasMtCarouselDemoScrollDelay() = has("mt_carousel_demo_scroll_delay")
            val isAdLoadingAnalytics by b(); fun hasAdLoadingAnalytics() = has("ad_loading_analytics")
            val savedBannerQueue by o(::SavedBannerQueue); fun hasSavedBannerQueue() = has("saved_banner_queue")
            /**
             * No is prefix and no has method: the key is foreground_not_reloadable, false when
             * absent.
             */
            val foregroundNotReloadable by b()
            /**
             * ad_config → consent_manager; consents_strings is a string list without a has method.
             */
            class ConsentManager(m: Map<String, Any?>?) : Node(m) {
                val sdkId by i(); fun hasSdkId() = has("sdk_id")
                val serverDomain by s(); fun hasServerDomain() = has("server_domain")
                val showStrategy by s(); fun hasShowStrategy() = has("show_strategy")
                val isForceLoadAd by b(); fun hasForceLoadAd() = has("force_load_ad")
                val isForceCmpServerUpdate by b(); fun hasForceCmpServerUpdate() = has("force_cmp_server_update")
                val consentsStrings by strings()
            }
            /**
             * ad_config → design; banners_size is text, and show_disclaimer_duration an Int.
             */
            class Design(m: Map<String, Any?>?) : Node(m) {
                val isNewAdStyle by b(); fun hasNewAdStyle() = has("new_ad_style")
                val isShowClose by b(); fun hasShowClose() = has("show_close")
                val isSquareIcon by b(); fun hasSquareIcon() = has("square_icon")
                val isColoredBackground by b(); fun hasColoredBackground() = has("colored_background")
                val isAdsIconBackgroundEnabled by b(); fun hasAdsIconBackgroundEnabled() = has("ads_icon_background_enabled")
                val isButtonForMtMultiformatEnabled by b(); fun hasButtonForMtMultiformatEnabled() = has("button_for_mt_multiformat_enabled")
                val showDisclaimerDuration by i(); fun hasShowDisclaimerDuration() = has("show_disclaimer_duration")
                val isLabelVisible by b(); fun hasLabelVisible() = has("label_visible")
                val isScalableImage by b(); fun hasScalableImage() = has("scalable_image")
                val isMultiformatImageLeft by b(); fun hasMultiformatImageLeft() = has("multiformat_image_left")
                val bannersSize by s(); fun hasBannersSize() = has("banners_size")
                val isBgIconDominateColor by b(); fun hasBgIconDominateColor() = has("bg_icon_dominate_color")
                val ctaFont by o(::CtaFont); fun hasCtaFont() = has("cta_font")
                /**
                 * ad_config → design → cta_font; size is an Int, and the rest are flags.
                 */
                class CtaFont(m: Map<String, Any?>?) : Node(m) {
                    val size by i(); fun hasSize() = has("size")
                    val isBold by b(); fun hasBold() = has("bold")
                    val isItalic by b(); fun hasItalic() = has("italic")
                    val isUnderlined by b(); fun hasUnderlined() = has("underlined")
                }
            }
            /**
             * ad_config → tracking_config; both thresholds are Ints.
             */
            class TrackingConfig(m: Map<String, Any?>?) : Node(m) {
                val bannerMinHeightPercent by i(); fun hasBannerMinHeightPercent() = has("banner_min_height_percent")
                val bannerShownMilliseconds by i(); fun hasBannerShownMilliseconds() = has("banner_shown_milliseconds")
            }
            /**
             * ad_config → saved_banner_queue; supported_banner_types is a list of strings.
             */
            class SavedBannerQueue(m: Map<String, Any?>?) : Node(m) {
                val isEnabled by b(); fun hasEnabled() = has("enabled")
                val bannerTtl by i(); fun hasBannerTtl() = has("banner_ttl")
                val maxSizeForType by i(); fun hasMaxSizeForType() = has("max_size_for_type")
                val useAfterAdsShownTimes by i(); fun hasUseAfterAdsShownTimes() = has("use_after_ads_shown_times")
                val supportedBannerTypes by strings()
            }
        }
        // From config → calls. P2p has one capital, so isP2pEnabled derives p2p_enabled and
        // p2pRingingTimeout derives p2p_ringing_timeout.
        class Calls(m: Map<String, Any?>?) : Node(m) {
            val isLinkEnabled by b(); fun hasLinkEnabled() = has("link_enabled")
            val isPopupEnabled by b(); fun hasPopupEnabled() = has("popup_enabled")
            val isAccountMenuEnabled by b(); fun hasAccountMenuEnabled() = has("account_menu_enabled")
            val isViewfinderEnabled by b(); fun hasViewfinderEnabled() = has("viewfinder_enabled")
            val videoPriority by s(); fun hasVideoPriority() = has("video_priority")
            val isJoinEnabled by b(); fun hasJoinEnabled() = has("join_enabled")
            val isChatEnabled by b(); fun hasChatEnabled() = has("chat_enabled")
            val isQualitySurveyEnabled by b(); fun hasQualitySurveyEnabled() = has("quality_survey_enabled")
            val isP2pEnabled by b(); fun hasP2pEnabled() = has("p2p_enabled")
            val isP2pOutgoingEnabled by b(); fun hasP2pOutgoingEnabled() = has("p2p_outgoing_enabled")
            val p2pRingingTimeout by i(); fun hasP2pRingingTimeout() = has("p2p_ringing_timeout")
        }
        // From config → caller_identification; update_period is an Int.
        class CallerIdentification(m: Map<String, Any?>?) : Node(m) {
            val isNotificationEnabled by b(); fun hasNotificationEnabled() = has("notification_enabled")
            val updatePeriod by i(); fun hasUpdatePeriod() = has("update_period")
        }
        // From config → contact_card → contact_card_actions; main and secondary are strings.
        class ContactCard(m: Map<String, Any?>?) : Node(m) {
            val contactCardActions by o(::ContactCardActions); fun hasContactCardActions() = has("contact_card_actions")
            class ContactCardActions(m: Map<String, Any?>?) : Node(m) {
                val main by s(); fun hasMain() = has("main")
                val secondary by s(); fun hasSecondary() = has("secondary")
            }
        }
        // From config → google_pay; merchant_id is text, and payment_plates is a sub-object.
        class GooglePay(m: Map<String, Any?>?) : Node(m) {
            val merchantId by s(); fun hasMerchantId() = has("merchant_id")
            val paymentPlates by o(::PaymentPlates); fun hasPaymentPlates() = has("payment_plates")
            class PaymentPlates(m: Map<String, Any?>?) : Node(m) {
                val isForceGooglePayButtonOnPlate by b(); fun hasForceGooglePayButtonOnPlate() = has("force_google_pay_button_on_plate")
                val isAllowCreditCardFallback by b(); fun hasAllowCreditCardFallback() = has("allow_credit_card_fallback")
                val gatewayMerchantId by s(); fun hasGatewayMerchantId() = has("gateway_merchant_id")
                val filterMerchants by s(); fun hasFilterMerchants() = has("filter_merchants")
            }
        }
        // From config → quick_action_swipe_right; default_action is text.
        class QuickActionSwipeRight(m: Map<String, Any?>?) : Node(m) {
            val isEnabled by b(); fun hasEnabled() = has("enabled")
            val isVibrate by b(); fun hasVibrate() = has("vibrate")
            val defaultAction by s(); fun hasDefaultAction() = has("default_action")
            val isEnabledForCustomArchiveFolders by b(); fun hasEnabledForCustomArchiveFolders() = has("enabled_for_custom_archive_folders")
        }
        // From config → miniapps; all four values are strings.
        class Miniapps(m: Map<String, Any?>?) : Node(m) {
            val usage by s(); fun hasUsage() = has("usage")
            val miniappsCatalogInMoreTabUsage by s(); fun hasMiniappsCatalogInMoreTabUsage() = has("miniapps_catalog_in_more_tab_usage")
            val appUrl by s(); fun hasAppUrl() = has("app_url")
            val urlType by s(); fun hasUrlType() = has("url_type")
        }
        // From config → ok_tracer; disk_usage, heap_dump and the two profiling sections are nested
        // inside.
        class OkTracer(m: Map<String, Any?>?) : Node(m) {
            val isDebugUploadEnabled by b(); fun hasDebugUploadEnabled() = has("debug_upload_enabled")
            val isCrashReportsEnabled by b(); fun hasCrashReportsEnabled() = has("crash_reports_enabled")
            val isAsserterEnabled by b(); fun hasAsserterEnabled() = has("asserter_enabled")
            val isSendLogsEnabled by b(); fun hasSendLogsEnabled() = has("send_logs_enabled")
            val diskUsage by o(::DiskUsage); fun hasDiskUsage() = has("disk_usage")
            val heapDump by o(::HeapDump); fun hasHeapDump() = has("heap_dump")
            val systraceProfiling by o(::SystraceProfiling); fun hasSystraceProfiling() = has("systrace_profiling")
            val samplingProfiling by o(::SamplingProfiling); fun hasSamplingProfiling() = has("sampling_profiling")
            /**
             * disk_usage: probability and interesting_size are Longs, so a value such as 0.5
             * truncates to 0.
             */
            class DiskUsage(m: Map<String, Any?>?) : Node(m) {
                val isEnabled by b(); fun hasEnabled() = has("enabled")
                val probability by l(); fun hasProbability() = has("probability")
                val interestingSize by l(); fun hasInterestingSize() = has("interesting_size")
            }
            /**
             * heap_dump: enabled and a Long probability.
             */
            class HeapDump(m: Map<String, Any?>?) : Node(m) {
                val isEnabled by b(); fun hasEnabled() = has("enabled")
                val probability by l(); fun hasProbability() = has("probability")
            }
            /**
             * ok_tracer → systrace_profiling; duration is an Int, and its four sub-objects share
             * one layout.
             */
            class SystraceProfiling(m: Map<String, Any?>?) : Node(m) {
                val isEnabled by b(); fun hasEnabled() = has("enabled")
                val duration by i(); fun hasDuration() = has("duration")
                val appStartSystraceProfiling by o(::AppStartSystraceProfiling); fun hasAppStartSystraceProfiling() = has("app_start_systrace_profiling")
                val appStartUiSystraceProfiling by o(::AppStartUiSystraceProfiling); fun hasAppStartUiSystraceProfiling() = has("app_start_ui_systrace_profiling")
                val uiStartAnrSystraceProfiling by o(::UiStartAnrSystraceProfiling); fun hasUiStartAnrSystraceProfiling() = has("ui_start_anr_systrace_profiling")
                val uiStartFreezeSystraceProfiling by o(::UiStartFreezeSystraceProfiling); fun hasUiStartFreezeSystraceProfiling() = has("ui_start_freeze_systrace_profiling")
                /**
                 * Each of these four classes reads probability and interesting_duration as Longs
                 * from its own sub-object.
                 */
                class AppStartSystraceProfiling(m: Map<String, Any?>?) : Node(m) {
                    val probability by l(); fun hasProbability() = has("probability")
                    val interestingDuration by l(); fun hasInterestingDuration() = has("interesting_duration")
                }
                class AppStartUiSystraceProfiling(m: Map<String, Any?>?) : Node(m) {
                    val probability by l(); fun hasProbability() = has("probability")
                    val interestingDuration by l(); fun hasInterestingDuration() = has("interesting_duration")
                }
                class UiStartAnrSystraceProfiling(m: Map<String, Any?>?) : Node(m) {
                    val probability by l(); fun hasProbability() = has("probability")
                    val interestingDuration by l(); fun hasInterestingDuration() = has("interesting_duration")
                }
                class UiStartFreezeSystraceProfiling(m: Map<String, Any?>?) : Node(m) {
                    val probability by l(); fun hasProbability() = has("probability")
                    val interestingDuration by l(); fun hasInterestingDuration() = has("interesting_duration")
                }
            }
            /**
             * ok_tracer → sampling_profiling, which matches systrace_profiling key for key with
             * its own classes.
             */
            class SamplingProfiling(m: Map<String, Any?>?) : Node(m) {
                val isEnabled by b(); fun hasEnabled() = has("enabled")
                val duration by i(); fun hasDuration() = has("duration")
                val appStartSamplingProfiling by o(::AppStartSamplingProfiling); fun hasAppStartSamplingProfiling() = has("app_start_sampling_profiling")
                val appStartUiSamplingProfiling by o(::AppStartUiSamplingProfiling); fun hasAppStartUiSamplingProfiling() = has("app_start_ui_sampling_profiling")
                val uiStartAnrSamplingProfiling by o(::UiStartAnrSamplingProfiling); fun hasUiStartAnrSamplingProfiling() = has("ui_start_anr_sampling_profiling")
                val uiStartFreezeSamplingProfiling by o(::UiStartFreezeSamplingProfiling); fun hasUiStartFreezeSamplingProfiling() = has("ui_start_freeze_sampling_profiling")
                class AppStartSamplingProfiling(m: Map<String, Any?>?) : Node(m) {
                    val probability by l(); fun hasProbability() = has("probability")
                    val interestingDuration by l(); fun hasInterestingDuration() = has("interesting_duration")
                }
                class AppStartUiSamplingProfiling(m: Map<String, Any?>?) : Node(m) {
                    val probability by l(); fun hasProbability() = has("probability")
                    val interestingDuration by l(); fun hasInterestingDuration() = has("interesting_duration")
                }
                class UiStartAnrSamplingProfiling(m: Map<String, Any?>?) : Node(m) {
                    val probability by l(); fun hasProbability() = has("probability")
                    val interestingDuration by l(); fun hasInterestingDuration() = has("interesting_duration")
                }
                class UiStartFreezeSamplingProfiling(m: Map<String, Any?>?) : Node(m) {
                    val probability by l(); fun hasProbability() = has("probability")
                    val interestingDuration by l(); fun hasInterestingDuration() = has("interesting_duration")
                }
            }
        }
        // From config → portal. prefetch_apps_timeout is a Long, max_fragments_count an Int, and
        // switcher_mode text.
        class Portal(m: Map<String, Any?>?) : Node(m) {
            val isPortalModeEnabled by b(); fun hasPortalModeEnabled() = has("portal_mode_enabled")
            val isEnabledForNew by b(); fun hasEnabledForNew() = has("enabled_for_new")
            val maxFragmentsCount by i(); fun hasMaxFragmentsCount() = has("max_fragments_count")
            val isWithPromoDialog by b(); fun hasWithPromoDialog() = has("with_promo_dialog")
            val isLeaveButtonEnabled by b(); fun hasLeaveButtonEnabled() = has("leave_button_enabled")
            val isEnterButtonEnabled by b(); fun hasEnterButtonEnabled() = has("enter_button_enabled")
            val switcherMode by s(); fun hasSwitcherMode() = has("switcher_mode")
            val isAppsChooserInSettingsEnabled by b(); fun hasAppsChooserInSettingsEnabled() = has("apps_chooser_in_settings_enabled")
            val secretPhrase by s(); fun hasSecretPhrase() = has("secret_phrase")
            val homePageAppId by s(); fun hasHomePageAppId() = has("home_page_app_id")
            val prefetchAppsTimeout by l(); fun hasPrefetchAppsTimeout() = has("prefetch_apps_timeout")
            val isUseLayerTypeRefresh by b(); fun hasUseLayerTypeRefresh() = has("use_layer_type_refresh")
            val isCloudDomainsFilteringEnabled by b(); fun hasCloudDomainsFilteringEnabled() = has("cloud_domains_filtering_enabled")
            val isShowDisabledServiceInMenu by b(); fun hasShowDisabledServiceInMenu() = has("show_disabled_service_in_menu")
            val notifications by o(::Notifications); fun hasNotifications() = has("notifications")
            /**
             * app_forced_positions, read as a string map.
             */
            val appForcedPositions by map(); fun hasAppForcedPositions() = has("app_forced_positions")
            /**
             * cloud_domains, read as a string list with no has method.
             */
            val cloudDomains by strings()
            /**
             * portal → notifications. enabled is read here with s(), so it is a string, not a
             * flag.
             */
            class Notifications(m: Map<String, Any?>?) : Node(m) {
                val experiment by o(::Experiment); fun hasExperiment() = has("experiment")
                val isSummaryTextEnabled by b(); fun hasSummaryTextEnabled() = has("summary_text_enabled")
                val isUniqueAppIconsEnabled by b(); fun hasUniqueAppIconsEnabled() = has("unique_app_icons_enabled")
                val enabled by s(); fun hasEnabled() = has("enabled")
                // portal → notifications → experiment; importance is text.
                class Experiment(m: Map<String, Any?>?) : Node(m) {
                    val appId by s(); fun hasAppId() = has("app_id")
                    val experimentId by s(); fun hasExperimentId() = has("experiment_id")
                    val experimentChannelName by s(); fun hasExperimentChannelName() = has("experiment_channel_name")
                    val importance by s(); fun hasImportance() = has("importance")
                    val isSoundEnabled by b(); fun hasSoundEnabled() = has("sound_enabled")
                    val isVibrationEnabled by b(); fun hasVibrationEnabled() = has("vibration_enabled")
                }
            }
        }
        // From config → time_spent; all three values are Longs.
        class TimeSpent(m: Map<String, Any?>?) : Node(m) {
            val timerPeriod by l(); fun hasTimerPeriod() = has("timer_period")
            val skipSessionPeriod by l(); fun hasSkipSessionPeriod() = has("skip_session_period")
            val launchTimeout by l(); fun hasLaunchTimeout() = has("launch_timeout")
        }
        // From config → sign_out_section; the long name derives
        // number_of_exit_or_add_account_pop_up_impressions.
        class SignOutSection(m: Map<String, Any?>?) : Node(m) {
            val isAddAccountButtonEnabled by b(); fun hasAddAccountButtonEnabled() = has("add_account_button_enabled")
            val numberOfExitOrAddAccountPopUpImpressions by i(); fun hasNumberOfExitOrAddAccountPopUpImpressions() = has("number_of_exit_or_add_account_pop_up_impressions")
        }
        // From config → last_seen; last_seen_update_ttl is a Long.
        class LastSeen(m: Map<String, Any?>?) : Node(m) {
            val isEnabled by b(); fun hasEnabled() = has("enabled")
            val isInAddressBookEnabled by b(); fun hasInAddressBookEnabled() = has("in_address_book_enabled")
            val isInContactInfoEnabled by b(); fun hasInContactInfoEnabled() = has("in_contact_info_enabled")
            val lastSeenUpdateTtl by l(); fun hasLastSeenUpdateTtl() = has("last_seen_update_ttl")
        }
        // From config → webview_config.
        class WebviewConfig(m: Map<String, Any?>?) : Node(m) {
            val webviewEvent by o(::WebviewEvent); fun hasWebviewEvent() = has("webview_event")
            val isTrustedUrlsLoadingViewEnabled by b(); fun hasTrustedUrlsLoadingViewEnabled() = has("trusted_urls_loading_view_enabled")
            val isThirdPartyCookiesEnabled by b(); fun hasThirdPartyCookiesEnabled() = has("third_party_cookies_enabled")
            val isWebviewDomStorageEnabled by b(); fun hasWebviewDomStorageEnabled() = has("webview_dom_storage_enabled")
            val isDisableServiceWorker by b(); fun hasDisableServiceWorker() = has("disable_service_worker")
            /**
             * inner_domains is a map of string lists; neither the values nor their elements are
             * type-checked here.
             */
            val innerDomains by lists(); fun hasInnerDomains() = has("inner_domains")
            val darkosha by o(::Darkosha); fun hasDarkosha() = has("darkosha")
            val isDarkThemeEnabled by b(); fun hasDarkThemeEnabled() = has("dark_theme_enabled")
            class WebviewEvent(m: Map<String, Any?>?) : Node(m) {
                val isLoggingEnabled by b(); fun hasLoggingEnabled() = has("logging_enabled")
                val analyticsRegex by s(); fun hasAnalyticsRegex() = has("analytics_regex")
            }
            /**
             * webview_config → darkosha; dark_mode_async is a string, while the other two are
             * flags.
             */
            class Darkosha(m: Map<String, Any?>?) : Node(m) {
                val darkModeAsync by s(); fun hasDarkModeAsync() = has("dark_mode_async")
                val isDarkModeSneaky by b(); fun hasDarkModeSneaky() = has("dark_mode_sneaky")
                val isDarkModeMediaQuery by b(); fun hasDarkModeMediaQuery() = has("dark_mode_media_query")
            }
        }
        // From config → pulse.
        class Pulse(m: Map<String, Any?>?) : Node(m) {
            val uaSuffix by s(); fun hasUaSuffix() = has("ua_suffix")
            /**
             * newsLimit and feedTtl keep camelCase keys; derived keys would be news_limit and
             * feed_ttl.
             */
            val newsLimit by i("newsLimit"); fun hasNewsLimit() = has("newsLimit")
            val isAlphaEnabled by b(); fun hasAlphaEnabled() = has("alpha_enabled")
            /**
             * feedTtl reads its camelCase key as a Long, 0 when absent.
             */
            val feedTtl by l("feedTtl"); fun hasFeedTtl() = has("feedTtl")
            val isAdsEnabled by b(); fun hasAdsEnabled() = has("ads_enabled")
            val plateProviderItemsCount by i(); fun hasPlateProviderItemsCount() = has("plate_provider_items_count")
            val isOlympiadInformerEnabled by b(); fun hasOlympiadInformerEnabled() = has("olympiad_informer_enabled")
            val olympiadInformerUrl by s(); fun hasOlympiadInformerUrl() = has("olympiad_informer_url")
            val isSubscriptionSettingsEnabled by b(); fun hasSubscriptionSettingsEnabled() = has("subscription_settings_enabled")
        }
        // From config → search; eight flags, each false when absent.
        class Search(m: Map<String, Any?>?) : Node(m) {
            val isRequestAnalyticsEnabled by b(); fun hasRequestAnalyticsEnabled() = has("request_analytics_enabled")
            val isSitesSearchEnabled by b(); fun hasSitesSearchEnabled() = has("sites_search_enabled")
            val isMailOfflineSearchEnabled by b(); fun hasMailOfflineSearchEnabled() = has("mail_offline_search_enabled")
            val isForceOldMailSearch by b(); fun hasForceOldMailSearch() = has("force_old_mail_search")
            val isUseNewSearchIcon by b(); fun hasUseNewSearchIcon() = has("use_new_search_icon")
            val isNewMailsSearchEnabled by b(); fun hasNewMailsSearchEnabled() = has("new_mails_search_enabled")
            val isOrderByParamEnabled by b(); fun hasOrderByParamEnabled() = has("order_by_param_enabled")
            val isAnalyticsForApiEnabled by b(); fun hasAnalyticsForApiEnabled() = has("analytics_for_api_enabled")
        }
        // From config → in_app_review; the three day counts are Longs, and
        // app_starts_before_show_rate an Int.
        class InAppReview(m: Map<String, Any?>?) : Node(m) {
            val isEnabled by b(); fun hasEnabled() = has("enabled")
            val daysFlowSuccess by l(); fun hasDaysFlowSuccess() = has("days_flow_success")
            val daysRequestFailed by l(); fun hasDaysRequestFailed() = has("days_request_failed")
            val daysRequestSuccessFlowFailed by l(); fun hasDaysRequestSuccessFlowFailed() = has("days_request_success_flow_failed")
            val appStartsBeforeShowRate by i(); fun hasAppStartsBeforeShowRate() = has("app_starts_before_show_rate")
        }
        // From config → cloud.
        class Cloud(m: Map<String, Any?>?) : Node(m) {
            val isSaveFolderChooserEnabled by b(); fun hasSaveFolderChooserEnabled() = has("save_folder_chooser_enabled")
            val isEnableStories by b(); fun hasEnableStories() = has("enable_stories")
            val isEnableOpeningPdfInCloud by b(); fun hasEnableOpeningPdfInCloud() = has("enable_opening_pdf_in_cloud")
            val isAutouploadEnabled by b(); fun hasAutouploadEnabled() = has("autoupload_enabled")
            val isAutouploadIgnoreCloud by b(); fun hasAutouploadIgnoreCloud() = has("autoupload_ignore_cloud")
        }
        // From config → vk.
        class Vk(m: Map<String, Any?>?) : Node(m) {
            val isShowWidget by b(); fun hasShowWidget() = has("show_widget")
            val isShowWidgetUnreadCounter by b(); fun hasShowWidgetUnreadCounter() = has("show_widget_unread_counter")
            val isVkStatEventsEnabled by b(); fun hasVkStatEventsEnabled() = has("vk_stat_events_enabled")
        }
        // From config → popular_contact_section; contacts_amount is an Int.
        class PopularContactSection(m: Map<String, Any?>?) : Node(m) {
            val isEnabled by b(); fun hasEnabled() = has("enabled")
            val contactsAmount by i(); fun hasContactsAmount() = has("contacts_amount")
        }
        // From config → mails_list_view; use_grouping and the two force_hide keys are text, and
        // grouping_setting_default_value a flag.
        class MailsListView(m: Map<String, Any?>?) : Node(m) {
            val forceHideSnippetSettings by s(); fun hasForceHideSnippetSettings() = has("force_hide_snippet_settings")
            val forceHideAvatarSettings by s(); fun hasForceHideAvatarSettings() = has("force_hide_avatar_settings")
            val useGrouping by s(); fun hasUseGrouping() = has("use_grouping")
            val isGroupingSettingDefaultValue by b(); fun hasGroupingSettingDefaultValue() = has("grouping_setting_default_value")
        }
        // From config → empty_state.
        class EmptyState(m: Map<String, Any?>?) : Node(m) {
            val isUseAnimatedEmptyStates by b(); fun hasUseAnimatedEmptyStates() = has("use_animated_empty_states")
            val isPulseFeedEnabled by b(); fun hasPulseFeedEnabled() = has("pulse_feed_enabled")
            val isPulseFeedCheckboxInSettingsVisible by b(); fun hasPulseFeedCheckboxInSettingsVisible() = has("pulse_feed_checkbox_in_settings_visible")
        }
        // From config → permission_view_design.
        class PermissionViewDesign(m: Map<String, Any?>?) : Node(m) {
            val isWithCloseButton by b(); fun hasWithCloseButton() = has("with_close_button")
            val isWithSkipButton by b(); fun hasWithSkipButton() = has("with_skip_button")
        }
        // From config → parental_control; parent_account_sync_interval is a Long.
        class ParentalControl(m: Map<String, Any?>?) : Node(m) {
            val isChildAuthEnabled by b(); fun hasChildAuthEnabled() = has("child_auth_enabled")
            val isEnabled by b(); fun hasEnabled() = has("enabled")
            val isChildTrashEnabled by b(); fun hasChildTrashEnabled() = has("child_trash_enabled")
            val isParentModeratePlateEnabled by b(); fun hasParentModeratePlateEnabled() = has("parent_moderate_plate_enabled")
            val parentAccountSyncInterval by l(); fun hasParentAccountSyncInterval() = has("parent_account_sync_interval")
        }
        // From config → big_bundle_save_config; bundle_size_threshold is an Int.
        class BigBundleSaveConfig(m: Map<String, Any?>?) : Node(m) {
            val isEnabled by b(); fun hasEnabled() = has("enabled")
            val bundleSizeThreshold by i(); fun hasBundleSizeThreshold() = has("bundle_size_threshold")
        }
        // From config → open_in_webview; isCheckCert derives check_cert.
        class OpenInWebview(m: Map<String, Any?>?) : Node(m) {
            val isEnabled by b(); fun hasEnabled() = has("enabled")
            val isCheckCert by b(); fun hasCheckCert() = has("check_cert")
        }
        // From config → my_tracker.
        class MyTracker(m: Map<String, Any?>?) : Node(m) {
            val isFlushOnBackgroundEnabled by b(); fun hasFlushOnBackgroundEnabled() = has("flush_on_background_enabled")
            val isFlushOnAccountSwitchEnabled by b(); fun hasFlushOnAccountSwitchEnabled() = has("flush_on_account_switch_enabled")
            val isSetCustomUserIdsCallRemoved by b(); fun hasSetCustomUserIdsCallRemoved() = has("set_custom_user_ids_call_removed")
        }
        // enabled, at config → colored_tags_config.
        class ColoredTagsConfig(m: Map<String, Any?>?) : Node(m) {
            val isEnabled by b(); fun hasEnabled() = has("enabled")
        }
        // in_thread_enabled, at config → statement_statuses_plate_config.
        class StatementStatusesPlateConfig(m: Map<String, Any?>?) : Node(m) {
            val isInThreadEnabled by b(); fun hasInThreadEnabled() = has("in_thread_enabled")
        }
        // From config → kaspersky_config; safe_attach_plate is an Int, and promo_type and
        // info_btn_link are text.
        class KasperskyConfig(m: Map<String, Any?>?) : Node(m) {
            val promoType by s(); fun hasPromoType() = has("promo_type")
            val isAntivirusItemEnabled by b(); fun hasAntivirusItemEnabled() = has("antivirus_item_enabled")
            val isShowInfoEnabled by b(); fun hasShowInfoEnabled() = has("show_info_enabled")
            val infoBtnLink by s(); fun hasInfoBtnLink() = has("info_btn_link")
            val safeAttachPlate by i(); fun hasSafeAttachPlate() = has("safe_attach_plate")
        }
        // From config → rustore_sdk.
        class RustoreSdk(m: Map<String, Any?>?) : Node(m) {
            val isInitPushSdk by b(); fun hasInitPushSdk() = has("init_push_sdk")
            val isInitPushSdkForAllApps by b(); fun hasInitPushSdkForAllApps() = has("init_push_sdk_for_all_apps")
            val pushProjectId by s(); fun hasPushProjectId() = has("push_project_id")
            val isPushAnalyticsEnabled by b(); fun hasPushAnalyticsEnabled() = has("push_analytics_enabled")
            val showPushConfig by o(::ShowPushConfig); fun hasShowPushConfig() = has("show_push_config")
            /**
             * rustore_sdk → show_push_config; rustore_min_version is a Long.
             */
            class ShowPushConfig(m: Map<String, Any?>?) : Node(m) {
                val isEnabled by b(); fun hasEnabled() = has("enabled")
                val rustoreMinVersion by l(); fun hasRustoreMinVersion() = has("rustore_min_version")
                val isRustoreBgPermissionRequired by b(); fun hasRustoreBgPermissionRequired() = has("rustore_bg_permission_required")
            }
        }
        // From config → current_survey; survey_id is a Long, and repeat_after_days an Int.
        class CurrentSurvey(m: Map<String, Any?>?) : Node(m) {
            val surveyId by l(); fun hasSurveyId() = has("survey_id")
            val repeatAfterDays by i(); fun hasRepeatAfterDays() = has("repeat_after_days")
            val webviewUrl by s(); fun hasWebviewUrl() = has("webview_url")
        }
        // Built for each element of account_manager_analytics; name and type are strings with no
        // has methods.
        class AccountManagerAnalytics(m: Map<String, Any?>?) : Node(m) {
        val name by s()
        val type by s()
    }
    }
}
