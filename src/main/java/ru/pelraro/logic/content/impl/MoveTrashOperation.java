/*
 * Moves messages to the builder's folder with no confirmation; EditOperationFactory builds it with
 * the trash folder id.
 */
package ru.pelraro.logic.content.impl;

public class MoveTrashOperation extends EditOperation {

    MoveTrashOperation(Builder builder) {
        super(builder, builder.mFolderId, 0, 0);
    }

    /**
     * Without setFolderId the target stays 0, the same id MarkNoSpamOperation uses.
     */
    public static class Builder extends FolderBuilder<Builder> {
        @Override
        public MoveTrashOperation build() {
            return new MoveTrashOperation(this);
        }
    }
}
