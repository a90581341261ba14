/*
 * A mail list item with an id; acceptVisitor hands the item to a visitor and returns its result.
 */
package ru.pelraro.logic.content;

public interface MailListItem<T> {

    T getId();

    default <R> R acceptVisitor(MailListItemVisitor<R> visitor) {
        return visitor.visit(this);
    }
}
