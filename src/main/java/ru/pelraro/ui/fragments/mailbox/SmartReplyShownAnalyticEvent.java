package ru.pelraro.ui.fragments.mailbox;

/** The smart replies under the letter came into view. */
public class SmartReplyShownAnalyticEvent {

    private final boolean stage;
    private final boolean isDefault;

    public SmartReplyShownAnalyticEvent(boolean stage, boolean isDefault) {
        this.stage = stage;
        this.isDefault = isDefault;
    }
}
