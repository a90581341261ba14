/*
 * A horizontal row that setTags rebuilds on each call. It adds one white-text tag per label on the
 * label's own colour; a tag gets a cross and becomes clickable when removable is set. A grey "+N"
 * tag follows when extraCount is positive. Taps reach the two listener interfaces.
 */
package ru.pelraro.ui.fragments.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import ru.pelraro.data.entities.ColoredLabels;

/** A row of colored tags: each removable tag closes on a tap, the extra tag "+N" stands for the rest. */
public class CustomTagsGroupView extends LinearLayout {

    public interface OnCloseClickListener {
        void onCloseClick(ColoredLabels tag);
    }

    public interface OnExtraTagClickListener {
        void onExtraTagsClick();
    }

    public CustomTagsGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTags(List<ColoredLabels> tags, int extraCount, boolean removable,
                        OnCloseClickListener closeListener, OnExtraTagClickListener extraListener) {
        // Clearing first means each call replaces the previous tags instead of appending to them.
        removeAllViews();
        for (ColoredLabels tag : tags) {
            TextView view = addTag(removable ? tag.getName() + " \u00d7" : tag.getName(), tag.getColor());
            if (removable) {
                // closeListener is used only when a removable tag is clicked.
                view.setOnClickListener(v -> closeListener.onCloseClick(tag));
            }
        }
        // Zero or a negative count adds nothing; a count of 4 shows "+4".
        if (extraCount > 0) {
            addTag("+" + extraCount, 0xFF5F6368).setOnClickListener(v -> extraListener.onExtraTagsClick());
        }
    }

    private TextView addTag(String text, int color) {
        TextView view = new TextView(getContext());
        // The padding is 6 dp on the sides and as the end margin, and half that vertically: at
        // density 3.0 that is 18 px and 9 px.
        int padding = (int) (6 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding / 2, padding, padding / 2);
        view.setText(text);
        view.setTextColor(0xFFFFFFFF);
        view.setBackgroundColor(color);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.setMarginEnd(padding);
        addView(view, params);
        return view;
    }
}
