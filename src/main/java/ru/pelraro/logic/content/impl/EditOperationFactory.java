package ru.pelraro.logic.content.impl;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.logic.content.EditorFactory;
import ru.pelraro.ui.dialogs.UnsubscribeCompleteDialog;

/** After unsubscribing, the newsletters may go to the trash: that operation, run once the user confirms. */
public class EditOperationFactory {

    private final EditorFactory mEditorFactory;

    public EditOperationFactory(EditorFactory editorFactory) {
        mEditorFactory = editorFactory;
    }

    public EditOperation createOperation() {
        return new UnsubscribeMoveTrashOperation(new MoveTrashOperation.Builder()
                .setFolderId(MailBoxFolder.trashFolderId())
                .setEditorFactory(mEditorFactory), mEditorFactory);
    }

    /** Unsubscribes from the letters' senders (the dialog that tells of it sends the request), then moves the letters. */
    private static class UnsubscribeMoveTrashOperation extends MoveTrashOperation {
        private final EditorFactory mUnsubscribeFrom;

        UnsubscribeMoveTrashOperation(MoveTrashOperation.Builder builder, EditorFactory editorFactory) {
            super(builder);
            mUnsubscribeFrom = editorFactory;
        }

        @Override
        public void perform(FragmentManager fragmentManager, @Nullable Fragment receiver) {
            fragmentManager.beginTransaction().add(UnsubscribeCompleteDialog.newInstance(mUnsubscribeFrom), "UnsubscribeCompleteDialog")
                    .commitAllowingStateLoss();
            super.perform(fragmentManager, receiver);
        }
    }
}
