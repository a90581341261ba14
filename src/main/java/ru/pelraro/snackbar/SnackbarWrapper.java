/*
 * Turns SnackbarParams into a Material Snackbar anchored on a fragment's view: from wraps the
 * fragment, and show builds the snackbar and displays it.
 */
package ru.pelraro.snackbar;

import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;

/** Shows a snackbar over a fragment's own view. */
public class SnackbarWrapper {

    private final Fragment fragment;

    private SnackbarWrapper(Fragment fragment) {
        this.fragment = fragment;
    }

    public static SnackbarWrapper from(Fragment fragment) {
        return new SnackbarWrapper(fragment);
    }

    public void show(SnackbarParams params) {
        // Does nothing while the fragment has no view, for example before onCreateView or after
        // its view is destroyed.
        if (fragment.getView() != null) {
            Snackbar snackbar = Snackbar.make(fragment.getView(), params.getMessage(), params.getDuration());
            // The action is added only when it has text, and the listener may still be null.
            if (params.getActionText() != null) {
                snackbar.setAction(params.getActionText(), params.getActionListener());
            }
            snackbar.show();
        }
    }
}
