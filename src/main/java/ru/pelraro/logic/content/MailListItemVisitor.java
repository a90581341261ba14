/*
 * A single visit method that maps any mail list item to a result.
 */
package ru.pelraro.logic.content;

public interface MailListItemVisitor<R> {

    R visit(MailListItem<?> item);
}
