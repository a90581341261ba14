/*
 * Builds the popup content for one address as a vertical column of four text rows. Each row closes
 * the popup and then passes the address's email to the listener. The last row's label and the flag
 * it sends follow the muted state. The window wraps its content, takes focus and closes on an
 * outside touch.
 */
package ru.pelraro.ui.fragments.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.my.mail.R;

/** The actions on one address of a letter's header: copy, write, find its mail, mute or unmute. */
public class BubblePopupWindow extends PopupWindow {

    public BubblePopupWindow(Context context, AddressViewModel address, BubbleActionsListener listener) {
        super(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setBackgroundColor(context.getResources().getColor(R.color.bg, context.getTheme()));
        String email = address.getEmail();
        addAction(column, R.string.action_email_copy, () -> listener.copyEmailToClipboard(email));
        addAction(column, R.string.action_email_send, () -> listener.sendMailTo(email));
        addAction(column, R.string.action_email_find, () -> listener.searchFrom(email));
        // The flag passed is the current muted state: a muted address shows the unmute label and
        // sends true.
        addAction(column, address.isMuted() ? R.string.toolbar_mailview_action_unmute : R.string.toolbar_mailview_action_mute,
                () -> listener.onContactNotificationChanged(email, address.isMuted()));
        setContentView(column);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
    }

    private void addAction(LinearLayout column, int titleRes, Runnable action) {
        TextView item = new TextView(column.getContext());
        // This is 12 dp in pixels, truncated to an int: at density 2.75 it gives 33 px on every
        // side.
        int padding = (int) (12 * column.getResources().getDisplayMetrics().density);
        item.setPadding(padding, padding, padding, padding);
        item.setText(titleRes);
        item.setOnClickListener(v -> {
            // Dismissing first leaves the popup closed even if the action throws or opens another
            // screen.
            dismiss();
            action.run();
        });
        column.addView(item);
    }

    public interface BubbleActionsListener {
        void copyEmailToClipboard(String email);

        void sendMailTo(String email);

        void searchFrom(String email);

        void onContactNotificationChanged(String email, boolean enabled);
    }
}
