/*
 * Static helpers that report message-screen failures to the asserter registered under one name.
 * The class cannot be instantiated.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.content.Context;

import java.util.List;

import ru.pelraro.util.asserter.Assertions;
import ru.pelraro.util.asserter.Description;
import ru.pelraro.util.asserter.Descriptions;

/** Reports the message screen's failures with the lifecycle events the screen went through. */
public final class MailViewFragmentErrorTracker {

    private static final String NAME = "MailViewFragmentError";

    private MailViewFragmentErrorTracker() {
    }

    public static void track(Exception exception, Context context, List<String> lifecycleHistory) {
        // The history is joined in order: ["onCreate", "onResume"] gives "Lifecycle: onCreate ->
        // onResume".
        Assertions.getAsserter(context, NAME).fail("Message screen failed", exception,
                Descriptions.text("Lifecycle: " + String.join(" -> ", lifecycleHistory)));
    }

    public static void trackLetterViewError(Context context, Description description) {
        // A new exception is made here, so the report carries a stack trace even though nothing
        // was thrown.
        Assertions.getAsserter(context, NAME).fail("Letter view is missing", new IllegalStateException(), description);
    }
}
