package ru.pelraro.data.entities;

/** One suggested short answer to a letter; the default one is offered first. */
public class SmartReply {

    private final String smartReplyContent;
    private final boolean isDefault;

    public SmartReply(String smartReplyContent, boolean isDefault) {
        this.smartReplyContent = smartReplyContent;
        this.isDefault = isDefault;
    }

    public String getSmartReplyContent() {
        return smartReplyContent;
    }

    public boolean isDefault() {
        return isDefault;
    }
}
