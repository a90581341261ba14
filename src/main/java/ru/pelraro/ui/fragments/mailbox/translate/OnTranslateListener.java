/*
 * Callbacks through which a translation offer updates the letter screen around it.
 */
package ru.pelraro.ui.fragments.mailbox.translate;

public interface OnTranslateListener {

    void onTitleUpdated(String title);

    void setDividerEnabled(boolean enabled);

    void refreshContent();

    void onSquashToggled(boolean squashed);
}
