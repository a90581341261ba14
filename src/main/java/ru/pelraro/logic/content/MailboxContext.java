/*
 * Wraps a mailbox profile; CommonDataManager makes one on each setCurrentProfile and reads its
 * login from it.
 */
package ru.pelraro.logic.content;

import ru.pelraro.data.entities.MailboxProfile;

public class MailboxContext {

    private final MailboxProfile mProfile;

    public MailboxContext(MailboxProfile profile) {
        mProfile = profile;
    }

    public MailboxProfile getProfile() {
        return mProfile;
    }
}
