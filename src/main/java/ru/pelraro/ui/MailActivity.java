package ru.pelraro.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.my.mail.R;

import dagger.hilt.android.AndroidEntryPoint;
import ru.pelraro.ui.fragments.mailbox.newactions.NewActionsDrawer;
import ru.pelraro.ui.promosheet.PromoManager;
import ru.pelraro.utils.Locator;

@AndroidEntryPoint
public class MailActivity extends Hilt_MailActivity implements NavDrawerResolver {

    private static final String NEW_ACTIONS_TAG = "new_actions_drawer";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FloatingActionButton newMail = new FloatingActionButton(this);
        newMail.setId(R.id.new_mail_button);
        newMail.setImageResource(R.drawable.ic_bottom_action_new_letter);
        newMail.setContentDescription(getString(R.string.new_action_write_email));
        newMail.setOnClickListener(v -> new NewActionsDrawer().show(getSupportFragmentManager(), NEW_ACTIONS_TAG));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
        addContentView(newMail, params);
        if (savedInstanceState == null) {
            Locator.from(this).locate(PromoManager.class).showPromo(this);
        }
    }

    @Override
    public void closeDrawer(boolean animate) {
        DialogFragment drawer = (DialogFragment) getSupportFragmentManager().findFragmentByTag(NEW_ACTIONS_TAG);
        if (drawer != null) {
            drawer.dismiss();
        }
    }
}
