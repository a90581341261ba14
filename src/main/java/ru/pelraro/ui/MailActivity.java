package ru.pelraro.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.my.mail.R;

import dagger.hilt.android.AndroidEntryPoint;
import ru.pelraro.auth.AuthUtil;
import ru.pelraro.auth.LoginScreenFragment;
import ru.pelraro.snackbar.SnackbarParams;
import ru.pelraro.snackbar.SnackbarUpdater;
import ru.pelraro.ui.auth.MailLoginScreenFragment;
import ru.pelraro.ui.fragments.mailbox.newactions.NewActionsDrawer;
import ru.pelraro.ui.promosheet.PromoManager;
import ru.pelraro.utils.Locator;

@AndroidEntryPoint
public class MailActivity extends Hilt_MailActivity implements NavDrawerResolver, LoginScreenFragment.LoginListener,
        SnackbarUpdater {

    private static final String NEW_ACTIONS_TAG = "new_actions_drawer";
    private static final String LOGIN_TAG = "login";

    private FloatingActionButton newMail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        newMail = new FloatingActionButton(this);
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
        if (!AuthUtil.isAuthorized(this)) {
            newMail.setVisibility(View.GONE);
            if (savedInstanceState == null) {
                getSupportFragmentManager().beginTransaction()
                        .add(android.R.id.content, new MailLoginScreenFragment(), LOGIN_TAG).commit();
            }
        }
    }

    @Override
    public void onLoginCompleted(String login) {
        Fragment loginFragment = getSupportFragmentManager().findFragmentByTag(LOGIN_TAG);
        if (loginFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(loginFragment).commitAllowingStateLoss();
        }
        newMail.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSnackbar(SnackbarParams params) {
        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), params.getMessage(),
                params.getDuration() == 0 ? Snackbar.LENGTH_LONG : params.getDuration());
        if (params.getActionText() != null) {
            snackbar.setAction(params.getActionText(), params.getActionListener());
        }
        snackbar.show();
    }

    @Override
    public void updateSnackbar(SnackbarParams oldParams, SnackbarParams newParams) {
        showSnackbar(newParams);
    }

    @Override
    public void closeDrawer(boolean animate) {
        DialogFragment drawer = (DialogFragment) getSupportFragmentManager().findFragmentByTag(NEW_ACTIONS_TAG);
        if (drawer != null) {
            drawer.dismiss();
        }
    }
}
