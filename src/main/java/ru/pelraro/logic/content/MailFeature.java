package ru.pelraro.logic.content;

import android.content.Context;

import ru.pelraro.mailapp.DTOConfiguration;

/** A feature of the app, on as the configuration and the call's parameters decide; a feature named in the disabled features is off. */
public class MailFeature<P> {

    public static final MailFeature<RemoveAfterSpamParams> REMOVE_AFTER_SPAM = new MailFeature<>("remove_after_spam",
            (config, params) -> config.isRemoveAfterSpamEnabled()
                    && (!config.isRemoveAfterSpamNewslettersOnly() || params.length > 0 && params[0].hasNewsletters()));
    public static final MailFeature<ChangeCategoryParams> CHANGE_CATEGORY = new MailFeature<>("change_category",
            (config, params) -> params.length > 0 && !FolderMatcher.isRemoveForeverFolder(params[0].getFolderId()));
    public static final MailFeature<Context> SMART_REPLY = new MailFeature<>("smart_reply",
            (config, params) -> config.isSmartReplyEnabled());
    public static final MailFeature<Context> MAIL_VIEW = new MailFeature<>("mail_view", (config, params) -> true);

    private final String mName;
    private final Rule<P> mRule;

    /** A feature that no setting turns on. */
    public MailFeature() {
        this(null, (config, params) -> false);
    }

    private MailFeature(String name, Rule<P> rule) {
        mName = name;
        mRule = rule;
    }

    public String getName() {
        return mName;
    }

    public boolean isEnabled(DTOConfiguration.Config config, P[] params) {
        return mRule.isEnabled(config, params);
    }

    private interface Rule<P> {
        boolean isEnabled(DTOConfiguration.Config config, P[] params);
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
