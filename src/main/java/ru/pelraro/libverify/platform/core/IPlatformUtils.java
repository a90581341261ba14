/*
 * Device helpers that libverify relies on: turning a BroadcastReceiver class on or off for a
 * context, and two checks on the presence and version of Google Play services.
 */
package ru.pelraro.libverify.platform.core;

import android.content.BroadcastReceiver;
import android.content.Context;

import androidx.annotation.NonNull;

public interface IPlatformUtils {
    <T extends BroadcastReceiver> void disableReceiver(@NonNull Context context, @NonNull Class<T> receiverClass);

    <T extends BroadcastReceiver> void enableReceiver(@NonNull Context context, @NonNull Class<T> receiverClass);

    boolean hasGooglePlayServices(@NonNull Context context);

    boolean checkGooglePlayServicesNewer(@NonNull Context context);
}
