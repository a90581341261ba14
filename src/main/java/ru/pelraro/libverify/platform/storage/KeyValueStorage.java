/*
 * Values written through putValue are not visible here until commit runs.
 */
package ru.pelraro.libverify.platform.storage;

import android.content.Context;
import android.content.SharedPreferences;

/** libverify's values, kept in the app's preferences; putValue calls are written by commit. */
public final class KeyValueStorage {
    private final SharedPreferences preferences;
    /**
     * Shared by successive putValue calls until commit, so that several values are written in one
     * go.
     */
    private SharedPreferences.Editor editor;

    public KeyValueStorage(Context context) {
        preferences = context.getSharedPreferences("libverify", Context.MODE_PRIVATE);
    }

    public String getValue(String key) {
        return preferences.getString(key, null);
    }

    public synchronized KeyValueStorage putValue(String key, String value) {
        if (editor == null) {
            editor = preferences.edit();
        }
        editor.putString(key, value);
        return this;
    }

    public synchronized void commit() {
        if (editor != null) {
            // Editor.commit writes synchronously on the calling thread; dropping the editor
            // afterwards makes the next putValue start a new batch.
            editor.commit();
            editor = null;
        }
    }
}
