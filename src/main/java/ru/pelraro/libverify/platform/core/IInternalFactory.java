package ru.pelraro.libverify.platform.core;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.Map;

/** libverify's side of the platform: takes its push messages and token refreshes. */
public interface IInternalFactory {
    void refreshGcmToken(@NonNull Context context);

    void deliverGcmMessageIntent(Context context, String from, Map<String, String> data);
}
