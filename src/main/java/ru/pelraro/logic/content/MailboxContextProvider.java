/*
 * Supplies a MailboxContext, the wrapper of a mailbox profile.
 */
package ru.pelraro.logic.content;

public interface MailboxContextProvider {
    MailboxContext getMailboxContext();
}
