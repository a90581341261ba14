package ru.pelraro.logic.content;

import java.io.Serializable;

/** What an edit of messages knows of them: the folders they lie in and whether they are newsletters. */
public class EditOperationContextImpl implements Serializable {

    private final long[] mFolderIds;
    private final boolean mNewsletter;

    public EditOperationContextImpl(long[] folderIds, boolean newsletter) {
        mFolderIds = folderIds;
        mNewsletter = newsletter;
    }

    public EditOperationContextImpl(boolean newsletter) {
        this(new long[0], newsletter);
    }

    public long[] getFolderIds() {
        return mFolderIds;
    }

    public boolean isNewsletter() {
        return mNewsletter;
    }
}
