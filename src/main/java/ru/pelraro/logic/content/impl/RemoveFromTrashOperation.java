/*
 * Folder -1 plus non-zero confirmation texts, so execute() shows the confirmation dialog first.
 */
package ru.pelraro.logic.content.impl;

import com.my.mail.R;

/** Deletes the messages for good, once the user confirms. */
public class RemoveFromTrashOperation extends EditOperation {

    RemoveFromTrashOperation(Builder builder) {
        // Both resources are non-zero, so execute() always takes the confirmation branch before
        // perform() runs.
        super(builder, -1, R.string.remove_forever_title, R.string.remove_forever_message);
    }

    public static class Builder extends EditOperation.Builder<Builder> {
        @Override
        public RemoveFromTrashOperation build() {
            return new RemoveFromTrashOperation(this);
        }
    }
}
