/*
 * Push token results come back through IdProviderCallback as either the token or an exception.
 * Deletion reports a failure by throwing IdException instead.
 */
package ru.pelraro.libverify.platform.gcm;

import android.content.Context;

import androidx.annotation.NonNull;

/** Fetches and deletes the platform's push token. */
public interface IdProviderService {
    void getId(@NonNull Context context, @NonNull String senderId, IdProviderCallback callback);

    void deleteId(@NonNull Context context) throws IdException;

    interface IdProviderCallback {
        void onIdProviderCallback(String token);

        void onException(Exception e);
    }
}
