/*
 * Static reads and writes of per-login thread settings in the default shared preferences. Each key
 * is a prefix followed by the login.
 */
package ru.pelraro.ui.fragments.settings;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

/** The per-account thread preferences. */
public class ThreadPreferenceActivity {

    private static SharedPreferences preferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static boolean isThreadsEnabled(Context context, String login) {
        // Threads default to on; for example, login user1 reads the key threads_enabled_user1.
        return preferences(context).getBoolean("threads_enabled_" + login, true);
    }

    public static void setThreadsEnabled(Context context, String login, boolean enabled) {
        // commit writes synchronously, unlike the apply used for the metathread setting.
        preferences(context).edit().putBoolean("threads_enabled_" + login, enabled).commit();
    }

    public static boolean isToMyselfMetaThreadEnabled(Context context, String login) {
        // The to-myself metathread defaults to off.
        return preferences(context).getBoolean("to_myself_metathread_enabled_" + login, false);
    }

    public static void setToMyselfMetaThreadEnabled(Context context, String login, boolean enabled) {
        preferences(context).edit().putBoolean("to_myself_metathread_enabled_" + login, enabled).apply();
    }
}
