/*
 * Declares per-index registration of helper listeners; each listener receives the mailbox context
 * and the new Helper through two callbacks.
 */
package ru.pelraro.logic.helpers;

import ru.pelraro.logic.content.MailboxContext;

public interface HelpersRepository {

    void addHelperUpdateListener(int index, HelperUpdateListener listener);

    interface UpdateOperationListener {
    }

    interface HelperUpdateListener {
        void onHelperUpdated(MailboxContext mailboxContext, Helper newValue);

        void onHelperStateChanged(MailboxContext mailboxContext, Helper newValue);
    }
}
