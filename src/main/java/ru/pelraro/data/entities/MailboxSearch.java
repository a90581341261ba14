package ru.pelraro.data.entities;

import java.io.Serializable;

/** A search in the mailbox: the letters whose sender matches. */
public class MailboxSearch implements Serializable {

    private final String mFrom;

    private MailboxSearch(String from) {
        mFrom = from;
    }

    public static MailboxSearch createSearchForFrom(String from) {
        return new MailboxSearch(from);
    }

    public String getFrom() {
        return mFrom;
    }
}
