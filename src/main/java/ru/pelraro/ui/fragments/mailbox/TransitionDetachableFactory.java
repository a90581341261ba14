package ru.pelraro.ui.fragments.mailbox;

import android.content.Context;

/** Makes the parts of a screen that outlive its transitions; the message screen's one is MailViewFactory. */
public abstract class TransitionDetachableFactory<T> {

    public static class MailViewFactory<T> extends TransitionDetachableFactory<T> {
        public MailViewFactory(Context context) {
        }
    }
}
