/*
 * Holds the layout resource a compose screen inflates. The constructor is package-private, so only
 * code in this package can build one.
 */
package ru.pelraro.ui.fragments.mailbox.newmail;

import androidx.annotation.LayoutRes;

/** How a compose screen looks. */
public class NewMailConfiguration {

    private final int layoutResId;

    NewMailConfiguration(@LayoutRes int layoutResId) {
        this.layoutResId = layoutResId;
    }

    @LayoutRes
    public int getLayoutResId() {
        return layoutResId;
    }
}
