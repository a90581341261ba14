/*
 * Answers questions about the device's current screen from the Configuration of the given context.
 * Each call reads it fresh, so the results follow rotation and resizing.
 */
package ru.pelraro.android_utils;

import android.content.Context;
import android.content.res.Configuration;

public final class SystemUtils {

    private SystemUtils() {
    }

    /** Tablets have a smallest width of 600dp or more. */
    public static boolean isTablet(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /**
     * Portrait and landscape are checked separately; with an undefined orientation both return
     * false.
     */
    public static boolean isPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
