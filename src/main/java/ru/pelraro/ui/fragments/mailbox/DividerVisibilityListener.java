package ru.pelraro.ui.fragments.mailbox;

/**
 * Shows the header/body divider while the colored labels section is shown. It is to implement
 * ColoredLabelsSections.OnVisibilityListener once that class, which needs MailViewFragment, builds.
 */
public class DividerVisibilityListener {

    private final MailContentDivider divider;

    public DividerVisibilityListener(MailContentDivider divider) {
        this.divider = divider;
    }

    public void onVisibilityChanged(boolean isVisible) {
        divider.setVisible(isVisible);
    }
}
