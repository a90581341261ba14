/*
 * Text view with a typeface setter and a static lookup that returns the typeface held by a Fonts
 * constant.
 */
package ru.pelraro.uikit.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class FontTextView extends AppCompatTextView {

    public FontTextView(Context context) {
        super(context);
    }

    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns the instance the enum built once, not a new typeface.
     */
    public static Typeface createFont(Fonts font) {
        return font.typeface;
    }

    public void setFont(Typeface typeface) {
        setTypeface(typeface);
    }
}
