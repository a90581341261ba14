/*
 * A mail list item that also carries a date, which subclasses supply.
 */
package ru.pelraro.logic.content;

import java.util.Date;

public abstract class MailItem<T> implements MailListItem<T> {

    public abstract Date getDate();
}
