/*
 * Hands a URL to whichever activity accepts an ACTION_VIEW intent for it, so the choice of app is
 * left to the system. When no activity matches, the failure becomes an error message shown on the
 * fragment's context instead of a crash.
 */
package ru.pelraro.ui.fragments.mailbox.mailview;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.my.mail.R;

import ru.pelraro.config.Configuration;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.ui.fragments.mailbox.AppendingQueryParamsProcessor;
import ru.pelraro.util.reporter.AppReporter;

/** Opens a link of a letter in the app that handles it, or says that none does. */
public class UrlAccessEventOpener {

    public UrlAccessEventOpener(Configuration configuration, MailMessageContent content,
                                AppendingQueryParamsProcessor.LocationContext locationContext) {
    }

    public void open(Fragment fragment, String url) {
        try {
            fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            // startActivity throws ActivityNotFoundException when no installed app takes the
            // intent. requireContext throws IllegalStateException if the fragment is no longer
            // attached here.
            AppReporter.from(fragment.requireContext()).builder().withMessage(R.string.application_unavailable_to_open_this_file).asError().show();
        }
    }
}
