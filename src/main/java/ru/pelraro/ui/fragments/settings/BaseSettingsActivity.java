package ru.pelraro.ui.fragments.settings;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;

import com.my.mail.R;

import ru.pelraro.logic.content.impl.CommonDataManager;

/** A settings screen under the settings toolbar, titled by the activity's label. */
public class BaseSettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_fragment);
        SettingsToolbar.INSTANCE.setupToolbar(this, findViewById(android.R.id.content), getTitle());
    }

    /** Whether the developer settings make an account a child's or a parent's one, stored per login. */
    public enum DevChildAccount {
        DEFAULT, PARENT, CHILD
    }

    public static DevChildAccount getDevPrefIsChildAccount(Context context, String login) {
        String value = PreferenceManager.getDefaultSharedPreferences(context).getString(DEV_CHILD_ACCOUNT + login, null);
        for (DevChildAccount account : DevChildAccount.values()) {
            if (account.name().equals(value)) {
                return account;
            }
        }
        return DevChildAccount.DEFAULT;
    }

    public static void setDevPrefIsChildAccount(Context context, String login, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(DEV_CHILD_ACCOUNT + login, value).apply();
    }

    public static boolean isCompactModeActive(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("compact_mode", false);
    }

    public static boolean isThreadsEnabled(Context context) {
        return ThreadPreferenceActivity.isThreadsEnabled(context, CommonDataManager.from(context).getCurrentLogin());
    }

    private static final String DEV_CHILD_ACCOUNT = "dev_pref_child_account_";

    /** The attachment size limit set in the developer settings; 0 when none is set. */
    public static int getDevPrefAttachSizeLimit(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("dev_pref_attach_size_limit", 0);
    }
}
