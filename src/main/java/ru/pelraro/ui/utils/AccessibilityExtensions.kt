package ru.pelraro.ui.utils

import android.content.Context
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

fun Context.isAccessibilityEnabled(): Boolean = AccessibilityUtils.isAccessibilityEnabled(this)

/** What a screen reader says of the view besides its text: a hint, a class name and a state. */
fun View.setAccessibilityInfo(hint: CharSequence?, className: CharSequence?, stateDescription: CharSequence?) {
    setupAccessibilityDelegate(actionAccInfo = { _, info ->
        info?.hintText = hint
        className?.let { info?.className = it }
        info?.stateDescription = stateDescription
    })
}

/** Each time the owner resumes, the view takes the accessibility focus. */
fun View.bindAccessibilityFocus(lifecycleOwner: LifecycleOwner) {
    lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_RESUME) post { performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null) }
    })
}

/** onInfo sees each accessibility event the view sends; actionAccInfo fills its node info. */
fun View.setupAccessibilityDelegate(
    onInfo: ((View, AccessibilityEvent?) -> Unit)? = null,
    actionAccInfo: ((View, AccessibilityNodeInfoCompat?) -> Unit)? = null
) {
    ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityEvent(host: View, event: AccessibilityEvent) {
            super.onInitializeAccessibilityEvent(host, event)
            onInfo?.invoke(host, event)
        }

        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            actionAccInfo?.invoke(host, info)
        }
    })
}
