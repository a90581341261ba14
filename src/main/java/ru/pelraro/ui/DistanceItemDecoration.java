/*
 * Gives every item after the first a left and top offset, so space appears between neighbours but
 * not before the first item.
 */
package ru.pelraro.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Puts horizontal and vertical space between neighbouring items. */
public class DistanceItemDecoration extends RecyclerView.ItemDecoration {

    private final int horizontal;
    private final int vertical;

    public DistanceItemDecoration(int horizontal, int vertical) {
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Position 0, and NO_POSITION (-1) for a view being removed, get no offset; with (8, 4),
        // item 1 gets 8 px of space to its left and 4 px above it.
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.set(horizontal, vertical, 0, 0);
        }
    }
}
