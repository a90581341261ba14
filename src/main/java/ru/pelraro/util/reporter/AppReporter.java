/*
 * Shows short toast messages from any thread: builder returns a Builder that collects the text,
 * the error flag and the length, and show posts the toast to the main looper. The application
 * context is kept, so the reporter does not hold on to an activity.
 */
package ru.pelraro.util.reporter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.annotation.StringRes;

/** Tells the user about the outcome of an action or an error in a short message. */
public class AppReporter {

    private final Context context;

    private AppReporter(Context context) {
        this.context = context.getApplicationContext();
    }

    public static AppReporter from(Context context) {
        return new AppReporter(context);
    }

    public Builder builder() {
        return new Builder();
    }

    public class Builder {

        private CharSequence message;
        private boolean error;
        private int duration = Toast.LENGTH_SHORT;

        public Builder withMessage(@StringRes int messageRes) {
            message = context.getString(messageRes);
            return this;
        }

        public Builder message(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder asError() {
            error = true;
            return this;
        }

        public Builder durationLong() {
            duration = Toast.LENGTH_LONG;
            return this;
        }

        public void show() {
            CharSequence text = message;
            // An error shows for the long length whether or not durationLong was called; text and
            // length are copied first so later builder calls don't change a posted toast.
            int length = error ? Toast.LENGTH_LONG : duration;
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, text, length).show());
        }
    }
}
