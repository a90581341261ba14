/*
 * Stores helper flags in the private SharedPreferences file named "helpers".
 */
package ru.pelraro.logic.helpers;

import android.content.Context;
import android.content.SharedPreferences;

/** Keeps each account's helper values on the device. */
public class LocalHelpersStorageImpl {

    private final SharedPreferences preferences;

    public LocalHelpersStorageImpl(Context context) {
        preferences = context.getSharedPreferences("helpers", Context.MODE_PRIVATE);
    }

    public void setValue(String login, int index, boolean value) {
        // The key is the login, an underscore and the index, so login "user" with index 1 gives
        // "user_1"; apply() writes in the background.
        preferences.edit().putBoolean(login + "_" + index, value).apply();
    }
}
