/*
 * Adds a fixed gap, in pixels, after each RecyclerView item.
 */
package ru.pelraro.ui.fragments.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Keeps the given space to the right of and below each item. */
public class SpacingItemDecorator extends RecyclerView.ItemDecoration {

    private final int horizontalOffset;
    private final int verticalOffset;

    public SpacingItemDecorator(int horizontalOffset, int verticalOffset) {
        this.horizontalOffset = horizontalOffset;
        this.verticalOffset = verticalOffset;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Left and top stay zero, so the first row and column touch the list's edge while every
        // item, the last included, gets the gap on its right and bottom; with 8 and 4, each item
        // reserves 8 pixels to its right and 4 below.
        outRect.set(0, 0, horizontalOffset, verticalOffset);
    }
}
