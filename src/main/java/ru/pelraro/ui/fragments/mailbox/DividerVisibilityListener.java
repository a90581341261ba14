package ru.pelraro.ui.fragments.mailbox;

import ru.pelraro.ui.fragments.mailbox.coloredtags.ColoredLabelsSections;

/** Shows the header/body divider while the colored labels section is shown. */
public class DividerVisibilityListener implements ColoredLabelsSections.OnVisibilityListener {

    private final MailContentDivider divider;

    public DividerVisibilityListener(MailContentDivider divider) {
        this.divider = divider;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        divider.setVisible(isVisible);
    }
}
