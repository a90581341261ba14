package ru.pelraro.ui.fragments.mailbox;

import android.view.View;

import androidx.annotation.Nullable;

import com.my.mail.R;

/** The line between the message header and its body, shown while a section above it is shown. */
public class MailContentDivider {

    @Nullable
    private View divider;
    private boolean visible;

    public void attach(View root) {
        divider = root.findViewById(R.id.mail_content_divider);
        apply();
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        apply();
    }

    private void apply() {
        if (divider != null) {
            divider.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
