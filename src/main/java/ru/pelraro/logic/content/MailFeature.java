package ru.pelraro.logic.content;

import android.content.Context;

public class MailFeature<P> {

    public static final MailFeature<RemoveAfterSpamParams> REMOVE_AFTER_SPAM = new MailFeature<>();
    public static final MailFeature<ChangeCategoryParams> CHANGE_CATEGORY = new MailFeature<>();
    public static final MailFeature<Void> NULL_WEBVIEW_BASE_HOST = new MailFeature<>();

    /** A letter's category can be changed only in some folders. */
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
