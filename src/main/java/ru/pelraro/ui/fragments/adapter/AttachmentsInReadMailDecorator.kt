/*
 * Adds a gap to the right of every attachment tile in a RecyclerView.
 */
package ru.pelraro.ui.fragments.adapter

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class AttachmentsInReadMailDecorator(context: Context) : RecyclerView.ItemDecoration() {

    /**
     * This is 8 dp in pixels; at density 2.0 it is 16.
     */
    private val spacing = (8 * context.resources.displayMetrics.density).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.right = spacing
    }
}
