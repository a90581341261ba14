/*
 * Finds one letter's inline attachments by part id for MailWebViewClient. Its cid: handling passes
 * the part after "cid:".
 */
package ru.pelraro.ui.fragments.mailbox;

import androidx.annotation.Nullable;

import ru.pelraro.data.entities.Attach;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.ui.fragments.mailbox.newmail.MessageContentEntity;

/** The files that a letter's body shows inline, found by their part id. */
public class MessageContentInlineAttachProvider implements MailWebViewClient.InlineAttachProvider {

    private final MailMessageContent content;

    public MessageContentInlineAttachProvider(MailMessageContent content) {
        this.content = content;
    }

    public MessageContentInlineAttachProvider(MessageContentEntity content) {
        // The entity is unwrapped once, when the provider is built.
        this(content.getContent());
    }

    @Nullable
    @Override
    public Attach findInlineAttach(String partId) {
        // Each lookup scans the inline list; the first attachment with the same part id wins.
        for (Attach attach : content.getAttachList(Attach.Disposition.INLINE)) {
            if (attach.getPartId().equals(partId)) {
                return attach;
            }
        }
        // Null makes MailWebViewClient answer the request with an empty body.
        return null;
    }
}
