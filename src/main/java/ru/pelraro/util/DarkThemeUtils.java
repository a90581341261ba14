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

    public static boolean isSystemDarkTheme(Context context) {
        int nightMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return nightMode == Configuration.UI_MODE_NIGHT_YES;
    }
}
