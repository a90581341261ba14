package ru.pelraro.logic.content.impl;

public class MoveArchiveOperation extends EditOperation {

    MoveArchiveOperation(Builder builder) {
        super(builder, builder.mFolderId, 0, 0);
    }

    /**
     * The folder id comes from FolderBuilder.setFolderId; if it is never called, the target stays
     * 0.
     */
    public static class Builder extends FolderBuilder<Builder> {
        @Override
        public MoveArchiveOperation build() {
            return new MoveArchiveOperation(this);
        }
    }
}
