package ru.pelraro.android_utils;

import android.os.Build;

public final class SdkUtils {

    private SdkUtils() {
    }

    /** Widgets can be pinned to the launcher from Android O on. */
    public static boolean isCalendarWidgetSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    public static boolean isAndroidQOrHigher() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
