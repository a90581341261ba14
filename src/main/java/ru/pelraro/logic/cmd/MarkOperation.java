package ru.pelraro.logic.cmd;

import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.header.HeaderInfo;

/** A flag change on a message: the server's flag name and the value it is set to. */
public enum MarkOperation {
    FLAG_SET("flagged", true),
    FLAG_UNSET("flagged", false),
    UNREAD_SET("unread", true),
    UNREAD_UNSET("unread", false);

    private final String mFlagName;
    private final boolean mValue;

    MarkOperation(String flagName, boolean value) {
        mFlagName = flagName;
        mValue = value;
    }

    public void apply(DataManager dataManager, long messageId) {
        dataManager.setMessageFlag(messageId, mFlagName, mValue);
    }

    public void apply(HeaderInfo header) {
        if (mFlagName.equals("unread")) {
            header.setNew(mValue);
        } else {
            header.setFlagged(mValue);
        }
    }
}
