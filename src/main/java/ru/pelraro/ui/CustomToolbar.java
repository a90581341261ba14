/*
 * A Toolbar that can recolour its title and background from the current theme's primary text
 * colour and primary colour.
 */
package ru.pelraro.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

public class CustomToolbar extends Toolbar {

    public CustomToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Takes the title colour and background from the current theme. */
    public void applyTheme() {
        TypedArray colors = getContext().obtainStyledAttributes(
                new int[]{android.R.attr.textColorPrimary, androidx.appcompat.R.attr.colorPrimary});
        // The indices follow the attribute array; opaque black and opaque white are used if the
        // theme lacks either attribute.
        setTitleTextColor(colors.getColor(0, 0xFF000000));
        setBackgroundColor(colors.getColor(1, 0xFFFFFFFF));
        colors.recycle();
    }

    public View getMenuViewContainer() {
        return this;
    }
}
