package ru.pelraro.ui.fragments.mailbox;

import androidx.annotation.Nullable;

import ru.pelraro.data.entities.Attach;
import ru.pelraro.data.entities.MailMessageContent;

/** The files that a letter's body shows inline, found by their part id. */
public class MessageContentInlineAttachProvider {

    private final MailMessageContent content;

    public MessageContentInlineAttachProvider(MailMessageContent content) {
        this.content = content;
    }

    @Nullable
    public Attach findInlineAttach(String partId) {
        for (Attach attach : content.getAttachList(Attach.Disposition.INLINE)) {
            if (attach.getPartId().equals(partId)) {
                return attach;
            }
        }
        return null;
    }
}
