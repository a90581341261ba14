package ru.pelraro.logic.content.impl;

import android.content.Context;

import ru.pelraro.logic.content.AuthAccess;
import ru.pelraro.logic.content.MailboxContext;

/** Lets an action on the current mailbox through only while its account is signed in. */
public class MailboxAccessChecker {

    private final MailboxContext mMailboxContext;
    private final CommonDataManager mDataManager;

    public MailboxAccessChecker(Context context, MailboxContext mailboxContext, CommonDataManager dataManager) {
        mMailboxContext = mailboxContext;
        mDataManager = dataManager;
    }

    public void checkAccess() throws AuthAccess.AuthAccessException {
        if (mMailboxContext == null) {
            throw new AuthAccess.AuthAccessException();
        }
        mDataManager.checkAuth();
    }
}
