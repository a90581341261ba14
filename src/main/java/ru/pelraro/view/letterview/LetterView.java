/*
 * Lays out one horizontal row: a label view first, a vertical column of address views that takes
 * the remaining width, and an end view last. Children added through the two-argument addView go
 * into the column, while the row's own views are added with super.addView.
 */
package ru.pelraro.view.letterview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/** One address row of a letter's header: a label, the addresses one under another, an end view. */
public class LetterView extends LinearLayout {

    private final LinearLayout addresses;
    private View labelView;
    private View endView;

    public LetterView(Context context) {
        this(context, null);
    }

    public LetterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        addresses = new LinearLayout(context);
        addresses.setOrientation(VERTICAL);
        // Zero width with weight 1 makes the column fill the space left between the label and end
        // views.
        super.addView(addresses, -1, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        addresses.addView(child, params);
    }

    public void removeAddressViews() {
        addresses.removeAllViews();
    }

    public void clear() {
        removeAddressViews();
    }

    public void setLabelViews(View label, View end) {
        removeView(labelView);
        removeView(endView);
        labelView = detach(label);
        endView = detach(end);
        super.addView(labelView, 0, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        super.addView(endView, -1, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * A view can have only one parent, so it is taken out of its current one before being added
     * here.
     */
    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }
}
