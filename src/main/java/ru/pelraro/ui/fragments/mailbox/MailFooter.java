package ru.pelraro.ui.fragments.mailbox;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.my.mail.R;

import ru.pelraro.logic.content.MailInfo;

/** The card at the top of the footer: a line about the sender and one action. */
public class MailFooter extends LinearLayout {

    private final TextView text;
    private final Button action;
    private String from;

    public MailFooter(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.mailview_plate, this, true);
        text = findViewById(R.id.mailview_plate_text);
        action = findViewById(R.id.mailview_plate_action);
        findViewById(R.id.mailview_plate_close).setVisibility(View.GONE);
    }

    public void bind(MailInfo owner, View.OnClickListener delegate) {
        action.setOnClickListener(delegate);
        from = owner.getFrom();
    }

    /** The card's line about the sender, and its action; 0 leaves the card without one. */
    public void show(@StringRes int message, @StringRes int actionText) {
        text.setText(getContext().getString(message, from));
        action.setVisibility(actionText == 0 ? View.GONE : View.VISIBLE);
        if (actionText != 0) {
            action.setText(actionText);
        }
    }
}
