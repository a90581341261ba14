package ru.pelraro.logic.content;

import android.content.Context;

public class MailFeature<P> {

    public static final MailFeature<RemoveAfterSpamParams> REMOVE_AFTER_SPAM = new MailFeature<>();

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
