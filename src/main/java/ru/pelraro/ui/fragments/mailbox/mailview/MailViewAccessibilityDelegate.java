/*
 * Sets what screen readers announce for the letter's header: the activity title, address bubbles,
 * the flag and read toggles, the details button, and the sender and date lines. The flag and read
 * buttons get a delegate that reads the checked state each time their node is built, so the spoken
 * text follows later toggles without being set again.
 */
package ru.pelraro.ui.fragments.mailbox.mailview;

import android.app.Activity;
import android.content.Context;
import android.text.format.DateUtils;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.my.mail.R;

import ru.pelraro.ui.fragments.view.AddressViewModel;
import ru.pelraro.uikit.view.CheckableImageView;

/** What a screen reader says for the parts of the letter's header. */
public class MailViewAccessibilityDelegate {

    /**
     * Holds the activity title from before setUp; non-null means a restore observer is already
     * registered.
     */
    private CharSequence titleBefore;

    /** Titles the activity for the letter while the owner lives; then the title before it comes back. */
    public void setUp(Activity activity, LifecycleOwner owner) {
        // Only the first call saves the title and adds the observer, so a repeated setUp does not
        // overwrite the saved title with the accessibility one.
        if (titleBefore == null) {
            titleBefore = activity.getTitle();
            owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    // Clearing the field lets a later setUp with a new owner save and restore the
                    // title again.
                    activity.setTitle(titleBefore);
                    titleBefore = null;
                }
            });
        }
        activity.setTitle(R.string.mail_view_accessibility_title);
    }

    public void setupAddressView(View view, Enum<?> type, AddressViewModel address) {
        // A null name or email is spoken as the text "null".
        view.setContentDescription(address.getName() + ", " + address.getEmail());
    }

    public void setupFlagButton(CheckableImageView button) {
        describe(button, R.string.accessibility_flagged, R.string.accessibility_not_flagged);
    }

    public void setupReadButton(CheckableImageView button) {
        // Checked reads as unread and unchecked as read.
        describe(button, R.string.accessibility_unread, R.string.accessibility_read);
    }

    public void setupToggleButton(ToggleButton button) {
        button.setContentDescription(button.getContext().getString(R.string.accessibility_header_details));
    }

    public void updateHeaderDescription(Context context, String from, long date, TextView fromView, TextView dateView) {
        // The header may have no separate sender text; the sender's bubbles describe themselves.
        if (fromView != null) {
            fromView.setContentDescription(context.getString(R.string.accessibility_from, from));
        }
        // Unlike fromView, dateView must not be null; the date is spoken with its day, time and
        // year.
        dateView.setContentDescription(DateUtils.formatDateTime(context, date,
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_YEAR));
    }

    private static void describe(final CheckableImageView button, final int checked, final int unchecked) {
        button.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setCheckable(true);
                info.setChecked(button.isChecked());
                info.setContentDescription(host.getContext().getString(button.isChecked() ? checked : unchecked));
            }
        });
    }
}
