/*
 * Adds screen-reader support to the new-mail screen, and only does so when accessibility is
 * enabled. setupAccessibility prepares the To, Cc and Bcc recipient fields: bubbles that exist now
 * are labelled at once, and a focus listener labels bubbles that receive focus later.
 * setupSubjectHint shows Cc and Bcc as separate rows, hides the combined row and gives the subject
 * its hint. setupSendMenuItem renames the send item and binds toolbar focus. configureLetterView
 * and fillBubblesAccessibility are public but skip the accessibility check, so calling them
 * directly applies their changes unconditionally.
 */
package ru.pelraro.ui.fragments.mailbox.newmail

import android.view.MenuItem
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.my.mail.R
import ru.pelraro.ui.CustomToolbar
import ru.pelraro.ui.utils.bindAccessibilityFocus
import ru.pelraro.ui.utils.isAccessibilityEnabled
import ru.pelraro.ui.utils.setAccessibilityInfo
import ru.pelraro.ui.utils.setupAccessibilityDelegate

class NewMailAccessibilityDelegate {

    fun setupAccessibility(
        comLetterViewTo: CompoundLetterView,
        comLetterViewCC: CompoundLetterView,
        comLetterViewBCC: CompoundLetterView
    ) {
        if (comLetterViewTo.context.isAccessibilityEnabled()) {
            with(comLetterViewTo) {
                // Each field is passed its own type, and that type's name becomes the prefix of
                // its bubbles' spoken labels.
                setupLetterView(comLetterViewTo, LetterViewType.TO)
                setupLetterView(comLetterViewCC, LetterViewType.CC)
                setupLetterView(comLetterViewBCC, LetterViewType.BCC)
            }
        }
    }

    fun setupSubjectHint(
        comLetterViewCC: CompoundLetterView,
        comLetterViewBCC: CompoundLetterView,
        comLetterViewCcBccAll: CompoundLetterView,
        subjectEditText: EditText
    ) {
        val context = subjectEditText.context
        if (context.isAccessibilityEnabled()) {
            with(comLetterViewCC) {
                setVisibility(View.VISIBLE)
            }

            with(comLetterViewBCC) {
                setVisibility(View.VISIBLE)
            }
            // While accessibility is on, Cc and Bcc appear as two separate rows and the combined
            // Cc/Bcc row is removed from the layout.
            comLetterViewCcBccAll.setVisibility(View.GONE)
            subjectEditText.setAccessibilityInfo(
                context.getString(R.string.mailbox_theme_hint),
                null,
                null
            )
        }
    }

    fun setupSendMenuItem(
        activity: FragmentActivity,
        menuItem: MenuItem,
        viewLifecycleOwner: LifecycleOwner
    ) {
        if (activity.isAccessibilityEnabled()) {
            menuItem.setTitle(R.string.acs_send_email)
            // If the activity has no toolbar with this id, only the item title changes.
            val toolbar: CustomToolbar? = activity.findViewById(R.id.toolbar)
            if (toolbar != null) {
                val sendView = toolbar.menuViewContainer
                sendView.bindAccessibilityFocus(viewLifecycleOwner)
            }
        }
    }


    /**
     * The focus listener is installed before existing bubbles are labelled. This also covers
     * bubbles added after setup, which get their labels when they are first focused.
     */
    private fun setupLetterView(comLetterView: CompoundLetterView, type: LetterViewType) {
        configureLetterView(comLetterView, type)
        fillBubblesAccessibility(comLetterView, type)
    }

    fun configureLetterView(
        letterView: CompoundLetterView,
        letterViewType: LetterViewType
    ) {
        letterView.setCollapseEnabled(isCollapseEnabled = true)
        letterView.setChildFocusListener { newFocus ->
            onBubbleFocus(
                letterView,
                letterViewType,
                newFocus
            )
        }
    }

    /**
     * The as? cast ignores any focused child that is not a BubbleView, such as the text input.
     */
    private fun onBubbleFocus(
        letterView: CompoundLetterView,
        letterViewType: LetterViewType,
        newFocus: View?
    ) {
        (newFocus as? BubbleView)?.let {
            fillAccessibilityData(it, letterView, letterViewType)
        }
    }

    fun fillBubblesAccessibility(
        letterView: CompoundLetterView,
        letterViewType: LetterViewType
    ) {
        // Only direct children are scanned, so a bubble nested inside another container is not
        // labelled here.
        for (view in letterView.children) {
            (view as? BubbleView)?.let {
                fillAccessibilityData(it, letterView, letterViewType)
            }
        }
    }

    private fun fillAccessibilityData(
        bubble: BubbleView,
        letterView: CompoundLetterView,
        letterViewType: LetterViewType
    ) {
        // The bubble text is read once and captured by the callbacks below. If the bubble's text
        // changes later, its description keeps the old value until this method runs again.
        val text = bubble.findViewById<TextView>(com.vk.qr.R.id.text).text.toString()
        val closeImage = bubble.findViewById<ImageView>(R.id.left_icon)

        // The close icon and the bubble both get the description "<TYPE> <text>". For example,
        // type CC with text "team" is read as "CC team".
        closeImage.setupAccessibilityDelegate(
            onInfo = { view, event ->
                if (view is ImageView && event != null) {
                    when (event.eventType) {
                        // When the close icon gains accessibility focus, the bubble is selected
                        // and a click is armed to remove it. The listener clears itself after one
                        // removal, so a repeated activation does nothing further.
                        AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED -> {
                            letterView.selectBubble(bubble)
                            val actionListener = View.OnClickListener {
                                letterView.removeBubble(bubble)
                                view.setOnClickListener(null)
                            }
                            view.setOnClickListener(actionListener)
                        }
                        // When focus is cleared, the bubble is deselected and the click is
                        // disarmed, so the icon only removes a bubble while it holds accessibility
                        // focus.
                        AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED -> letterView.deselectBubble(bubble).also {
                            view.setOnClickListener(null)
                        }
                    }
                }
            },

            actionAccInfo = { _, info ->
                info?.contentDescription = "${letterViewType.name} $text"
            }
        )
        bubble.setupAccessibilityDelegate(
            actionAccInfo = { _, info ->
                info?.contentDescription = "${letterViewType.name} $text"
            }
        )
    }

    enum class LetterViewType {
        TO, CC, BCC
    }
}
