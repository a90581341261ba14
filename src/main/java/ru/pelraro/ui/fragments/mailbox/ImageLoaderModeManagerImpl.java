/*
 * Reads the stored image policy through the nested enum and turns it into a yes or no. ALWAYS
 * allows loading, WIFI_ONLY allows it only while the active network has a Wi-Fi transport, and
 * every other policy refuses. The policy is read again on each call, so a changed setting applies
 * to the next question.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

/** Decides from the images setting whether a letter's remote images load without asking. */
public class ImageLoaderModeManagerImpl implements ImageLoaderModeManager {

    /**
     * The stored value must be an enum constant's name spelled exactly, because from compares with
     * equals.
     */
    static final String PREF_KEY = "prefs_key_images_loading";

    private final SharedPreferences preferences;
    private final Context context;

    public ImageLoaderModeManagerImpl(SharedPreferences preferences, Context context) {
        this.preferences = preferences;
        this.context = context;
    }

    @Override
    public boolean isImagesLoadingAllowed() {
        // from never returns null, so the switch always gets a constant, and ON_REQUEST falls to
        // default.
        switch (LoadingPolicyFactory.from(preferences)) {
            case ALWAYS:
                return true;
            case WIFI_ONLY:
                return isOnWifi();
            default:
                return false;
        }
    }

    private boolean isOnWifi() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service gives null capabilities, which the next line counts as
        // not on Wi-Fi.
        NetworkCapabilities capabilities = manager == null ? null : manager.getNetworkCapabilities(manager.getActiveNetwork());
        return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }

    public enum LoadingPolicyFactory {
        ALWAYS, WIFI_ONLY, ON_REQUEST;

        public static LoadingPolicyFactory from(SharedPreferences preferences) {
            // A missing key reads as ON_REQUEST. An unknown or differently cased value, such as
            // "wifi_only", matches no name and also ends as ON_REQUEST.
            String value = preferences.getString(PREF_KEY, ON_REQUEST.name());
            for (LoadingPolicyFactory policy : values()) {
                if (policy.name().equals(value)) {
                    return policy;
                }
            }
            return ON_REQUEST;
        }
    }
}
