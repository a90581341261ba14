/*
 * A move to folder 0 with no confirmation; its builder has no setFolderId because the target is
 * fixed.
 */
package ru.pelraro.logic.content.impl;

/** Not spam: the messages go back to the inbox. */
public class MarkNoSpamOperation extends EditOperation {

    private static final long INBOX_FOLDER_ID = 0;

    MarkNoSpamOperation(Builder builder) {
        super(builder, INBOX_FOLDER_ID, 0, 0);
    }

    public static class Builder extends EditOperation.Builder<Builder> {
        @Override
        public MarkNoSpamOperation build() {
            return new MarkNoSpamOperation(this);
        }
    }
}
