/*
 * Font constants, each holding a system sans-serif typeface created once when the enum is loaded.
 */
package ru.pelraro.uikit.view;

import android.graphics.Typeface;

/** The app's font faces. */
public enum Fonts {
    FONT_ROBOTO_MEDIUM(Typeface.create("sans-serif-medium", Typeface.NORMAL)),
    ROBOTO_REGULAR_TTF(Typeface.create("sans-serif", Typeface.NORMAL));

    final Typeface typeface;

    Fonts(Typeface typeface) {
        this.typeface = typeface;
    }
}
