/*
 * A mail list item keyed through MailListItem by a String id, holding a long date that is set
 * through setDate.
 */
package ru.pelraro.data.entities;

import ru.pelraro.logic.content.MailListItem;

public class MetaThread implements MailListItem<String> {

    private String id;
    private long date;

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    @Override
    public String getId() {
        return id;
    }
}
