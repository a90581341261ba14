/*
 * Keeps a toolbar's menu and navigation-icon resource ids as given. It turns the two icon colour
 * resources into colour values once, using the context passed at construction.
 */
package ru.pelraro.ui.fragments.view.toolbar.base;

import android.content.Context;

import androidx.annotation.DrawableRes;
import androidx.annotation.MenuRes;
import androidx.core.content.ContextCompat;

/** The menu, navigation icon and icon colours of a screen's toolbar. */
public class ToolbarConfiguration {

    private final int menuResId;
    private final int navigationIconRes;
    private final int iconColor;
    private final int disabledIconColor;

    public ToolbarConfiguration(Context context, @MenuRes int menuResId, @DrawableRes int navigationIconRes,
                                int iconColorRes, int disabledIconColorRes) {
        this.menuResId = menuResId;
        this.navigationIconRes = navigationIconRes;
        // ContextCompat resolves the colour against the context now, so a missing resource throws
        // here rather than later.
        this.iconColor = ContextCompat.getColor(context, iconColorRes);
        this.disabledIconColor = ContextCompat.getColor(context, disabledIconColorRes);
    }

    public int getMenuResId() {
        return menuResId;
    }

    public int getNavigationIconRes() {
        return navigationIconRes;
    }

    /**
     * getIconColor(true) gives the disabled colour; false gives the normal one.
     */
    public int getIconColor(boolean disabled) {
        return disabled ? disabledIconColor : iconColor;
    }
}
