/*
 * Reads the default shared preferences on every call, so a changed setting applies to the next
 * getScheme or getHost call. The name selects which pair of keys is read. Each key falls back to
 * its own string resource when absent.
 */
package ru.pelraro.network;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.StringRes;
import androidx.preference.PreferenceManager;

/**
 * A server's scheme and host, from the settings "ru.pelraro.preference_scheme_<name>" and
 * "ru.pelraro.preference_host_<name>" (the developer settings write them), else from the defaults.
 */
public class PreferenceHostProvider {

    /**
     * Used both to open the preferences and to resolve the default string resources.
     */
    private final Context mContext;
    private final String mName;
    private final int mDefaultSchemeRes;
    private final int mDefaultHostRes;

    public PreferenceHostProvider(Context context, String name, @StringRes int defaultSchemeRes, @StringRes int defaultHostRes) {
        mContext = context;
        mName = name;
        mDefaultSchemeRes = defaultSchemeRes;
        mDefaultHostRes = defaultHostRes;
    }

    public String getScheme() {
        // The default is resolved from resources on every call, even when the preference is set.
        return preferences().getString("ru.pelraro.preference_scheme_" + mName, mContext.getString(mDefaultSchemeRes));
    }

    public String getHost() {
        return preferences().getString("ru.pelraro.preference_host_" + mName, mContext.getString(mDefaultHostRes));
    }

    public String getUserAgent() {
        // Returns the http.agent system property, which is null when that property is not set.
        return System.getProperty("http.agent");
    }

    private SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(mContext);
    }
}
