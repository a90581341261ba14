package ru.pelraro.util;

import android.content.Context;
import android.content.res.Configuration;

import androidx.appcompat.app.AppCompatDelegate;

/** The app's dark theme setting (AppCompat's night mode) and the system's. */
public class DarkThemeUtils {

    public enum DarkThemeSetting { DARK, LIGHT, SYSTEM }

    public DarkThemeUtils(Context context) {
    }

    public DarkThemeSetting getDarkThemeSetting() {
        switch (AppCompatDelegate.getDefaultNightMode()) {
            case AppCompatDelegate.MODE_NIGHT_YES:
                return DarkThemeSetting.DARK;
            case AppCompatDelegate.MODE_NIGHT_NO:
                return DarkThemeSetting.LIGHT;
            default:
                return DarkThemeSetting.SYSTEM;
        }
    }

    /** Whether letters are shown dark: the app's setting, or the system's when the app follows it. */
    public static boolean isDarkTheme(Context context) {
        DarkThemeSetting setting = new DarkThemeUtils(context).getDarkThemeSetting();
        return setting == DarkThemeSetting.DARK || setting == DarkThemeSetting.SYSTEM && isSystemDarkTheme(context);
    }

    public static boolean isDarkThemeEnabled(Context context) {
        return isDarkTheme(context);
    }

    public static boolean isSystemDarkTheme(Context context) {
        int nightMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return nightMode == Configuration.UI_MODE_NIGHT_YES;
    }
}
