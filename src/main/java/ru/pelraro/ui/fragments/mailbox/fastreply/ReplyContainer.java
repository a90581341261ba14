package ru.pelraro.ui.fragments.mailbox.fastreply;

/** The message that a smart reply answers, with its recipients. */
public class ReplyContainer {

    private final String mMailMessageId;
    private final String mTo;
    private final String mCc;

    public ReplyContainer(String mailMessageId, String to, String cc) {
        mMailMessageId = mailMessageId;
        mTo = to;
        mCc = cc;
    }

    public String getMailMessageId() {
        return mMailMessageId;
    }
}
