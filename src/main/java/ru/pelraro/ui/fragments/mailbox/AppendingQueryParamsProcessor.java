package ru.pelraro.ui.fragments.mailbox;

/** Where in the app a link was opened from. */
public class AppendingQueryParamsProcessor {

    public enum LocationContext {
        LETTER
    }
}
