/*
 * Copies a large, fixed tree of settings into the field tree under root. Every stored value is
 * read from oldConfiguration, and every presence flag from the matching has-method on
 * newConfiguration. The single static method walks the tree from the top down. For each object
 * node it fetches the child by key, narrows it with asStrictObject or asFreeObject, and sets the
 * node's flag from the new side; it then fills each leaf with a typed setValue from the old side
 * and a setPresent from the new side. Free-object nodes have no fixed keys, so their children are
 * created with addField from an old map's entries and copy the node's own flag, which is why each
 * such node gets its flag before its loop runs. Nothing is returned: root is changed in place, and
 * every nested getter result is dereferenced without a null check.
 */
package ru.pelraro.mailapp;

import java.util.List;
import java.util.Map;

import ru.pelraro.flexsettings.field.Field;
import ru.pelraro.flexsettings.field.FreeObjectField;
import ru.pelraro.flexsettings.field.StrictObjectField;

/**
 * The class has no fields and only the static mapper below, so callers never construct it. Nothing
 * carries over between calls except what callers keep in the root tree they pass in.
 */
public class ConfigSettingsMapper {
    /**
     * Fills root in place by pairing, for each strict-object leaf, a value from the old
     * configuration with a presence flag from the new one, so the two inputs can disagree.
     * Example: old segment "east" with a new configuration that reports no segment gives a node
     * holding "east" with present false. The reverse gives present true with whatever the old
     * getter returns. Strict-object children are only fetched with getField; new children are
     * created only under free-object nodes, through addField.
     */
    public static void addConfigSettings(StrictObjectField root, DTOConfiguration oldConfiguration, DTOConfiguration newConfiguration) {
        // Both nested Config objects are read once here and reused by every config-level leaf and
        // group below. Neither is null-checked, so a null from either getConfig() would throw
        // NullPointerException at the first config-level call. By then the five root-level leaves
        // that precede config would already have been written, leaving root partly filled.
        final DTOConfiguration.Config oldConfig = oldConfiguration.getConfig();
        DTOConfiguration.Config newConfig = newConfiguration.getConfig();

        // Root-level leaves read straight from the two DTOConfiguration objects, not from their
        // nested Config. Example: old getSegment() "alpha" with new hasSegment() true leaves
        // "alpha" present; with hasSegment() false the node still holds "alpha" but is flagged
        // absent.
        root.getField("segment").asString().setValue(oldConfiguration.getSegment());
        root.getField("segment").setPresent(newConfiguration.hasSegment());

        // getField is called twice with the same key, once for the typed value and once for the
        // flag. Renaming a key therefore means editing both strings; if only one is changed, the
        // value and the flag end up on different nodes. This holds for every leaf pair in the
        // method.
        root.getField("short_segments").asString().setValue(oldConfiguration.getShortSegments());
        root.getField("short_segments").setPresent(newConfiguration.hasShortSegments());

        // A free object has no fixed child keys, so its children are built from the old segment
        // map. The node's own flag is set before the loop because each child copies it through
        // segments.isPresent(). Moving this line after the loop would give every child whatever
        // flag the node held before this call.
        final FreeObjectField segments = root.getField("segments").asFreeObject();
        segments.setPresent(newConfiguration.hasSegments());
        // Adds one child per map entry, keyed by the entry key and holding its string value.
        // Example: old {"a"→"1", "b"→"2"} with new hasSegments() true yields a="1" and b="2", both
        // present; with hasSegments() false the same two children are added but flagged absent. An
        // empty old map adds no children. Keys found only on the new side are never added, because
        // only the old map is iterated.
        for (Map.Entry<String, String> entry : oldConfiguration.getSegments().entrySet()) {
            // asString() types the newly added child before setValue, matching the String values
            // of the map. The next line looks the child up again by the same key rather than
            // keeping the reference returned here.
            segments.addField(entry.getKey()).asString().setValue(entry.getValue());
            // No per-key has-method is consulted. All children share the node's flag, so a single
            // hasSegments() answer decides presence for the whole map.
            segments.getField(entry.getKey()).setPresent(segments.isPresent());
        }

        // config_v and cond_s are two more root-level strings, set exactly like segment and before
        // the config object is touched.
        root.getField("config_v").asString().setValue(oldConfiguration.getConfigV());
        root.getField("config_v").setPresent(newConfiguration.hasConfigV());

        root.getField("cond_s").asString().setValue(oldConfiguration.getCondS());
        root.getField("cond_s").setPresent(newConfiguration.hasCondS());

        // The config object's flag comes from newConfiguration.hasConfig(), but nothing below
        // reads that flag; each config child takes its own flag from newConfig. Example:
        // hasConfig() false with newConfig.hasPrivacyPolicyPermissionPlateEnabled() true leaves
        // config absent and that child present. This method does not reconcile the two.
        StrictObjectField config = root.getField("config").asStrictObject();
        config.setPresent(newConfiguration.hasConfig());

        // First leaf under config. Boolean leaves are written through asBoolean() and is-prefixed
        // getters, while the flag side uses the has-prefixed name of the same property. For
        // example, isPrivacyPolicyPermissionPlateEnabled pairs with
        // hasPrivacyPolicyPermissionPlateEnabled.
        config.getField("privacy_policy_permission_plate_enabled").asBoolean().setValue(oldConfig.isPrivacyPolicyPermissionPlateEnabled());
        config.getField("privacy_policy_permission_plate_enabled").setPresent(newConfig.hasPrivacyPolicyPermissionPlateEnabled());

        // This leaf goes through asLong() rather than asInt(). The typed view is chosen per key to
        // match its getter, so the ping interval is held at long width while most numeric leaves
        // in the method use int.
        config.getField("ok_http_ping_interval").asLong().setValue(oldConfig.getOkHttpPingInterval());
        config.getField("ok_http_ping_interval").setPresent(newConfig.hasOkHttpPingInterval());

        config.getField("request_duration_analytics_enabled").asBoolean().setValue(oldConfig.isRequestDurationAnalyticsEnabled());
        config.getField("request_duration_analytics_enabled").setPresent(newConfig.hasRequestDurationAnalyticsEnabled());

        config.getField("crashlytics_enabled").asBoolean().setValue(oldConfig.isCrashlyticsEnabled());
        config.getField("crashlytics_enabled").setPresent(newConfig.hasCrashlyticsEnabled());

        config.getField("batch_prefetch_enabled").asBoolean().setValue(oldConfig.isBatchPrefetchEnabled());
        config.getField("batch_prefetch_enabled").setPresent(newConfig.hasBatchPrefetchEnabled());

        // The key is enable_system_useragent_update and the getter is
        // isEnableSystemUseragentUpdate. Key strings and accessor names are matched only by hand,
        // pair by pair, so each pair must be checked again when either side is renamed.
        config.getField("enable_system_useragent_update").asBoolean().setValue(oldConfig.isEnableSystemUseragentUpdate());
        config.getField("enable_system_useragent_update").setPresent(newConfig.hasEnableSystemUseragentUpdate());

        config.getField("move_push_processing_enabled").asBoolean().setValue(oldConfig.isMovePushProcessingEnabled());
        config.getField("move_push_processing_enabled").setPresent(newConfig.hasMovePushProcessingEnabled());

        // Nested groups share one shape: fetch the child object by key, take the matching
        // sub-object from both sides, set the object's flag from the new parent's has-method, then
        // fill its leaves. Here the group flag comes from newConfig.hasClicker(), while each
        // leaf's flag comes from newClicker, the new sub-object.
        StrictObjectField clicker = config.getField("clicker").asStrictObject();
        DTOConfiguration.Config.ClickerConfig oldClicker = oldConfig.getClicker();
        DTOConfiguration.Config.ClickerConfig newClicker = newConfig.getClicker();
        // Setting the group flag after both sub-objects are read changes nothing. No later step
        // reads clicker.isPresent(), unlike the free-object nodes, whose loops depend on the
        // node's flag.
        clicker.setPresent(newConfig.hasClicker());

        // Leaf flags come from newClicker, one level below the group flag. Example:
        // newConfig.hasClicker() true with newClicker.hasEnabled() false gives a present clicker
        // whose enabled leaf is absent, while that leaf still holds oldClicker.isEnabled().
        clicker.getField("enabled").asBoolean().setValue(oldClicker.isEnabled());
        clicker.getField("enabled").setPresent(newClicker.hasEnabled());

        // URL leaves are plain strings. The old value is stored as text with no parsing or
        // validation, so a malformed URL passes through unchanged.
        clicker.getField("link_url").asString().setValue(oldClicker.getLinkUrl());
        clicker.getField("link_url").setPresent(newClicker.hasLinkUrl());

        clicker.getField("api_url").asString().setValue(oldClicker.getApiUrl());
        clicker.getField("api_url").setPresent(newClicker.hasApiUrl());

        // The key keeps an is_ prefix that the accessors absorb: isExternalLinksWarningEnabled
        // supplies the value and hasExternalLinksWarningEnabled the flag.
        clicker.getField("is_external_links_warning_enabled").asBoolean().setValue(oldClicker.isExternalLinksWarningEnabled());
        clicker.getField("is_external_links_warning_enabled").setPresent(newClicker.hasExternalLinksWarningEnabled());

        // Local names here follow the snake_case key, as in dark_theme; elsewhere they use
        // camelCase. Only the string passed to getField decides which node is filled, so a local's
        // name has no effect on the tree.
        StrictObjectField dark_theme = config.getField("dark_theme").asStrictObject();
        DTOConfiguration.Config.DarkTheme oldDarkTheme = oldConfig.getDarkTheme();
        DTOConfiguration.Config.DarkTheme newDarkTheme = newConfig.getDarkTheme();
        dark_theme.setPresent(newConfig.hasDarkTheme());

        dark_theme.getField("dark_theme_enabled").asBoolean().setValue(oldDarkTheme.isDarkThemeEnabled());
        dark_theme.getField("dark_theme_enabled").setPresent(newDarkTheme.hasDarkThemeEnabled());

        dark_theme.getField("auto_enabled").asBoolean().setValue(oldDarkTheme.isAutoEnabled());
        dark_theme.getField("auto_enabled").setPresent(newDarkTheme.hasAutoEnabled());

        // default_state is taken as a string, not as a number or an enum, so the old text is
        // stored verbatim without any check against a set of allowed states.
        dark_theme.getField("default_state").asString().setValue(oldDarkTheme.getDefaultState());
        dark_theme.getField("default_state").setPresent(newDarkTheme.hasDefaultState());

        dark_theme.getField("use_alt_night_mode_method").asBoolean().setValue(oldDarkTheme.isUseAltNightModeMethod());
        dark_theme.getField("use_alt_night_mode_method").setPresent(newDarkTheme.hasUseAltNightModeMethod());

        // A group with a single leaf. order_status still gets its own flag from
        // newConfig.hasOrderStatus(), so it can be present with its leaf absent, or absent with
        // its leaf present.
        StrictObjectField order_status = config.getField("order_status").asStrictObject();
        DTOConfiguration.Config.OrderStatus oldOrderStatus = oldConfig.getOrderStatus();
        DTOConfiguration.Config.OrderStatus newOrderStatus = newConfig.getOrderStatus();
        order_status.setPresent(newConfig.hasOrderStatus());

        order_status.getField("enabled").asBoolean().setValue(oldOrderStatus.isEnabled());
        order_status.getField("enabled").setPresent(newOrderStatus.hasEnabled());

        // Config-level leaves resume after the nested group. Siblings write to distinct keys and
        // no step reads another's result, so the order of siblings in the method does not change
        // the final tree.
        config.getField("message_style_notification").asBoolean().setValue(oldConfig.isMessageStyleNotification());
        config.getField("message_style_notification").setPresent(newConfig.hasMessageStyleNotification());

        // Four leaves of two types: two booleans and two ints. Each leaf's flag is read from
        // newRestoreAuthFlowConfig, not from the group's has-method on newConfig.
        StrictObjectField restore_auth_flow = config.getField("restore_auth_flow").asStrictObject();
        DTOConfiguration.Config.RestoreAuthFlowConfig oldRestoreAuthFlowConfig = oldConfig.getRestoreAuthFlow();
        DTOConfiguration.Config.RestoreAuthFlowConfig newRestoreAuthFlowConfig = newConfig.getRestoreAuthFlow();
        restore_auth_flow.setPresent(newConfig.hasRestoreAuthFlow());

        restore_auth_flow.getField("enabled").asBoolean().setValue(oldRestoreAuthFlowConfig.isEnabled());
        restore_auth_flow.getField("enabled").setPresent(newRestoreAuthFlowConfig.hasEnabled());
        // minimum_delay and max_show_limit go through asInt(). The old numbers are written without
        // range checks, so 0 or a negative value from the old side is stored exactly as given.
        restore_auth_flow.getField("minimum_delay").asInt().setValue(oldRestoreAuthFlowConfig.getMinimumDelay());
        restore_auth_flow.getField("minimum_delay").setPresent(newRestoreAuthFlowConfig.hasMinimumDelay());
        restore_auth_flow.getField("force_service_chooser").asBoolean().setValue(oldRestoreAuthFlowConfig.isForceServiceChooser());
        restore_auth_flow.getField("force_service_chooser").setPresent(newRestoreAuthFlowConfig.hasForceServiceChooser());
        restore_auth_flow.getField("max_show_limit").asInt().setValue(oldRestoreAuthFlowConfig.getMaxShowLimit());
        restore_auth_flow.getField("max_show_limit").setPresent(newRestoreAuthFlowConfig.hasMaxShowLimit());

        config.getField("router_notification_enabled").asBoolean().setValue(oldConfig.isRouterNotificationEnabled());
        config.getField("router_notification_enabled").setPresent(newConfig.hasRouterNotificationEnabled());

        config.getField("beta_channel_enabled").asBoolean().setValue(oldConfig.isBetaChannelEnabled());
        config.getField("beta_channel_enabled").setPresent(newConfig.hasBetaChannelEnabled());

        // A plate-skin string and a fines-check URL string follow, both copied verbatim from
        // oldConfig and flagged from newConfig.
        config.getField("gibdd_plate_skin").asString().setValue(oldConfig.getGibddPlateSkin());
        config.getField("gibdd_plate_skin").setPresent(newConfig.hasGibddPlateSkin());

        config.getField("gibdd_plate_check_fines_url").asString().setValue(oldConfig.getGibddPlateCheckFinesUrl());
        config.getField("gibdd_plate_check_fines_url").setPresent(newConfig.hasGibddPlateCheckFinesUrl());

        // The line limit is stored as an int with no bounds applied. An old value of 0 is stored
        // as 0, and nothing here substitutes a default.
        config.getField("moneta_plate_max_lines").asInt().setValue(oldConfig.getMonetaPlateMaxLines());
        config.getField("moneta_plate_max_lines").setPresent(newConfig.hasMonetaPlateMaxLines());

        // Four leaves of three types: map_enabled boolean, map_zoom int, and map_url and photos
        // strings. photos is a single string leaf, so any list inside it is kept as raw text.
        StrictObjectField redesign_payment_plates = config.getField("redesign_payment_plates").asStrictObject();
        DTOConfiguration.Config.RedesignPaymentPlates oldRedesignPaymentPlates = oldConfig.getRedesignPaymentPlates();
        DTOConfiguration.Config.RedesignPaymentPlates newRedesignPaymentPlates = newConfig.getRedesignPaymentPlates();
        redesign_payment_plates.setPresent(newConfig.hasRedesignPaymentPlates());

        redesign_payment_plates.getField("map_enabled").asBoolean().setValue(oldRedesignPaymentPlates.isMapEnabled());
        redesign_payment_plates.getField("map_enabled").setPresent(newRedesignPaymentPlates.hasMapEnabled());
        redesign_payment_plates.getField("map_zoom").asInt().setValue(oldRedesignPaymentPlates.getMapZoom());
        redesign_payment_plates.getField("map_zoom").setPresent(newRedesignPaymentPlates.hasMapZoom());
        redesign_payment_plates.getField("map_url").asString().setValue(oldRedesignPaymentPlates.getMapUrl());
        redesign_payment_plates.getField("map_url").setPresent(newRedesignPaymentPlates.hasMapUrl());
        redesign_payment_plates.getField("photos").asString().setValue(oldRedesignPaymentPlates.getPhotos());
        redesign_payment_plates.getField("photos").setPresent(newRedesignPaymentPlates.hasPhotos());

        // This group repeats the map_enabled, map_zoom and map_url keys of the previous group.
        // They do not collide because getField is called on a different parent object, so each key
        // resolves inside its own node. Its fifth leaf, close_button_enabled, has no counterpart
        // in the previous group.
        StrictObjectField mails_list_payment_plates = config.getField("mails_list_payment_plates").asStrictObject();
        DTOConfiguration.Config.MailsListPaymentPlates oldMailsListPaymentPlates = oldConfig.getMailsListPaymentPlates();
        DTOConfiguration.Config.MailsListPaymentPlates newMailsListPaymentPlates = newConfig.getMailsListPaymentPlates();
        mails_list_payment_plates.setPresent(newConfig.hasMailsListPaymentPlates());

        mails_list_payment_plates.getField("preview_image_enabled").asBoolean().setValue(oldMailsListPaymentPlates.isPreviewImageEnabled());
        mails_list_payment_plates.getField("preview_image_enabled").setPresent(newMailsListPaymentPlates.hasPreviewImageEnabled());
        mails_list_payment_plates.getField("map_enabled").asBoolean().setValue(oldMailsListPaymentPlates.isMapEnabled());
        mails_list_payment_plates.getField("map_enabled").setPresent(newMailsListPaymentPlates.hasMapEnabled());
        mails_list_payment_plates.getField("map_zoom").asInt().setValue(oldMailsListPaymentPlates.getMapZoom());
        mails_list_payment_plates.getField("map_zoom").setPresent(newMailsListPaymentPlates.hasMapZoom());
        mails_list_payment_plates.getField("map_url").asString().setValue(oldMailsListPaymentPlates.getMapUrl());
        mails_list_payment_plates.getField("map_url").setPresent(newMailsListPaymentPlates.hasMapUrl());
        mails_list_payment_plates.getField("close_button_enabled").asBoolean().setValue(oldMailsListPaymentPlates.isCloseButtonEnabled());
        mails_list_payment_plates.getField("close_button_enabled").setPresent(newMailsListPaymentPlates.hasCloseButtonEnabled());

        // jsonname is a single config-level string, paired through getJsonname and hasJsonname.
        config.getField("jsonname").asString().setValue(oldConfig.getJsonname());
        config.getField("jsonname").setPresent(newConfig.hasJsonname());

        // A second free-object map, this time under config. The flag is set before the loop so
        // that each child added from oldConfig.getTrustedUrls() copies the node's final flag.
        // Example: new hasTrustedUrls() true with three old entries gives three present string
        // children.
        final FreeObjectField trustedUrls = config.getField("trusted_urls").asFreeObject();
        trustedUrls.setPresent(newConfig.hasTrustedUrls());
        for (Map.Entry<String, String> entry : oldConfig.getTrustedUrls().entrySet()) {
            trustedUrls.addField(entry.getKey()).asString().setValue(entry.getValue());
            trustedUrls.getField(entry.getKey()).setPresent(trustedUrls.isPresent());
        }

        // The same free-object pattern for handler entries. An empty old map leaves
        // internal_api_urls_handlers with only its own flag and no children, even when the new
        // side reports the map as present.
        final FreeObjectField internalApiUrlsHandlers = config.getField("internal_api_urls_handlers").asFreeObject();
        internalApiUrlsHandlers.setPresent(newConfig.hasInternalApiUrlsHandlers());
        for (Map.Entry<String, String> entry : oldConfig.getInternalApiUrlsHandlers().entrySet()) {
            internalApiUrlsHandlers.addField(entry.getKey()).asString().setValue(entry.getValue());
            internalApiUrlsHandlers.getField(entry.getKey()).setPresent(internalApiUrlsHandlers.isPresent());
        }

        // Six leaves of four types. retries_amount_limit and retry_delay go through asInt() while
        // send_delay goes through asLong(), so the two delay leaves are held at different widths.
        StrictObjectField notificationSmartReplies = config.getField("notification_smart_replies").asStrictObject();
        DTOConfiguration.Config.NotificationSmartReplies oldNotificationSmartReplies = oldConfig.getNotificationSmartReplies();
        DTOConfiguration.Config.NotificationSmartReplies newNotificationSmartReplies = newConfig.getNotificationSmartReplies();
        notificationSmartReplies.setPresent(newConfig.hasNotificationSmartReplies());

        notificationSmartReplies.getField("enabled").asBoolean().setValue(oldNotificationSmartReplies.isEnabled());
        notificationSmartReplies.getField("enabled").setPresent(newNotificationSmartReplies.hasEnabled());

        notificationSmartReplies.getField("mark_read_enabled").asBoolean().setValue(oldNotificationSmartReplies.isMarkReadEnabled());
        notificationSmartReplies.getField("mark_read_enabled").setPresent(newNotificationSmartReplies.hasMarkReadEnabled());

        notificationSmartReplies.getField("action_on_select").asString().setValue(oldNotificationSmartReplies.getActionOnSelect());
        notificationSmartReplies.getField("action_on_select").setPresent(newNotificationSmartReplies.hasActionOnSelect());

        notificationSmartReplies.getField("retries_amount_limit").asInt().setValue(oldNotificationSmartReplies.getRetriesAmountLimit());
        notificationSmartReplies.getField("retries_amount_limit").setPresent(newNotificationSmartReplies.hasRetriesAmountLimit());

        notificationSmartReplies.getField("retry_delay").asInt().setValue(oldNotificationSmartReplies.getRetryDelay());
        notificationSmartReplies.getField("retry_delay").setPresent(newNotificationSmartReplies.hasRetryDelay());

        notificationSmartReplies.getField("send_delay").asLong().setValue(oldNotificationSmartReplies.getSendDelay());
        notificationSmartReplies.getField("send_delay").setPresent(newNotificationSmartReplies.hasSendDelay());

        // Two int leaves, one per bundle kind. Both values are copied unchanged and flagged from
        // newTechStats, with no relation enforced between them.
        StrictObjectField techStats = config.getField("tech_stats").asStrictObject();
        DTOConfiguration.Config.TechStats oldTechStats = oldConfig.getTechStats();
        DTOConfiguration.Config.TechStats newTechStats = newConfig.getTechStats();
        techStats.setPresent(newConfig.hasTechStats());
        techStats.getField("activity_bundle_considerable_size").asInt().setValue(oldTechStats.getActivityBundleConsiderableSize());
        techStats.getField("activity_bundle_considerable_size").setPresent(newTechStats.hasActivityBundleConsiderableSize());
        techStats.getField("fragment_bundle_considerable_size").asInt().setValue(oldTechStats.getFragmentBundleConsiderableSize());
        techStats.getField("fragment_bundle_considerable_size").setPresent(newTechStats.hasFragmentBundleConsiderableSize());

        // Three boolean toggles and one help string. The flags come from newQrAuth, so an old help
        // text stays in the tree even when the new side does not report it.
        StrictObjectField qrAuth = config.getField("qr_auth").asStrictObject();
        DTOConfiguration.Config.QrAuth oldQrAuth = oldConfig.getQrAuth();
        DTOConfiguration.Config.QrAuth newQrAuth = newConfig.getQrAuth();
        qrAuth.setPresent(newConfig.hasQrAuth());

        qrAuth.getField("web_auth_enabled").asBoolean().setValue(oldQrAuth.isWebAuthEnabled());
        qrAuth.getField("web_auth_enabled").setPresent(newQrAuth.hasWebAuthEnabled());

        qrAuth.getField("show_confirm_warning").asBoolean().setValue(oldQrAuth.isShowConfirmWarning());
        qrAuth.getField("show_confirm_warning").setPresent(newQrAuth.hasShowConfirmWarning());

        qrAuth.getField("show_domain_warning").asBoolean().setValue(oldQrAuth.isShowDomainWarning());
        qrAuth.getField("show_domain_warning").setPresent(newQrAuth.hasShowDomainWarning());

        qrAuth.getField("help_no_account").asString().setValue(oldQrAuth.getHelpNoAccount());
        qrAuth.getField("help_no_account").setPresent(newQrAuth.hasHelpNoAccount());

        // Ten leaves: two strings (a host and the scopes) and eight booleans. The scopes value is
        // stored as one string and is not split into separate entries here.
        StrictObjectField social_login = config.getField("social_login").asStrictObject();
        DTOConfiguration.Config.SocialLogin oldSocialLogin = oldConfig.getSocialLogin();
        DTOConfiguration.Config.SocialLogin newSocialLogin = newConfig.getSocialLogin();
        social_login.setPresent(newConfig.hasSocialLogin());

        social_login.getField("vkconnect_host").asString().setValue(oldSocialLogin.getVkconnectHost());
        social_login.getField("vkconnect_host").setPresent(newSocialLogin.hasVkconnectHost());

        social_login.getField("vkconnect_signup_enabled").asBoolean().setValue(oldSocialLogin.isVkconnectSignupEnabled());
        social_login.getField("vkconnect_signup_enabled").setPresent(newSocialLogin.hasVkconnectSignupEnabled());

        social_login.getField("vkconnect_login_enabled").asBoolean().setValue(oldSocialLogin.isVkconnectLoginEnabled());
        social_login.getField("vkconnect_login_enabled").setPresent(newSocialLogin.hasVkconnectLoginEnabled());

        social_login.getField("super_app_kit_enabled").asBoolean().setValue(oldSocialLogin.isSuperAppKitEnabled());
        social_login.getField("super_app_kit_enabled").setPresent(newSocialLogin.hasSuperAppKitEnabled());

        social_login.getField("super_app_kit_libverify_enabled").asBoolean().setValue(oldSocialLogin.isSuperAppKitLibverifyEnabled());
        social_login.getField("super_app_kit_libverify_enabled").setPresent(newSocialLogin.hasSuperAppKitLibverifyEnabled());

        social_login.getField("vkconnect_scopes").asString().setValue(oldSocialLogin.getVkconnectScopes());
        social_login.getField("vkconnect_scopes").setPresent(newSocialLogin.hasVkconnectScopes());

        social_login.getField("onetap_enabled").asBoolean().setValue(oldSocialLogin.isOnetapEnabled());
        social_login.getField("onetap_enabled").setPresent(newSocialLogin.hasOnetapEnabled());

        social_login.getField("force_vk_reg_enabled").asBoolean().setValue(oldSocialLogin.isForceVkRegEnabled());
        social_login.getField("force_vk_reg_enabled").setPresent(newSocialLogin.hasForceVkRegEnabled());

        social_login.getField("vk_reg_with_only_email").asBoolean().setValue(oldSocialLogin.isVkRegWithOnlyEmail());
        social_login.getField("vk_reg_with_only_email").setPresent(newSocialLogin.hasVkRegWithOnlyEmail());

        social_login.getField("vk_reg_with_full_data").asBoolean().setValue(oldSocialLogin.isVkRegWithFullData());
        social_login.getField("vk_reg_with_full_data").setPresent(newSocialLogin.hasVkRegWithFullData());

        // Three leaves: booleans for login and for registration, and one help URL string. The
        // group flag comes from the new Config's has-method for this group.
        StrictObjectField esia_config = config.getField("esia_config").asStrictObject();
        DTOConfiguration.Config.EsiaConfig oldEsiaConfig = oldConfig.getEsiaConfig();
        DTOConfiguration.Config.EsiaConfig newEsiaConfig = newConfig.getEsiaConfig();
        esia_config.setPresent(newConfig.hasEsiaConfig());

        esia_config.getField("enabled_login").asBoolean().setValue(oldEsiaConfig.isEnabledLogin());
        esia_config.getField("enabled_login").setPresent(newEsiaConfig.hasEnabledLogin());

        esia_config.getField("enabled_registration").asBoolean().setValue(oldEsiaConfig.isEnabledRegistration());
        esia_config.getField("enabled_registration").setPresent(newEsiaConfig.hasEnabledRegistration());

        esia_config.getField("help_2fa_error_url").asString().setValue(oldEsiaConfig.getHelp2faErrorUrl());
        esia_config.getField("help_2fa_error_url").setPresent(newEsiaConfig.hasHelp2faErrorUrl());

        // Three leaves. plate_text_variant is a string, so the variant name passes through as text
        // without being checked against a list of variants.
        StrictObjectField phishing_config = config.getField("phishing_config").asStrictObject();
        DTOConfiguration.Config.PhishingConfig oldPhishingConfig = oldConfig.getPhishingConfig();
        DTOConfiguration.Config.PhishingConfig newPhishingConfig = newConfig.getPhishingConfig();
        phishing_config.setPresent(newConfig.hasPhishingConfig());

        phishing_config.getField("plate_enabled").asBoolean().setValue(oldPhishingConfig.isPlateEnabled());
        phishing_config.getField("plate_enabled").setPresent(newPhishingConfig.hasPlateEnabled());

        phishing_config.getField("plate_text_variant").asString().setValue(oldPhishingConfig.getPlateTextVariant());
        phishing_config.getField("plate_text_variant").setPresent(newPhishingConfig.hasPlateTextVariant());

        phishing_config.getField("highlight_email_enabled").asBoolean().setValue(oldPhishingConfig.isHighlightEmailEnabled());
        phishing_config.getField("highlight_email_enabled").setPresent(newPhishingConfig.hasHighlightEmailEnabled());

        // One direct leaf, enabled, and two nested objects. Each nested object sits in its own
        // brace block, so its old and new locals are scoped to that block and cannot be misused by
        // code after it.
        StrictObjectField trusted_mail_config = config.getField("trusted_mail_config").asStrictObject();
        DTOConfiguration.Config.TrustedMailConfig oldTrustedMailConfig = oldConfig.getTrustedMailConfig();
        DTOConfiguration.Config.TrustedMailConfig newTrustedMailConfig = newConfig.getTrustedMailConfig();
        trusted_mail_config.setPresent(newConfig.hasTrustedMailConfig());

        trusted_mail_config.getField("enabled").asBoolean().setValue(oldTrustedMailConfig.isEnabled());
        trusted_mail_config.getField("enabled").setPresent(newTrustedMailConfig.hasEnabled());

        {
            // bimi's flag comes from newTrustedMailConfig, one level below config, not from
            // newConfig. Its three boolean leaves take their flags from newBimiConfig.
            StrictObjectField bimi = trusted_mail_config.getField("bimi").asStrictObject();
            DTOConfiguration.Config.TrustedMailConfig.BimiConfig oldBimiConfig = oldTrustedMailConfig.getBimi();
            DTOConfiguration.Config.TrustedMailConfig.BimiConfig newBimiConfig = newTrustedMailConfig.getBimi();
            bimi.setPresent(newTrustedMailConfig.hasBimi());

            bimi.getField("enabled_on_list").asBoolean().setValue(oldBimiConfig.isEnabledOnList());
            bimi.getField("enabled_on_list").setPresent(newBimiConfig.hasEnabledOnList());

            bimi.getField("enabled_on_read_mail").asBoolean().setValue(oldBimiConfig.isEnabledOnReadMail());
            bimi.getField("enabled_on_read_mail").setPresent(newBimiConfig.hasEnabledOnReadMail());

            bimi.getField("highlight_bimi_important_msg").asBoolean().setValue(oldBimiConfig.isHighlightBimiImportantMsg());
            bimi.getField("highlight_bimi_important_msg").setPresent(newBimiConfig.hasHighlightBimiImportantMsg());
        }

        {
            // official is a sibling of bimi and reuses the keys enabled_on_list and
            // enabled_on_read_mail; calling getField on a different object keeps them apart. Six
            // boolean leaves in all, each flagged from newOfficialConfig.
            StrictObjectField official = trusted_mail_config.getField("official").asStrictObject();
            DTOConfiguration.Config.TrustedMailConfig.OfficialConfig oldOfficialConfig = oldTrustedMailConfig.getOfficial();
            DTOConfiguration.Config.TrustedMailConfig.OfficialConfig newOfficialConfig = newTrustedMailConfig.getOfficial();
            official.setPresent(newTrustedMailConfig.hasOfficial());

            official.getField("enabled_on_list").asBoolean().setValue(oldOfficialConfig.isEnabledOnList());
            official.getField("enabled_on_list").setPresent(newOfficialConfig.hasEnabledOnList());

            official.getField("enabled_on_read_mail").asBoolean().setValue(oldOfficialConfig.isEnabledOnReadMail());
            official.getField("enabled_on_read_mail").setPresent(newOfficialConfig.hasEnabledOnReadMail());

            official.getField("highlight_official").asBoolean().setValue(oldOfficialConfig.isHighlightOfficial());
            official.getField("highlight_official").setPresent(newOfficialConfig.hasHighlightOfficial());

            official.getField("highlight_official_newsletter").asBoolean().setValue(oldOfficialConfig.isHighlightOfficialNewsletter());
            official.getField("highlight_official_newsletter").setPresent(newOfficialConfig.hasHighlightOfficialNewsletter());

            official.getField("enabled_official_metathread").asBoolean().setValue(oldOfficialConfig.isEnabledOfficialMetathread());
            official.getField("enabled_official_metathread").setPresent(newOfficialConfig.hasEnabledOfficialMetathread());

            official.getField("show_sign_in_metathread").asBoolean().setValue(oldOfficialConfig.isShowSignInMetathread());
            official.getField("show_sign_in_metathread").setPresent(newOfficialConfig.hasShowSignInMetathread());
        }

        // The key is_show_one_per_day pairs with isShowOnePerDay for the value and
        // hasShowOnePerDay for the flag, the is_ of the key being absorbed into the accessor
        // names.
        StrictObjectField category_feedback_config = config.getField("category_feedback_config").asStrictObject();
        DTOConfiguration.Config.CategoryFeedbackConfig oldCategoryFeedbackConfig = oldConfig.getCategoryFeedbackConfig();
        DTOConfiguration.Config.CategoryFeedbackConfig newCategoryFeedbackConfig = newConfig.getCategoryFeedbackConfig();
        category_feedback_config.setPresent(newConfig.hasCategoryFeedbackConfig());

        category_feedback_config.getField("plate_enabled").asBoolean().setValue(oldCategoryFeedbackConfig.isPlateEnabled());
        category_feedback_config.getField("plate_enabled").setPresent(newCategoryFeedbackConfig.hasPlateEnabled());

        category_feedback_config.getField("is_show_one_per_day").asBoolean().setValue(oldCategoryFeedbackConfig.isShowOnePerDay());
        category_feedback_config.getField("is_show_one_per_day").setPresent(newCategoryFeedbackConfig.hasShowOnePerDay());

        // days_delay_if_not_enabled_push is an int day count stored as given. A zero or negative
        // old value is not adjusted here.
        StrictObjectField push_promo_config = config.getField("push_promo_config").asStrictObject();
        DTOConfiguration.Config.PushPromoConfig oldPushPromoConfig = oldConfig.getPushPromoConfig();
        DTOConfiguration.Config.PushPromoConfig newPushPromoConfig = newConfig.getPushPromoConfig();
        push_promo_config.setPresent(newConfig.hasPushPromoConfig());

        push_promo_config.getField("plate_enabled").asBoolean().setValue(oldPushPromoConfig.isPlateEnabled());
        push_promo_config.getField("plate_enabled").setPresent(newPushPromoConfig.hasPlateEnabled());

        push_promo_config.getField("days_delay_if_not_enabled_push").asInt().setValue(oldPushPromoConfig.getDaysDelayIfNotEnabledPush());
        push_promo_config.getField("days_delay_if_not_enabled_push").setPresent(newPushPromoConfig.hasDaysDelayIfNotEnabledPush());

        // auth_flow holds a two-step group, eight direct leaves and two one-leaf groups. The
        // two-step block is filled first, but since no step reads another node's state, reordering
        // these blocks would give the same tree.
        StrictObjectField auth_flow = config.getField("auth_flow").asStrictObject();
        DTOConfiguration.Config.AuthFlow oldAuthFlow = oldConfig.getAuthFlow();
        DTOConfiguration.Config.AuthFlow newAuthFlow = newConfig.getAuthFlow();
        auth_flow.setPresent(newConfig.hasAuthFlow());

        {
            // two_step_auth's flag comes from newAuthFlow.hasTwoStepAuth(), so it can be present
            // while auth_flow itself is absent, and vice versa.
            StrictObjectField two_step_auth = auth_flow.getField("two_step_auth").asStrictObject();

            DTOConfiguration.Config.AuthFlow.TwoStepAuth oldTwoStepAuth = oldAuthFlow.getTwoStepAuth();
            DTOConfiguration.Config.AuthFlow.TwoStepAuth newTwoStepAuth = newAuthFlow.getTwoStepAuth();

            two_step_auth.setPresent(newAuthFlow.hasTwoStepAuth());

            two_step_auth.getField("skip_domain_chooser").asBoolean().setValue(oldTwoStepAuth.isSkipDomainChooser());
            two_step_auth.getField("skip_domain_chooser").setPresent(newTwoStepAuth.hasSkipDomainChooser());

            two_step_auth.getField("enabled").asBoolean().setValue(oldTwoStepAuth.isEnabled());
            two_step_auth.getField("enabled").setPresent(newTwoStepAuth.hasEnabled());

            // enter_btn_position is stored as text, not mapped to a position value. Seven leaves
            // fill this block, two of them strings: this one and the immediate-code URL.
            two_step_auth.getField("enter_btn_position").asString().setValue(oldTwoStepAuth.getEnterBtnPosition());
            two_step_auth.getField("enter_btn_position").setPresent(newTwoStepAuth.hasEnterBtnPosition());

            two_step_auth.getField("immediate_code_auth_enabled").asBoolean().setValue(oldTwoStepAuth.isImmediateCodeAuthEnabled());
            two_step_auth.getField("immediate_code_auth_enabled").setPresent(newTwoStepAuth.hasImmediateCodeAuthEnabled());

            two_step_auth.getField("code_auth_enabled").asBoolean().setValue(oldTwoStepAuth.isCodeAuthEnabled());
            two_step_auth.getField("code_auth_enabled").setPresent(newTwoStepAuth.hasCodeAuthEnabled());

            two_step_auth.getField("immediate_code_auth_url").asString().setValue(oldTwoStepAuth.getImmediateCodeAuthUrl());
            two_step_auth.getField("immediate_code_auth_url").setPresent(newTwoStepAuth.hasImmediateCodeAuthUrl());

            two_step_auth.getField("use_provider_info").asBoolean().setValue(oldTwoStepAuth.isUseProviderInfo());
            two_step_auth.getField("use_provider_info").setPresent(newTwoStepAuth.hasUseProviderInfo());
        }

        // The first direct auth_flow leaf after the nested block closes, read from oldAuthFlow and
        // flagged from newAuthFlow.
        auth_flow.getField("email_services_locale_independent_enabled").asBoolean().setValue(oldAuthFlow.isEmailServicesLocaleIndependentEnabled());
        auth_flow.getField("email_services_locale_independent_enabled").setPresent(newAuthFlow.hasEmailServicesLocaleIndependentEnabled());

        // This code_auth_enabled is a different node from the one with the same key under
        // two_step_auth. It is read from oldAuthFlow rather than oldTwoStepAuth, so the two can
        // hold different values.
        auth_flow.getField("code_auth_enabled").asBoolean().setValue(oldAuthFlow.isCodeAuthEnabled());
        auth_flow.getField("code_auth_enabled").setPresent(newAuthFlow.hasCodeAuthEnabled());

        auth_flow.getField("code_auth_url").asString().setValue(oldAuthFlow.getCodeAuthUrl());
        auth_flow.getField("code_auth_url").setPresent(newAuthFlow.hasCodeAuthUrl());

        auth_flow.getField("oauth_enabled").asBoolean().setValue(oldAuthFlow.isOauthEnabled());
        auth_flow.getField("oauth_enabled").setPresent(newAuthFlow.hasOauthEnabled());

        auth_flow.getField("refresh_token_update_allowed").asBoolean().setValue(oldAuthFlow.isRefreshTokenUpdateAllowed());
        auth_flow.getField("refresh_token_update_allowed").setPresent(newAuthFlow.hasRefreshTokenUpdateAllowed());

        // The two suppress-oauth leaves, one for new logins and one for existing ones, are
        // strings. Their content is copied as text and not interpreted here.
        auth_flow.getField("new_logins_suppress_oauth").asString().setValue(oldAuthFlow.getNewLoginsSuppressOauth());
        auth_flow.getField("new_logins_suppress_oauth").setPresent(newAuthFlow.hasNewLoginsSuppressOauth());

        auth_flow.getField("existing_logins_suppress_oauth").asString().setValue(oldAuthFlow.getExistingLoginsSuppressOauth());
        auth_flow.getField("existing_logins_suppress_oauth").setPresent(newAuthFlow.hasExistingLoginsSuppressOauth());

        auth_flow.getField("multi_account_enabled").asBoolean().setValue(oldAuthFlow.isMultiAccountEnabled());
        auth_flow.getField("multi_account_enabled").setPresent(newAuthFlow.hasMultiAccountEnabled());

        {
            // A one-leaf group whose leaf key is enable, not enabled, matching the accessors
            // isEnable and hasEnable. Using "enabled" here would name a different key.
            StrictObjectField smartlock = auth_flow.getField("smartlock").asStrictObject();

            DTOConfiguration.Config.AuthFlow.Smartlock oldSmartlock = oldAuthFlow.getSmartlock();
            DTOConfiguration.Config.AuthFlow.Smartlock newSmartlock = newAuthFlow.getSmartlock();

            smartlock.setPresent(newAuthFlow.hasSmartlock());

            smartlock.getField("enable").asBoolean().setValue(oldSmartlock.isEnable());
            smartlock.getField("enable").setPresent(newSmartlock.hasEnable());
        }


        {
            // account_manager repeats the one-leaf enable shape. Its braces keep oldAccountManager
            // and newAccountManager out of the rest of the method.
            StrictObjectField accountManager = auth_flow.getField("account_manager").asStrictObject();
            DTOConfiguration.Config.AuthFlow.AccountManager oldAccountManager = oldAuthFlow.getAccountManager();
            DTOConfiguration.Config.AuthFlow.AccountManager newAccountManager = newAuthFlow.getAccountManager();
            accountManager.setPresent(newAuthFlow.hasAccountManager());
            accountManager.getField("enable").asBoolean().setValue(oldAccountManager.isEnable());
            accountManager.getField("enable").setPresent(newAccountManager.hasEnable());
        }

        // reg_flow holds a boolean tab switch and a child EULA URL string, both flagged from
        // newRegFlow.
        StrictObjectField reg_flow = config.getField("reg_flow").asStrictObject();

        DTOConfiguration.Config.RegFlow oldRegFlow = oldConfig.getRegFlow();
        DTOConfiguration.Config.RegFlow newRegFlow = newConfig.getRegFlow();
        reg_flow.setPresent(newConfig.hasRegFlow());

        reg_flow.getField("use_tabs").asBoolean().setValue(oldRegFlow.isUseTabs());
        reg_flow.getField("use_tabs").setPresent(newRegFlow.hasUseTabs());

        reg_flow.getField("child_eula_url").asString().setValue(oldRegFlow.getChildEulaUrl());
        reg_flow.getField("child_eula_url").setPresent(newRegFlow.hasChildEulaUrl());

        Field omicron_promo_plates = config.getField("omicron_promo_plates").asStrictObject();
        oldConfig.getOmicronPromoPlates();
        newConfig.getOmicronPromoPlates();
        omicron_promo_plates.setPresent(newConfig.hasOmicronPromoPlates());

        Field promo = config.getField("promo").asStrictObject();
        oldConfig.getPromo();
        newConfig.getPromo();
        promo.setPresent(newConfig.hasPromo());

        // resources has a single overridden flag. The value is oldResources.isOverridden(),
        // whatever the new side reports for its presence.
        StrictObjectField resources = config.getField("resources").asStrictObject();
        DTOConfiguration.Config.Resources oldResources = oldConfig.getResources();
        DTOConfiguration.Config.Resources newResources = newConfig.getResources();
        resources.setPresent(newConfig.hasResources());

        resources.getField("overridden").asBoolean().setValue(oldResources.isOverridden());
        resources.getField("overridden").setPresent(newResources.hasOverridden());

        // Three config-level booleans. The third key, is_using_js_calculated_height, pairs with
        // isUsingJsCalculatedHeight and hasUsingJsCalculatedHeight.
        config.getField("use_common_mail_list").asBoolean().setValue(oldConfig.isUseCommonMailList());
        config.getField("use_common_mail_list").setPresent(newConfig.hasUseCommonMailList());

        config.getField("use_reference_table").asBoolean().setValue(oldConfig.isUseReferenceTable());
        config.getField("use_reference_table").setPresent(newConfig.hasUseReferenceTable());

        config.getField("is_using_js_calculated_height").asBoolean().setValue(oldConfig.isUsingJsCalculatedHeight());
        config.getField("is_using_js_calculated_height").setPresent(newConfig.hasUsingJsCalculatedHeight());

        // A run of five URL strings, each copied from oldConfig and flagged from newConfig. None
        // is checked for form.
        config.getField("restore_access_url").asString().setValue(oldConfig.getRestoreAccessUrl());
        config.getField("restore_access_url").setPresent(newConfig.hasRestoreAccessUrl());

        config.getField("cleanmaster_url").asString().setValue(oldConfig.getCleanmasterUrl());
        config.getField("cleanmaster_url").setPresent(newConfig.hasCleanmasterUrl());

        config.getField("covid_url").asString().setValue(oldConfig.getCovidUrl());
        config.getField("covid_url").setPresent(newConfig.hasCovidUrl());

        config.getField("theme_picker_url").asString().setValue(oldConfig.getThemePickerUrl());
        config.getField("theme_picker_url").setPresent(newConfig.hasThemePickerUrl());

        config.getField("online_bonus_url").asString().setValue(oldConfig.getOnlineBonusUrl());
        config.getField("online_bonus_url").setPresent(newConfig.hasOnlineBonusUrl());

        // payment_center holds seven leaves: a URL string, two booleans, two int limits, a scanner
        // boolean, and a string for the webview-refresh setting.
        StrictObjectField payment_center = config.getField("payment_center").asStrictObject();
        DTOConfiguration.Config.PaymentCenterSettings oldPaymentCenterSettings = oldConfig.getPaymentCenter();
        DTOConfiguration.Config.PaymentCenterSettings newPaymentCenterSettings = newConfig.getPaymentCenter();
        payment_center.setPresent(newConfig.hasPaymentCenter());

        payment_center.getField("url").asString().setValue(oldPaymentCenterSettings.getUrl());
        payment_center.getField("url").setPresent(newPaymentCenterSettings.hasUrl());

        payment_center.getField("enabled_in_account_menu").asBoolean().setValue(oldPaymentCenterSettings.isEnabledInAccountMenu());
        payment_center.getField("enabled_in_account_menu").setPresent(newPaymentCenterSettings.hasEnabledInAccountMenu());

        payment_center.getField("unpaid_bills_counter_enabled").asBoolean().setValue(oldPaymentCenterSettings.isUnpaidBillsCounterEnabled());
        payment_center.getField("unpaid_bills_counter_enabled").setPresent(newPaymentCenterSettings.hasUnpaidBillsCounterEnabled());

        // fines_limit and bills_limit are ints copied without bounds. An old 0 stays 0, and no
        // relation between the two limits is enforced.
        payment_center.getField("fines_limit").asInt().setValue(oldPaymentCenterSettings.getFinesLimit());
        payment_center.getField("fines_limit").setPresent(newPaymentCenterSettings.hasFinesLimit());

        payment_center.getField("bills_limit").asInt().setValue(oldPaymentCenterSettings.getBillsLimit());
        payment_center.getField("bills_limit").setPresent(newPaymentCenterSettings.hasBillsLimit());

        payment_center.getField("qr_scanner_enabled").asBoolean().setValue(oldPaymentCenterSettings.isQrScannerEnabled());
        payment_center.getField("qr_scanner_enabled").setPresent(newPaymentCenterSettings.hasQrScannerEnabled());

        // refresh_webview_after_scanner is typed as a string, not a boolean, so the old text
        // passes through unchanged.
        payment_center.getField("refresh_webview_after_scanner").asString().setValue(oldPaymentCenterSettings.getRefreshWebviewAfterScanner());
        payment_center.getField("refresh_webview_after_scanner").setPresent(newPaymentCenterSettings.hasRefreshWebviewAfterScanner());

        // The EULA URL is copied unvalidated. The next leaf, use_new_eula_strings, is a separate
        // boolean with its own flag.
        config.getField("eula_url").asString().setValue(oldConfig.getEulaUrl());
        config.getField("eula_url").setPresent(newConfig.hasEulaUrl());

        config.getField("use_new_eula_strings").asBoolean().setValue(oldConfig.isUseNewEulaStrings());
        config.getField("use_new_eula_strings").setPresent(newConfig.hasUseNewEulaStrings());

        // Four config-level booleans whose keys mention registration. Each has its own has-method
        // on newConfig, so each can be flagged present or absent on its own.
        config.getField("allow_registrations_without_phone").asBoolean().setValue(oldConfig.isAllowRegistrationsWithoutPhone());
        config.getField("allow_registrations_without_phone").setPresent(newConfig.hasAllowRegistrationsWithoutPhone());

        // This key and the next share a long prefix; the second adds _can_be_skipped and has its
        // own accessor pair. The two flags are therefore set independently of each other.
        config.getField("authentication_social_vk_registration_by_default").asBoolean().setValue(oldConfig.isAuthenticationSocialVkRegistrationByDefault());
        config.getField("authentication_social_vk_registration_by_default").setPresent(newConfig.hasAuthenticationSocialVkRegistrationByDefault());

        config.getField("authentication_social_vk_registration_by_default_can_be_skipped").asBoolean().setValue(oldConfig.isAuthenticationSocialVkRegistrationByDefaultCanBeSkipped());
        config.getField("authentication_social_vk_registration_by_default_can_be_skipped").setPresent(newConfig.hasAuthenticationSocialVkRegistrationByDefaultCanBeSkipped());

        config.getField("internetru_registration_enabled").asBoolean().setValue(oldConfig.isInternetruRegistrationEnabled());
        config.getField("internetru_registration_enabled").setPresent(newConfig.hasInternetruRegistrationEnabled());

        config.getField("internetru_security_enabled").asBoolean().setValue(oldConfig.isInternetruSecurityEnabled());
        config.getField("internetru_security_enabled").setPresent(newConfig.hasInternetruSecurityEnabled());

        // mini_mail and light_mode are separate booleans. Nothing here makes one depend on the
        // other.
        config.getField("mini_mail").asBoolean().setValue(oldConfig.isMiniMail());
        config.getField("mini_mail").setPresent(newConfig.hasMiniMail());

        config.getField("light_mode").asBoolean().setValue(oldConfig.isLightMode());
        config.getField("light_mode").setPresent(newConfig.hasLightMode());

        config.getField("unsubscribe_enabled").asBoolean().setValue(oldConfig.isUnsubscribeEnabled());
        config.getField("unsubscribe_enabled").setPresent(newConfig.hasUnsubscribeEnabled());

        // security_settings_url and security_settings_domains are both strings. The domains value
        // is one string and is not split into a list here.
        config.getField("security_settings_url").asString().setValue(oldConfig.getSecuritySettingsUrl());
        config.getField("security_settings_url").setPresent(newConfig.hasSecuritySettingsUrl());

        config.getField("security_settings_domains").asString().setValue(oldConfig.getSecuritySettingsDomains());
        config.getField("security_settings_domains").setPresent(newConfig.hasSecuritySettingsDomains());

        config.getField("show_remove_dialog_in_mail_view").asBoolean().setValue(oldConfig.isShowRemoveDialogInMailView());
        config.getField("show_remove_dialog_in_mail_view").setPresent(newConfig.hasShowRemoveDialogInMailView());

        // sanitize_html_enabled is only copied as a boolean; no HTML is processed in this method.
        config.getField("sanitize_html_enabled").asBoolean().setValue(oldConfig.isSanitizeHtmlEnabled());
        config.getField("sanitize_html_enabled").setPresent(newConfig.hasSanitizeHtmlEnabled());

        config.getField("check_facebook_installed").asBoolean().setValue(oldConfig.isCheckFacebookInstalled());
        config.getField("check_facebook_installed").setPresent(newConfig.hasCheckFacebookInstalled());

        config.getField("enable_report_last_exit_reason_id").asBoolean().setValue(oldConfig.isEnableReportLastExitReasonId());
        config.getField("enable_report_last_exit_reason_id").setPresent(newConfig.hasEnableReportLastExitReasonId());

        config.getField("enable_force_auth_by_vkid").asBoolean().setValue(oldConfig.isEnableForceAuthByVkid());
        config.getField("enable_force_auth_by_vkid").setPresent(newConfig.hasEnableForceAuthByVkid());

        // A bind-email promo group: one boolean and two request timeouts typed with asLong(), so
        // timeout values wider than an int are stored intact.
        StrictObjectField vkid_bind_email_promo = config.getField("vkid_bind_email_promo").asStrictObject();
        DTOConfiguration.Config.VkidBindEmailPromo oldVkidBindEmailPromo = oldConfig.getVkidBindEmailPromo();
        DTOConfiguration.Config.VkidBindEmailPromo newVkidBindEmailPromo = newConfig.getVkidBindEmailPromo();
        vkid_bind_email_promo.setPresent(newConfig.hasVkidBindEmailPromo());

        vkid_bind_email_promo.getField("enabled").asBoolean().setValue(oldVkidBindEmailPromo.isEnabled());
        vkid_bind_email_promo.getField("enabled").setPresent(newVkidBindEmailPromo.hasEnabled());
        vkid_bind_email_promo.getField("get_social_accounts_request_timeout").asLong().setValue(oldVkidBindEmailPromo.getGetSocialAccountsRequestTimeout());
        vkid_bind_email_promo.getField("get_social_accounts_request_timeout").setPresent(newVkidBindEmailPromo.hasGetSocialAccountsRequestTimeout());
        vkid_bind_email_promo.getField("bind_email_request_timeout").asLong().setValue(oldVkidBindEmailPromo.getBindEmailRequestTimeout());
        vkid_bind_email_promo.getField("bind_email_request_timeout").setPresent(newVkidBindEmailPromo.hasBindEmailRequestTimeout());

        // As in the group above, bind_email_request_timeout is a long. The split call chain still
        // fetches the same node for the value and then for the flag.
        StrictObjectField vk_bind_in_settings = config.getField("vk_bind_in_settings").asStrictObject();
        DTOConfiguration.Config.VkBindInSettings oldVkBindInSettings = oldConfig.getVkBindInSettings();
        DTOConfiguration.Config.VkBindInSettings newVkBindInSettings = newConfig.getVkBindInSettings();
        vk_bind_in_settings.setPresent(newConfig.hasVkBindInSettings());

        vk_bind_in_settings.getField("enabled").asBoolean().setValue(oldVkBindInSettings.isEnabled());
        vk_bind_in_settings.getField("enabled").setPresent(newVkBindInSettings.hasEnabled());
        vk_bind_in_settings.getField("bind_email_request_timeout")
                           .asLong()
                           .setValue(oldVkBindInSettings.getBindEmailRequestTimeout());
        vk_bind_in_settings.getField("bind_email_request_timeout")
                           .setPresent(newVkBindInSettings.hasBindEmailRequestTimeout());


        {
            // The local npc_promo_config is filled under the key npc_promo. The braces limit
            // oldNpcPromo and newNpcPromo to this block.
            StrictObjectField npc_promo_config = config.getField("npc_promo").asStrictObject();
            DTOConfiguration.Config.NpcPromo oldNpcPromo = oldConfig.getNpcPromo();
            DTOConfiguration.Config.NpcPromo newNpcPromo = newConfig.getNpcPromo();
            npc_promo_config.setPresent(newConfig.hasNpcPromo());

            npc_promo_config.getField("enabled").asBoolean().setValue(oldNpcPromo.isEnabled());
            npc_promo_config.getField("enabled").setPresent(newNpcPromo.hasEnabled());

            // period is an int copied unchanged, with no check for zero or negative values.
            npc_promo_config.getField("period").asInt().setValue(oldNpcPromo.getPeriod());
            npc_promo_config.getField("period").setPresent(newNpcPromo.hasPeriod());
        }

        // Here the object is fetched before the brace block and only the sub-objects are scoped
        // inside it. multiacc_promo_config therefore stays in scope until the method ends, though
        // nothing later uses it.
        StrictObjectField multiacc_promo_config = config.getField("multiacc_promo")
                                                                .asStrictObject();
        {
            DTOConfiguration.Config.MultiaccPromo oldMultiaccPromo = oldConfig.getMultiaccPromo();
            DTOConfiguration.Config.MultiaccPromo newMultiaccPromo = newConfig.getMultiaccPromo();
            multiacc_promo_config.setPresent(newConfig.hasMultiaccPromo());

            multiacc_promo_config.getField("enabled").asBoolean().setValue(oldMultiaccPromo.isEnabled());
            multiacc_promo_config.getField("enabled").setPresent(newMultiaccPromo.hasEnabled());

            multiacc_promo_config
                    .getField("email_promo_enabled")
                    .asBoolean()
                    .setValue(oldMultiaccPromo.isEmailPromoEnabled());
            multiacc_promo_config
                    .getField("email_promo_enabled")
                    .setPresent(newMultiaccPromo.hasEmailPromoEnabled());

            // period and app_runs_before_start are ints, and force_show is a boolean; the group
            // has five leaves in all.
            multiacc_promo_config.getField("period").asInt().setValue(oldMultiaccPromo.getPeriod());
            multiacc_promo_config.getField("period").setPresent(newMultiaccPromo.hasPeriod());

            multiacc_promo_config
                    .getField("app_runs_before_start")
                    .asInt()
                    .setValue(oldMultiaccPromo.getAppRunsBeforeStart());
            multiacc_promo_config
                    .getField("app_runs_before_start")
                    .setPresent(newMultiaccPromo.hasAppRunsBeforeStart());

            multiacc_promo_config.getField("force_show").asBoolean().setValue(oldMultiaccPromo.isForceShow());
            multiacc_promo_config.getField("force_show").setPresent(newMultiaccPromo.hasForceShow());
        }

        // A run of config-level booleans follows, from data-attribute extraction to safety
        // verification. Each pairs an is-getter on oldConfig with a has-method on newConfig.
        config.getField("data_attributes_extraction_enabled").asBoolean().setValue(oldConfig.isDataAttributesExtractionEnabled());
        config.getField("data_attributes_extraction_enabled").setPresent(newConfig.hasDataAttributesExtractionEnabled());

        config.getField("add_contact_footer_enabled").asBoolean().setValue(oldConfig.isAddContactFooterEnabled());
        config.getField("add_contact_footer_enabled").setPresent(newConfig.hasAddContactFooterEnabled());

        config.getField("read_push_button_show").asBoolean().setValue(oldConfig.isReadPushButtonShow());
        config.getField("read_push_button_show").setPresent(newConfig.hasReadPushButtonShow());

        config.getField("push_action_icon_allowed").asBoolean().setValue(oldConfig.isPushActionIconAllowed());
        config.getField("push_action_icon_allowed").setPresent(newConfig.hasPushActionIconAllowed());

        config.getField("libverify_enabled").asBoolean().setValue(oldConfig.isLibverifyEnabled());
        config.getField("libverify_enabled").setPresent(newConfig.hasLibverifyEnabled());

        config.getField("account_manager_fallback_enabled").asBoolean().setValue(oldConfig.isAccountManagerFallbackEnabled());
        config.getField("account_manager_fallback_enabled").setPresent(newConfig.hasAccountManagerFallbackEnabled());


        config.getField("recaptcha_enabled").asBoolean().setValue(oldConfig.isRecaptchaEnabled());
        config.getField("recaptcha_enabled").setPresent(newConfig.hasRecaptchaEnabled());

        config.getField("msg_body_ad_block_enabled").asBoolean().setValue(oldConfig.isMsgBodyAdBlockEnabled());
        config.getField("msg_body_ad_block_enabled").setPresent(newConfig.hasMsgBodyAdBlockEnabled());
        // The sampling period is stored through asInt() with no unit conversion, so the number is
        // kept exactly as the old side holds it.
        config.getField("connection_sampling_period_seconds").asInt().setValue(oldConfig.getConnectionSamplingPeriodSeconds());
        config.getField("connection_sampling_period_seconds").setPresent(newConfig.hasConnectionSamplingPeriodSeconds());

        config.getField("use_not_only_transaction_categories_for_search").asBoolean().setValue(oldConfig.isUseNotOnlyTransactionCategoriesForSearch());
        config.getField("use_not_only_transaction_categories_for_search").setPresent(newConfig.hasUseNotOnlyTransactionCategoriesForSearch());

        config.getField("search_by_labels_enabled").asBoolean().setValue(oldConfig.isSearchByLabelsEnabled());
        config.getField("search_by_labels_enabled").setPresent(newConfig.hasSearchByLabelsEnabled());

        config.getField("logs_in_crash_report_enabled").asBoolean().setValue(oldConfig.isLogsInCrashReportEnabled());
        config.getField("logs_in_crash_report_enabled").setPresent(newConfig.hasLogsInCrashReportEnabled());

        config.getField("user_data_refresh_enabled").asBoolean().setValue(oldConfig.isUserDataRefreshEnabled());
        config.getField("user_data_refresh_enabled").setPresent(newConfig.hasUserDataRefreshEnabled());

        config.getField("submit_form_enabled").asBoolean().setValue(oldConfig.isSubmitFormEnabled());
        config.getField("submit_form_enabled").setPresent(newConfig.hasSubmitFormEnabled());

        config.getField("safety_verification_enabled").asBoolean().setValue(oldConfig.isSafetyVerificationEnabled());
        config.getField("safety_verification_enabled").setPresent(newConfig.hasSafetyVerificationEnabled());

        // change_category holds one boolean, allow_filter_creation, flagged from
        // newChangeCategoryConfig.
        StrictObjectField change_category = config.getField("change_category").asStrictObject();
        DTOConfiguration.Config.ChangeCategoryConfig oldChangeCategoryConfig = oldConfig.getChangeCategory();
        DTOConfiguration.Config.ChangeCategoryConfig newChangeCategoryConfig = newConfig.getChangeCategory();
        change_category.setPresent(newConfig.hasChangeCategory());

        change_category.getField("allow_filter_creation").asBoolean().setValue(oldChangeCategoryConfig.isAllowFilterCreation());
        change_category.getField("allow_filter_creation").setPresent(newChangeCategoryConfig.hasAllowFilterCreation());

        // schedule holds a boolean switch, a string default tab and an int delay. The tab is
        // stored as text, not matched to known tab names.
        StrictObjectField schedule = config.getField("schedule").asStrictObject();
        DTOConfiguration.Config.ScheduleSendConfig oldScheduleSendConfig = oldConfig.getSchedule();
        DTOConfiguration.Config.ScheduleSendConfig newScheduleSendConfig = newConfig.getSchedule();
        schedule.setPresent(newConfig.hasSchedule());

        schedule.getField("schedule_send").asBoolean().setValue(oldScheduleSendConfig.isScheduleSend());
        schedule.getField("schedule_send").setPresent(newScheduleSendConfig.hasScheduleSend());

        schedule.getField("default_tab").asString().setValue(oldScheduleSendConfig.getDefaultTab());
        schedule.getField("default_tab").setPresent(newScheduleSendConfig.hasDefaultTab());

        schedule.getField("delay").asInt().setValue(oldScheduleSendConfig.getDelay());
        schedule.getField("delay").setPresent(newScheduleSendConfig.hasDelay());

        // All eight app_sync leaves are ints written through asInt(), each flagged from
        // newAppSyncConfig. The values are copied without interpretation.
        StrictObjectField app_sync = config.getField("app_sync").asStrictObject();
        DTOConfiguration.Config.AppSyncConfig oldAppSyncConfig = oldConfig.getAppSync();
        DTOConfiguration.Config.AppSyncConfig newAppSyncConfig = newConfig.getAppSync();
        app_sync.setPresent(newConfig.hasAppSync());

        app_sync.getField("meta_thread_option").asInt().setValue(oldAppSyncConfig.getMetaThreadOption());
        app_sync.getField("meta_thread_option").setPresent(newAppSyncConfig.hasMetaThreadOption());

        app_sync.getField("mail_check").asInt().setValue(oldAppSyncConfig.getMailCheck());
        app_sync.getField("mail_check").setPresent(newAppSyncConfig.hasMailCheck());

        app_sync.getField("helpers").asInt().setValue(oldAppSyncConfig.getHelpers());
        app_sync.getField("helpers").setPresent(newAppSyncConfig.hasHelpers());

        app_sync.getField("security").asInt().setValue(oldAppSyncConfig.getSecurity());
        app_sync.getField("security").setPresent(newAppSyncConfig.hasSecurity());

        app_sync.getField("bound_accs_list").asInt().setValue(oldAppSyncConfig.getBoundAccsList());
        app_sync.getField("bound_accs_list").setPresent(newAppSyncConfig.hasBoundAccsList());

        app_sync.getField("filters").asInt().setValue(oldAppSyncConfig.getFilters());
        app_sync.getField("filters").setPresent(newAppSyncConfig.hasFilters());

        app_sync.getField("aliases").asInt().setValue(oldAppSyncConfig.getAliases());
        app_sync.getField("aliases").setPresent(newAppSyncConfig.hasAliases());

        app_sync.getField("unpaid_bills_counter").asInt().setValue(oldAppSyncConfig.getUnpaidBillsCounter());
        app_sync.getField("unpaid_bills_counter").setPresent(newAppSyncConfig.hasUnpaidBillsCounter());

        // shrink_config holds one boolean and seven ints, all flagged from newShrinkConfig.
        StrictObjectField shrink_config_field = config.getField("shrink_config").asStrictObject();
        DTOConfiguration.Config.ShrinkConfig oldShrinkConfig = oldConfig.getShrinkConfig();
        DTOConfiguration.Config.ShrinkConfig newShrinkConfig = newConfig.getShrinkConfig();
        shrink_config_field.setPresent(newConfig.hasShrinkConfig());

        shrink_config_field.getField("enabled").asBoolean().setValue(oldShrinkConfig.isEnabled());
        shrink_config_field.getField("enabled").setPresent(newShrinkConfig.hasEnabled());

        shrink_config_field.getField("max_missed_starts").asInt().setValue(oldShrinkConfig.getMaxMissedStarts());
        shrink_config_field.getField("max_missed_starts").setPresent(newShrinkConfig.hasMaxMissedStarts());

        shrink_config_field.getField("time_period").asInt().setValue(oldShrinkConfig.getTimePeriod());
        shrink_config_field.getField("time_period").setPresent(newShrinkConfig.hasTimePeriod());

        shrink_config_field.getField("time_flex").asInt().setValue(oldShrinkConfig.getTimeFlex());
        shrink_config_field.getField("time_flex").setPresent(newShrinkConfig.hasTimeFlex());

        // start_hour and end_hour are copied independently, with no check that one precedes the
        // other or that either lies in a day's range. Old values 22 and 6 are stored as 22 and 6.
        shrink_config_field.getField("start_hour").asInt().setValue(oldShrinkConfig.getStartHour());
        shrink_config_field.getField("start_hour").setPresent(newShrinkConfig.hasStartHour());

        shrink_config_field.getField("end_hour").asInt().setValue(oldShrinkConfig.getEndHour());
        shrink_config_field.getField("end_hour").setPresent(newShrinkConfig.hasEndHour());

        // The attachment size limit in megabytes is an int. The multi-line form is layout only; it
        // still targets one node, first for the value and then for the flag.
        shrink_config_field.getField("shrink_attachments_limit_size_mb").asInt().setValue(
                oldShrinkConfig.getShrinkAttachmentsLimitSizeMb()
        );
        shrink_config_field.getField("shrink_attachments_limit_size_mb").setPresent(
                newShrinkConfig.hasShrinkAttachmentsLimitSizeMb()
        );

        shrink_config_field.getField("shrink_soft_mode_period_in_days").asInt().setValue(
                oldShrinkConfig.getShrinkSoftModePeriodInDays()
        );
        shrink_config_field.getField("shrink_soft_mode_period_in_days").setPresent(
                newShrinkConfig.hasShrinkSoftModePeriodInDays()
        );

        // Two select-all flags, one general and one for trash, set as separate keys with separate
        // has-methods.
        config.getField("real_select_all_enabled").asBoolean().setValue(oldConfig.isRealSelectAllEnabled());
        config.getField("real_select_all_enabled").setPresent(newConfig.hasRealSelectAllEnabled());

        config.getField("real_select_all_enabled_in_trash").asBoolean().setValue(oldConfig.isRealSelectAllEnabledInTrash());
        config.getField("real_select_all_enabled_in_trash").setPresent(newConfig.hasRealSelectAllEnabledInTrash());

        // The minimum browser version is kept as a string, so no version parsing or comparison
        // happens here.
        config.getField("min_supported_sbrowser_version").asString().setValue(oldConfig.getMinSupportedSbrowserVersion());
        config.getField("min_supported_sbrowser_version").setPresent(newConfig.hasMinSupportedSbrowserVersion());

        config.getField("unified_attach_download_enabled").asBoolean().setValue(oldConfig.isUnifiedAttachDownloadEnabled());
        config.getField("unified_attach_download_enabled").setPresent(newConfig.hasUnifiedAttachDownloadEnabled());

        config.getField("personal_data_processing_denial_visible").asBoolean().setValue(oldConfig.isPersonalDataProcessingDenialVisible());
        config.getField("personal_data_processing_denial_visible").setPresent(newConfig.hasPersonalDataProcessingDenialVisible());

        config.getField("cloud_upload_enabled").asBoolean().setValue(oldConfig.isCloudUploadEnabled());
        config.getField("cloud_upload_enabled").setPresent(newConfig.hasCloudUploadEnabled());

        // dkim_warning, contacts_orm and default_dkim_more_url are three strings copied verbatim
        // from oldConfig.
        config.getField("dkim_warning").asString().setValue(oldConfig.getDkimWarning());
        config.getField("dkim_warning").setPresent(newConfig.hasDkimWarning());

        config.getField("contacts_orm").asString().setValue(oldConfig.getContactsOrm());
        config.getField("contacts_orm").setPresent(newConfig.hasContactsOrm());

        config.getField("default_dkim_more_url").asString().setValue(oldConfig.getDefaultDkimMoreUrl());
        config.getField("default_dkim_more_url").setPresent(newConfig.hasDefaultDkimMoreUrl());

        config.getField("smart_reply_enabled").asBoolean().setValue(oldConfig.isSmartReplyEnabled());
        config.getField("smart_reply_enabled").setPresent(newConfig.hasSmartReplyEnabled());

        // fast_reply holds five leaves: three booleans, a bubble_action string and an int
        // max_edit_lines.
        StrictObjectField fast_reply = config.getField("fast_reply").asStrictObject();
        DTOConfiguration.Config.FastReply oldFastReply = oldConfig.getFastReply();
        DTOConfiguration.Config.FastReply newFastReply = newConfig.getFastReply();
        fast_reply.setPresent(newConfig.hasFastReply());

        fast_reply.getField("enabled_in_mail").asBoolean().setValue(oldFastReply.isEnabledInMail());
        fast_reply.getField("enabled_in_mail").setPresent(newFastReply.hasEnabledInMail());

        fast_reply.getField("enabled_in_thread").asBoolean().setValue(oldFastReply.isEnabledInThread());
        fast_reply.getField("enabled_in_thread").setPresent(newFastReply.hasEnabledInThread());

        fast_reply.getField("bubble_action").asString().setValue(oldFastReply.getBubbleAction());
        fast_reply.getField("bubble_action").setPresent(newFastReply.hasBubbleAction());

        fast_reply.getField("clean_btn_enabled").asBoolean().setValue(oldFastReply.isCleanBtnEnabled());
        fast_reply.getField("clean_btn_enabled").setPresent(newFastReply.hasCleanBtnEnabled());

        fast_reply.getField("max_edit_lines").asInt().setValue(oldFastReply.getMaxEditLines());
        fast_reply.getField("max_edit_lines").setPresent(newFastReply.hasMaxEditLines());

        config.getField("backend_quote_enabled").asBoolean().setValue(oldConfig.isBackendQuoteEnabled());
        config.getField("backend_quote_enabled").setPresent(newConfig.hasBackendQuoteEnabled());

        // The key is server_quotation_trashold while the accessors say Threshold. Only the key
        // string selects the node, so the two spellings are independent, and renaming either one
        // alone changes nothing about the other.
        config.getField("server_quotation_trashold").asInt().setValue(oldConfig.getServerQuotationThreshold());
        config.getField("server_quotation_trashold").setPresent(newConfig.hasServerQuotationThreshold());

        // drawer_scroll_angle is an int copied with no range reduction, so an old 400 stays 400.
        config.getField("drawer_scroll_angle").asInt().setValue(oldConfig.getDrawerScrollAngle());
        config.getField("drawer_scroll_angle").setPresent(newConfig.hasDrawerScrollAngle());

        config.getField("firebase_performance_enabled").asBoolean().setValue(oldConfig.isFirebasePerformanceEnabled());
        config.getField("firebase_performance_enabled").setPresent(newConfig.hasFirebasePerformanceEnabled());

        config.getField("auth_type_preference_enabled").asBoolean().setValue(oldConfig.isAuthTypePreferenceEnabled());
        config.getField("auth_type_preference_enabled").setPresent(newConfig.hasAuthTypePreferenceEnabled());

        config.getField("sanitize_cookie_redirect_enabled").asBoolean().setValue(oldConfig.isSanitizeCookieRedirectEnabled());
        config.getField("sanitize_cookie_redirect_enabled").setPresent(newConfig.hasSanitizeCookieRedirectEnabled());


        // clnd_web is a single config-level string.
        config.getField("clnd_web").asString().setValue(oldConfig.getClndWeb());
        config.getField("clnd_web").setPresent(newConfig.hasClndWeb());

        // calendar_todo is the deepest nesting in the method: calendar_todo, then
        // calendar_offline_mode, then auto_update_offline_bundle, then preferred_version. Each
        // level takes its flag from the has-method of the new object one level up.
        StrictObjectField calendar_todo = config.getField("calendar_todo").asStrictObject();
        {
            DTOConfiguration.Config.CalendarTodo oldCalendarTodoConfig = oldConfig.getCalendarTodo();
            DTOConfiguration.Config.CalendarTodo newCalendarTodoConfig = newConfig.getCalendarTodo();
            calendar_todo.setPresent(newConfig.hasCalendarTodo());

            calendar_todo.getField("calendar_enabled").asBoolean().setValue(oldCalendarTodoConfig.isCalendarEnabled());
            calendar_todo.getField("calendar_enabled").setPresent(newCalendarTodoConfig.hasCalendarEnabled());

            calendar_todo.getField("portal_calendar_url").asString().setValue(oldCalendarTodoConfig.getPortalCalendarUrl());
            calendar_todo.getField("portal_calendar_url").setPresent(newCalendarTodoConfig.hasPortalCalendarUrl());

            calendar_todo.getField("calendar_new_event_url").asString().setValue(oldCalendarTodoConfig.getCalendarNewEventUrl());
            calendar_todo.getField("calendar_new_event_url").setPresent(newCalendarTodoConfig.hasCalendarNewEventUrl());

            calendar_todo.getField("tasks_enabled").asBoolean().setValue(oldCalendarTodoConfig.isTasksEnabled());
            calendar_todo.getField("tasks_enabled").setPresent(newCalendarTodoConfig.hasTasksEnabled());

            calendar_todo.getField("portal_tasks_url").asString().setValue(oldCalendarTodoConfig.getPortalTasksUrl());
            calendar_todo.getField("portal_tasks_url").setPresent(newCalendarTodoConfig.hasPortalTasksUrl());

            {
                // The flag comes from newCalendarTodoConfig.hasCalendarOfflineMode(); the enabled
                // leaf below takes its flag from newCalendarOfflineModeConfig.
                StrictObjectField calendar_offline_mode = calendar_todo.getField("calendar_offline_mode").asStrictObject();
                DTOConfiguration.Config.CalendarTodo.CalendarOfflineMode oldCalendarOfflineModeConfig = oldCalendarTodoConfig.getCalendarOfflineMode();
                DTOConfiguration.Config.CalendarTodo.CalendarOfflineMode newCalendarOfflineModeConfig = newCalendarTodoConfig.getCalendarOfflineMode();
                calendar_offline_mode.setPresent(newCalendarTodoConfig.hasCalendarOfflineMode());

                calendar_offline_mode.getField("enabled").asBoolean().setValue(oldCalendarOfflineModeConfig.isEnabled());
                calendar_offline_mode.getField("enabled").setPresent(newCalendarOfflineModeConfig.hasEnabled());

                {
                    // Third level. Example:
                    // newCalendarOfflineModeConfig.hasAutoUpdateOfflineBundle() true while
                    // hasCalendarOfflineMode() is false leaves this object present under an absent
                    // parent.
                    StrictObjectField auto_update_offline_bundle = calendar_offline_mode.getField("auto_update_offline_bundle").asStrictObject();
                    DTOConfiguration.Config.CalendarTodo.CalendarOfflineMode.AutoUpdateOfflineBundle oldAutoUpdateOfflineBundleConfig = oldCalendarOfflineModeConfig.getAutoUpdateOfflineBundle();
                    DTOConfiguration.Config.CalendarTodo.CalendarOfflineMode.AutoUpdateOfflineBundle newAutoUpdateOfflineBundleConfig = newCalendarOfflineModeConfig.getAutoUpdateOfflineBundle();
                    auto_update_offline_bundle.setPresent(newCalendarOfflineModeConfig.hasAutoUpdateOfflineBundle());

                    auto_update_offline_bundle.getField("enabled").asBoolean().setValue(oldAutoUpdateOfflineBundleConfig.isEnabled());
                    auto_update_offline_bundle.getField("enabled").setPresent(newAutoUpdateOfflineBundleConfig.hasEnabled());

                    {
                        // major and minor are strings, so version parts such as "10" and "2" are
                        // stored as text and never compared numerically here.
                        StrictObjectField preferred_version = auto_update_offline_bundle.getField("preferred_version").asStrictObject();
                        DTOConfiguration.Config.CalendarTodo.CalendarOfflineMode.AutoUpdateOfflineBundle.PreferredVersion oldPreferredVersionConfig = oldAutoUpdateOfflineBundleConfig.getPreferredVersion();
                        DTOConfiguration.Config.CalendarTodo.CalendarOfflineMode.AutoUpdateOfflineBundle.PreferredVersion newPreferredVersionConfig = newAutoUpdateOfflineBundleConfig.getPreferredVersion();
                        preferred_version.setPresent(newAutoUpdateOfflineBundleConfig.hasPreferredVersion());

                        preferred_version.getField("major").asString().setValue(oldPreferredVersionConfig.getMajor());
                        preferred_version.getField("major").setPresent(newPreferredVersionConfig.hasMajor());

                        preferred_version.getField("minor").asString().setValue(oldPreferredVersionConfig.getMinor());
                        preferred_version.getField("minor").setPresent(newPreferredVersionConfig.hasMinor());
                    }

                    // After the preferred_version block, two more auto_update_offline_bundle
                    // strings are set. Their position after the nested block does not affect the
                    // tree.
                    auto_update_offline_bundle.getField("cdn_host").asString().setValue(oldAutoUpdateOfflineBundleConfig.getCdnHost());
                    auto_update_offline_bundle.getField("cdn_host").setPresent(newAutoUpdateOfflineBundleConfig.hasCdnHost());

                    auto_update_offline_bundle.getField("release_manifest_path").asString().setValue(oldAutoUpdateOfflineBundleConfig.getReleaseManifestPath());
                    auto_update_offline_bundle.getField("release_manifest_path").setPresent(newAutoUpdateOfflineBundleConfig.hasReleaseManifestPath());
                }
            }

            // Back at calendar_todo level once both nested blocks close. Ten more leaves follow,
            // mixing boolean switches with URL and type strings.
            calendar_todo.getField("open_message_deeplink_enabled").asBoolean().setValue(oldCalendarTodoConfig.isOpenMessageDeeplinkEnabled());
            calendar_todo.getField("open_message_deeplink_enabled").setPresent(newCalendarTodoConfig.hasOpenMessageDeeplinkEnabled());

            calendar_todo.getField("open_attach_deeplink_enabled").asBoolean().setValue(oldCalendarTodoConfig.isOpenAttachDeeplinkEnabled());
            calendar_todo.getField("open_attach_deeplink_enabled").setPresent(newCalendarTodoConfig.hasOpenAttachDeeplinkEnabled());

            calendar_todo.getField("create_event_from_message_enabled").asBoolean().setValue(oldCalendarTodoConfig.isCreateEventFromMessageEnabled());
            calendar_todo.getField("create_event_from_message_enabled").setPresent(newCalendarTodoConfig.hasCreateEventFromMessageEnabled());

            calendar_todo.getField("create_event_from_third_party_apps_enabled").asBoolean().setValue(oldCalendarTodoConfig.isCreateEventFromThirdPartyAppsEnabled());
            calendar_todo.getField("create_event_from_third_party_apps_enabled").setPresent(newCalendarTodoConfig.hasCreateEventFromThirdPartyAppsEnabled());

            calendar_todo.getField("graph_ql_api_url").asString().setValue(oldCalendarTodoConfig.getGraphQlApiUrl());
            calendar_todo.getField("graph_ql_api_url").setPresent(newCalendarTodoConfig.hasGraphQlApiUrl());

            calendar_todo.getField("auth_type").asString().setValue(oldCalendarTodoConfig.getAuthType());
            calendar_todo.getField("auth_type").setPresent(newCalendarTodoConfig.hasAuthType());

            calendar_todo.getField("notification_snooze_button_enabled").asBoolean().setValue(oldCalendarTodoConfig.isNotificationSnoozeButtonEnabled());
            calendar_todo.getField("notification_snooze_button_enabled").setPresent(newCalendarTodoConfig.hasNotificationSnoozeButtonEnabled());

            calendar_todo.getField("calendar_for_specific_day_url").asString().setValue(oldCalendarTodoConfig.getCalendarForSpecificDayUrl());
            calendar_todo.getField("calendar_for_specific_day_url").setPresent(newCalendarTodoConfig.hasCalendarForSpecificDayUrl());

            calendar_todo.getField("calendar_invitations_url").asString().setValue(oldCalendarTodoConfig.getCalendarInvitationsUrl());
            calendar_todo.getField("calendar_invitations_url").setPresent(newCalendarTodoConfig.hasCalendarInvitationsUrl());

            calendar_todo.getField("snackbar_event_created_enabled").asBoolean().setValue(oldCalendarTodoConfig.isSnackbarEventCreatedEnabled());
            calendar_todo.getField("snackbar_event_created_enabled").setPresent(newCalendarTodoConfig.hasSnackbarEventCreatedEnabled());
        }

        // calendar_plates_config has no leaves of its own, only two nested groups, each flagged
        // from newCalendarPlatesConfig.
        StrictObjectField calendar_plates_config = config.getField("calendar_plates_config").asStrictObject();
        {
            DTOConfiguration.Config.CalendarPlatesConfig oldCalendarPlatesConfig = oldConfig.getCalendarPlatesConfig();
            DTOConfiguration.Config.CalendarPlatesConfig newCalendarPlatesConfig = newConfig.getCalendarPlatesConfig();
            calendar_plates_config.setPresent(newConfig.hasCalendarPlatesConfig());

            // Three boolean leaves, each flagged from newIcsInMailView.
            StrictObjectField ics_in_mail_view = calendar_plates_config.getField("ics_in_mail_view").asStrictObject();
            {
                DTOConfiguration.Config.CalendarPlatesConfig.IcsInMailView oldIcsInMailView = oldCalendarPlatesConfig.getIcsInMailView();
                DTOConfiguration.Config.CalendarPlatesConfig.IcsInMailView newIcsInMailView = newCalendarPlatesConfig.getIcsInMailView();
                ics_in_mail_view.setPresent(newCalendarPlatesConfig.hasIcsInMailView());

                ics_in_mail_view.getField("enabled").asBoolean().setValue(oldIcsInMailView.isEnabled());
                ics_in_mail_view.getField("enabled").setPresent(newIcsInMailView.hasEnabled());
                ics_in_mail_view.getField("need_hide_ics_attach").asBoolean().setValue(oldIcsInMailView.isNeedHideIcsAttach());
                ics_in_mail_view.getField("need_hide_ics_attach").setPresent(newIcsInMailView.hasNeedHideIcsAttach());
                ics_in_mail_view.getField("intersecting_events_enabled").asBoolean().setValue(oldIcsInMailView.isIntersectingEventsEnabled());
                ics_in_mail_view.getField("intersecting_events_enabled").setPresent(newIcsInMailView.hasIntersectingEventsEnabled());
            }

            // ml_in_mail_view has a single enabled leaf.
            StrictObjectField ml_in_mail_view = calendar_plates_config.getField("ml_in_mail_view").asStrictObject();
            {
                DTOConfiguration.Config.CalendarPlatesConfig.MlInMailView oldMlInMailView = oldCalendarPlatesConfig.getMlInMailView();
                DTOConfiguration.Config.CalendarPlatesConfig.MlInMailView newMlInMailView = newCalendarPlatesConfig.getMlInMailView();
                ml_in_mail_view.setPresent(newCalendarPlatesConfig.hasMlInMailView());

                ml_in_mail_view.getField("enabled").asBoolean().setValue(oldMlInMailView.isEnabled());
                ml_in_mail_view.getField("enabled").setPresent(newMlInMailView.hasEnabled());
            }
        }

        // Six direct leaves (two booleans and four ints) and a nested promo_config group.
        StrictObjectField calendar_widget_config = config.getField("calendar_widget_config").asStrictObject();
        {
            DTOConfiguration.Config.CalendarWidgetConfig oldCalendarWidgetConfig = oldConfig.getCalendarWidgetConfig();
            DTOConfiguration.Config.CalendarWidgetConfig newCalendarWidgetConfig = newConfig.getCalendarWidgetConfig();
            calendar_widget_config.setPresent(newConfig.hasCalendarWidgetConfig());

            calendar_widget_config.getField("widget_enabled").asBoolean().setValue(oldCalendarWidgetConfig.isWidgetEnabled());
            calendar_widget_config.getField("widget_enabled").setPresent(newCalendarWidgetConfig.hasWidgetEnabled());
            calendar_widget_config.getField("days_count_to_show").asInt().setValue(oldCalendarWidgetConfig.getDaysCountToShow());
            calendar_widget_config.getField("days_count_to_show").setPresent(newCalendarWidgetConfig.hasDaysCountToShow());
            calendar_widget_config.getField("events_count_to_show").asInt().setValue(oldCalendarWidgetConfig.getEventsCountToShow());
            calendar_widget_config.getField("events_count_to_show").setPresent(newCalendarWidgetConfig.hasEventsCountToShow());
            calendar_widget_config.getField("update_on_hide_app").asBoolean().setValue(oldCalendarWidgetConfig.isUpdateOnHideApp());
            calendar_widget_config.getField("update_on_hide_app").setPresent(newCalendarWidgetConfig.hasUpdateOnHideApp());
            calendar_widget_config.getField("retry_count").asInt().setValue(oldCalendarWidgetConfig.getRetryCount());
            calendar_widget_config.getField("retry_count").setPresent(newCalendarWidgetConfig.hasRetryCount());
            calendar_widget_config.getField("timeout_seconds").asInt().setValue(oldCalendarWidgetConfig.getTimeoutSeconds());
            calendar_widget_config.getField("timeout_seconds").setPresent(newCalendarWidgetConfig.hasTimeoutSeconds());
            {
                // promo_config's type leaf is an int passed through without being mapped to any
                // named kind.
                StrictObjectField promo_config = calendar_widget_config.getField("promo_config").asStrictObject();
                DTOConfiguration.Config.CalendarWidgetConfig.PromoConfig oldPromoConfig = oldCalendarWidgetConfig.getPromoConfig();
                DTOConfiguration.Config.CalendarWidgetConfig.PromoConfig newPromoConfig = newCalendarWidgetConfig.getPromoConfig();
                promo_config.setPresent(newCalendarWidgetConfig.hasPromoConfig());

                promo_config.getField("enabled").asBoolean().setValue(oldPromoConfig.isEnabled());
                promo_config.getField("enabled").setPresent(newPromoConfig.hasEnabled());
                promo_config.getField("type").asInt().setValue(oldPromoConfig.getType());
                promo_config.getField("type").setPresent(newPromoConfig.hasType());
            }
        }

        // The key contacs_request_agreement_usage is spelled differently from the Contacts
        // accessors. Both calls use the same key string, so the value and the flag land on one
        // node.
        config.getField("contacs_request_agreement_usage").asBoolean().setValue(oldConfig.isContactsRequestAgreementUsage());
        config.getField("contacs_request_agreement_usage").setPresent(newConfig.hasContactsRequestAgreementUsage());


        // license_agreement holds six strings and then three booleans, all flagged from
        // newLicenseAgreement.
        StrictObjectField license_agreement_field = config.getField("license_agreement").asStrictObject();
        {
            DTOConfiguration.Config.LicenseAgreement oldLicenseAgreement = oldConfig.getLicenseAgreement();
            DTOConfiguration.Config.LicenseAgreement newLicenseAgreement = newConfig.getLicenseAgreement();
            license_agreement_field.setPresent(newConfig.hasLicenseAgreement());

            // agreement_date is a string, so the date text is stored as given, with no parsing or
            // format check.
            license_agreement_field.getField("agreement_date").asString().setValue(oldLicenseAgreement.getAgreementDate());
            license_agreement_field.getField("agreement_date").setPresent(newLicenseAgreement.hasAgreementDate());

            license_agreement_field.getField("privacy_policy_url").asString().setValue(oldLicenseAgreement.getPrivacyPolicyUrl());
            license_agreement_field.getField("privacy_policy_url").setPresent(newLicenseAgreement.hasPrivacyPolicyUrl());

            license_agreement_field.getField("terms_of_use_url").asString().setValue(oldLicenseAgreement.getTermsOfUseUrl());
            license_agreement_field.getField("terms_of_use_url").setPresent(newLicenseAgreement.hasTermsOfUseUrl());

            license_agreement_field.getField("changes_high_level_summary_url").asString().setValue(oldLicenseAgreement.getChangesHighLevelSummaryUrl());
            license_agreement_field.getField("changes_high_level_summary_url").setPresent(newLicenseAgreement.hasChangesHighLevelSummaryUrl());

            // The two newsletters_checkbox leaves are strings, unlike the two accept_checkbox
            // leaves below, which are booleans.
            license_agreement_field.getField("newsletters_checkbox_initial_dialog").asString().setValue(oldLicenseAgreement.getNewslettersCheckboxInitialDialog());
            license_agreement_field.getField("newsletters_checkbox_initial_dialog").setPresent(newLicenseAgreement.hasNewslettersCheckboxInitialDialog());

            license_agreement_field.getField("newsletters_checkbox_agreement_updated_dialog").asString().setValue(oldLicenseAgreement.getNewslettersCheckboxAgreementUpdatedDialog());
            license_agreement_field.getField("newsletters_checkbox_agreement_updated_dialog").setPresent(newLicenseAgreement.hasNewslettersCheckboxAgreementUpdatedDialog());

            license_agreement_field.getField("accept_checkbox_initial_dialog").asBoolean().setValue(oldLicenseAgreement.isAcceptCheckboxInitialDialog());
            license_agreement_field.getField("accept_checkbox_initial_dialog").setPresent(newLicenseAgreement.hasAcceptCheckboxInitialDialog());

            license_agreement_field.getField("accept_checkbox_agreement_updated_dialog").asBoolean().setValue(oldLicenseAgreement.isAcceptCheckboxAgreementUpdatedDialog());
            license_agreement_field.getField("accept_checkbox_agreement_updated_dialog").setPresent(newLicenseAgreement.hasAcceptCheckboxAgreementUpdatedDialog());

            license_agreement_field.getField("show_relocation_message").asBoolean().setValue(oldLicenseAgreement.isShowRelocationMessage());
            license_agreement_field.getField("show_relocation_message").setPresent(newLicenseAgreement.hasShowRelocationMessage());
        }


        // out_date_period is an int copied as given.
        config.getField("out_date_period").asInt().setValue(oldConfig.getOutDatePeriod());
        config.getField("out_date_period").setPresent(newConfig.hasOutDatePeriod());

        // The cache size in kilobytes is an int with no unit conversion.
        config.getField("glide_cache_size_kb").asInt().setValue(oldConfig.getGlideCacheSizeKb());
        config.getField("glide_cache_size_kb").setPresent(newConfig.hasGlideCacheSizeKb());

        config.getField("glide_async_init_enabled").asBoolean().setValue(oldConfig.isGlideAsyncInitEnabled());
        config.getField("glide_async_init_enabled").setPresent(newConfig.hasGlideAsyncInitEnabled());

        // sending_outdate_period_s uses asLong(), unlike the int out_date_period above, so the two
        // periods are held at different widths.
        config.getField("sending_outdate_period_s").asLong().setValue(oldConfig.getSendingOutdatePeriodS());
        config.getField("sending_outdate_period_s").setPresent(newConfig.hasSendingOutdatePeriodS());

        // Three bandwidth defaults are stored independently, with no check that poor ≤ moderate ≤
        // good. Old values 300, 100 and 200 would be stored as 300, 100 and 200.
        config.getField("default_poor_bandwidth").asInt().setValue(oldConfig.getDefaultPoorBandwidth());
        config.getField("default_poor_bandwidth").setPresent(newConfig.hasDefaultPoorBandwidth());

        config.getField("default_moderate_bandwidth").asInt().setValue(oldConfig.getDefaultModerateBandwidth());
        config.getField("default_moderate_bandwidth").setPresent(newConfig.hasDefaultModerateBandwidth());

        config.getField("default_good_bandwidth").asInt().setValue(oldConfig.getDefaultGoodBandwidth());
        config.getField("default_good_bandwidth").setPresent(newConfig.hasDefaultGoodBandwidth());

        config.getField("local_push_polling_period").asInt().setValue(oldConfig.getLocalPushPollingPeriod());
        config.getField("local_push_polling_period").setPresent(newConfig.hasLocalPushPollingPeriod());

        // allowed_ads_management is a string. The next leaf, ads_enabled, is a separate boolean
        // with its own flag.
        config.getField("allowed_ads_management").asString().setValue(oldConfig.getAllowedAdsManagement());
        config.getField("allowed_ads_management").setPresent(newConfig.hasAllowedAdsManagement());

        config.getField("ads_enabled").asBoolean().setValue(oldConfig.isAdsEnabled());
        config.getField("ads_enabled").setPresent(newConfig.hasAdsEnabled());

        // amp_settings holds seven leaves: enabled, three strings for iframe source, CDN host and
        // proxy host, a debug flag, an int timeout and a log-tag string.
        StrictObjectField amp_settings = config.getField("amp_settings").asStrictObject();
        DTOConfiguration.Config.AmpConfig oldAmpConfig = oldConfig.getAmpSettings();
        DTOConfiguration.Config.AmpConfig newAmpConfig = newConfig.getAmpSettings();
        amp_settings.setPresent(newConfig.hasAmpSettings());

        amp_settings.getField("enabled").asBoolean().setValue(oldAmpConfig.isEnabled());
        amp_settings.getField("enabled").setPresent(newAmpConfig.hasEnabled());
        amp_settings.getField("iframe_src").asString().setValue(oldAmpConfig.getIframeSrc());
        amp_settings.getField("iframe_src").setPresent(newAmpConfig.hasIframeSrc());
        amp_settings.getField("cdn_host").asString().setValue(oldAmpConfig.getCdnHost());
        amp_settings.getField("cdn_host").setPresent(newAmpConfig.hasCdnHost());
        amp_settings.getField("proxy_host").asString().setValue(oldAmpConfig.getProxyHost());
        amp_settings.getField("proxy_host").setPresent(newAmpConfig.hasProxyHost());
        amp_settings.getField("debug").asBoolean().setValue(oldAmpConfig.isDebug());
        amp_settings.getField("debug").setPresent(newAmpConfig.hasDebug());
        amp_settings.getField("timeout").asInt().setValue(oldAmpConfig.getTimeout());
        amp_settings.getField("timeout").setPresent(newAmpConfig.hasTimeout());
        amp_settings.getField("viewer_log_tag").asString().setValue(oldAmpConfig.getViewerLogTag());
        amp_settings.getField("viewer_log_tag").setPresent(newAmpConfig.hasViewerLogTag());

        config.getField("webview_mixed_sources_enabled").asBoolean().setValue(oldConfig.isWebviewMixedSourcesEnabled());
        config.getField("webview_mixed_sources_enabled").setPresent(newConfig.hasWebviewMixedSourcesEnabled());

        config.getField("money_transfer_enabled").asBoolean().setValue(oldConfig.isMoneyTransferEnabled());
        config.getField("money_transfer_enabled").setPresent(newConfig.hasMoneyTransferEnabled());

        config.getField("radars_enabled").asBoolean().setValue(oldConfig.isRadarsEnabled());
        config.getField("radars_enabled").setPresent(newConfig.hasRadarsEnabled());

        // oauth_button holds two booleans, each flagged from newOAuthButtonConfig.
        StrictObjectField oauth_button = config.getField("oauth_button")
                                                      .asStrictObject();
        {
            DTOConfiguration.Config.OAuthButtonConfig oldOAuthButtonConfig = oldConfig.getOauthButton();
            DTOConfiguration.Config.OAuthButtonConfig newOAuthButtonConfig = newConfig.getOauthButton();
            oauth_button.setPresent(newConfig.hasOauthButton());

            oauth_button.getField("show_email").asBoolean().setValue(oldOAuthButtonConfig.isShowEmail());
            oauth_button.getField("show_email").setPresent(newOAuthButtonConfig.hasShowEmail());
            oauth_button
                    .getField("show_user_info_multiple_accounts")
                    .asBoolean()
                    .setValue(oldOAuthButtonConfig.isShowUserInfoMultipleAccounts());
            oauth_button
                    .getField("show_user_info_multiple_accounts")
                    .setPresent(newOAuthButtonConfig.hasShowUserInfoMultipleAccounts());
        }
        // metathreads holds five direct booleans plus nested status and metathreads_promo groups.
        // The status block sits between show_subject and show_new_counter; its position does not
        // matter, since each call targets its own node.
        StrictObjectField metathreads =
                config.getField("metathreads").asStrictObject();
        {
            DTOConfiguration.Config.MetaThreadConfig oldMetaThreadConfig = oldConfig.getMetathreads();
            DTOConfiguration.Config.MetaThreadConfig newMetaThreadConfig = newConfig.getMetathreads();
            metathreads.setPresent(newConfig.hasMetathreads());

            metathreads.getField("show_subject").asBoolean().setValue(oldMetaThreadConfig.isShowSubject());
            metathreads.getField("show_subject").setPresent(newMetaThreadConfig.hasShowSubject());
            {
                // All four status leaves are strings, including force_enabled and force_disabled,
                // so they hold text rather than boolean values.
                StrictObjectField status = metathreads.getField("status").asStrictObject();
                DTOConfiguration.Config.MetaThreadConfig.Status oldStatus = oldMetaThreadConfig.getStatus();
                DTOConfiguration.Config.MetaThreadConfig.Status newStatus = newMetaThreadConfig.getStatus();
                status.setPresent(newMetaThreadConfig.hasStatus());

                status.getField("force_enabled").asString().setValue(oldStatus.getForceEnabled());
                status.getField("force_enabled").setPresent(newStatus.hasForceEnabled());
                status.getField("force_disabled").asString().setValue(oldStatus.getForceDisabled());
                status.getField("force_disabled").setPresent(newStatus.hasForceDisabled());
                status.getField("use_ui_flag").asString().setValue(oldStatus.getUseUiFlag());
                status.getField("use_ui_flag").setPresent(newStatus.hasUseUiFlag());
                status.getField("default_policy").asString().setValue(oldStatus.getDefaultPolicy());
                status.getField("default_policy").setPresent(newStatus.hasDefaultPolicy());
            }
            metathreads.getField("show_new_counter").asBoolean().setValue(oldMetaThreadConfig.isShowNewCounter());
            metathreads.getField("show_new_counter").setPresent(newMetaThreadConfig.hasShowNewCounter());
            metathreads
                    .getField("bold_domains_enabled")
                    .asBoolean()
                    .setValue(oldMetaThreadConfig.isBoldDomainsEnabled());
            metathreads
                    .getField("bold_domains_enabled")
                    .setPresent(newMetaThreadConfig.hasBoldDomainsEnabled());
            metathreads.getField("undo_enabled").asBoolean().setValue(oldMetaThreadConfig.isUndoEnabled());
            metathreads.getField("undo_enabled").setPresent(newMetaThreadConfig.hasUndoEnabled());
            metathreads
                    .getField("new_settings_enabled")
                    .asBoolean()
                    .setValue(oldMetaThreadConfig.isNewSettingsEnabled());
            metathreads
                    .getField("new_settings_enabled")
                    .setPresent(newMetaThreadConfig.hasNewSettingsEnabled());
            {
                // metathreads_promo holds an enabled boolean and two ints, start_counter and
                // version, flagged from newMetaThreadsPromoConfig.
                StrictObjectField metathreads_promo =
                        metathreads.getField("metathreads_promo").asStrictObject();
                DTOConfiguration.Config.MetaThreadConfig.MetaThreadsPromoConfig oldMetaThreadsPromoConfig = oldMetaThreadConfig.getMetathreadsPromo();
                DTOConfiguration.Config.MetaThreadConfig.MetaThreadsPromoConfig newMetaThreadsPromoConfig = newMetaThreadConfig.getMetathreadsPromo();
                metathreads_promo.setPresent(newMetaThreadConfig.hasMetathreadsPromo());

                metathreads_promo
                        .getField("enabled")
                        .asBoolean()
                        .setValue(oldMetaThreadsPromoConfig.isEnabled());
                metathreads_promo.getField("enabled").setPresent(newMetaThreadsPromoConfig.hasEnabled());
                metathreads_promo
                        .getField("start_counter")
                        .asInt()
                        .setValue(oldMetaThreadsPromoConfig.getStartCounter());
                metathreads_promo
                        .getField("start_counter")
                        .setPresent(newMetaThreadsPromoConfig.hasStartCounter());
                metathreads_promo
                        .getField("version")
                        .asInt()
                        .setValue(oldMetaThreadsPromoConfig.getVersion());
                metathreads_promo
                        .getField("version")
                        .setPresent(newMetaThreadsPromoConfig.hasVersion());
            }
        }

        // metathread_to_myself holds one boolean and two int limits.
        StrictObjectField metathread_to_myself_config = config.getField(
                "metathread_to_myself").asStrictObject();
        {
            DTOConfiguration.Config.ToMyselfMetaThreadConfig oldConfigToMyself = oldConfig.getMetathreadToMyself();
            DTOConfiguration.Config.ToMyselfMetaThreadConfig newConfigToMyself = newConfig.getMetathreadToMyself();
            metathread_to_myself_config.setPresent(newConfig.hasMetathreadToMyself());

            metathread_to_myself_config.getField("enabled_in_settings")
                                       .asBoolean()
                                       .setValue(oldConfigToMyself.isEnabledInSettings());
            metathread_to_myself_config.getField("enabled_in_settings")
                                       .setPresent(newConfigToMyself.hasEnabledInSettings());

            // subject_limit_in_symbols and subjects_max_lines are ints stored without bounds.
            metathread_to_myself_config.getField("subject_limit_in_symbols")
                                       .asInt()
                                       .setValue(oldConfigToMyself.getSubjectLimitInSymbols());
            metathread_to_myself_config.getField("subject_limit_in_symbols")
                                       .setPresent(newConfigToMyself.hasSubjectLimitInSymbols());

            metathread_to_myself_config.getField("subjects_max_lines")
                                       .asInt()
                                       .setValue(oldConfigToMyself.getSubjectsMaxLines());
            metathread_to_myself_config.getField("subjects_max_lines")
                                       .setPresent(newConfigToMyself.hasSubjectsMaxLines());
        }

        // Three levels: mass_operations_any_folder, its actions object, and two action kinds, each
        // holding a single main string.
        final StrictObjectField mass_operations_any_folder = config.getField(
                "mass_operations_any_folder").asStrictObject();
        {
            DTOConfiguration.Config.MassOperationsAnyFolder oldAnyFolder = oldConfig.getMassOperationsAnyFolder();
            DTOConfiguration.Config.MassOperationsAnyFolder newAnyFolder = newConfig.getMassOperationsAnyFolder();

            mass_operations_any_folder.setPresent(newConfig.hasMassOperationsAnyFolder());
            mass_operations_any_folder.getField("enabled").asBoolean().setValue(oldAnyFolder.isEnabled());
            mass_operations_any_folder.getField("enabled").setPresent(newAnyFolder.hasEnabled());

            final StrictObjectField actionsNode = mass_operations_any_folder.getField("actions").asStrictObject();
            {
                DTOConfiguration.Config.MassOperationsAnyFolder.AnyFolderActions oldAnyFolderActions = oldAnyFolder.getActions();
                DTOConfiguration.Config.MassOperationsAnyFolder.AnyFolderActions newAnyFolderActions = newAnyFolder.getActions();

                actionsNode.setPresent(newAnyFolder.hasActions());
                // The locals mods1 and mods2 hold the has_unread_mail and no_unread_mail objects
                // respectively.
                final StrictObjectField mods1 = actionsNode.getField("has_unread_mail").asStrictObject();
                {
                    DTOConfiguration.Config.MassOperationsAnyFolder.AnyFolderActions.AnyFolderHasUnreadMail oldAnyFolderHasUnreadMail = oldAnyFolderActions
                            .getHasUnreadMail();
                    DTOConfiguration.Config.MassOperationsAnyFolder.AnyFolderActions.AnyFolderHasUnreadMail newAnyFolderHasUnreadMail = newAnyFolderActions
                            .getHasUnreadMail();

                    // The flag comes from hasHasUnreadMail(), a has- prefix added to the
                    // has_unread_mail name.
                    mods1.setPresent(newAnyFolderActions.hasHasUnreadMail());
                    mods1.getField("main").asString().setValue(oldAnyFolderHasUnreadMail.getMain());
                    mods1.getField("main").setPresent(newAnyFolderHasUnreadMail.hasMain());
                }

                // The no-unread-mail kind mirrors the one above, with its flag from
                // newAnyFolderActions.hasNoUnreadMail().
                final StrictObjectField mods2 = actionsNode.getField("no_unread_mail").asStrictObject();
                {
                    DTOConfiguration.Config.MassOperationsAnyFolder.AnyFolderActions.AnyFolderNoUnreadMail oldAnyFolderNoUnreadMail = oldAnyFolderActions
                            .getNoUnreadMail();
                    DTOConfiguration.Config.MassOperationsAnyFolder.AnyFolderActions.AnyFolderNoUnreadMail newAnyFolderNoUnreadMail = newAnyFolderActions
                            .getNoUnreadMail();

                    mods2.setPresent(newAnyFolderActions.hasNoUnreadMail());
                    mods2.getField("main").asString().setValue(oldAnyFolderNoUnreadMail.getMain());
                    mods2.getField("main").setPresent(newAnyFolderNoUnreadMail.hasMain());
                }
            }
        }

        // mass_operations_search repeats the any-folder structure with search-specific types. The
        // brace block scopes oldSearch and newSearch, which lets the later search block declare
        // locals with the same names without a duplicate-variable compile error.
        final StrictObjectField mass_operations_search = config.getField("mass_operations_search").asStrictObject();
        {
            DTOConfiguration.Config.MassOperationsSearch oldSearch = oldConfig.getMassOperationsSearch();
            DTOConfiguration.Config.MassOperationsSearch newSearch = newConfig.getMassOperationsSearch();

            mass_operations_search.setPresent(newConfig.hasMassOperationsSearch());

            mass_operations_search.getField("enabled").asBoolean().setValue(oldSearch.isEnabled());
            mass_operations_search.getField("enabled").setPresent(newSearch.hasEnabled());

            final StrictObjectField actions = mass_operations_search.getField("actions").asStrictObject();
            {
                DTOConfiguration.Config.MassOperationsSearch.SearchActions oldActions = oldSearch.getActions();
                DTOConfiguration.Config.MassOperationsSearch.SearchActions newActions = newSearch.getActions();

                actions.setPresent(newSearch.hasActions());

                // actionsHasUnreadMail and actionsNoUnreadMail each hold one string leaf, main,
                // flagged from their own new sub-objects.
                final StrictObjectField actionsHasUnreadMail = actions.getField("has_unread_mail").asStrictObject();
                {
                    DTOConfiguration.Config.MassOperationsSearch.SearchActions.SearchHasUnreadMail oldHasUnreadMail = oldActions.getHasUnreadMail();
                    DTOConfiguration.Config.MassOperationsSearch.SearchActions.SearchHasUnreadMail newHasUnreadMail = newActions.getHasUnreadMail();

                    actionsHasUnreadMail.setPresent(newActions.hasHasUnreadMail());
                    actionsHasUnreadMail.getField("main").asString().setValue(oldHasUnreadMail.getMain());
                    actionsHasUnreadMail.getField("main").setPresent(newHasUnreadMail.hasMain());
                }

                final StrictObjectField actionsNoUnreadMail = actions.getField("no_unread_mail").asStrictObject();
                {
                    DTOConfiguration.Config.MassOperationsSearch.SearchActions.SearchNoUnreadMail oldNoUnreadMail = oldActions.getNoUnreadMail();
                    DTOConfiguration.Config.MassOperationsSearch.SearchActions.SearchNoUnreadMail newNoUnreadMail = newActions.getNoUnreadMail();

                    actionsNoUnreadMail.setPresent(newActions.hasNoUnreadMail());
                    actionsNoUnreadMail.getField("main").asString().setValue(oldNoUnreadMail.getMain());
                    actionsNoUnreadMail.getField("main").setPresent(newNoUnreadMail.hasMain());
                }
            }
        }

        // Three remove-after-spam booleans. granted_by_default and newsletters_only are set
        // independently of remove_after_spam_enabled.
        config.getField("remove_after_spam_enabled").asBoolean().setValue(oldConfig.isRemoveAfterSpamEnabled());
        config.getField("remove_after_spam_enabled").setPresent(newConfig.hasRemoveAfterSpamEnabled());

        config.getField("remove_after_spam_granted_by_default").asBoolean().setValue(oldConfig.isRemoveAfterSpamGrantedByDefault());
        config.getField("remove_after_spam_granted_by_default").setPresent(newConfig.hasRemoveAfterSpamGrantedByDefault());

        config.getField("remove_after_spam_newsletters_only").asBoolean().setValue(oldConfig.isRemoveAfterSpamNewslettersOnly());
        config.getField("remove_after_spam_newsletters_only").setPresent(newConfig.hasRemoveAfterSpamNewslettersOnly());

        // edit_mode_tutorial holds enabled, four int launch thresholds, a type string and two
        // nested groups.
        StrictObjectField edit_mode_tutorial_config = config.getField("edit_mode_tutorial")
                                                                    .asStrictObject();
        {
            DTOConfiguration.Config.EditModeTutorial oldEditModeTutorial = oldConfig.getEditModeTutorial();
            DTOConfiguration.Config.EditModeTutorial newEditModeTutorial = newConfig.getEditModeTutorial();
            edit_mode_tutorial_config.setPresent(newConfig.hasEditModeTutorial());

            edit_mode_tutorial_config.getField("enabled").asBoolean().setValue(oldEditModeTutorial.isEnabled());
            edit_mode_tutorial_config.getField("enabled").setPresent(newEditModeTutorial.hasEnabled());

            // Four int thresholds, for the first and second showing, with and without user
            // interaction. None is checked against another.
            edit_mode_tutorial_config
                    .getField("min_launches_before_first_showing")
                    .asInt()
                    .setValue(oldEditModeTutorial.getMinLaunchesBeforeFirstShowing());
            edit_mode_tutorial_config
                    .getField("min_launches_before_first_showing")
                    .setPresent(newEditModeTutorial.hasMinLaunchesBeforeFirstShowing());

            edit_mode_tutorial_config
                    .getField("min_launches_before_second_showing")
                    .asInt()
                    .setValue(oldEditModeTutorial.getMinLaunchesBeforeSecondShowing());
            edit_mode_tutorial_config
                    .getField("min_launches_before_second_showing")
                    .setPresent(newEditModeTutorial.hasMinLaunchesBeforeSecondShowing());

            edit_mode_tutorial_config
                    .getField("min_launches_without_user_interaction_before_first_showing")
                    .asInt()
                    .setValue(oldEditModeTutorial.getMinLaunchesWithoutUserInteractionBeforeFirstShowing());
            edit_mode_tutorial_config
                    .getField("min_launches_without_user_interaction_before_first_showing")
                    .setPresent(newEditModeTutorial.hasMinLaunchesWithoutUserInteractionBeforeFirstShowing());

            edit_mode_tutorial_config
                    .getField("min_launches_without_user_interaction_before_second_showing")
                    .asInt()
                    .setValue(oldEditModeTutorial.getMinLaunchesWithoutUserInteractionBeforeSecondShowing());
            edit_mode_tutorial_config
                    .getField("min_launches_without_user_interaction_before_second_showing")
                    .setPresent(newEditModeTutorial.hasMinLaunchesWithoutUserInteractionBeforeSecondShowing());

            // edit_mode_tutorial_type is a string stored as given.
            edit_mode_tutorial_config.getField("edit_mode_tutorial_type")
                     .asString()
                     .setValue(oldEditModeTutorial.getEditModeTutorialType());
            edit_mode_tutorial_config
                    .getField("edit_mode_tutorial_type")
                    .setPresent(newEditModeTutorial.hasEditModeTutorialType());

            {
                // Three booleans, each flagged from newEditModeTutorialSlide; the group flag comes
                // from newEditModeTutorial.
                final StrictObjectField edit_mode_tutorial_slide = edit_mode_tutorial_config.getField
                        ("edit_mode_tutorial_slide").asStrictObject();
                DTOConfiguration.Config.EditModeTutorial.EditModeTutorialSlide oldEditModeTutorialSlide = oldEditModeTutorial.getEditModeTutorialSlide();
                DTOConfiguration.Config.EditModeTutorial.EditModeTutorialSlide newEditModeTutorialSlide = newEditModeTutorial.getEditModeTutorialSlide();
                edit_mode_tutorial_slide.setPresent(newEditModeTutorial.hasEditModeTutorialSlide());

                edit_mode_tutorial_slide.getField("add_pulsar_on_edit_mode_tutorial_slide")
                                        .asBoolean()
                                        .setValue(oldEditModeTutorialSlide.isAddPulsarOnEditModeTutorialSlide());
                edit_mode_tutorial_slide.getField("add_pulsar_on_edit_mode_tutorial_slide")
                                        .setPresent(newEditModeTutorialSlide.hasAddPulsarOnEditModeTutorialSlide());

                edit_mode_tutorial_slide.getField("add_close_on_edit_mode_tutorial_slide")
                                        .asBoolean()
                                        .setValue(oldEditModeTutorialSlide.isAddCloseOnEditModeTutorialSlide());
                edit_mode_tutorial_slide.getField("add_close_on_edit_mode_tutorial_slide")
                                        .setPresent(newEditModeTutorialSlide.hasAddCloseOnEditModeTutorialSlide());

                edit_mode_tutorial_slide
                        .getField("close_on_click_everywhere_in_edit_mode_tutorial_slide")
                        .asBoolean()
                        .setValue(oldEditModeTutorialSlide.isCloseOnClickEverywhereInEditModeTutorialSlide());

                edit_mode_tutorial_slide
                        .getField("close_on_click_everywhere_in_edit_mode_tutorial_slide")
                        .setPresent(newEditModeTutorialSlide.hasCloseOnClickEverywhereInEditModeTutorialSlide());
            }

            {
                // edit_mode_tutorial_list holds a single string, animation_type.
                final StrictObjectField edit_mode_tutorial_list = edit_mode_tutorial_config.getField
                        ("edit_mode_tutorial_list").asStrictObject();
                DTOConfiguration.Config.EditModeTutorial.EditModeTutorialList oldEditModeTutorialList = oldEditModeTutorial.getEditModeTutorialList();
                DTOConfiguration.Config.EditModeTutorial.EditModeTutorialList newEditModeTutorialList = newEditModeTutorial.getEditModeTutorialList();
                edit_mode_tutorial_list.setPresent(newEditModeTutorial.hasEditModeTutorialList());

                edit_mode_tutorial_list.getField("animation_type")
                                       .asString()
                                       .setValue(oldEditModeTutorialList.getAnimationType());
                edit_mode_tutorial_list.getField("animation_type")
                                       .setPresent(newEditModeTutorialList.hasAnimationType());
            }
        }

        // A redirect string followed by two boolean workarounds, all config-level.
        config.getField("imap_redirect").asString().setValue(oldConfig.getImapRedirect());
        config.getField("imap_redirect").setPresent(newConfig.hasImapRedirect());

        config.getField("imap_auth_access_workaround_enabled").asBoolean().setValue(oldConfig.isImapAuthAccessWorkaroundEnabled());
        config.getField("imap_auth_access_workaround_enabled").setPresent(newConfig.hasImapAuthAccessWorkaroundEnabled());

        config.getField("imap_skip_mailru_oauth_steps").asBoolean().setValue(oldConfig.isImapSkipMailruOauthSteps());
        config.getField("imap_skip_mailru_oauth_steps").setPresent(newConfig.hasImapSkipMailruOauthSteps());

        // Two booleans follow, then thread_view_actions_mode, which is a string.
        config.getField("show_calendar_thumbnail_html").asBoolean().setValue(oldConfig.isShowCalendarThumbnailHtml());
        config.getField("show_calendar_thumbnail_html").setPresent(newConfig.hasShowCalendarThumbnailHtml());

        config.getField("request_phone_permissions").asBoolean().setValue(oldConfig.isRequestPhonePermissions());
        config.getField("request_phone_permissions").setPresent(newConfig.hasRequestPhonePermissions());

        config.getField("thread_view_actions_mode").asString().setValue(oldConfig.getThreadViewActionsMode());
        config.getField("thread_view_actions_mode").setPresent(newConfig.hasThreadViewActionsMode());

        // highlights holds two strings (feature_name and highlight_settings_item) and three
        // booleans.
        StrictObjectField highlights = config.getField("highlights").asStrictObject();
        DTOConfiguration.Config.Highlights oldHighlights = oldConfig.getHighlights();
        DTOConfiguration.Config.Highlights newHighlights = newConfig.getHighlights();
        highlights.setPresent(newConfig.hasHighlights());

        highlights.getField("feature_name").asString().setValue(oldHighlights.getFeatureName());
        highlights.getField("feature_name").setPresent(newHighlights.hasFeatureName());

        highlights.getField("highlight_settings_button").asBoolean().setValue(oldHighlights.isHighlightSettingsButton());
        highlights.getField("highlight_settings_button").setPresent(newHighlights.hasHighlightSettingsButton());

        highlights.getField("highlight_toolbar_counter").asBoolean().setValue(oldHighlights.isHighlightToolbarCounter());
        highlights.getField("highlight_toolbar_counter").setPresent(newHighlights.hasHighlightToolbarCounter());

        highlights.getField("highlight_settings_item").asString().setValue(oldHighlights.getHighlightSettingsItem());
        highlights.getField("highlight_settings_item").setPresent(newHighlights.hasHighlightSettingsItem());

        highlights.getField("go_straight_to_highlighted_item").asBoolean().setValue(oldHighlights.isGoStraightToHighlightedItem());
        highlights.getField("go_straight_to_highlighted_item").setPresent(newHighlights.hasGoStraightToHighlightedItem());

        StrictObjectField bar_actions = config.getField("bar_actions").asStrictObject();
        DTOConfiguration.Config.BarActions oldBarActions = oldConfig.getBarActions();
        DTOConfiguration.Config.BarActions newBarActions = newConfig.getBarActions();
        bar_actions.setPresent(newConfig.hasBarActions());

        Field messages_in_thread = bar_actions.getField("messages_in_thread").asStrictObject();
        oldBarActions.getMessagesInThread();
        newBarActions.getMessagesInThread();
        messages_in_thread.setPresent(newBarActions.hasMessagesInThread());

        // quick_actions_tutorial holds enabled, an int start_counter and a design-name string.
        StrictObjectField quick_actions_tutorial = config.getField("quick_actions_tutorial").asStrictObject();
        DTOConfiguration.Config.QuickActionsTutorial oldQuickActionsTutorial = oldConfig.getQuickActionsTutorial();
        DTOConfiguration.Config.QuickActionsTutorial newQuickActionsTutorial = newConfig.getQuickActionsTutorial();
        quick_actions_tutorial.setPresent(newConfig.hasQuickActionsTutorial());

        quick_actions_tutorial.getField("enabled").asBoolean().setValue(oldQuickActionsTutorial.isEnabled());
        quick_actions_tutorial.getField("enabled").setPresent(newQuickActionsTutorial.hasEnabled());

        quick_actions_tutorial.getField("start_counter").asInt().setValue(oldQuickActionsTutorial.getStartCounter());
        quick_actions_tutorial.getField("start_counter").setPresent(newQuickActionsTutorial.hasStartCounter());

        quick_actions_tutorial.getField("tutorial_design_name").asString().setValue(oldQuickActionsTutorial.getTutorialDesignName());
        quick_actions_tutorial.getField("tutorial_design_name").setPresent(newQuickActionsTutorial.hasTutorialDesignName());

        config.getField("app_metrics_tracker_enabled").asBoolean().setValue(oldConfig.isAppMetricsTrackerEnabled());
        config.getField("app_metrics_tracker_enabled").setPresent(newConfig.hasAppMetricsTrackerEnabled());

        config.getField("notification_filter_enabled").asBoolean().setValue(oldConfig.isNotificationFilterEnabled());
        config.getField("notification_filter_enabled").setPresent(newConfig.hasNotificationFilterEnabled());

        // The prefetch limit in megabytes is an int, copied without conversion.
        config.getField("prefetch_attachments_limit_size_mb").asInt().setValue(oldConfig.getPrefetchAttachmentsLimitSizeMb());
        config.getField("prefetch_attachments_limit_size_mb").setPresent(newConfig.hasPrefetchAttachmentsLimitSizeMb());

        config.getField("mail_cloud_section_enabled").asBoolean().setValue(oldConfig.isMailCloudSectionEnabled());
        config.getField("mail_cloud_section_enabled").setPresent(newConfig.hasMailCloudSectionEnabled());

        // The sync period in seconds is an int, stored as given.
        config.getField("cloud_space_sync_period_in_seconds").asInt().setValue(oldConfig.getCloudSpaceSyncPeriodInSeconds());
        config.getField("cloud_space_sync_period_in_seconds").setPresent(newConfig.hasCloudSpaceSyncPeriodInSeconds());

        // notification_filter_promo holds enabled and two ints, max_impressions and
        // period_in_days.
        StrictObjectField notification_filter_promo = config.getField("notification_filter_promo").asStrictObject();
        DTOConfiguration.Config.NotificationFilterPromo oldNotifFilterPromo = oldConfig.getNotificationFilterPromo();
        DTOConfiguration.Config.NotificationFilterPromo newNotifFilterPromo = newConfig.getNotificationFilterPromo();
        notification_filter_promo.setPresent(newConfig.hasNotificationFilterPromo());

        notification_filter_promo.getField("enabled").asBoolean().setValue(oldNotifFilterPromo.isEnabled());
        notification_filter_promo.getField("enabled").setPresent(newNotifFilterPromo.hasEnabled());

        notification_filter_promo
                .getField("max_impressions")
                .asInt()
                .setValue(oldNotifFilterPromo.getMaxImpressions());
        notification_filter_promo
                .getField("max_impressions")
                .setPresent(newNotifFilterPromo.hasMaxImpressions());

        notification_filter_promo
                .getField("period_in_days")
                .asInt()
                .setValue(oldNotifFilterPromo.getPeriodInDays());
        notification_filter_promo
                .getField("period_in_days")
                .setPresent(newNotifFilterPromo.hasPeriodInDays());

        config.getField("libverify_pushes_pass_enabled").asBoolean().setValue(oldConfig.isLibverifyPushesPassEnabled());
        config.getField("libverify_pushes_pass_enabled").setPresent(newConfig.hasLibverifyPushesPassEnabled());

        // important_letter_reminder holds enabled and six ints.
        StrictObjectField important_letter_reminder = config
                .getField("important_letter_reminder").asStrictObject();
        DTOConfiguration.Config.ImportantLetterReminder oldImportantReminder = oldConfig.getImportantLetterReminder();
        DTOConfiguration.Config.ImportantLetterReminder newImportantReminder = newConfig.getImportantLetterReminder();
        important_letter_reminder.setPresent(newConfig.hasImportantLetterReminder());

        important_letter_reminder.getField("enabled").asBoolean().setValue(oldImportantReminder.isEnabled());
        important_letter_reminder.getField("enabled").setPresent(newImportantReminder.hasEnabled());

        // morning, afternoon and evening are ints with no ordering check. Old values 18, 12 and 9
        // are stored in that order.
        important_letter_reminder.getField("morning").asInt().setValue(oldImportantReminder.getMorning());
        important_letter_reminder.getField("morning").setPresent(newImportantReminder.hasMorning());

        important_letter_reminder.getField("afternoon").asInt().setValue(oldImportantReminder.getAfternoon());
        important_letter_reminder.getField("afternoon").setPresent(newImportantReminder.hasAfternoon());

        important_letter_reminder.getField("evening").asInt().setValue(oldImportantReminder.getEvening());
        important_letter_reminder.getField("evening").setPresent(newImportantReminder.hasEvening());

        important_letter_reminder
                .getField("diff_in_minutes")
                .asInt()
                .setValue(oldImportantReminder.getDiffInMinutes());
        important_letter_reminder
                .getField("diff_in_minutes")
                .setPresent(newImportantReminder.hasDiffInMinutes());

        important_letter_reminder
                .getField("min_time_in_minutes")
                .asInt()
                .setValue(oldImportantReminder.getMinTimeInMinutes());
        important_letter_reminder
                .getField("min_time_in_minutes")
                .setPresent(newImportantReminder.hasMinTimeInMinutes());

        important_letter_reminder
                .getField("default_custom_offset")
                .asInt()
                .setValue(oldImportantReminder.getDefaultCustomOffset());
        important_letter_reminder
                .getField("default_custom_offset")
                .setPresent(newImportantReminder.hasDefaultCustomOffset());

        // bonus_offline holds four booleans, an int sync period and two URL strings.
        StrictObjectField bonus_offline_config = config.getField("bonus_offline").asStrictObject();
        {
            DTOConfiguration.Config.BonusOffline oldBonusOfflineConfig = oldConfig.getBonusOffline();
            DTOConfiguration.Config.BonusOffline newBonusOfflineConfig = newConfig.getBonusOffline();
            bonus_offline_config.setPresent(newConfig.hasBonusOffline());

            bonus_offline_config.getField("enabled").asBoolean().setValue(oldBonusOfflineConfig.isEnabled());
            bonus_offline_config.getField("enabled").setPresent(newBonusOfflineConfig.hasEnabled());

            bonus_offline_config
                    .getField("promo_in_toolbar_enabled")
                    .asBoolean()
                    .setValue(oldBonusOfflineConfig.isPromoInToolbarEnabled());
            bonus_offline_config
                    .getField("promo_in_toolbar_enabled")
                    .setPresent(newBonusOfflineConfig.hasPromoInToolbarEnabled());

            bonus_offline_config
                    .getField("promo_button_new_enabled")
                    .asBoolean()
                    .setValue(oldBonusOfflineConfig.isPromoButtonNewEnabled());
            bonus_offline_config
                    .getField("promo_button_new_enabled")
                    .setPresent(newBonusOfflineConfig.hasPromoButtonNewEnabled());

            bonus_offline_config
                    .getField("promo_star_in_sidebar_enabled")
                    .asBoolean()
                    .setValue(oldBonusOfflineConfig.isPromoStarInSidebarEnabled());
            bonus_offline_config
                    .getField("promo_star_in_sidebar_enabled")
                    .setPresent(newBonusOfflineConfig.hasPromoStarInSidebarEnabled());

            bonus_offline_config.getField("sync_period_in_days").asInt().setValue(oldBonusOfflineConfig.getSyncPeriodInDays());
            bonus_offline_config.getField("sync_period_in_days").setPresent(newBonusOfflineConfig.hasSyncPeriodInDays());

            bonus_offline_config
                    .getField("terms_of_agreement_url")
                    .asString()
                    .setValue(oldBonusOfflineConfig.getTermsOfAgreementUrl());
            bonus_offline_config
                    .getField("terms_of_agreement_url")
                    .setPresent(newBonusOfflineConfig.hasTermsOfAgreementUrl());

            bonus_offline_config
                    .getField("feedback_url")
                    .asString()
                    .setValue(oldBonusOfflineConfig.getFeedbackUrl());
            bonus_offline_config
                    .getField("feedback_url")
                    .setPresent(newBonusOfflineConfig.hasFeedbackUrl());
        }

        // sender_karma_settings holds two ints: a period and a delete-action count.
        StrictObjectField sender_karma_settings = config.getField("sender_karma_settings").asStrictObject();
        DTOConfiguration.Config.SenderKarmaSettings oldSenderKarmaSettings = oldConfig.getSenderKarmaSettings();
        DTOConfiguration.Config.SenderKarmaSettings newSenderKarmaSettings = newConfig.getSenderKarmaSettings();
        sender_karma_settings.setPresent(newConfig.hasSenderKarmaSettings());

        sender_karma_settings.getField("period").asInt().setValue(oldSenderKarmaSettings.getPeriod());
        sender_karma_settings.getField("period").setPresent(newSenderKarmaSettings.hasPeriod());

        sender_karma_settings
                .getField("recognizable_delete_actions_amount")
                .asInt()
                .setValue(oldSenderKarmaSettings.getRecognizableDeleteActionsAmount());
        sender_karma_settings
                .getField("recognizable_delete_actions_amount")
                .setPresent(newSenderKarmaSettings.hasRecognizableDeleteActionsAmount());

        // app_update holds a single enabled flag.
        StrictObjectField app_update = config.getField("app_update").asStrictObject();
        DTOConfiguration.Config.AppUpdate oldAppUpdate = oldConfig.getAppUpdate();
        DTOConfiguration.Config.AppUpdate newAppUpdate = newConfig.getAppUpdate();
        app_update.setPresent(newConfig.hasAppUpdate());

        app_update.getField("enabled").asBoolean().setValue(oldAppUpdate.isEnabled());
        app_update.getField("enabled").setPresent(newAppUpdate.hasEnabled());

        // map_plate_enabled and use_json_ld are independent config-level booleans.
        config.getField("map_plate_enabled").asBoolean().setValue(oldConfig.isMapPlateEnabled());
        config.getField("map_plate_enabled").setPresent(newConfig.hasMapPlateEnabled());

        config.getField("use_json_ld").asBoolean().setValue(oldConfig.isUseJsonLd());
        config.getField("use_json_ld").setPresent(newConfig.hasUseJsonLd());

        // welcome_login_screen holds two booleans and an icon_type string.
        StrictObjectField welcome_login_screen = config.getField("welcome_login_screen").asStrictObject();
        DTOConfiguration.Config.WelcomeLoginScreen oldWelcomeLoginScreen = oldConfig.getWelcomeLoginScreen();
        DTOConfiguration.Config.WelcomeLoginScreen newWelcomeLoginScreen = newConfig.getWelcomeLoginScreen();
        welcome_login_screen.setPresent(newConfig.hasWelcomeLoginScreen());

        welcome_login_screen.getField("enabled").asBoolean().setValue(oldWelcomeLoginScreen.isEnabled());
        welcome_login_screen.getField("enabled").setPresent(newWelcomeLoginScreen.hasEnabled());

        welcome_login_screen
                .getField("enabled_with_check_was_login")
                .asBoolean()
                .setValue(oldWelcomeLoginScreen.isEnabledWithCheckWasLogin());
        welcome_login_screen
                .getField("enabled_with_check_was_login")
                .setPresent(newWelcomeLoginScreen.hasEnabledWithCheckWasLogin());

        welcome_login_screen.getField("icon_type").asString().setValue(oldWelcomeLoginScreen.getIconType());
        welcome_login_screen.getField("icon_type").setPresent(newWelcomeLoginScreen.hasIconType());

        // A one-leaf group holding accounts_chooser_cycle_enabled.
        StrictObjectField leeloo_design = config.getField("leeloo_design").asStrictObject();
        DTOConfiguration.Config.LeelooDesign oldLeelooDesign = oldConfig.getLeelooDesign();
        DTOConfiguration.Config.LeelooDesign newLeelooDesign = newConfig.getLeelooDesign();
        leeloo_design.setPresent(newConfig.hasLeelooDesign());

        leeloo_design.getField("accounts_chooser_cycle_enabled").asBoolean().setValue(oldLeelooDesign.isAccountsChooserCycleEnabled());
        leeloo_design.getField("accounts_chooser_cycle_enabled").setPresent(newLeelooDesign.hasAccountsChooserCycleEnabled());

        // user_themes holds a single enabled flag.
        StrictObjectField user_themes = config.getField("user_themes").asStrictObject();
        DTOConfiguration.Config.UserThemes oldUserThemes = oldConfig.getUserThemes();
        DTOConfiguration.Config.UserThemes newUserThemes = newConfig.getUserThemes();
        user_themes.setPresent(newConfig.hasUserThemes());

        user_themes.getField("enabled").asBoolean().setValue(oldUserThemes.isEnabled());
        user_themes.getField("enabled").setPresent(newUserThemes.hasEnabled());

        // Two config-level booleans, set independently of each other.
        config.getField("app_center_enabled").asBoolean().setValue(oldConfig.isAppCenterEnabled());
        config.getField("app_center_enabled").setPresent(newConfig.hasAppCenterEnabled());

        config.getField("app_center_send_native_crash").asBoolean().setValue(oldConfig.isAppCenterSendNativeCrash());
        config.getField("app_center_send_native_crash").setPresent(newConfig.hasAppCenterSendNativeCrash());

        // email_to_myself_suggestions holds four booleans, each flagged from newEmailSuggestions.
        StrictObjectField email_to_myself_suggestions = config.getField("email_to_myself_suggestions")
                                                                     .asStrictObject();
        DTOConfiguration.Config.EmailToMyselfSuggestions oldEmailSuggestions = oldConfig.getEmailToMyselfSuggestions();
        DTOConfiguration.Config.EmailToMyselfSuggestions newEmailSuggestions = newConfig.getEmailToMyselfSuggestions();
        email_to_myself_suggestions.setPresent(newConfig.hasEmailToMyselfSuggestions());

        email_to_myself_suggestions
                .getField("drop_down_list_enabled")
                .asBoolean()
                .setValue(oldEmailSuggestions.isDropDownListEnabled());
        email_to_myself_suggestions
                .getField("drop_down_list_enabled")
                .setPresent(newEmailSuggestions.hasDropDownListEnabled());

        email_to_myself_suggestions
                .getField("address_book_enabled")
                .asBoolean()
                .setValue(oldEmailSuggestions.isAddressBookEnabled());
        email_to_myself_suggestions
                .getField("address_book_enabled")
                .setPresent(newEmailSuggestions.hasAddressBookEnabled());

        email_to_myself_suggestions
                .getField("force_showing_email_in_drop_down")
                .asBoolean()
                .setValue(oldEmailSuggestions.isForceShowingEmailInDropDown());
        email_to_myself_suggestions
                .getField("force_showing_email_in_drop_down")
                .setPresent(newEmailSuggestions.hasForceShowingEmailInDropDown());

        email_to_myself_suggestions
                .getField("showing_email_in_address_book")
                .asBoolean()
                .setValue(oldEmailSuggestions.isShowingEmailInAddressBook());
        email_to_myself_suggestions
                .getField("showing_email_in_address_book")
                .setPresent(newEmailSuggestions.hasShowingEmailInAddressBook());

        // new_email_popup holds four booleans and an int contacts_count.
        StrictObjectField new_email_popup = config.getField("new_email_popup").asStrictObject();
        DTOConfiguration.Config.NewEmailPopup oldNewEmailPopup = oldConfig.getNewEmailPopup();
        DTOConfiguration.Config.NewEmailPopup newNewEmailPopup = newConfig.getNewEmailPopup();
        new_email_popup.setPresent(newConfig.hasNewEmailPopup());

        new_email_popup.getField("enabled").asBoolean().setValue(oldNewEmailPopup.isEnabled());
        new_email_popup.getField("enabled").setPresent(newNewEmailPopup.hasEnabled());

        new_email_popup
                .getField("email_to_myself_enabled")
                .asBoolean()
                .setValue(oldNewEmailPopup.isEmailToMyselfEnabled());
        new_email_popup
                .getField("email_to_myself_enabled")
                .setPresent(newNewEmailPopup.hasEmailToMyselfEnabled());

        new_email_popup
                .getField("create_new_task_enabled")
                .asBoolean()
                .setValue(oldNewEmailPopup.isCreateNewTaskEnabled());
        new_email_popup
                .getField("create_new_task_enabled")
                .setPresent(newNewEmailPopup.hasCreateNewTaskEnabled());

        new_email_popup
                .getField("create_new_event_enabled")
                .asBoolean()
                .setValue(oldNewEmailPopup.isCreateNewEventEnabled());
        new_email_popup
                .getField("create_new_event_enabled")
                .setPresent(newNewEmailPopup.hasCreateNewEventEnabled());

        new_email_popup
                .getField("contacts_count")
                .asInt()
                .setValue(oldNewEmailPopup.getContactsCount());
        new_email_popup
                .getField("contacts_count")
                .setPresent(newNewEmailPopup.hasContactsCount());

        // new_actions is read through the NewActionsDrawer type. It has four leaves, then a nested
        // email_to_myself_style group, then a final actions_view_type string set after the group.
        StrictObjectField new_actions = config.getField("new_actions").asStrictObject();
        DTOConfiguration.Config.NewActionsDrawer oldNewActions = oldConfig.getNewActions();
        DTOConfiguration.Config.NewActionsDrawer newNewActions = newConfig.getNewActions();
        new_actions.setPresent(newConfig.hasNewActions());

        new_actions.getField("enabled").asBoolean().setValue(oldNewActions.isEnabled());
        new_actions.getField("enabled").setPresent(newNewActions.hasEnabled());

        new_actions
                .getField("contacts_count")
                .asInt()
                .setValue(oldNewActions.getContactsCount());
        new_actions
                .getField("contacts_count")
                .setPresent(newNewActions.hasContactsCount());

        new_actions
                .getField("create_new_task_enabled")
                .asBoolean()
                .setValue(oldNewActions.isCreateNewTaskEnabled());
        new_actions
                .getField("create_new_task_enabled")
                .setPresent(newNewActions.hasCreateNewTaskEnabled());

        new_actions
                .getField("create_new_event_enabled")
                .asBoolean()
                .setValue(oldNewActions.isCreateNewEventEnabled());
        new_actions
                .getField("create_new_event_enabled")
                .setPresent(newNewActions.hasCreateNewEventEnabled());

        // Five strings, including title_text_color, which is stored as text and not converted to a
        // color value.
        StrictObjectField email_to_myself_style = new_actions
                .getField("email_to_myself_style").asStrictObject();
        DTOConfiguration.Config.NewActionsDrawer.EmailToMyselfStyle oldEmailToMyselfStyle = oldNewActions.getEmailToMyselfStyle();
        DTOConfiguration.Config.NewActionsDrawer.EmailToMyselfStyle newEmailToMyselfStyle = newNewActions.getEmailToMyselfStyle();
        email_to_myself_style.setPresent(newNewActions.hasEmailToMyselfStyle());

        email_to_myself_style.getField("icon_style").asString().setValue(oldEmailToMyselfStyle.getIconStyle());
        email_to_myself_style.getField("icon_style").setPresent(newEmailToMyselfStyle.hasIconStyle());

        email_to_myself_style
                .getField("title_dynamic_string_key")
                .asString()
                .setValue(oldEmailToMyselfStyle.getTitleDynamicStringKey());
        email_to_myself_style
                .getField("title_dynamic_string_key")
                .setPresent(newEmailToMyselfStyle.hasTitleDynamicStringKey());

        email_to_myself_style.getField("title_typeface").asString().setValue(oldEmailToMyselfStyle.getTitleTypeface());
        email_to_myself_style.getField("title_typeface").setPresent(newEmailToMyselfStyle.hasTitleTypeface());

        email_to_myself_style.getField("title_font_family").asString().setValue(oldEmailToMyselfStyle.getTitleFontFamily());
        email_to_myself_style.getField("title_font_family").setPresent(newEmailToMyselfStyle.hasTitleFontFamily());

        email_to_myself_style.getField("title_text_color").asString().setValue(oldEmailToMyselfStyle.getTitleTextColor());
        email_to_myself_style.getField("title_text_color").setPresent(newEmailToMyselfStyle.hasTitleTextColor());

        // actions_view_type belongs to new_actions, not to the style group above; it is read from
        // oldNewActions.
        new_actions
                .getField("actions_view_type")
                .asString()
                .setValue(oldNewActions.getActionsViewType());
        new_actions
                .getField("actions_view_type")
                .setPresent(newNewActions.hasActionsViewType());

        // accounts_popup holds enabled and an int accounts_count.
        StrictObjectField accounts_popup_config = config.getField("accounts_popup").asStrictObject();
        DTOConfiguration.Config.AccountsPopup oldAccountsPopup = oldConfig.getAccountsPopup();
        DTOConfiguration.Config.AccountsPopup newAccountsPopup = newConfig.getAccountsPopup();
        accounts_popup_config.setPresent(newConfig.hasAccountsPopup());

        accounts_popup_config.getField("enabled").asBoolean().setValue(oldAccountsPopup.isEnabled());
        accounts_popup_config.getField("enabled").setPresent(newAccountsPopup.hasEnabled());

        accounts_popup_config.getField("accounts_count").asInt().setValue(oldAccountsPopup.getAccountsCount());
        accounts_popup_config.getField("accounts_count").setPresent(newAccountsPopup.hasAccountsCount());

        // suggests_from_clipboard has no direct leaves, only the new_mail_suggests group.
        StrictObjectField suggests_from_clipboard = config.getField("suggests_from_clipboard").asStrictObject();
        DTOConfiguration.Config.SuggestsFromClipboard oldSuggestsFromClipboard = oldConfig.getSuggestsFromClipboard();
        DTOConfiguration.Config.SuggestsFromClipboard newSuggestsFromClipboard = newConfig.getSuggestsFromClipboard();
        suggests_from_clipboard.setPresent(newConfig.hasSuggestsFromClipboard());

        {
            // new_mail_suggests holds two booleans and three ints (two TTLs and an expiry).
            final StrictObjectField new_mail_suggests = suggests_from_clipboard
                    .getField("new_mail_suggests").asStrictObject();
            DTOConfiguration.Config.SuggestsFromClipboard.NewMailSuggests oldNewMailSuggests = oldSuggestsFromClipboard.getNewMailSuggests();
            DTOConfiguration.Config.SuggestsFromClipboard.NewMailSuggests newNewMailSuggests = newSuggestsFromClipboard.getNewMailSuggests();
            new_mail_suggests.setPresent(newSuggestsFromClipboard.hasNewMailSuggests());

            new_mail_suggests
                    .getField("enabled_for_email")
                    .asBoolean()
                    .setValue(oldNewMailSuggests.isEnabledForEmail());
            new_mail_suggests
                    .getField("enabled_for_email")
                    .setPresent(newNewMailSuggests.hasEnabledForEmail());

            new_mail_suggests
                    .getField("enabled_for_text")
                    .asBoolean()
                    .setValue(oldNewMailSuggests.isEnabledForText());
            new_mail_suggests
                    .getField("enabled_for_text")
                    .setPresent(newNewMailSuggests.hasEnabledForText());

            new_mail_suggests
                    .getField("email_suggest_ttl_in_seconds")
                    .asInt()
                    .setValue(oldNewMailSuggests.getEmailSuggestTtlInSeconds());
            new_mail_suggests
                    .getField("email_suggest_ttl_in_seconds")
                    .setPresent(newNewMailSuggests.hasEmailSuggestTtlInSeconds());

            new_mail_suggests
                    .getField("text_suggest_ttl_in_seconds")
                    .asInt()
                    .setValue(oldNewMailSuggests.getTextSuggestTtlInSeconds());
            new_mail_suggests
                    .getField("text_suggest_ttl_in_seconds")
                    .setPresent(newNewMailSuggests.hasTextSuggestTtlInSeconds());

            // clipboard_expiry_time is an int copied as given.
            new_mail_suggests
                    .getField("clipboard_expiry_time")
                    .asInt()
                    .setValue(oldNewMailSuggests.getClipboardExpiryTime());
            new_mail_suggests
                    .getField("clipboard_expiry_time")
                    .setPresent(newNewMailSuggests.hasClipboardExpiryTime());
        }

        // enabled_in_folder is a string, not a boolean, despite the word enabled in its name. The
        // old text is stored unchanged.
        StrictObjectField mails_list_attaches_preview = config.getField("mails_list_attaches_preview").asStrictObject();
        DTOConfiguration.Config.MailsListAttachesPreview oldMailsListAttachesPreview = oldConfig
                .getMailsListAttachesPreview();
        DTOConfiguration.Config.MailsListAttachesPreview newMailsListAttachesPreview = newConfig
                .getMailsListAttachesPreview();
        mails_list_attaches_preview.setPresent(newConfig.hasMailsListAttachesPreview());

        mails_list_attaches_preview.getField("enabled_in_folder").asString().setValue(oldMailsListAttachesPreview.getEnabledInFolder());
        mails_list_attaches_preview
                .getField("enabled_in_folder")
                .setPresent(newMailsListAttachesPreview.hasEnabledInFolder());

        // mails_list_prefetcher_delay holds an int default_delay and a free-object custom_folders
        // map.
        StrictObjectField mails_list_prefetcher_delay = config.getField("mails_list_prefetcher_delay").asStrictObject();
        DTOConfiguration.Config.MailsListPrefetcherDelay oldMailsListPrefetcherDelay = oldConfig
                .getMailsListPrefetcherDelay();
        DTOConfiguration.Config.MailsListPrefetcherDelay newMailsListPrefetcherDelay = newConfig
                .getMailsListPrefetcherDelay();
        mails_list_prefetcher_delay.setPresent(newConfig.hasMailsListPrefetcherDelay());

        mails_list_prefetcher_delay
                .getField("default_delay")
                .asInt()
                .setValue(oldMailsListPrefetcherDelay.getDefaultDelay());
        mails_list_prefetcher_delay
                .getField("default_delay")
                .setPresent(newMailsListPrefetcherDelay.hasDefaultDelay());

        // A free object one level deeper than the earlier maps. Its flag comes from
        // newMailsListPrefetcherDelay.hasCustomFolders() and is set before the loop so that the
        // children copy it. Example: old {"inbox"→"500"} with that flag false adds the child
        // inbox="500" flagged absent.
        final FreeObjectField customFoldersNode =
                mails_list_prefetcher_delay.getField("custom_folders").asFreeObject();
        customFoldersNode
                .setPresent(newMailsListPrefetcherDelay.hasCustomFolders());
        for (Map.Entry<String, String> entry : oldMailsListPrefetcherDelay.getCustomFolders()
                                                                          .entrySet()) {
            customFoldersNode.addField(entry.getKey()).asString().setValue(entry.getValue());
            customFoldersNode.getField(entry.getKey()).setPresent(customFoldersNode.isPresent());
        }

        // contacts_export holds enabled, an int upload_period_in_hours, force_export and
        // has_menu_item.
        StrictObjectField contacts_export = config.getField("contacts_export").asStrictObject();
        DTOConfiguration.Config.ContactsExport oldContactsExport = oldConfig.getContactsExport();
        DTOConfiguration.Config.ContactsExport newContactsExport = newConfig.getContactsExport();
        contacts_export.setPresent(newConfig.hasContactsExport());

        contacts_export.getField("enabled").asBoolean().setValue(oldContactsExport.isEnabled());
        contacts_export.getField("enabled").setPresent(newContactsExport.hasEnabled());

        contacts_export
                .getField("upload_period_in_hours")
                .asInt()
                .setValue(oldContactsExport.getUploadPeriodInHours());
        contacts_export
                .getField("upload_period_in_hours")
                .setPresent(newContactsExport.hasUploadPeriodInHours());

        contacts_export.getField("force_export").asBoolean().setValue(oldContactsExport.isForceExport());
        contacts_export.getField("force_export").setPresent(newContactsExport.hasForceExport());

        // has_menu_item pairs with isHasMenuItem for the value and hasHasMenuItem for the flag.
        contacts_export.getField("has_menu_item").asBoolean().setValue(oldContactsExport.isHasMenuItem());
        contacts_export.getField("has_menu_item").setPresent(newContactsExport.hasHasMenuItem());

        // This group has twelve leaves: eleven booleans and one string. Its locals are final, as
        // in several later groups; that only prevents reassignment and does not change what is
        // written.
        final StrictObjectField marusia = config.getField("marusia").asStrictObject();
        final DTOConfiguration.Config.Marusia oldMarusia = oldConfig.getMarusia();
        final DTOConfiguration.Config.Marusia newMarusia = newConfig.getMarusia();
        marusia.setPresent(newConfig.hasMarusia());
        marusia.getField("marusia_enabled").asBoolean().setValue(oldMarusia.isMarusiaEnabled());
        marusia.getField("marusia_enabled").setPresent(newMarusia.hasMarusiaEnabled());
        marusia.getField("anon_session_enabled").asBoolean().setValue(oldMarusia.isAnonSessionEnabled());
        marusia.getField("anon_session_enabled").setPresent(newMarusia.hasAnonSessionEnabled());
        marusia.getField("mail_ru_skill_enabled").asBoolean().setValue(oldMarusia.isMailRuSkillEnabled());
        marusia.getField("mail_ru_skill_enabled").setPresent(newMarusia.hasMailRuSkillEnabled());
        marusia.getField("welcome_logo_enabled").asBoolean().setValue(oldMarusia.isWelcomeLogoEnabled());
        marusia.getField("welcome_logo_enabled").setPresent(newMarusia.hasWelcomeLogoEnabled());
        marusia.getField("marusia_read_mail").asString().setValue(oldMarusia.getMarusiaReadMail());
        marusia.getField("marusia_read_mail").setPresent(newMarusia.hasMarusiaReadMail());
        marusia.getField("marusia_skill_flow_mode_enabled").asBoolean().setValue(oldMarusia.isMarusiaSkillFlowModeEnabled());
        marusia.getField("marusia_skill_flow_mode_enabled").setPresent(newMarusia.hasMarusiaSkillFlowModeEnabled());
        marusia.getField("deeplinks_enabled").asBoolean().setValue(oldMarusia.isDeeplinksEnabled());
        marusia.getField("deeplinks_enabled").setPresent(newMarusia.hasDeeplinksEnabled());
        marusia.getField("snow_promo_enabled").asBoolean().setValue(oldMarusia.isSnowPromoEnabled());
        marusia.getField("snow_promo_enabled").setPresent(newMarusia.hasSnowPromoEnabled());
        marusia.getField("marusia_show_promo_popup").asBoolean().setValue(oldMarusia.isMarusiaShowPromoPopup());
        marusia.getField("marusia_show_promo_popup").setPresent(newMarusia.hasMarusiaShowPromoPopup());
        marusia.getField("marusia_tab_logo_animation_enabled").asBoolean().setValue(oldMarusia.isMarusiaTabLogoAnimationEnabled());
        marusia
                .getField("marusia_tab_logo_animation_enabled")
                .setPresent(newMarusia.hasMarusiaTabLogoAnimationEnabled());
        marusia.getField("marusia_important_messages_enabled").asBoolean().setValue(oldMarusia.isMarusiaImportantMessagesEnabled());
        marusia
                .getField("marusia_important_messages_enabled")
                .setPresent(newMarusia.hasMarusiaImportantMessagesEnabled());
        marusia.getField("marusia_vk_capabilities_enabled").asBoolean().setValue(oldMarusia.isMarusiaVkCapabilitiesEnabled());
        marusia.getField("marusia_vk_capabilities_enabled").setPresent(newMarusia.hasMarusiaVkCapabilitiesEnabled());

        // ad_config holds three nested groups in brace blocks, then thirteen direct leaves, then
        // saved_banner_queue outside any block.
        StrictObjectField ad_config_field = config.getField("ad_config").asStrictObject();
        DTOConfiguration.Config.AdConfig oldAdConfig = oldConfig.getAdConfig();
        DTOConfiguration.Config.AdConfig newAdConfig = newConfig.getAdConfig();
        ad_config_field.setPresent(newConfig.hasAdConfig());

        {
            // consent_manager holds an int sdk_id, two strings and two booleans.
            final StrictObjectField consent_manager = ad_config_field.getField("consent_manager").asStrictObject();
            final DTOConfiguration.Config.AdConfig.ConsentManager oldConsentManager = oldAdConfig
                    .getConsentManager();
            final DTOConfiguration.Config.AdConfig.ConsentManager newConsentManager = newAdConfig
                    .getConsentManager();
            consent_manager.setPresent(newAdConfig.hasConsentManager());
            consent_manager.getField("sdk_id").asInt().setValue(oldConsentManager.getSdkId());
            consent_manager.getField("sdk_id").setPresent(newConsentManager.hasSdkId());
            consent_manager
                    .getField("server_domain")
                    .asString()
                    .setValue(oldConsentManager.getServerDomain());
            consent_manager
                    .getField("server_domain")
                    .setPresent(newConsentManager.hasServerDomain());
            consent_manager
                    .getField("show_strategy")
                    .asString()
                    .setValue(oldConsentManager.getShowStrategy());
            consent_manager
                    .getField("show_strategy")
                    .setPresent(newConsentManager.hasShowStrategy());
            consent_manager
                    .getField("force_load_ad")
                    .asBoolean()
                    .setValue(oldConsentManager.isForceLoadAd());
            consent_manager
                    .getField("force_load_ad")
                    .setPresent(newConsentManager.hasForceLoadAd());
            consent_manager
                    .getField("force_cmp_server_update")
                    .asBoolean()
                    .setValue(oldConsentManager.isForceCmpServerUpdate());
            consent_manager
                    .getField("force_cmp_server_update")
                    .setPresent(newConsentManager.hasForceCmpServerUpdate());
        }

        {
            // design holds twelve direct leaves (ten booleans, one int, one string) plus the
            // nested cta_font group.
            final StrictObjectField design = ad_config_field.getField("design").asStrictObject();
            final DTOConfiguration.Config.AdConfig.Design oldAdDesign = oldAdConfig.getDesign();
            final DTOConfiguration.Config.AdConfig.Design newAdDesign = newAdConfig.getDesign();
            design.setPresent(newAdConfig.hasDesign());

            design.getField("new_ad_style").asBoolean().setValue(oldAdDesign.isNewAdStyle());
            design.getField("new_ad_style").setPresent(newAdDesign.hasNewAdStyle());

            design.getField("show_close").asBoolean().setValue(oldAdDesign.isShowClose());
            design.getField("show_close").setPresent(newAdDesign.hasShowClose());

            design.getField("square_icon").asBoolean().setValue(oldAdDesign.isSquareIcon());
            design.getField("square_icon").setPresent(newAdDesign.hasSquareIcon());

            design.getField("colored_background").asBoolean().setValue(oldAdDesign.isColoredBackground());
            design.getField("colored_background").setPresent(newAdDesign.hasColoredBackground());

            design.getField("ads_icon_background_enabled").asBoolean().setValue(oldAdDesign.isAdsIconBackgroundEnabled());
            design.getField("ads_icon_background_enabled").setPresent(newAdDesign.hasAdsIconBackgroundEnabled());

            design
                    .getField("button_for_mt_multiformat_enabled")
                    .asBoolean()
                    .setValue(oldAdDesign.isButtonForMtMultiformatEnabled());
            design
                    .getField("button_for_mt_multiformat_enabled")
                    .setPresent(newAdDesign.hasButtonForMtMultiformatEnabled());

            // show_disclaimer_duration is an int copied as given.
            design
                    .getField("show_disclaimer_duration")
                    .asInt()
                    .setValue(oldAdDesign.getShowDisclaimerDuration());
            design
                    .getField("show_disclaimer_duration")
                    .setPresent(newAdDesign.hasShowDisclaimerDuration());

            design.getField("label_visible").asBoolean().setValue(oldAdDesign.isLabelVisible());
            design.getField("label_visible").setPresent(newAdDesign.hasLabelVisible());

            design.getField("scalable_image").asBoolean().setValue(oldAdDesign.isScalableImage());
            design.getField("scalable_image").setPresent(newAdDesign.hasScalableImage());

            design
                    .getField("multiformat_image_left")
                    .asBoolean()
                    .setValue(oldAdDesign.isMultiformatImageLeft());
            design
                    .getField("multiformat_image_left")
                    .setPresent(newAdDesign.hasMultiformatImageLeft());

            // banners_size is a string, so the size name passes through as text.
            design.getField("banners_size").asString().setValue(oldAdDesign.getBannersSize());
            design.getField("banners_size").setPresent(newAdDesign.hasBannersSize());

            design
                    .getField("bg_icon_dominate_color")
                    .asBoolean()
                    .setValue(oldAdDesign.isBgIconDominateColor());
            design
                    .getField("bg_icon_dominate_color")
                    .setPresent(newAdDesign.hasBgIconDominateColor());

            {
                // cta_font holds an int size and three style booleans.
                final StrictObjectField cta_font = design.getField("cta_font").asStrictObject();
                final DTOConfiguration.Config.AdConfig.Design.CtaFont oldCtaFont = oldAdDesign
                        .getCtaFont();
                final DTOConfiguration.Config.AdConfig.Design.CtaFont newCtaFont = newAdDesign
                        .getCtaFont();
                cta_font.setPresent(newAdDesign.hasCtaFont());

                cta_font.getField("size").asInt().setValue(oldCtaFont.getSize());
                cta_font.getField("size").setPresent(newCtaFont.hasSize());

                cta_font.getField("bold").asBoolean().setValue(oldCtaFont.isBold());
                cta_font.getField("bold").setPresent(newCtaFont.hasBold());

                cta_font.getField("italic").asBoolean().setValue(oldCtaFont.isItalic());
                cta_font.getField("italic").setPresent(newCtaFont.hasItalic());

                cta_font.getField("underlined").asBoolean().setValue(oldCtaFont.isUnderlined());
                cta_font.getField("underlined").setPresent(newCtaFont.hasUnderlined());
            }
        }

        {
            // tracking_config holds two ints, a percent and a duration in milliseconds, copied
            // without clamping. An old percent of 150 is stored as 150.
            final StrictObjectField tracking_config = ad_config_field.getField("tracking_config").asStrictObject();
            final DTOConfiguration.Config.AdConfig.TrackingConfig oldTrackingConfig = oldAdConfig
                    .getTrackingConfig();
            final DTOConfiguration.Config.AdConfig.TrackingConfig newTrackingConfig = newAdConfig
                    .getTrackingConfig();
            tracking_config.setPresent(newAdConfig.hasTrackingConfig());

            tracking_config
                    .getField("banner_min_height_percent")
                    .asInt()
                    .setValue(oldTrackingConfig.getBannerMinHeightPercent());
            tracking_config
                    .getField("banner_min_height_percent")
                    .setPresent(newTrackingConfig.hasBannerMinHeightPercent());

            tracking_config
                    .getField("banner_shown_milliseconds")
                    .asInt()
                    .setValue(oldTrackingConfig.getBannerShownMilliseconds());
            tracking_config
                    .getField("banner_shown_milliseconds")
                    .setPresent(newTrackingConfig.hasBannerShownMilliseconds());
        }

        // Direct ad_config leaves resume after the nested blocks, read from oldAdConfig and
        // flagged from newAdConfig.
        ad_config_field
                .getField("mt_cache_clear_strategy")
                .asString()
                .setValue(oldAdConfig.getMtCacheClearStrategy());
        ad_config_field
                .getField("mt_cache_clear_strategy")
                .setPresent(newAdConfig.hasMtCacheClearStrategy());
        ad_config_field
                .getField("mt_cached_banner_ttl")
                .asInt()
                .setValue(oldAdConfig.getMtCachedBannerTtl());
        ad_config_field
                .getField("mt_cached_banner_ttl")
                .setPresent(newAdConfig.hasMtCachedBannerTtl());
        ad_config_field
                .getField("mt_handle_data_enabled")
                .asBoolean()
                .setValue(oldAdConfig.isMtHandleDataEnabled());
        ad_config_field
                .getField("mt_handle_data_enabled")
                .setPresent(newAdConfig.hasMtHandleDataEnabled());
        ad_config_field
                .getField("preload_cache_duration")
                .asInt()
                .setValue(oldAdConfig.getPreloadCacheDuration());
        ad_config_field
                .getField("preload_cache_duration")
                .setPresent(newAdConfig.hasPreloadCacheDuration());
        ad_config_field
                .getField("ttl_override")
                .asInt()
                .setValue(oldAdConfig.getTtlOverride());
        ad_config_field
                .getField("ttl_override")
                .setPresent(newAdConfig.hasTtlOverride());

        ad_config_field
                .getField("mobile_ads_initialization_enabled")
                .asBoolean()
                .setValue(oldAdConfig.isMobileAdsInitializationEnabled());
        ad_config_field
                .getField("mobile_ads_initialization_enabled")
                .setPresent(newAdConfig.hasMobileAdsInitializationEnabled());
        ad_config_field
                .getField("enabled_in_filtered_folder")
                .asBoolean()
                .setValue(oldAdConfig.isEnabledInFilteredFolder());
        ad_config_field
                .getField("enabled_in_filtered_folder")
                .setPresent(newAdConfig.hasEnabledInFilteredFolder());
        // scheme is a string leaf of ad_config.
        ad_config_field.getField("scheme")
                       .asString()
                       .setValue(oldAdConfig.getScheme());
        ad_config_field.getField("scheme")
                       .setPresent(newAdConfig.hasScheme());
        ad_config_field
                .getField("applovin_init_on_start")
                .asBoolean()
                .setValue(oldAdConfig.isApplovinInitOnStart());
        ad_config_field
                .getField("applovin_init_on_start")
                .setPresent(newAdConfig.hasApplovinInitOnStart());

        ad_config_field
                .getField("mt_load_with_video")
                .asBoolean()
                .setValue(oldAdConfig.isMtLoadWithVideo());
        ad_config_field
                .getField("mt_load_with_video")
                .setPresent(newAdConfig.hasMtLoadWithVideo());

        ad_config_field
                .getField("mt_preload_with_video")
                .asBoolean()
                .setValue(oldAdConfig.isMtPreloadWithVideo());
        ad_config_field
                .getField("mt_preload_with_video")
                .setPresent(newAdConfig.hasMtPreloadWithVideo());

        ad_config_field
                .getField("mt_carousel_demo_scroll_delay")
                .asInt()
                .setValue(oldAdConfig.getMtCarouselDemoScrollDelay());
        ad_config_field
                .getField("mt_carousel_demo_scroll_delay")
                .setPresent(newAdConfig.hasMtCarouselDemoScrollDelay());

        ad_config_field
                .getField("ad_loading_analytics")
                .asBoolean()
                .setValue(oldAdConfig.isAdLoadingAnalytics());
        ad_config_field
                .getField("ad_loading_analytics")
                .setPresent(newAdConfig.hasAdLoadingAnalytics());

        // saved_banner_queue is filled outside a brace block, so its locals stay in scope until
        // the method ends.
        StrictObjectField saved_banner_queue = ad_config_field.getField
                ("saved_banner_queue").asStrictObject();
        DTOConfiguration.Config.AdConfig.SavedBannerQueue oldSavedAdConfig = oldAdConfig.getSavedBannerQueue();
        DTOConfiguration.Config.AdConfig.SavedBannerQueue newSavedAdConfig = newAdConfig.getSavedBannerQueue();
        saved_banner_queue.setPresent(newAdConfig.hasSavedBannerQueue());

        saved_banner_queue
                .getField("enabled")
                .asBoolean()
                .setValue(oldSavedAdConfig.isEnabled());
        saved_banner_queue.getField("enabled").setPresent(newSavedAdConfig.hasEnabled());

        // Three ints: banner_ttl, max_size_for_type and use_after_ads_shown_times.
        saved_banner_queue
                .getField("banner_ttl")
                .asInt()
                .setValue(oldSavedAdConfig.getBannerTtl());
        saved_banner_queue
                .getField("banner_ttl")
                .setPresent(newSavedAdConfig.hasBannerTtl());

        saved_banner_queue
                .getField("max_size_for_type")
                .asInt()
                .setValue(oldSavedAdConfig.getMaxSizeForType());
        saved_banner_queue
                .getField("max_size_for_type")
                .setPresent(newSavedAdConfig.hasMaxSizeForType());

        saved_banner_queue
                .getField("use_after_ads_shown_times")
                .asInt()
                .setValue(oldSavedAdConfig.getUseAfterAdsShownTimes());
        saved_banner_queue
                .getField("use_after_ads_shown_times")
                .setPresent(newSavedAdConfig.hasUseAfterAdsShownTimes());

        // calls holds nine booleans, one string (video_priority) and one int ringing timeout.
        StrictObjectField calls = config.getField("calls")
                                          .asStrictObject();
        {
            DTOConfiguration.Config.Calls oldCalls = oldConfig.getCalls();
            DTOConfiguration.Config.Calls newCalls = newConfig.getCalls();
            calls.setPresent(newConfig.hasCalls());

            calls.getField("link_enabled").asBoolean().setValue(oldCalls.isLinkEnabled());
            calls.getField("link_enabled").setPresent(newCalls.hasLinkEnabled());

            calls.getField("popup_enabled").asBoolean().setValue(oldCalls.isPopupEnabled());
            calls.getField("popup_enabled").setPresent(newCalls.hasPopupEnabled());

            calls.getField("account_menu_enabled").asBoolean().setValue(oldCalls.isAccountMenuEnabled());
            calls.getField("account_menu_enabled").setPresent(newCalls.hasAccountMenuEnabled());

            calls.getField("viewfinder_enabled").asBoolean().setValue(oldCalls.isViewfinderEnabled());
            calls.getField("viewfinder_enabled").setPresent(newCalls.hasViewfinderEnabled());

            calls.getField("video_priority").asString().setValue(oldCalls.getVideoPriority());
            calls.getField("video_priority").setPresent(newCalls.hasVideoPriority());

            calls.getField("join_enabled").asBoolean().setValue(oldCalls.isJoinEnabled());
            calls.getField("join_enabled").setPresent(newCalls.hasJoinEnabled());

            calls.getField("chat_enabled").asBoolean().setValue(oldCalls.isChatEnabled());
            calls.getField("chat_enabled").setPresent(newCalls.hasChatEnabled());

            calls.getField("quality_survey_enabled").asBoolean().setValue(oldCalls.isQualitySurveyEnabled());
            calls.getField("quality_survey_enabled").setPresent(newCalls.hasQualitySurveyEnabled());

            calls.getField("p2p_enabled").asBoolean().setValue(oldCalls.isP2pEnabled());
            calls.getField("p2p_enabled").setPresent(newCalls.hasP2pEnabled());

            calls.getField("p2p_outgoing_enabled").asBoolean().setValue(oldCalls.isP2pOutgoingEnabled());
            calls.getField("p2p_outgoing_enabled").setPresent(newCalls.hasP2pOutgoingEnabled());

            // p2p_ringing_timeout is an int stored as given.
            calls.getField("p2p_ringing_timeout").asInt().setValue(oldCalls.getP2pRingingTimeout());
            calls.getField("p2p_ringing_timeout").setPresent(newCalls.hasP2pRingingTimeout());
        }

        // caller_identification holds a notification boolean and an int update period.
        StrictObjectField caller_identification = config.getField("caller_identification").asStrictObject();
        {
            final DTOConfiguration.Config.CallerIdentification oldCallerIdentification = oldConfig
                    .getCallerIdentification();
            final DTOConfiguration.Config.CallerIdentification newCallerIdentification = newConfig
                    .getCallerIdentification();
            caller_identification.setPresent(newConfig.hasCallerIdentification());

            caller_identification.getField("notification_enabled").asBoolean().setValue(oldCallerIdentification.isNotificationEnabled());
            caller_identification.getField("notification_enabled").setPresent(newCallerIdentification.hasNotificationEnabled());

            caller_identification.getField("update_period").asInt().setValue(oldCallerIdentification.getUpdatePeriod());
            caller_identification.getField("update_period").setPresent(newCallerIdentification.hasUpdatePeriod());
        }

        // max_nesting_folders_level is an int with no bound applied.
        config.getField("max_nesting_folders_level").asInt().setValue(oldConfig.getMaxNestingFoldersLevel());
        config.getField("max_nesting_folders_level").setPresent(newConfig.hasMaxNestingFoldersLevel());

        // contact_card has no leaves of its own, only contact_card_actions, which is filled
        // without a brace block.
        StrictObjectField contactCard = config.getField("contact_card").asStrictObject();
        DTOConfiguration.Config.ContactCard oldContactCard = oldConfig.getContactCard();
        DTOConfiguration.Config.ContactCard newContactCard = newConfig.getContactCard();
        contactCard.setPresent(newConfig.hasContactCard());

        final StrictObjectField contactCardActions = contactCard.getField("contact_card_actions").asStrictObject();
        DTOConfiguration.Config.ContactCard.ContactCardActions oldContactCardActions =
                oldContactCard.getContactCardActions();
        DTOConfiguration.Config.ContactCard.ContactCardActions newContactCardActions =
                newContactCard.getContactCardActions();
        contactCardActions.setPresent(newContactCard.hasContactCardActions());

        // main and secondary are strings, each flagged from newContactCardActions.
        contactCardActions.getField("main").asString().setValue(oldContactCardActions.getMain());
        contactCardActions.getField("main").setPresent(newContactCardActions.hasMain());

        contactCardActions.getField("secondary").asString().setValue(oldContactCardActions.getSecondary());
        contactCardActions.getField("secondary").setPresent(newContactCardActions.hasSecondary());

        // This group holds a merchant_id string and a nested payment_plates group.
        StrictObjectField google_pay = config.getField("google_pay").asStrictObject();
        final DTOConfiguration.Config.GooglePay oldGooglePay = oldConfig.getGooglePay();
        final DTOConfiguration.Config.GooglePay newGooglePay = newConfig.getGooglePay();
        google_pay.setPresent(newConfig.hasGooglePay());

        google_pay.getField("merchant_id").asString().setValue(oldGooglePay.getMerchantId());
        google_pay.getField("merchant_id").setPresent(newGooglePay.hasMerchantId());

        // payment_plates holds two booleans and two strings, flagged from newPaymentPlates.
        StrictObjectField payment_plates = google_pay.getField("payment_plates").asStrictObject();
        {
            final DTOConfiguration.Config.GooglePay.PaymentPlates oldPaymentPlates = oldGooglePay
                    .getPaymentPlates();
            final DTOConfiguration.Config.GooglePay.PaymentPlates newPaymentPlates = newGooglePay
                    .getPaymentPlates();
            payment_plates.setPresent(newGooglePay.hasPaymentPlates());

            payment_plates
                    .getField("force_google_pay_button_on_plate")
                    .asBoolean()
                    .setValue(oldPaymentPlates.isForceGooglePayButtonOnPlate());
            payment_plates
                    .getField("force_google_pay_button_on_plate")
                    .setPresent(newPaymentPlates.hasForceGooglePayButtonOnPlate());

            payment_plates
                    .getField("allow_credit_card_fallback")
                    .asBoolean()
                    .setValue(oldPaymentPlates.isAllowCreditCardFallback());
            payment_plates
                    .getField("allow_credit_card_fallback")
                    .setPresent(newPaymentPlates.hasAllowCreditCardFallback());

            payment_plates
                    .getField("gateway_merchant_id")
                    .asString()
                    .setValue(oldPaymentPlates.getGatewayMerchantId());
            payment_plates
                    .getField("gateway_merchant_id")
                    .setPresent(newPaymentPlates.hasGatewayMerchantId());

            payment_plates.getField("filter_merchants").asString().setValue(oldPaymentPlates.getFilterMerchants());
            payment_plates.getField("filter_merchants").setPresent(newPaymentPlates.hasFilterMerchants());
        }

        // archive_action_enabled is a single config-level boolean.
        config.getField("archive_action_enabled").asBoolean().setValue(oldConfig.isArchiveActionEnabled());
        config.getField("archive_action_enabled").setPresent(newConfig.hasArchiveActionEnabled());

        // quick_action_swipe_right holds three booleans and a default_action string.
        StrictObjectField quickActionSwipeRight = config.getField("quick_action_swipe_right").asStrictObject();
        DTOConfiguration.Config.QuickActionSwipeRight oldQuickActionSwipeRight = oldConfig.getQuickActionSwipeRight();
        DTOConfiguration.Config.QuickActionSwipeRight newQuickActionSwipeRight = newConfig.getQuickActionSwipeRight();
        quickActionSwipeRight.setPresent(newConfig.hasQuickActionSwipeRight());

        quickActionSwipeRight.getField("enabled").asBoolean().setValue(oldQuickActionSwipeRight.isEnabled());
        quickActionSwipeRight.getField("enabled").setPresent(newQuickActionSwipeRight.hasEnabled());
        quickActionSwipeRight.getField("vibrate").asBoolean().setValue(oldQuickActionSwipeRight.isVibrate());
        quickActionSwipeRight.getField("vibrate").setPresent(newQuickActionSwipeRight.hasVibrate());
        quickActionSwipeRight.getField("default_action").asString().setValue(oldQuickActionSwipeRight.getDefaultAction());
        quickActionSwipeRight.getField("default_action").setPresent(newQuickActionSwipeRight.hasDefaultAction());

        quickActionSwipeRight
                .getField("enabled_for_custom_archive_folders")
                .asBoolean()
                .setValue(oldQuickActionSwipeRight.isEnabledForCustomArchiveFolders());
        quickActionSwipeRight
                .getField("enabled_for_custom_archive_folders")
                .setPresent(newQuickActionSwipeRight.hasEnabledForCustomArchiveFolders());

        // miniapps holds four strings, each flagged from newMiniapps.
        StrictObjectField miniappsConfig = config.getField("miniapps").asStrictObject();
        {
            final DTOConfiguration.Config.Miniapps oldMiniapps = oldConfig.getMiniapps();
            final DTOConfiguration.Config.Miniapps newMiniapps = newConfig.getMiniapps();
            miniappsConfig.setPresent(newConfig.hasMiniapps());

            miniappsConfig.getField("usage").asString().setValue(oldMiniapps.getUsage());
            miniappsConfig.getField("usage").setPresent(newMiniapps.hasUsage());

            miniappsConfig
                    .getField("miniapps_catalog_in_more_tab_usage")
                    .asString()
                    .setValue(oldMiniapps.getMiniappsCatalogInMoreTabUsage());
            miniappsConfig
                    .getField("miniapps_catalog_in_more_tab_usage")
                    .setPresent(newMiniapps.hasMiniappsCatalogInMoreTabUsage());

            miniappsConfig.getField("app_url").asString().setValue(oldMiniapps.getAppUrl());
            miniappsConfig.getField("app_url").setPresent(newMiniapps.hasAppUrl());

            miniappsConfig.getField("url_type").asString().setValue(oldMiniapps.getUrlType());
            miniappsConfig.getField("url_type").setPresent(newMiniapps.hasUrlType());
        }

        // Three config-level booleans follow, set independently.
        config.getField("use_supervisor_job_in_workers").asBoolean().setValue(oldConfig.isUseSupervisorJobInWorkers());
        config.getField("use_supervisor_job_in_workers").setPresent(newConfig.hasUseSupervisorJobInWorkers());

        config.getField("analytic_of_sending_open_and_ack_enabled").asBoolean().setValue(oldConfig.isAnalyticOfSendingOpenAndAckEnabled());
        config.getField("analytic_of_sending_open_and_ack_enabled").setPresent(newConfig.hasAnalyticOfSendingOpenAndAckEnabled());

        config.getField("analytic_open_url_save_in_local_data_base_enabled").asBoolean().setValue(oldConfig.isAnalyticOpenUrlSaveInLocalDataBaseEnabled());
        config.getField("analytic_open_url_save_in_local_data_base_enabled").setPresent(newConfig.hasAnalyticOpenUrlSaveInLocalDataBaseEnabled());

        // Pairs of boolean leaves whose key strings carry an infix that the accessor names lack.
        // Each key is paired with the accessors ending in the same digits; mixing them up would
        // store one flag's value under another's key.
        config.getField("migrate_to_post_params_ANDMAIL_11954").asBoolean().setValue(oldConfig.isMigrateToPostParams11954());
        config.getField("migrate_to_post_params_ANDMAIL_11954").setPresent(newConfig.hasMigrateToPostParams11954());
        config.getField("migrate_to_post_params_ANDMAIL_12148").asBoolean().setValue(oldConfig.isMigrateToPostParams12148());
        config.getField("migrate_to_post_params_ANDMAIL_12148").setPresent(newConfig.hasMigrateToPostParams12148());
        config.getField("migrate_to_post_params_ANDMAIL_11981").asBoolean().setValue(oldConfig.isMigrateToPostParams11981());
        config.getField("migrate_to_post_params_ANDMAIL_11981").setPresent(newConfig.hasMigrateToPostParams11981());
        config.getField("migrate_to_post_params_ANDMAIL_12127").asBoolean().setValue(oldConfig.isMigrateToPostParams12127());
        config.getField("migrate_to_post_params_ANDMAIL_12127").setPresent(newConfig.hasMigrateToPostParams12127());
        config.getField("migrate_to_post_params_ANDMAIL_12130").asBoolean().setValue(oldConfig.isMigrateToPostParams12130());
        config.getField("migrate_to_post_params_ANDMAIL_12130").setPresent(newConfig.hasMigrateToPostParams12130());
        config.getField("migrate_to_post_params_ANDMAIL_12155").asBoolean().setValue(oldConfig.isMigrateToPostParams12155());
        config.getField("migrate_to_post_params_ANDMAIL_12155").setPresent(newConfig.hasMigrateToPostParams12155());
        config.getField("migrate_to_post_params_ANDMAIL_12150").asBoolean().setValue(oldConfig.isMigrateToPostParams12150());
        config.getField("migrate_to_post_params_ANDMAIL_12150").setPresent(newConfig.hasMigrateToPostParams12150());
        config.getField("migrate_to_post_params_ANDMAIL_12156").asBoolean().setValue(oldConfig.isMigrateToPostParams12156());
        config.getField("migrate_to_post_params_ANDMAIL_12156").setPresent(newConfig.hasMigrateToPostParams12156());
        config.getField("migrate_to_post_params_ANDMAIL_12158").asBoolean().setValue(oldConfig.isMigrateToPostParams12158());
        config.getField("migrate_to_post_params_ANDMAIL_12158").setPresent(newConfig.hasMigrateToPostParams12158());
        config.getField("migrate_to_post_params_ANDMAIL_12159").asBoolean().setValue(oldConfig.isMigrateToPostParams12159());
        config.getField("migrate_to_post_params_ANDMAIL_12159").setPresent(newConfig.hasMigrateToPostParams12159());
        config.getField("migrate_to_post_params_ANDMAIL_12161").asBoolean().setValue(oldConfig.isMigrateToPostParams12161());
        config.getField("migrate_to_post_params_ANDMAIL_12161").setPresent(newConfig.hasMigrateToPostParams12161());
        config.getField("migrate_to_post_params_ANDMAIL_12168").asBoolean().setValue(oldConfig.isMigrateToPostParams12168());
        config.getField("migrate_to_post_params_ANDMAIL_12168").setPresent(newConfig.hasMigrateToPostParams12168());
        config.getField("migrate_to_post_params_ANDMAIL_12172").asBoolean().setValue(oldConfig.isMigrateToPostParams12172());
        config.getField("migrate_to_post_params_ANDMAIL_12172").setPresent(newConfig.hasMigrateToPostParams12172());
        config.getField("migrate_to_post_params_ANDMAIL_12167").asBoolean().setValue(oldConfig.isMigrateToPostParams12167());
        config.getField("migrate_to_post_params_ANDMAIL_12167").setPresent(newConfig.hasMigrateToPostParams12167());
        config.getField("migrate_to_post_params_ANDMAIL_12165").asBoolean().setValue(oldConfig.isMigrateToPostParams12165());
        config.getField("migrate_to_post_params_ANDMAIL_12165").setPresent(newConfig.hasMigrateToPostParams12165());
        config.getField("migrate_to_post_params_ANDMAIL_12163").asBoolean().setValue(oldConfig.isMigrateToPostParams12163());
        config.getField("migrate_to_post_params_ANDMAIL_12163").setPresent(newConfig.hasMigrateToPostParams12163());
        config.getField("migrate_to_post_params_ANDMAIL_12162").asBoolean().setValue(oldConfig.isMigrateToPostParams12162());
        config.getField("migrate_to_post_params_ANDMAIL_12162").setPresent(newConfig.hasMigrateToPostParams12162());
        config.getField("migrate_to_post_params_ANDMAIL_12166").asBoolean().setValue(oldConfig.isMigrateToPostParams12166());
        config.getField("migrate_to_post_params_ANDMAIL_12166").setPresent(newConfig.hasMigrateToPostParams12166());
        config.getField("migrate_to_post_params_ANDMAIL_12169").asBoolean().setValue(oldConfig.isMigrateToPostParams12169());
        config.getField("migrate_to_post_params_ANDMAIL_12169").setPresent(newConfig.hasMigrateToPostParams12169());
        config.getField("migrate_to_post_params_ANDMAIL_12142").asBoolean().setValue(oldConfig.isMigrateToPostParams12142());
        config.getField("migrate_to_post_params_ANDMAIL_12142").setPresent(newConfig.hasMigrateToPostParams12142());
        config.getField("migrate_to_post_params_ANDMAIL_12132").asBoolean().setValue(oldConfig.isMigrateToPostParams12132());
        config.getField("migrate_to_post_params_ANDMAIL_12132").setPresent(newConfig.hasMigrateToPostParams12132());

        // This group holds four booleans and then four nested groups.
        final StrictObjectField okTracer = config.getField("ok_tracer").asStrictObject();
        final DTOConfiguration.Config.OkTracer oldOkTracer = oldConfig.getOkTracer();
        final DTOConfiguration.Config.OkTracer newOkTracer = newConfig.getOkTracer();
        okTracer.setPresent(newConfig.hasOkTracer());
        okTracer.getField("debug_upload_enabled").asBoolean().setValue(oldOkTracer.isDebugUploadEnabled());
        okTracer.getField("debug_upload_enabled").setPresent(newOkTracer.hasDebugUploadEnabled());
        okTracer.getField("crash_reports_enabled").asBoolean().setValue(oldOkTracer.isCrashReportsEnabled());
        okTracer.getField("crash_reports_enabled").setPresent(newOkTracer.hasCrashReportsEnabled());
        okTracer.getField("asserter_enabled").asBoolean().setValue(oldOkTracer.isAsserterEnabled());
        okTracer.getField("asserter_enabled").setPresent(newOkTracer.hasAsserterEnabled());
        okTracer.getField("send_logs_enabled").asBoolean().setValue(oldOkTracer.isSendLogsEnabled());
        okTracer.getField("send_logs_enabled").setPresent(newOkTracer.hasSendLogsEnabled());

        {
            // Here the sub-objects are read before the node is fetched, the reverse of earlier
            // groups. The order of these reads does not change the result.
            final DTOConfiguration.Config.OkTracer.DiskUsage oldDiskUsage = oldOkTracer.getDiskUsage();
            final DTOConfiguration.Config.OkTracer.DiskUsage newDiskUsage = newOkTracer.getDiskUsage();
            final StrictObjectField diskUsageField = okTracer.getField("disk_usage").asStrictObject();

            diskUsageField.setPresent(newOkTracer.hasDiskUsage());

            diskUsageField.getField("enabled").asBoolean().setValue(oldDiskUsage.isEnabled());
            diskUsageField.getField("enabled").setPresent(newDiskUsage.hasEnabled());
            // probability and interesting_size are longs.
            diskUsageField.getField("probability").asLong().setValue(oldDiskUsage.getProbability());
            diskUsageField.getField("probability").setPresent(newDiskUsage.hasProbability());
            diskUsageField.getField("interesting_size").asLong().setValue(oldDiskUsage.getInterestingSize());
            diskUsageField.getField("interesting_size").setPresent(newDiskUsage.hasInterestingSize());
        }

        {
            // heap_dump holds enabled and a long probability.
            final DTOConfiguration.Config.OkTracer.HeapDump oldHeapDump = oldOkTracer.getHeapDump();
            final DTOConfiguration.Config.OkTracer.HeapDump newHeapDump = newOkTracer.getHeapDump();
            final StrictObjectField heapDumpField = okTracer.getField("heap_dump").asStrictObject();

            heapDumpField.setPresent(newOkTracer.hasHeapDump());

            heapDumpField.getField("enabled").asBoolean().setValue(oldHeapDump.isEnabled());
            heapDumpField.getField("enabled").setPresent(newHeapDump.hasEnabled());
            heapDumpField.getField("probability").asLong().setValue(oldHeapDump.getProbability());
            heapDumpField.getField("probability").setPresent(newHeapDump.hasProbability());
        }

        {
            // systrace_profiling holds enabled, an int duration and four nested groups, each with
            // a long probability and a long interesting_duration.
            final DTOConfiguration.Config.OkTracer.SystraceProfiling oldSystraceProfiling = oldOkTracer
                    .getSystraceProfiling();
            final DTOConfiguration.Config.OkTracer.SystraceProfiling newSystraceProfiling = newOkTracer
                    .getSystraceProfiling();
            final StrictObjectField systraceProfilingField = okTracer.getField("systrace_profiling").asStrictObject();

            systraceProfilingField.setPresent(newOkTracer.hasSystraceProfiling());

            systraceProfilingField.getField("enabled").asBoolean().setValue(oldSystraceProfiling.isEnabled());
            systraceProfilingField.getField("enabled").setPresent(newSystraceProfiling.hasEnabled());

            systraceProfilingField.getField("duration").asInt().setValue(oldSystraceProfiling.getDuration());
            systraceProfilingField.getField("duration").setPresent(newSystraceProfiling.hasDuration());

            {
                // The first of the four nested groups, flagged from
                // newSystraceProfiling.hasAppStartSystraceProfiling().
                final DTOConfiguration.Config.OkTracer.SystraceProfiling.AppStartSystraceProfiling oldAppStartSystraceProfiling = oldSystraceProfiling
                        .getAppStartSystraceProfiling();
                final DTOConfiguration.Config.OkTracer.SystraceProfiling.AppStartSystraceProfiling newAppStartSystraceProfiling = newSystraceProfiling
                        .getAppStartSystraceProfiling();
                final StrictObjectField appStartSystraceProfilingField = systraceProfilingField.getField
                        ("app_start_systrace_profiling").asStrictObject();

                appStartSystraceProfilingField.setPresent(newSystraceProfiling.hasAppStartSystraceProfiling());

                appStartSystraceProfilingField
                        .getField("probability")
                        .asLong()
                        .setValue(oldAppStartSystraceProfiling.getProbability());
                appStartSystraceProfilingField
                        .getField("probability")
                        .setPresent(newAppStartSystraceProfiling.hasProbability());

                appStartSystraceProfilingField
                        .getField("interesting_duration")
                        .asLong()
                        .setValue(oldAppStartSystraceProfiling.getInterestingDuration());
                appStartSystraceProfilingField
                        .getField("interesting_duration")
                        .setPresent(newAppStartSystraceProfiling.hasInterestingDuration());
            }

            {
                // The second nested group, with the same two long leaves.
                final DTOConfiguration.Config.OkTracer.SystraceProfiling.AppStartUiSystraceProfiling oldAppStartUiSystraceProfiling = oldSystraceProfiling
                        .getAppStartUiSystraceProfiling();
                final DTOConfiguration.Config.OkTracer.SystraceProfiling.AppStartUiSystraceProfiling newAppStartUiSystraceProfiling = newSystraceProfiling
                        .getAppStartUiSystraceProfiling();
                final StrictObjectField appStartUiSystraceProfilingField = systraceProfilingField
                        .getField("app_start_ui_systrace_profiling").asStrictObject();

                appStartUiSystraceProfilingField.setPresent(newSystraceProfiling.hasAppStartUiSystraceProfiling());

                appStartUiSystraceProfilingField
                        .getField("probability")
                        .asLong()
                        .setValue(oldAppStartUiSystraceProfiling.getProbability());
                appStartUiSystraceProfilingField
                        .getField("probability")
                        .setPresent(newAppStartUiSystraceProfiling.hasProbability());

                appStartUiSystraceProfilingField
                        .getField("interesting_duration")
                        .asLong()
                        .setValue(oldAppStartUiSystraceProfiling.getInterestingDuration());
                appStartUiSystraceProfilingField
                        .getField("interesting_duration")
                        .setPresent(newAppStartUiSystraceProfiling.hasInterestingDuration());
            }

            {
                // The third nested group, with the same two long leaves.
                final DTOConfiguration.Config.OkTracer.SystraceProfiling.UiStartAnrSystraceProfiling oldUiStartAnrSystraceProfiling = oldSystraceProfiling
                        .getUiStartAnrSystraceProfiling();
                final DTOConfiguration.Config.OkTracer.SystraceProfiling.UiStartAnrSystraceProfiling newUiStartAnrSystraceProfiling = newSystraceProfiling
                        .getUiStartAnrSystraceProfiling();
                final StrictObjectField uiStartAnrSystraceProfilingField = systraceProfilingField
                        .getField("ui_start_anr_systrace_profiling").asStrictObject();

                uiStartAnrSystraceProfilingField.setPresent(newSystraceProfiling.hasUiStartAnrSystraceProfiling());

                uiStartAnrSystraceProfilingField
                        .getField("probability")
                        .asLong()
                        .setValue(oldUiStartAnrSystraceProfiling.getProbability());
                uiStartAnrSystraceProfilingField
                        .getField("probability")
                        .setPresent(newUiStartAnrSystraceProfiling.hasProbability());

                uiStartAnrSystraceProfilingField
                        .getField("interesting_duration")
                        .asLong()
                        .setValue(oldUiStartAnrSystraceProfiling.getInterestingDuration());
                uiStartAnrSystraceProfilingField
                        .getField("interesting_duration")
                        .setPresent(newUiStartAnrSystraceProfiling.hasInterestingDuration());
            }

            {
                // The fourth nested group, with the same two long leaves.
                final DTOConfiguration.Config.OkTracer.SystraceProfiling.UiStartFreezeSystraceProfiling oldUiStartFreezeSystraceProfiling = oldSystraceProfiling
                        .getUiStartFreezeSystraceProfiling();
                final DTOConfiguration.Config.OkTracer.SystraceProfiling.UiStartFreezeSystraceProfiling newUiStartFreezeSystraceProfiling = newSystraceProfiling
                        .getUiStartFreezeSystraceProfiling();
                final StrictObjectField uiStartFreezeSystraceProfilingField = systraceProfilingField
                        .getField("ui_start_freeze_systrace_profiling").asStrictObject();

                uiStartFreezeSystraceProfilingField.setPresent(newSystraceProfiling.hasUiStartFreezeSystraceProfiling());

                uiStartFreezeSystraceProfilingField
                        .getField("probability")
                        .asLong()
                        .setValue(oldUiStartFreezeSystraceProfiling.getProbability());
                uiStartFreezeSystraceProfilingField
                        .getField("probability")
                        .setPresent(newUiStartFreezeSystraceProfiling.hasProbability());

                uiStartFreezeSystraceProfilingField
                        .getField("interesting_duration")
                        .asLong()
                        .setValue(oldUiStartFreezeSystraceProfiling.getInterestingDuration());
                uiStartFreezeSystraceProfilingField
                        .getField("interesting_duration")
                        .setPresent(newUiStartFreezeSystraceProfiling.hasInterestingDuration());
            }
        }

        {
            // sampling_profiling mirrors systrace_profiling: enabled, an int duration and four
            // nested groups of two longs each.
            final DTOConfiguration.Config.OkTracer.SamplingProfiling oldSamplingProfiling = oldOkTracer
                    .getSamplingProfiling();
            final DTOConfiguration.Config.OkTracer.SamplingProfiling newSamplingProfiling = newOkTracer
                    .getSamplingProfiling();
            final StrictObjectField samplingProfilingField = okTracer.getField("sampling_profiling").asStrictObject();

            samplingProfilingField.setPresent(newOkTracer.hasSamplingProfiling());
            samplingProfilingField.getField("enabled").asBoolean().setValue(oldSamplingProfiling.isEnabled());
            samplingProfilingField.getField("enabled").setPresent(newSamplingProfiling.hasEnabled());
            samplingProfilingField.getField("duration").asInt().setValue(oldSamplingProfiling.getDuration());
            samplingProfilingField.getField("duration").setPresent(newSamplingProfiling.hasDuration());

            {
                // Each nested sampling group takes its flag from newSamplingProfiling, one level
                // up.
                final DTOConfiguration.Config.OkTracer.SamplingProfiling.AppStartSamplingProfiling oldAppStartSamplingProfiling = oldSamplingProfiling
                        .getAppStartSamplingProfiling();
                final DTOConfiguration.Config.OkTracer.SamplingProfiling.AppStartSamplingProfiling newAppStartSamplingProfiling = newSamplingProfiling
                        .getAppStartSamplingProfiling();
                final StrictObjectField appStartSamplingProfilingField = samplingProfilingField
                        .getField("app_start_sampling_profiling").asStrictObject();

                appStartSamplingProfilingField.setPresent(newSamplingProfiling.hasAppStartSamplingProfiling());
                appStartSamplingProfilingField
                        .getField("probability")
                        .asLong()
                        .setValue(oldAppStartSamplingProfiling.getProbability());
                appStartSamplingProfilingField
                        .getField("probability")
                        .setPresent(newAppStartSamplingProfiling.hasProbability());
                appStartSamplingProfilingField
                        .getField("interesting_duration")
                        .asLong()
                        .setValue(oldAppStartSamplingProfiling.getInterestingDuration());
                appStartSamplingProfilingField
                        .getField("interesting_duration")
                        .setPresent(newAppStartSamplingProfiling.hasInterestingDuration());
            }
            {
                final DTOConfiguration.Config.OkTracer.SamplingProfiling.AppStartUiSamplingProfiling oldAppStartUiSamplingProfiling = oldSamplingProfiling
                        .getAppStartUiSamplingProfiling();
                final DTOConfiguration.Config.OkTracer.SamplingProfiling.AppStartUiSamplingProfiling newAppStartUiSamplingProfiling = newSamplingProfiling
                        .getAppStartUiSamplingProfiling();
                final StrictObjectField appStartUiSamplingProfilingField = samplingProfilingField
                        .getField("app_start_ui_sampling_profiling").asStrictObject();

                appStartUiSamplingProfilingField.setPresent(newSamplingProfiling.hasAppStartUiSamplingProfiling());
                appStartUiSamplingProfilingField
                        .getField("probability")
                        .asLong()
                        .setValue(oldAppStartUiSamplingProfiling.getProbability());
                appStartUiSamplingProfilingField
                        .getField("probability")
                        .setPresent(newAppStartUiSamplingProfiling.hasProbability());
                appStartUiSamplingProfilingField
                        .getField("interesting_duration")
                        .asLong()
                        .setValue(oldAppStartUiSamplingProfiling.getInterestingDuration());
                appStartUiSamplingProfilingField
                        .getField("interesting_duration")
                        .setPresent(newAppStartUiSamplingProfiling.hasInterestingDuration());
            }
            {
                final DTOConfiguration.Config.OkTracer.SamplingProfiling.UiStartAnrSamplingProfiling oldUiStartAnrSamplingProfiling = oldSamplingProfiling
                        .getUiStartAnrSamplingProfiling();
                final DTOConfiguration.Config.OkTracer.SamplingProfiling.UiStartAnrSamplingProfiling newUiStartAnrSamplingProfiling = newSamplingProfiling
                        .getUiStartAnrSamplingProfiling();
                final StrictObjectField uiStartAnrSamplingProfilingField = samplingProfilingField
                        .getField("ui_start_anr_sampling_profiling").asStrictObject();

                uiStartAnrSamplingProfilingField.setPresent(newSamplingProfiling.hasUiStartAnrSamplingProfiling());
                uiStartAnrSamplingProfilingField
                        .getField("probability")
                        .asLong()
                        .setValue(oldUiStartAnrSamplingProfiling.getProbability());
                uiStartAnrSamplingProfilingField
                        .getField("probability")
                        .setPresent(newUiStartAnrSamplingProfiling.hasProbability());
                uiStartAnrSamplingProfilingField
                        .getField("interesting_duration")
                        .asLong()
                        .setValue(oldUiStartAnrSamplingProfiling.getInterestingDuration());
                uiStartAnrSamplingProfilingField
                        .getField("interesting_duration")
                        .setPresent(newUiStartAnrSamplingProfiling.hasInterestingDuration());
            }
            {
                final DTOConfiguration.Config.OkTracer.SamplingProfiling.UiStartFreezeSamplingProfiling oldUiStartFreezeSamplingProfiling = oldSamplingProfiling
                        .getUiStartFreezeSamplingProfiling();
                final DTOConfiguration.Config.OkTracer.SamplingProfiling.UiStartFreezeSamplingProfiling newUiStartFreezeSamplingProfiling = newSamplingProfiling
                        .getUiStartFreezeSamplingProfiling();
                final StrictObjectField uiStartFreezeSamplingProfilingField = samplingProfilingField
                        .getField("ui_start_freeze_sampling_profiling").asStrictObject();
                uiStartFreezeSamplingProfilingField.setPresent(newSamplingProfiling.hasUiStartFreezeSamplingProfiling());
                uiStartFreezeSamplingProfilingField
                        .getField("probability")
                        .asLong()
                        .setValue(oldUiStartFreezeSamplingProfiling.getProbability());
                uiStartFreezeSamplingProfilingField
                        .getField("probability")
                        .setPresent(newUiStartFreezeSamplingProfiling.hasProbability());
                uiStartFreezeSamplingProfilingField
                        .getField("interesting_duration")
                        .asLong()
                        .setValue(oldUiStartFreezeSamplingProfiling.getInterestingDuration());
                uiStartFreezeSamplingProfilingField
                        .getField("interesting_duration")
                        .setPresent(newUiStartFreezeSamplingProfiling.hasInterestingDuration());
            }
        }

        // This boolean is split across lines but fills a single config-level node.
        config.getField("select_from_other_app_button_in_file_picker_enabled").asBoolean().setValue(
                oldConfig.isSelectFromOtherAppButtonInFilePickerEnabled()
        );
        config.getField("select_from_other_app_button_in_file_picker_enabled").setPresent(
                newConfig.hasSelectFromOtherAppButtonInFilePickerEnabled()
        );

        // portal holds thirteen direct leaves, a nested notifications group and a free-object
        // app_forced_positions map.
        StrictObjectField portal = config.getField("portal").asStrictObject();
        {
            final DTOConfiguration.Config.Portal oldPortalConfig = oldConfig.getPortal();
            final DTOConfiguration.Config.Portal newPortalConfig = newConfig.getPortal();

            portal.setPresent(newConfig.hasPortal());

            portal.getField("portal_mode_enabled").asBoolean().setValue(oldPortalConfig.isPortalModeEnabled());
            portal.getField("portal_mode_enabled").setPresent(newPortalConfig.hasPortalModeEnabled());

            portal.getField("enabled_for_new").asBoolean().setValue(oldPortalConfig.isEnabledForNew());
            portal.getField("enabled_for_new").setPresent(newPortalConfig.hasEnabledForNew());

            // max_fragments_count is an int stored as given.
            portal.getField("max_fragments_count").asInt().setValue(oldPortalConfig.getMaxFragmentsCount());
            portal.getField("max_fragments_count").setPresent(newPortalConfig.hasMaxFragmentsCount());

            portal.getField("with_promo_dialog").asBoolean().setValue(oldPortalConfig.isWithPromoDialog());
            portal.getField("with_promo_dialog").setPresent(newPortalConfig.hasWithPromoDialog());

            portal.getField("leave_button_enabled").asBoolean().setValue(oldPortalConfig.isLeaveButtonEnabled());
            portal.getField("leave_button_enabled").setPresent(newPortalConfig.hasLeaveButtonEnabled());

            portal.getField("enter_button_enabled").asBoolean().setValue(oldPortalConfig.isEnterButtonEnabled());
            portal.getField("enter_button_enabled").setPresent(newPortalConfig.hasEnterButtonEnabled());

            // switcher_mode is a string.
            portal.getField("switcher_mode").asString().setValue(oldPortalConfig.getSwitcherMode());
            portal.getField("switcher_mode").setPresent(newPortalConfig.hasSwitcherMode());

            portal.getField("apps_chooser_in_settings_enabled").asBoolean().setValue(oldPortalConfig.isAppsChooserInSettingsEnabled());
            portal.getField("apps_chooser_in_settings_enabled").setPresent(newPortalConfig.hasAppsChooserInSettingsEnabled());

            // secret_phrase is a string copied like the other strings; home_page_app_id follows as
            // another string.
            portal.getField("secret_phrase").asString().setValue(oldPortalConfig.getSecretPhrase());
            portal.getField("secret_phrase").setPresent(newPortalConfig.hasSecretPhrase());

            portal.getField("home_page_app_id").asString().setValue(oldPortalConfig.getHomePageAppId());
            portal.getField("home_page_app_id").setPresent(newPortalConfig.hasHomePageAppId());

            // prefetch_apps_timeout is a long.
            portal.getField("prefetch_apps_timeout").asLong().setValue(oldPortalConfig.getPrefetchAppsTimeout());
            portal.getField("prefetch_apps_timeout").setPresent(newPortalConfig.hasPrefetchAppsTimeout());

            portal.getField("use_layer_type_refresh").asBoolean().setValue(oldPortalConfig.isUseLayerTypeRefresh());
            portal.getField("use_layer_type_refresh").setPresent(newPortalConfig.hasUseLayerTypeRefresh());

            portal.getField("cloud_domains_filtering_enabled").asBoolean().setValue(oldPortalConfig.isCloudDomainsFilteringEnabled());
            portal.getField("cloud_domains_filtering_enabled").setPresent(newPortalConfig.hasCloudDomainsFilteringEnabled());

            portal.getField("show_disabled_service_in_menu").asBoolean().setValue(oldPortalConfig.isShowDisabledServiceInMenu());
            portal.getField("show_disabled_service_in_menu").setPresent(newPortalConfig.hasShowDisabledServiceInMenu());

            // notifications holds a nested experiment group and then three leaves of its own.
            StrictObjectField notifications = portal.getField("notifications").asStrictObject();
            {
                final DTOConfiguration.Config.Portal.Notifications oldNotificationsConfig = oldPortalConfig.getNotifications();
                final DTOConfiguration.Config.Portal.Notifications newNotificationsConfig = newPortalConfig.getNotifications();
                notifications.setPresent(newPortalConfig.hasNotifications());

                // experiment holds four strings and two booleans, flagged from
                // newExperimentConfig.
                StrictObjectField experiment = notifications.getField("experiment").asStrictObject();
                {
                    final DTOConfiguration.Config.Portal.Notifications.Experiment oldExperimentConfig = oldNotificationsConfig.getExperiment();
                    final DTOConfiguration.Config.Portal.Notifications.Experiment newExperimentConfig = newNotificationsConfig.getExperiment();
                    experiment.setPresent(newNotificationsConfig.hasExperiment());

                    experiment.getField("app_id").asString().setValue(oldExperimentConfig.getAppId());
                    experiment.getField("app_id").setPresent(newExperimentConfig.hasAppId());

                    experiment.getField("experiment_id").asString().setValue(oldExperimentConfig.getExperimentId());
                    experiment.getField("experiment_id").setPresent(newExperimentConfig.hasExperimentId());

                    experiment.getField("experiment_channel_name").asString().setValue(oldExperimentConfig.getExperimentChannelName());
                    experiment.getField("experiment_channel_name").setPresent(newExperimentConfig.hasExperimentChannelName());

                    experiment.getField("importance").asString().setValue(oldExperimentConfig.getImportance());
                    experiment.getField("importance").setPresent(newExperimentConfig.hasImportance());

                    experiment.getField("sound_enabled").asBoolean().setValue(oldExperimentConfig.isSoundEnabled());
                    experiment.getField("sound_enabled").setPresent(newExperimentConfig.hasSoundEnabled());

                    experiment.getField("vibration_enabled").asBoolean().setValue(oldExperimentConfig.isVibrationEnabled());
                    experiment.getField("vibration_enabled").setPresent(newExperimentConfig.hasVibrationEnabled());
                }

                notifications.getField("summary_text_enabled").asBoolean().setValue(oldNotificationsConfig.isSummaryTextEnabled());
                notifications.getField("summary_text_enabled").setPresent(newNotificationsConfig.hasSummaryTextEnabled());
                notifications.getField("unique_app_icons_enabled").asBoolean().setValue(oldNotificationsConfig.isUniqueAppIconsEnabled());
                notifications.getField("unique_app_icons_enabled").setPresent(newNotificationsConfig.hasUniqueAppIconsEnabled());
                // This enabled leaf is a string, read through getEnabled(), unlike the boolean
                // enabled leaves elsewhere.
                notifications.getField("enabled").asString().setValue(oldNotificationsConfig.getEnabled());
                notifications.getField("enabled").setPresent(newNotificationsConfig.hasEnabled());
            }

            // A free-object map inside portal, flagged from newPortalConfig. The flag is set
            // before the loop so that each added child copies it.
            final FreeObjectField app_forced_positions = portal.getField("app_forced_positions").asFreeObject();
            app_forced_positions.setPresent(newPortalConfig.hasAppForcedPositions());
            for (Map.Entry<String, String> entry : oldPortalConfig.getAppForcedPositions().entrySet()) {
                app_forced_positions.addField(entry.getKey()).asString().setValue(entry.getValue());
                app_forced_positions.getField(entry.getKey()).setPresent(app_forced_positions.isPresent());
            }
        }

        // time_spent holds three longs.
        StrictObjectField time_spent = config.getField("time_spent").asStrictObject();
        {
            final DTOConfiguration.Config.TimeSpent oldTimeSpent = oldConfig.getTimeSpent();
            final DTOConfiguration.Config.TimeSpent newTimeSpent = newConfig.getTimeSpent();
            time_spent.setPresent(newConfig.hasTimeSpent());

            time_spent.getField("timer_period").asLong().setValue(oldTimeSpent.getTimerPeriod());
            time_spent.getField("timer_period").setPresent(newTimeSpent.hasTimerPeriod());

            time_spent.getField("skip_session_period").asLong().setValue(oldTimeSpent.getSkipSessionPeriod());
            time_spent.getField("skip_session_period").setPresent(newTimeSpent.hasSkipSessionPeriod());

            time_spent.getField("launch_timeout").asLong().setValue(oldTimeSpent.getLaunchTimeout());
            time_spent.getField("launch_timeout").setPresent(newTimeSpent.hasLaunchTimeout());
        }

        // sign_out_section holds a boolean and an int impression count.
        StrictObjectField signOutSection = config.getField("sign_out_section").asStrictObject();
        {
            final DTOConfiguration.Config.SignOutSection oldSignOutSection = oldConfig.getSignOutSection();
            final DTOConfiguration.Config.SignOutSection newSignOutSection = newConfig.getSignOutSection();
            signOutSection.setPresent(newConfig.hasSignOutSection());

            signOutSection.getField("add_account_button_enabled").asBoolean().setValue(oldSignOutSection.isAddAccountButtonEnabled());
            signOutSection.getField("add_account_button_enabled").setPresent(newSignOutSection.hasAddAccountButtonEnabled());
            signOutSection
                    .getField("number_of_exit_or_add_account_pop_up_impressions")
                    .asInt()
                    .setValue(oldSignOutSection.getNumberOfExitOrAddAccountPopUpImpressions());
            signOutSection
                    .getField("number_of_exit_or_add_account_pop_up_impressions")
                    .setPresent(newSignOutSection.hasNumberOfExitOrAddAccountPopUpImpressions());
        }

        {
            StrictObjectField additional_app_size_tracking = config.getField("additional_app_size_tracking").asStrictObject();
            oldConfig.getAdditionalAppSizeTracking();
            newConfig.getAdditionalAppSizeTracking();
            additional_app_size_tracking.setPresent(newConfig.hasAdditionalAppSizeTracking());
        }

        // last_seen holds three booleans and a long TTL.
        StrictObjectField last_seen = config.getField("last_seen").asStrictObject();
        {
            final DTOConfiguration.Config.LastSeen oldLastSeen = oldConfig.getLastSeen();
            final DTOConfiguration.Config.LastSeen newLastSeen = newConfig.getLastSeen();
            last_seen.setPresent(newConfig.hasLastSeen());

            last_seen.getField("enabled").asBoolean().setValue(oldLastSeen.isEnabled());
            last_seen.getField("enabled").setPresent(newLastSeen.hasEnabled());

            last_seen.getField("in_address_book_enabled").asBoolean().setValue(oldLastSeen.isInAddressBookEnabled());
            last_seen.getField("in_address_book_enabled").setPresent(newLastSeen.hasInAddressBookEnabled());

            last_seen.getField("in_contact_info_enabled").asBoolean().setValue(oldLastSeen.isInContactInfoEnabled());
            last_seen.getField("in_contact_info_enabled").setPresent(newLastSeen.hasInContactInfoEnabled());

            // last_seen_update_ttl is a long stored as given.
            last_seen.getField("last_seen_update_ttl").asLong().setValue(oldLastSeen.getLastSeenUpdateTtl());
            last_seen.getField("last_seen_update_ttl").setPresent(newLastSeen.hasLastSeenUpdateTtl());
        }

        config.getField("hms_message_services_enabled").asBoolean().setValue(oldConfig.isHmsMessageServicesEnabled());
        config.getField("hms_message_services_enabled").setPresent(newConfig.hasHmsMessageServicesEnabled());

        // webview_config holds a nested webview_event group, four booleans, a free-object
        // inner_domains map, a nested darkosha group and a final boolean.
        StrictObjectField webview_config = config.getField("webview_config").asStrictObject();
        {
            final DTOConfiguration.Config.WebviewConfig oldWebviewConfig = oldConfig.getWebviewConfig();
            final DTOConfiguration.Config.WebviewConfig newWebviewConfig = newConfig.getWebviewConfig();
            webview_config.setPresent(newConfig.hasWebviewConfig());

            StrictObjectField webview_event = webview_config.getField("webview_event").asStrictObject();
            {
                final DTOConfiguration.Config.WebviewConfig.WebviewEvent oldWebviewEvent = oldWebviewConfig.getWebviewEvent();
                final DTOConfiguration.Config.WebviewConfig.WebviewEvent newWebviewEvent = newWebviewConfig.getWebviewEvent();
                webview_event.setPresent(newWebviewConfig.hasWebviewEvent());

                webview_event.getField("logging_enabled").asBoolean().setValue(oldWebviewEvent.isLoggingEnabled());
                webview_event.getField("logging_enabled").setPresent(newWebviewEvent.hasLoggingEnabled());

                // analytics_regex is stored as a plain string; no pattern is compiled or checked
                // here.
                webview_event
                        .getField("analytics_regex")
                        .asString()
                        .setValue(oldWebviewEvent.getAnalyticsRegex());
                webview_event
                        .getField("analytics_regex")
                        .setPresent(newWebviewEvent.hasAnalyticsRegex());
            }


            webview_config
                    .getField("trusted_urls_loading_view_enabled")
                    .asBoolean()
                    .setValue(oldWebviewConfig.isTrustedUrlsLoadingViewEnabled());
            webview_config
                    .getField("trusted_urls_loading_view_enabled")
                    .setPresent(newWebviewConfig.hasTrustedUrlsLoadingViewEnabled());
            webview_config
                    .getField("third_party_cookies_enabled")
                    .asBoolean()
                    .setValue(oldWebviewConfig.isThirdPartyCookiesEnabled());
            webview_config
                    .getField("third_party_cookies_enabled")
                    .setPresent(newWebviewConfig.hasThirdPartyCookiesEnabled());
            webview_config
                    .getField("webview_dom_storage_enabled")
                    .asBoolean()
                    .setValue(oldWebviewConfig.isWebviewDomStorageEnabled());
            webview_config
                    .getField("webview_dom_storage_enabled")
                    .setPresent(newWebviewConfig.hasWebviewDomStorageEnabled());
            webview_config
                    .getField("disable_service_worker")
                    .asBoolean()
                    .setValue(oldWebviewConfig.isDisableServiceWorker());
            webview_config
                    .getField("disable_service_worker")
                    .setPresent(newWebviewConfig.hasDisableServiceWorker());

            // The entries here map to lists of strings, so the loop below adds one child per key
            // and sets only its flag. This differs from the string-valued maps elsewhere in the
            // method, whose loops also set a value.
            FreeObjectField inner_domains = webview_config.getField("inner_domains").asFreeObject();
            inner_domains
                    .setPresent(newWebviewConfig.hasInnerDomains());
            for (
                    Map.Entry<String, List<String>> entry : oldWebviewConfig.getInnerDomains()
                                                                            .entrySet()) {
                // Each key becomes a child with no typed view chosen. Its flag is copied from
                // inner_domains on the next line.
                inner_domains.addField(entry.getKey());
                inner_domains.getField(entry.getKey()).setPresent(inner_domains.isPresent());
            }

            // darkosha holds one string and two booleans.
            StrictObjectField darkosha = webview_config.getField("darkosha").asStrictObject();
            {
                final DTOConfiguration.Config.WebviewConfig.Darkosha oldDarkosha = oldWebviewConfig.getDarkosha();
                final DTOConfiguration.Config.WebviewConfig.Darkosha newDarkosha = newWebviewConfig.getDarkosha();
                darkosha.setPresent(newWebviewConfig.hasDarkosha());

                // dark_mode_async is a string.
                darkosha
                        .getField("dark_mode_async")
                        .asString()
                        .setValue(oldDarkosha.getDarkModeAsync());
                darkosha
                        .getField("dark_mode_async")
                        .setPresent(newDarkosha.hasDarkModeAsync());
                darkosha.getField("dark_mode_sneaky").asBoolean().setValue(oldDarkosha.isDarkModeSneaky());
                darkosha.getField("dark_mode_sneaky").setPresent(newDarkosha.hasDarkModeSneaky());
                darkosha.getField("dark_mode_media_query").asBoolean().setValue(oldDarkosha.isDarkModeMediaQuery());
                darkosha.getField("dark_mode_media_query").setPresent(newDarkosha.hasDarkModeMediaQuery());
            }

            // This dark_theme_enabled leaf sits under webview_config and is a different node from
            // the config-level dark_theme group.
            webview_config.getField("dark_theme_enabled").asBoolean().setValue(oldWebviewConfig.isDarkThemeEnabled());
            webview_config.getField("dark_theme_enabled").setPresent(newWebviewConfig.hasDarkThemeEnabled());
        }

        config.getField("calls_promo_in_contacts_enabled").asBoolean().setValue(oldConfig.isCallsPromoInContactsEnabled());
        config.getField("calls_promo_in_contacts_enabled").setPresent(newConfig.hasCallsPromoInContactsEnabled());

        // pulse holds ten leaves of four types.
        StrictObjectField pulse = config.getField("pulse").asStrictObject();
        {
            final DTOConfiguration.Config.Pulse oldPulse = oldConfig.getPulse();
            final DTOConfiguration.Config.Pulse newPulse = newConfig.getPulse();

            pulse.setPresent(newConfig.hasPulse());

            pulse.getField("ua_suffix").asString().setValue(oldPulse.getUaSuffix());
            pulse.getField("ua_suffix").setPresent(newPulse.hasUaSuffix());
            // newsLimit and feedTtl are camelCase keys, unlike most keys in the method; only the
            // string as written selects the node.
            pulse.getField("newsLimit").asInt().setValue(oldPulse.getNewsLimit());
            pulse.getField("newsLimit").setPresent(newPulse.hasNewsLimit());
            pulse.getField("alpha_enabled").asBoolean().setValue(oldPulse.isAlphaEnabled());
            pulse.getField("alpha_enabled").setPresent(newPulse.hasAlphaEnabled());
            // feedTtl is a long.
            pulse.getField("feedTtl").asLong().setValue(oldPulse.getFeedTtl());
            pulse.getField("feedTtl").setPresent(newPulse.hasFeedTtl());
            pulse.getField("ads_enabled").asBoolean().setValue(oldPulse.isAdsEnabled());
            pulse.getField("ads_enabled").setPresent(newPulse.hasAdsEnabled());
            pulse
                    .getField("plate_provider_items_count")
                    .asInt()
                    .setValue(oldPulse.getPlateProviderItemsCount());
            pulse
                    .getField("plate_provider_items_count")
                    .setPresent(newPulse.hasPlateProviderItemsCount());
            pulse
                    .getField("olympiad_informer_enabled")
                    .asBoolean()
                    .setValue(oldPulse.isOlympiadInformerEnabled());
            pulse
                    .getField("olympiad_informer_enabled")
                    .setPresent(newPulse.hasOlympiadInformerEnabled());
            pulse.getField("olympiad_informer_url").asString().setValue(oldPulse.getOlympiadInformerUrl());
            pulse.getField("olympiad_informer_url").setPresent(newPulse.hasOlympiadInformerUrl());
            pulse
                    .getField("subscription_settings_enabled")
                    .asBoolean()
                    .setValue(oldPulse.isSubscriptionSettingsEnabled());
            pulse
                    .getField("subscription_settings_enabled")
                    .setPresent(newPulse.hasSubscriptionSettingsEnabled());
        }

        // search holds eight booleans. Its locals reuse the names oldSearch and newSearch, which
        // is legal because the earlier block declaring them has closed.
        StrictObjectField search = config.getField("search").asStrictObject();
        {
            final DTOConfiguration.Config.Search oldSearch = oldConfig.getSearch();
            final DTOConfiguration.Config.Search newSearch = newConfig.getSearch();

            search.setPresent(newConfig.hasSearch());

            search.getField("request_analytics_enabled").asBoolean().setValue(oldSearch.isRequestAnalyticsEnabled());
            search.getField("request_analytics_enabled").setPresent(newSearch.hasRequestAnalyticsEnabled());
            search.getField("sites_search_enabled").asBoolean().setValue(oldSearch.isSitesSearchEnabled());
            search.getField("sites_search_enabled").setPresent(newSearch.hasSitesSearchEnabled());
            search.getField("mail_offline_search_enabled").asBoolean().setValue(oldSearch.isMailOfflineSearchEnabled());
            search.getField("mail_offline_search_enabled").setPresent(newSearch.hasMailOfflineSearchEnabled());
            search.getField("force_old_mail_search").asBoolean().setValue(oldSearch.isForceOldMailSearch());
            search.getField("force_old_mail_search").setPresent(newSearch.hasForceOldMailSearch());
            search.getField("use_new_search_icon").asBoolean().setValue(oldSearch.isUseNewSearchIcon());
            search.getField("use_new_search_icon").setPresent(newSearch.hasUseNewSearchIcon());
            search.getField("new_mails_search_enabled").asBoolean().setValue(oldSearch.isNewMailsSearchEnabled());
            search.getField("new_mails_search_enabled").setPresent(newSearch.hasNewMailsSearchEnabled());
            search.getField("order_by_param_enabled").asBoolean().setValue(oldSearch.isOrderByParamEnabled());
            search.getField("order_by_param_enabled").setPresent(newSearch.hasOrderByParamEnabled());
            search
                    .getField("analytics_for_api_enabled")
                    .asBoolean()
                    .setValue(oldSearch.isAnalyticsForApiEnabled());
            search
                    .getField("analytics_for_api_enabled")
                    .setPresent(newSearch.hasAnalyticsForApiEnabled());
        }

        // in_app_review holds enabled, three long day counts and an int start count.
        StrictObjectField in_app_review = config.getField("in_app_review").asStrictObject();
        {
            final DTOConfiguration.Config.InAppReview oldInAppReview = oldConfig.getInAppReview();
            final DTOConfiguration.Config.InAppReview newInAppReview = newConfig.getInAppReview();

            in_app_review.setPresent(newConfig.hasInAppReview());

            in_app_review.getField("enabled").asBoolean().setValue(oldInAppReview.isEnabled());
            in_app_review.getField("enabled").setPresent(newInAppReview.hasEnabled());
            in_app_review.getField("days_flow_success").asLong().setValue(oldInAppReview.getDaysFlowSuccess());
            in_app_review.getField("days_flow_success").setPresent(newInAppReview.hasDaysFlowSuccess());
            in_app_review.getField("days_request_failed").asLong().setValue(oldInAppReview.getDaysRequestFailed());
            in_app_review.getField("days_request_failed").setPresent(newInAppReview.hasDaysRequestFailed());
            in_app_review
                    .getField("days_request_success_flow_failed")
                    .asLong()
                    .setValue(oldInAppReview.getDaysRequestSuccessFlowFailed());
            in_app_review
                    .getField("days_request_success_flow_failed")
                    .setPresent(newInAppReview.hasDaysRequestSuccessFlowFailed());
            in_app_review
                    .getField("app_starts_before_show_rate")
                    .asInt()
                    .setValue(oldInAppReview.getAppStartsBeforeShowRate());
            in_app_review
                    .getField("app_starts_before_show_rate")
                    .setPresent(newInAppReview.hasAppStartsBeforeShowRate());
        }

        // cloud holds five booleans.
        StrictObjectField cloud = config.getField("cloud")
                                        .asStrictObject();
        {
            final DTOConfiguration.Config.Cloud oldCloud = oldConfig.getCloud();
            final DTOConfiguration.Config.Cloud newCloud = newConfig.getCloud();

            cloud.setPresent(newConfig.hasCloud());

            cloud
                    .getField("save_folder_chooser_enabled")
                    .asBoolean()
                    .setValue(oldCloud.isSaveFolderChooserEnabled());
            cloud
                    .getField("save_folder_chooser_enabled")
                    .setPresent(newCloud.hasSaveFolderChooserEnabled());
            cloud.getField("enable_stories").asBoolean().setValue(oldCloud.isEnableStories());
            cloud.getField("enable_stories").setPresent(newCloud.hasEnableStories());
            cloud
                    .getField("enable_opening_pdf_in_cloud")
                    .asBoolean()
                    .setValue(oldCloud.isEnableOpeningPdfInCloud());
            cloud
                    .getField("enable_opening_pdf_in_cloud")
                    .setPresent(newCloud.hasEnableOpeningPdfInCloud());

            cloud
                    .getField("autoupload_enabled")
                    .asBoolean()
                    .setValue(oldCloud.isAutouploadEnabled());
            cloud
                    .getField("autoupload_enabled")
                    .setPresent(newCloud.hasAutouploadEnabled());
            cloud
                    .getField("autoupload_ignore_cloud")
                    .asBoolean()
                    .setValue(oldCloud.isAutouploadIgnoreCloud());
            cloud
                    .getField("autoupload_ignore_cloud")
                    .setPresent(newCloud.hasAutouploadIgnoreCloud());

        }

        config.getField("ad_banner_reload_enabled").asBoolean().setValue(oldConfig.isAdBannerReloadEnabled());
        config.getField("ad_banner_reload_enabled").setPresent(newConfig.hasAdBannerReloadEnabled());

        // Three boolean leaves, each flagged from newVk.
        StrictObjectField vk = config.getField("vk").asStrictObject();
        {
            final DTOConfiguration.Config.Vk oldVk = oldConfig.getVk();
            final DTOConfiguration.Config.Vk newVk = newConfig.getVk();

            vk.setPresent(newConfig.hasVk());

            vk.getField("show_widget").asBoolean().setValue(oldVk.isShowWidget());
            vk.getField("show_widget").setPresent(newVk.hasShowWidget());
            vk.getField("show_widget_unread_counter").asBoolean().setValue(oldVk.isShowWidgetUnreadCounter());
            vk
                    .getField("show_widget_unread_counter")
                    .setPresent(newVk.hasShowWidgetUnreadCounter());

            vk.getField("vk_stat_events_enabled").asBoolean().setValue(oldVk.isVkStatEventsEnabled());
            vk
                    .getField("vk_stat_events_enabled")
                    .setPresent(newVk.hasVkStatEventsEnabled());
        }

        // popular_contact_section holds enabled and an int contacts_amount.
        StrictObjectField popular_contact_section = config.getField("popular_contact_section").asStrictObject();
        {
            final DTOConfiguration.Config.PopularContactSection oldPopularContactSection = oldConfig.getPopularContactSection();
            final DTOConfiguration.Config.PopularContactSection newPopularContactSection = newConfig.getPopularContactSection();

            popular_contact_section.setPresent(newConfig.hasPopularContactSection());

            popular_contact_section.getField("enabled").asBoolean().setValue(oldPopularContactSection.isEnabled());
            popular_contact_section.getField("enabled").setPresent(newPopularContactSection.hasEnabled());
            popular_contact_section
                    .getField("contacts_amount")
                    .asInt()
                    .setValue(oldPopularContactSection.getContactsAmount());
            popular_contact_section
                    .getField("contacts_amount")
                    .setPresent(newPopularContactSection.hasContactsAmount());
        }

        config.getField("dark_theme_webview_hotfix_enabled").asBoolean().setValue(oldConfig.isDarkThemeWebviewHotfixEnabled());
        config.getField("dark_theme_webview_hotfix_enabled").setPresent(newConfig.hasDarkThemeWebviewHotfixEnabled());

        config.getField("deeplink_smart_reply_enabled").asBoolean().setValue(oldConfig.isDeeplinkSmartReplyEnabled());
        config.getField("deeplink_smart_reply_enabled").setPresent(newConfig.hasDeeplinkSmartReplyEnabled());

        config.getField("new_network_request_enabled").asBoolean().setValue(oldConfig.isNewNetworkRequestEnabled());
        config.getField("new_network_request_enabled").setPresent(newConfig.hasNewNetworkRequestEnabled());

        config.getField("enable_mail_list_dividers").asBoolean().setValue(oldConfig.isEnableMailListDividers());
        config.getField("enable_mail_list_dividers").setPresent(newConfig.hasEnableMailListDividers());

        // mails_list_view holds three strings and a boolean default value.
        StrictObjectField mails_list_view = config.getField("mails_list_view").asStrictObject();
        {
            final DTOConfiguration.Config.MailsListView oldMailsListView = oldConfig.getMailsListView();
            final DTOConfiguration.Config.MailsListView newMailsListView = newConfig.getMailsListView();
            mails_list_view.setPresent(newConfig.hasMailsListView());

            mails_list_view
                    .getField("force_hide_snippet_settings")
                    .asString()
                    .setValue(oldMailsListView.getForceHideSnippetSettings());
            mails_list_view
                    .getField("force_hide_snippet_settings")
                    .setPresent(newMailsListView.hasForceHideSnippetSettings());
            mails_list_view
                    .getField("force_hide_avatar_settings")
                    .asString()
                    .setValue(oldMailsListView.getForceHideAvatarSettings());
            mails_list_view
                    .getField("force_hide_avatar_settings")
                    .setPresent(newMailsListView.hasForceHideAvatarSettings());
            mails_list_view
                    .getField("use_grouping")
                    .asString()
                    .setValue(oldMailsListView.getUseGrouping());
            mails_list_view
                    .getField("use_grouping")
                    .setPresent(newMailsListView.hasUseGrouping());
            mails_list_view
                    .getField("grouping_setting_default_value")
                    .asBoolean()
                    .setValue(oldMailsListView.isGroupingSettingDefaultValue());
            mails_list_view
                    .getField("grouping_setting_default_value")
                    .setPresent(newMailsListView.hasGroupingSettingDefaultValue());
        }

        // empty_state holds three booleans.
        StrictObjectField empty_state = config.getField("empty_state").asStrictObject();
        {
            final DTOConfiguration.Config.EmptyState oldEmptyState = oldConfig.getEmptyState();
            final DTOConfiguration.Config.EmptyState newEmptyState = newConfig.getEmptyState();

            empty_state.setPresent(newConfig.hasEmptyState());

            empty_state
                    .getField("use_animated_empty_states")
                    .asBoolean()
                    .setValue(oldEmptyState.isUseAnimatedEmptyStates());
            empty_state
                    .getField("use_animated_empty_states")
                    .setPresent(newEmptyState.hasUseAnimatedEmptyStates());
            empty_state
                    .getField("pulse_feed_enabled")
                    .asBoolean()
                    .setValue(oldEmptyState.isPulseFeedEnabled());
            empty_state
                    .getField("pulse_feed_enabled")
                    .setPresent(newEmptyState.hasPulseFeedEnabled());
            empty_state
                    .getField("pulse_feed_checkbox_in_settings_visible")
                    .asBoolean()
                    .setValue(oldEmptyState.isPulseFeedCheckboxInSettingsVisible());
            empty_state
                    .getField("pulse_feed_checkbox_in_settings_visible")
                    .setPresent(newEmptyState.hasPulseFeedCheckboxInSettingsVisible());
        }

        // permission_view_design holds two booleans.
        StrictObjectField permission_view_design = config.getField("permission_view_design").asStrictObject();
        {
            final DTOConfiguration.Config.PermissionViewDesign oldPermissionViewDesign = oldConfig
                    .getPermissionViewDesign();
            final DTOConfiguration.Config.PermissionViewDesign newPermissionViewDesign = newConfig
                    .getPermissionViewDesign();

            permission_view_design.setPresent(newConfig.hasPermissionViewDesign());

            permission_view_design
                    .getField("with_close_button")
                    .asBoolean()
                    .setValue(oldPermissionViewDesign.isWithCloseButton());
            permission_view_design
                    .getField("with_close_button")
                    .setPresent(newPermissionViewDesign.hasWithCloseButton());

            permission_view_design
                    .getField("with_skip_button")
                    .asBoolean()
                    .setValue(oldPermissionViewDesign.isWithSkipButton());
            permission_view_design
                    .getField("with_skip_button")
                    .setPresent(newPermissionViewDesign.hasWithSkipButton());
        }

        // A single config-level boolean.
        config.getField("ssl_certificates_installation_enabled").asBoolean().setValue(oldConfig.isSslCertificatesInstallationEnabled());
        config.getField("ssl_certificates_installation_enabled").setPresent(newConfig.hasSslCertificatesInstallationEnabled());

        // parental_control holds four booleans and a long sync interval.
        StrictObjectField parental_control = config.getField("parental_control").asStrictObject();
        {
            final DTOConfiguration.Config.ParentalControl oldParentalControl = oldConfig.getParentalControl();
            final DTOConfiguration.Config.ParentalControl newParentalControl = newConfig.getParentalControl();

            parental_control.setPresent(newConfig.hasParentalControl());

            parental_control
                    .getField("child_auth_enabled")
                    .asBoolean()
                    .setValue(oldParentalControl.isChildAuthEnabled());
            parental_control
                    .getField("child_auth_enabled")
                    .setPresent(newParentalControl.hasChildAuthEnabled());
            parental_control.getField("enabled").asBoolean().setValue(oldParentalControl.isEnabled());
            parental_control.getField("enabled").setPresent(newParentalControl.hasEnabled());
            parental_control
                    .getField("child_trash_enabled")
                    .asBoolean()
                    .setValue(oldParentalControl.isChildTrashEnabled());
            parental_control
                    .getField("child_trash_enabled")
                    .setPresent(newParentalControl.hasChildTrashEnabled());
            parental_control
                    .getField("parent_moderate_plate_enabled")
                    .asBoolean()
                    .setValue(oldParentalControl.isParentModeratePlateEnabled());
            parental_control
                    .getField("parent_moderate_plate_enabled")
                    .setPresent(newParentalControl.hasParentModeratePlateEnabled());
            // parent_account_sync_interval is a long.
            parental_control
                    .getField("parent_account_sync_interval")
                    .asLong()
                    .setValue(oldParentalControl.getParentAccountSyncInterval());
            parental_control
                    .getField("parent_account_sync_interval")
                    .setPresent(newParentalControl.hasParentAccountSyncInterval());
        }

        // Two translate booleans, set independently.
        config.getField("enable_translate_letter").asBoolean().setValue(oldConfig.isEnableTranslateLetter());
        config.getField("enable_translate_letter").setPresent(newConfig.hasEnableTranslateLetter());

        config.getField("enable_autodetect_translate_letter").asBoolean().setValue(oldConfig.isEnableAutodetectTranslateLetter());
        config.getField("enable_autodetect_translate_letter").setPresent(newConfig.hasEnableAutodetectTranslateLetter());

        // big_bundle_save_config holds enabled and an int size threshold.
        StrictObjectField big_bundle_save_config = config.getField("big_bundle_save_config").asStrictObject();
        {
            final DTOConfiguration.Config.BigBundleSaveConfig oldBigBundleConfig = oldConfig
                    .getBigBundleSaveConfig();
            final DTOConfiguration.Config.BigBundleSaveConfig newBigBundleConfig = newConfig
                    .getBigBundleSaveConfig();

            big_bundle_save_config.setPresent(newConfig.hasBigBundleSaveConfig());

            big_bundle_save_config
                    .getField("enabled")
                    .asBoolean()
                    .setValue(oldBigBundleConfig.isEnabled());
            big_bundle_save_config
                    .getField("enabled")
                    .setPresent(newBigBundleConfig.hasEnabled());
            big_bundle_save_config
                    .getField("bundle_size_threshold")
                    .asInt()
                    .setValue(oldBigBundleConfig.getBundleSizeThreshold());
            big_bundle_save_config
                    .getField("bundle_size_threshold")
                    .setPresent(newBigBundleConfig.hasBundleSizeThreshold());
        }

        // show_definitely_spam is a single config-level boolean.
        config.getField("show_definitely_spam").asBoolean().setValue(oldConfig.isShowDefinitelySpam());
        config.getField("show_definitely_spam").setPresent(newConfig.hasShowDefinitelySpam());

        // open_in_webview holds enabled and check_cert.
        StrictObjectField openInWebview = config.getField("open_in_webview").asStrictObject();
        {
            final DTOConfiguration.Config.OpenInWebview oldOpenInWebviewConfig = oldConfig.getOpenInWebview();
            final DTOConfiguration.Config.OpenInWebview newOpenInWebviewConfig = newConfig.getOpenInWebview();

            openInWebview.setPresent(newConfig.hasOpenInWebview());

            openInWebview
                    .getField("enabled")
                    .asBoolean()
                    .setValue(oldOpenInWebviewConfig.isEnabled());
            openInWebview
                    .getField("enabled")
                    .setPresent(newOpenInWebviewConfig.hasEnabled());
            openInWebview
                    .getField("check_cert")
                    .asBoolean()
                    .setValue(oldOpenInWebviewConfig.isCheckCert());
            openInWebview
                    .getField("check_cert")
                    .setPresent(newOpenInWebviewConfig.hasCheckCert());
        }

        // This group holds three booleans.
        StrictObjectField myTracker = config.getField("my_tracker").asStrictObject();
        {
            final DTOConfiguration.Config.MyTracker oldMyTrackerConfig = oldConfig.getMyTracker();
            final DTOConfiguration.Config.MyTracker newMyTrackerConfig = newConfig.getMyTracker();

            myTracker.setPresent(newConfig.hasMyTracker());

            myTracker
                    .getField("flush_on_background_enabled")
                    .asBoolean()
                    .setValue(oldMyTrackerConfig.isFlushOnBackgroundEnabled());
            myTracker
                    .getField("flush_on_background_enabled")
                    .setPresent(newMyTrackerConfig.hasFlushOnBackgroundEnabled());

            myTracker
                    .getField("flush_on_account_switch_enabled")
                    .asBoolean()
                    .setValue(oldMyTrackerConfig.isFlushOnAccountSwitchEnabled());
            myTracker
                    .getField("flush_on_account_switch_enabled")
                    .setPresent(newMyTrackerConfig.hasFlushOnAccountSwitchEnabled());

            myTracker
                    .getField("set_custom_user_ids_call_removed")
                    .asBoolean()
                    .setValue(oldMyTrackerConfig.isSetCustomUserIdsCallRemoved());
            myTracker
                    .getField("set_custom_user_ids_call_removed")
                    .setPresent(newMyTrackerConfig.hasSetCustomUserIdsCallRemoved());
        }

        config.getField("copyright_year").asInt().setValue(oldConfig.getCopyrightYear());
        config.getField("copyright_year").setPresent(newConfig.hasCopyrightYear());

        // Two cloud-quota booleans, set independently.
        config.getField("show_cloud_quota").asBoolean().setValue(oldConfig.isShowCloudQuota());
        config.getField("show_cloud_quota").setPresent(newConfig.hasShowCloudQuota());

        config.getField("show_cloud_quota_purchase").asBoolean().setValue(oldConfig.isShowCloudQuotaPurchase());
        config.getField("show_cloud_quota_purchase").setPresent(newConfig.hasShowCloudQuotaPurchase());

        // colored_tags_config holds a single enabled flag.
        StrictObjectField coloredTagsConfig = config.getField("colored_tags_config").asStrictObject();
        {
            final DTOConfiguration.Config.ColoredTagsConfig oldTagsConfig = oldConfig.getColoredTagsConfig();
            final DTOConfiguration.Config.ColoredTagsConfig newTagsConfig = newConfig.getColoredTagsConfig();

            coloredTagsConfig.setPresent(newConfig.hasColoredTagsConfig());

            coloredTagsConfig.getField("enabled").asBoolean().setValue(oldTagsConfig.isEnabled());
            coloredTagsConfig.getField("enabled").setPresent(newTagsConfig.hasEnabled());
        }

        config.getField("go_to_action_button_in_mails_list_enabled").asBoolean().setValue(oldConfig.isGoToActionButtonInMailsListEnabled());
        config.getField("go_to_action_button_in_mails_list_enabled").setPresent(newConfig.hasGoToActionButtonInMailsListEnabled());

        // The local statementStatusesPlaceConfig holds the node fetched by the key on the next
        // line; only that key selects the node.
        StrictObjectField statementStatusesPlaceConfig = config
                .getField("statement_statuses_plate_config").asStrictObject();
        {
            final DTOConfiguration.Config.StatementStatusesPlateConfig oldStatementStatusesPlateConfig =
                    oldConfig.getStatementStatusesPlateConfig();
            final DTOConfiguration.Config.StatementStatusesPlateConfig newStatementStatusesPlateConfig =
                    newConfig.getStatementStatusesPlateConfig();

            statementStatusesPlaceConfig.setPresent(newConfig.hasStatementStatusesPlateConfig());

            statementStatusesPlaceConfig
                    .getField("in_thread_enabled")
                    .asBoolean()
                    .setValue(oldStatementStatusesPlateConfig.isInThreadEnabled());
            statementStatusesPlaceConfig
                    .getField("in_thread_enabled")
                    .setPresent(newStatementStatusesPlateConfig.hasInThreadEnabled());
        }

        {
            // This group holds two strings, two booleans and one int.
            StrictObjectField kaspersky_config = config.getField("kaspersky_config").asStrictObject();
            final DTOConfiguration.Config.KasperskyConfig oldKasperskyConfig = oldConfig.getKasperskyConfig();
            final DTOConfiguration.Config.KasperskyConfig newKasperskyConfig = newConfig.getKasperskyConfig();

            kaspersky_config.setPresent(newConfig.hasKasperskyConfig());

            kaspersky_config
                    .getField("promo_type")
                    .asString()
                    .setValue(oldKasperskyConfig.getPromoType());
            kaspersky_config
                    .getField("promo_type")
                    .setPresent(newKasperskyConfig.hasPromoType());
            kaspersky_config
                    .getField("antivirus_item_enabled")
                    .asBoolean()
                    .setValue(oldKasperskyConfig.isAntivirusItemEnabled());
            kaspersky_config
                    .getField("antivirus_item_enabled")
                    .setPresent(newKasperskyConfig.hasAntivirusItemEnabled());
            kaspersky_config
                    .getField("show_info_enabled")
                    .asBoolean()
                    .setValue(oldKasperskyConfig.isShowInfoEnabled());
            kaspersky_config
                    .getField("show_info_enabled")
                    .setPresent(newKasperskyConfig.hasShowInfoEnabled());
            kaspersky_config
                    .getField("info_btn_link")
                    .asString()
                    .setValue(oldKasperskyConfig.getInfoBtnLink());
            kaspersky_config
                    .getField("info_btn_link")
                    .setPresent(newKasperskyConfig.hasInfoBtnLink());
            // safe_attach_plate is an int.
            kaspersky_config
                    .getField("safe_attach_plate")
                    .asInt()
                    .setValue(oldKasperskyConfig.getSafeAttachPlate());
            kaspersky_config
                    .getField("safe_attach_plate")
                    .setPresent(newKasperskyConfig.hasSafeAttachPlate());
        }

        {
            // This group holds three booleans, a project-id string and a nested show_push_config
            // group.
            StrictObjectField rustore_sdk = config.getField("rustore_sdk").asStrictObject();
            DTOConfiguration.Config.RustoreSdk oldRustoreSdkConfig = oldConfig.getRustoreSdk();
            DTOConfiguration.Config.RustoreSdk newRustoreSdkConfig = newConfig.getRustoreSdk();
            rustore_sdk.setPresent(newConfig.hasRustoreSdk());
            rustore_sdk
                    .getField("init_push_sdk")
                    .asBoolean()
                    .setValue(oldRustoreSdkConfig.isInitPushSdk());
            rustore_sdk.getField("init_push_sdk").setPresent(newRustoreSdkConfig.hasInitPushSdk());
            rustore_sdk
                    .getField("init_push_sdk_for_all_apps")
                    .asBoolean()
                    .setValue(oldRustoreSdkConfig.isInitPushSdkForAllApps());
            rustore_sdk
                    .getField("init_push_sdk_for_all_apps")
                    .setPresent(newRustoreSdkConfig.hasInitPushSdkForAllApps());
            rustore_sdk
                    .getField("push_project_id")
                    .asString()
                    .setValue(oldRustoreSdkConfig.getPushProjectId());
            rustore_sdk
                    .getField("push_project_id")
                    .setPresent(newRustoreSdkConfig.hasPushProjectId());
            rustore_sdk
                    .getField("push_analytics_enabled")
                    .asBoolean()
                    .setValue(oldRustoreSdkConfig.isPushAnalyticsEnabled());
            rustore_sdk
                    .getField("push_analytics_enabled")
                    .setPresent(newRustoreSdkConfig.hasPushAnalyticsEnabled());

            {
                // show_push_config holds two booleans and a long minimum version.
                StrictObjectField show_push_config = rustore_sdk.getField("show_push_config").asStrictObject();
                DTOConfiguration.Config.RustoreSdk.ShowPushConfig oldShowPushConfig = oldRustoreSdkConfig
                        .getShowPushConfig();
                DTOConfiguration.Config.RustoreSdk.ShowPushConfig newShowPushConfig = newRustoreSdkConfig
                        .getShowPushConfig();
                show_push_config.setPresent(newRustoreSdkConfig.hasShowPushConfig());
                show_push_config
                        .getField("enabled")
                        .asBoolean()
                        .setValue(oldShowPushConfig.isEnabled());
                show_push_config.getField("enabled").setPresent(newShowPushConfig.hasEnabled());
                show_push_config
                        .getField("rustore_min_version")
                        .asLong()
                        .setValue(oldShowPushConfig.getRustoreMinVersion());
                show_push_config
                        .getField("rustore_min_version")
                        .setPresent(newShowPushConfig.hasRustoreMinVersion());
                show_push_config
                        .getField("rustore_bg_permission_required")
                        .asBoolean()
                        .setValue(oldShowPushConfig.isRustoreBgPermissionRequired());
                show_push_config
                        .getField("rustore_bg_permission_required")
                        .setPresent(newShowPushConfig.hasRustoreBgPermissionRequired());
            }

        }

        // current_survey holds a long id, an int day count and a URL string.
        StrictObjectField currentSurvey = config.getField("current_survey").asStrictObject();
        DTOConfiguration.Config.CurrentSurvey oldCurrentSurvey = oldConfig.getCurrentSurvey();
        DTOConfiguration.Config.CurrentSurvey newCurrentSurvey = newConfig.getCurrentSurvey();

        currentSurvey.setPresent(newConfig.hasCurrentSurvey());

        currentSurvey
                .getField("survey_id")
                .asLong()
                .setValue(oldCurrentSurvey.getSurveyId());
        currentSurvey
                .getField("survey_id")
                .setPresent(newCurrentSurvey.hasSurveyId());

        currentSurvey
                .getField("repeat_after_days")
                .asInt()
                .setValue(oldCurrentSurvey.getRepeatAfterDays());
        currentSurvey
                .getField("repeat_after_days")
                .setPresent(newCurrentSurvey.hasRepeatAfterDays());

        currentSurvey
                .getField("webview_url")
                .asString()
                .setValue(oldCurrentSurvey.getWebviewUrl());
        currentSurvey
                .getField("webview_url")
                .setPresent(newCurrentSurvey.hasWebviewUrl());

        // The last leaf. The method returns after it, with root holding every value and flag set
        // above.
        config.getField("is_email_white_space_prohibition_enabled").asBoolean().setValue(oldConfig.isEmailWhiteSpaceProhibitionEnabled());
        config.getField("is_email_white_space_prohibition_enabled").setPresent(newConfig.hasEmailWhiteSpaceProhibitionEnabled());
    }
}
