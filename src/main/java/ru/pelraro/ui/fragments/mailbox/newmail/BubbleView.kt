package ru.pelraro.ui.fragments.mailbox.newmail

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** A recipient shown as a bubble: an icon and the recipient's text. */
class BubbleView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    /** Style 0 is the plain bubble; any other style marks it. */
    fun setStyle(style: Int) {
        isActivated = style != 0
    }
}
