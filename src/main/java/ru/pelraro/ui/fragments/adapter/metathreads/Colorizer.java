/*
 * Tints a drawable in place with one colour; SRC_IN keeps the drawable's shape and transparency
 * and gives every visible pixel the given colour.
 */
package ru.pelraro.ui.fragments.adapter.metathreads;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

/** Paints a drawable in one colour. */
public final class Colorizer {

    private Colorizer() {
    }

    public static void colorize(Drawable drawable, int color) {
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }
}
