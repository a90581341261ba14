/*
 * Gives the screen's message content in two ways; either may be null.
 */
package ru.pelraro.ui.fragments.mailbox;

import androidx.annotation.Nullable;

import ru.pelraro.data.entities.MailMessageContent;

public interface MailMessageContentProvider {

    @Nullable
    MailMessageContent getMailMessageContent();

    @Nullable
    MailMessageContent getLoadedMessageContent();
}
