package ru.pelraro.ui.fragments.mailbox.fastreply;

import ru.pelraro.config.Configuration;

/** The configured deeplink replies offered for one letter whose sender matched the filter. */
public class DeepFastReply {

    private final String messageId;
    private final Configuration.DeeplinkSmartReply deeplinkSmartReply;

    public DeepFastReply(String messageId, Configuration.DeeplinkSmartReply deeplinkSmartReply) {
        this.messageId = messageId;
        this.deeplinkSmartReply = deeplinkSmartReply;
    }

    public String getMessageId() {
        return messageId;
    }
}
