/*
 * Holds Builder, the app's entry to AppCompat's alert dialog builder; the outer class cannot be
 * instantiated from outside.
 */
package ru.pelraro.uikit.dialog;

import android.content.Context;

/** The app's alert dialog. */
public final class AlertDialog {

    private AlertDialog() {
    }

    public static class Builder extends androidx.appcompat.app.AlertDialog.Builder {

        public Builder(Context context) {
            super(context);
        }
    }
}
