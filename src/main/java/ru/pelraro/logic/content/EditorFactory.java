/*
 * Holds the string ids of the messages one edit applies to, with their EditOperationContextImpl,
 * and runs the edit on each id through the DataManager. mark and unsubscribe make one call per id
 * in list order. move merges the per-message callbacks into a single answer for the caller's
 * listener. The two nested subclasses differ only in how the ids are handed in.
 */
package ru.pelraro.logic.content;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import ru.pelraro.logic.cmd.MarkOperation;
import ru.pelraro.logic.content.impl.CommonDataManager;

/** The messages an edit applies to, and the edits run on them through the DataManager. */
public abstract class EditorFactory implements Serializable {

    /**
     * Kept as strings but parsed as longs by mark and move, so a non-numeric id throws
     * NumberFormatException there; a duplicate id is edited twice.
     */
    private final List<String> mIds;
    private final EditOperationContextImpl mContext;

    /**
     * Package-private, so instances come from the nested subclasses or other classes of this
     * package.
     */
    EditorFactory(List<String> ids, EditOperationContextImpl context) {
        mIds = ids;
        mContext = context;
    }

    public boolean hasNewsletters() {
        // One flag for the whole set of messages, not for each message.
        return mContext.isNewsletter();
    }

    public void mark(DataManager dataManager, MarkOperation operation) {
        for (String id : mIds) {
            // The operation runs once per id, in list order.
            operation.apply(dataManager, Long.parseLong(id));
        }
    }

    public void unsubscribe(CommonDataManager dataManager) {
        for (String id : mIds) {
            dataManager.unsubscribe(id);
        }
    }

    /** Moves the messages to the folder; a negative folder id deletes them. The listener hears once, after the last one. */
    public void move(DataManager dataManager, long toFolderId, DataManager.OnCompleteStatusListener listener) {
        long[] folderIds = mContext.getFolderIds();
        // Only the first folder id is passed as the source, so folders {5, 7} send "5" for every
        // message.
        String from = folderIds.length > 0 ? String.valueOf(folderIds[0]) : "";
        // One-element arrays let the anonymous listeners change the countdown and the failure
        // flag, since captured locals must be effectively final.
        int[] left = {mIds.size()};
        boolean[] failed = {false};
        for (String id : mIds) {
            // A negative target is sent as a null folder, which CommonDataManager.moveMailMessage
            // takes as a delete.
            dataManager.moveMailMessage(from, Long.parseLong(id), toFolderId < 0 ? null : String.valueOf(toFolderId),
                    new DataManager.OnCompleteStatusListener() {
                        @Override
                        public void onError() {
                            failed[0] = true;
                            onDone();
                        }

                        @Override
                        public void onSuccess() {
                            onDone();
                        }

                        private void onDone() {
                            // The callback that brings the count to zero reports; e.g. three ids,
                            // one failing, give a single onError after the third answer. With no
                            // ids no callback runs, so the listener is never called.
                            if (--left[0] == 0) {
                                // Any failed message turns the whole move into onError, even when
                                // the others moved.
                                if (failed[0]) {
                                    listener.onError();
                                } else {
                                    listener.onSuccess();
                                }
                            }
                        }
                    });
        }
    }

    /** The folder the messages came from, when they all came from one. */
    @Nullable
    public Long getSourceFolderId() {
        long[] folderIds = mContext.getFolderIds();
        // Zero or several folders give null: {3} gives 3, {3, 4} gives null.
        return folderIds.length == 1 ? folderIds[0] : null;
    }

    public static class MailsEditorFactory extends EditorFactory {
        public MailsEditorFactory(String mailId, EditOperationContextImpl context) {
            // A single-element list, so the edit applies to exactly that message.
            super(Collections.singletonList(mailId), context);
        }
    }

    /** A thread here holds one message, under the message's id. */
    public static class ThreadEditorFactory extends EditorFactory {
        public ThreadEditorFactory(List<String> threadIds, EditOperationContextImpl context) {
            super(threadIds, context);
        }
    }
}
