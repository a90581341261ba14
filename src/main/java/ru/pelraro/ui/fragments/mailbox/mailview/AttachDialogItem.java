package ru.pelraro.ui.fragments.mailbox.mailview;

import android.content.Context;

import com.my.mail.R;

/** The actions offered on a long press of an attachment, in the order of the fragment's attach actions. */
public enum AttachDialogItem {
    DOWNLOAD(R.string.attach_action_download),
    SAVE_AS(R.string.attach_action_save_as),
    OPEN(R.string.attach_action_open),
    SHARE(R.string.attach_action_share),
    SAVE_TO_CLOUD(R.string.toolbar_mailview_action_save_to_cloud);

    private final int titleRes;

    AttachDialogItem(int titleRes) {
        this.titleRes = titleRes;
    }

    public CharSequence getItemTitle(Context context) {
        return context.getString(titleRes);
    }
}
