package ru.pelraro.ui.fragments.settings;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;

public class BaseSettingsActivity extends AppCompatActivity {

    /** The attachment size limit set in the developer settings; 0 when none is set. */
    public static int getDevPrefAttachSizeLimit(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("dev_pref_attach_size_limit", 0);
    }
}
