/*
 * Pairs a loaded letter with the way the compose screen was opened. Compose code can then ask
 * which letter the new one forwards or replies to. The ids come from the content only for the
 * matching ways; every other way, and a null way, gives null.
 */
package ru.pelraro.ui.fragments.mailbox.newmail;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.pelraro.data.entities.Attach;
import ru.pelraro.data.entities.DraftType;
import ru.pelraro.data.entities.MailMessageContent;

/** The letter a compose screen starts from, with what the new letter keeps of it. */
public class MessageContentEntity {

    private final MailMessageContent content;
    private final WayToOpenNewEmail way;

    public MessageContentEntity(@NonNull MailMessageContent content, @Nullable WayToOpenNewEmail way) {
        this.content = content;
        this.way = way;
    }

    @NonNull
    public MailMessageContent getContent() {
        return content;
    }

    @Nullable
    public String getForwardMessageId() {
        // Only FORWARD yields the letter's id; a null way compares unequal and gives null.
        return way == WayToOpenNewEmail.FORWARD ? content.getId() : null;
    }

    @Nullable
    public String getReplyMessageId() {
        // REPLY and REPLY_ALL both yield the letter's id; REDIRECT, FORWARD and the new-letter
        // ways give null.
        return way == WayToOpenNewEmail.REPLY || way == WayToOpenNewEmail.REPLY_ALL ? content.getId() : null;
    }

    @Nullable
    public DraftType getDraftType() {
        return null;
    }

    public boolean hasInlineAttaches() {
        // True when the content lists at least one attachment of inline disposition.
        return !content.getAttachList(Attach.Disposition.INLINE).isEmpty();
    }
}
