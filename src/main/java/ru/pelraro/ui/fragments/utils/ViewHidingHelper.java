package ru.pelraro.ui.fragments.utils;

import android.view.View;

/** Shows and hides one view; each call answers whether the visibility changed. */
public class ViewHidingHelper {

    private final View view;

    public ViewHidingHelper(View view) {
        this.view = view;
    }

    public boolean hide() {
        return setVisibility(View.GONE);
    }

    public boolean show() {
        return setVisibility(View.VISIBLE);
    }

    private boolean setVisibility(int visibility) {
        if (view.getVisibility() == visibility) {
            return false;
        }
        view.setVisibility(visibility);
        return true;
    }
}
