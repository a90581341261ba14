/*
 * Recipients field that holds bubble views as children and lets callers select, deselect and
 * remove them. It also reports to a listener which child gains accessibility focus, so a screen
 * reader's position on a bubble can be followed.
 */
package ru.pelraro.ui.fragments.mailbox.newmail

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.LinearLayout

/** A recipients field: the recipients stand in it as [BubbleView]s. */
class CompoundLetterView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private var isCollapseEnabled = false
    private var childFocusListener: ((View?) -> Unit)? = null

    fun setCollapseEnabled(isCollapseEnabled: Boolean) {
        this.isCollapseEnabled = isCollapseEnabled
    }

    /** Called with the child that gets the accessibility focus. */
    fun setChildFocusListener(listener: (View?) -> Unit) {
        childFocusListener = listener
    }

    override fun onRequestSendAccessibilityEvent(child: View, event: AccessibilityEvent): Boolean {
        // Children pass their accessibility events up through this parent, so focus on any bubble
        // is seen here. The event still goes on unchanged.
        if (event.eventType == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED) childFocusListener?.invoke(child)
        return super.onRequestSendAccessibilityEvent(child, event)
    }

    fun selectBubble(bubble: BubbleView) {
        // Selection uses the view's selected state, which the bubble's drawables can style.
        bubble.isSelected = true
    }

    fun deselectBubble(bubble: BubbleView) {
        bubble.isSelected = false
    }

    fun removeBubble(bubble: BubbleView) {
        removeView(bubble)
    }
}
