/*
 * Lets a caller give its implementer a drawable for the navigation icon.
 */
package ru.pelraro.ui;

import android.graphics.drawable.Drawable;

public interface NavigationIconSetter {

    void setNavigationIcon(Drawable icon);
}
