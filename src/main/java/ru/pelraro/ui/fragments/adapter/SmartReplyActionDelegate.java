/*
 * Opens the compose screen as a reply that carries a chosen smart reply. The sender and the stage
 * and default flags are mutable state set through setSender and updateVisibility, and
 * onSmartReplyClick reads them at the moment of the click, so they must be set first.
 * SmartReplyAdapter calls it with the tapped text.
 */
package ru.pelraro.ui.fragments.adapter;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.my.mail.R;

import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.logic.share.NewMailParameters;
import ru.pelraro.ui.fragments.mailbox.SmartReplyFragmentParams;
import ru.pelraro.ui.writemail.WriteActivity;

/** Answers the letter with the smart reply that was tapped, in the compose screen. */
public class SmartReplyActionDelegate<T extends Fragment> {

    private final T fragment;
    private final HeaderInfo headerInfo;
    /**
     * Stays null until setSender runs; a click before that puts a null address into the recipient
     * array.
     */
    private String sender;
    private boolean stage;
    private boolean isDefault;

    public SmartReplyActionDelegate(T fragment, HeaderInfo headerInfo) {
        this.fragment = fragment;
        this.headerInfo = headerInfo;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    /**
     * Both flags start false; they go into the smart-reply params of the next click.
     */
    public void updateVisibility(boolean stage, boolean isDefault) {
        this.stage = stage;
        this.isDefault = isDefault;
    }

    public void onSmartReplyClick(String text) {
        // requireContext throws while the fragment is not attached, so a click must come while it
        // is.
        Intent intent = WriteActivity.makeIntent(fragment.requireContext(), fragment.getString(R.string.action_reply));
        intent.putExtra("reply_all", false);
        // The three true flags mark the compose screen as opened from a viewed smart reply; stage
        // and default pass on the values from updateVisibility.
        intent.putExtra("extra_smart_reply_params", new SmartReplyFragmentParams.Builder()
                .setHasSmartReply(true)
                .setBeenViewedSmartReply(true)
                .setIsLaunchFromSmartReply(true)
                .setHasStageSmartReply(stage)
                .setIsDefault(isDefault)
                .build());
        intent.putExtra("extra_new_mail_params", new NewMailParameters.Builder().setHeaderInfo(headerInfo).build());
        // The recipient goes as a one-element array, the form EXTRA_EMAIL takes.
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{sender});
        intent.putExtra(Intent.EXTRA_TEXT, text);
        fragment.startActivity(intent);
    }
}
