/*
 * Feature switches: each MailFeature holds a predicate over the app Configuration and a parameter
 * of type P, and isEnabled only runs it. The constants test configuration flags, configured URLs,
 * the caller's params or the app's build flags. The nested params classes carry what their
 * predicates need, a folder id or a newsletter flag. CommonDataManager.isFeatureEnabled supplies
 * the current Configuration and the first parameter it was given, or null.
 */
package ru.pelraro.logic.content;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.util.function.BiPredicate;

import ru.pelraro.config.Configuration;

public class MailFeature<P> {

    /**
     * On only when the config enables it and, if the config limits it to newsletters, the params
     * say newsletters are involved; e.g. newsletters-only with null params is off, with
     * hasNewsletters true on.
     */
    public static final MailFeature<RemoveAfterSpamParams> REMOVE_AFTER_SPAM = new MailFeature<>(
            (config, params) -> config.getDtoConfiguration().getConfig().isRemoveAfterSpamEnabled()
                    && (!config.getDtoConfiguration().getConfig().isRemoveAfterSpamNewslettersOnly() || params != null && params.hasNewsletters()));
    /**
     * Off without params and in the trash or spam folder, e.g. folder 950 is off.
     */
    public static final MailFeature<ChangeCategoryParams> CHANGE_CATEGORY = new MailFeature<>(
            (config, params) -> params != null && !FolderMatcher.isRemoveForeverFolder(params.getFolderId()));
    /**
     * Reads only the configuration; the context argument plays no part.
     */
    public static final MailFeature<Context> SMART_REPLY = new MailFeature<>(
            (config, context) -> config.getDtoConfiguration().getConfig().isSmartReplyEnabled());
    /**
     * Always on.
     */
    public static final MailFeature<Context> MAIL_VIEW = new MailFeature<>((config, context) -> true);
    /**
     * Built by the no-argument constructor, so always off.
     */
    public static final MailFeature<Void> NULL_WEBVIEW_BASE_HOST = new MailFeature<>();
    /**
     * The same instance, so both names always give the same answer.
     */
    public static final MailFeature<Void> NULL_WEBVIEW_HOST = NULL_WEBVIEW_BASE_HOST;

    // The options menu's sections: sign-out, personal data, fines, calls, subscriptions, login and security and the
    // address book always; adding an account with multi-account; covid and online bonus when their pages are
    // configured; developer settings in debuggable builds.
    public static final MailFeature<Context> N = new MailFeature<>((config, context) -> true);
    public static final MailFeature<Context> y = new MailFeature<>((config, context) -> true);
    public static final MailFeature<Context> c0 = new MailFeature<>((config, context) -> true);
    public static final MailFeature<Context> p0 = new MailFeature<>((config, context) -> true);
    public static final MailFeature<Context> P = new MailFeature<>((config, context) -> true);
    public static final MailFeature<Context> s0 = new MailFeature<>((config, context) -> true);
    public static final MailFeature<Context> z0 = new MailFeature<>((config, context) -> true);
    /**
     * Follows the configuration's multi-account flag.
     */
    public static final MailFeature<Context> V = new MailFeature<>((config, context) -> config.isMultiAccountEnabled());
    /**
     * On when the configured covid URL is non-empty.
     */
    public static final MailFeature<Context> U = new MailFeature<>((config, context) -> !config.getCovidUrl().isEmpty());
    /**
     * On when the configured online bonus URL is non-empty.
     */
    public static final MailFeature<Context> S = new MailFeature<>((config, context) -> !config.getOnlineBonusUrl().isEmpty());
    /**
     * Tests the debuggable bit of the context's ApplicationInfo flags, so the caller must pass a
     * non-null Context.
     */
    public static final MailFeature<Context> K = new MailFeature<>(
            (config, context) -> (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

    /**
     * Given the configuration and the caller's parameter, which may be null.
     */
    private final BiPredicate<Configuration, P> enabled;

    public MailFeature() {
        // The default predicate answers false for any input.
        this((config, params) -> false);
    }

    public MailFeature(BiPredicate<Configuration, P> enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled(Configuration configuration, P params) {
        // Runs the predicate as it stands; nothing is cached between calls.
        return enabled.test(configuration, params);
    }

    /** A letter's category can be changed in the folders that keep it: not in the trash or spam. */
    public static class ChangeCategoryParams {
        private final long mFolderId;

        public ChangeCategoryParams(Context context, long folderId) {
            mFolderId = folderId;
        }

        public long getFolderId() {
            return mFolderId;
        }
    }

    /** Newsletters may be removed after unsubscribing when they are newsletters. */
    public static class RemoveAfterSpamParams {
        private final boolean mHasNewsletters;

        public RemoveAfterSpamParams(Context context, boolean hasNewsletters) {
            mHasNewsletters = hasNewsletters;
        }

        public boolean hasNewsletters() {
            return mHasNewsletters;
        }
    }
}
