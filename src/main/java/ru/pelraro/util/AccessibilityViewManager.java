/*
 * Injectable helper with no dependencies; it works on the fragment's root view, where
 * NO_HIDE_DESCENDANTS also hides every child.
 */
package ru.pelraro.util;

import android.view.View;

import androidx.fragment.app.Fragment;

import javax.inject.Inject;

public class AccessibilityViewManager {

    @Inject
    public AccessibilityViewManager() {
    }

    /** Hides the fragment's views from accessibility services, or shows them again. */
    public void setAccessibilityHidden(boolean hidden, Fragment fragment) {
        View view = fragment.getView();
        // Does nothing before the fragment's view exists or after it is destroyed.
        if (view != null) {
            // AUTO hands the decision back to the system.
            view.setImportantForAccessibility(hidden
                    ? View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
                    : View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
        }
    }
}
