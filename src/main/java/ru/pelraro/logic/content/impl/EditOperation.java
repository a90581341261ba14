/*
 * Holds one message move and turns it into dialogs once a subclass builder has fixed the target
 * folder and whether to ask first. execute() either shows the confirmation dialog, passing it this
 * object, or calls perform() at once. perform() gets the move dialog from the complete factory,
 * and show() adds it to a fragment manager, wired to the receiver under the request code. The
 * owner and fragment manager are transient and only execute() reads them, so perform() takes its
 * manager and receiver as parameters.
 */
package ru.pelraro.logic.content.impl;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.io.Serializable;

import ru.pelraro.logic.cmd.UndoPreparedListener;
import ru.pelraro.logic.content.EditorFactory;
import ru.pelraro.ui.RequestCode;
import ru.pelraro.ui.dialogs.ResultReceiverDialog;
import ru.pelraro.ui.dialogs.WaitForActionDialogComplereFactory;
import ru.pelraro.ui.fragments.OperationConfirmDialog;
import ru.pelraro.ui.fragments.mailbox.MailsUndoStringProvider;

/**
 * Moves messages to a folder (a negative folder deletes them) behind the complete factory's wait dialog, which reports
 * to the owner under the request code; an operation that asks first shows its confirmation dialog before.
 */
public class EditOperation implements Serializable {

    /**
     * Fixed by the subclass constructor: MarkNoSpamOperation passes 0, RemoveFromTrashOperation
     * passes -1, and folder builders pass the id they were given.
     */
    private final long mFolderId;
    private final EditorFactory mEditorFactory;
    private final MailsUndoStringProvider mUndoStringProvider;
    private final UndoPreparedListener mUndoListener;
    private final RequestCode mRequestCode;
    private final WaitForActionDialogComplereFactory mCompleteFactory;
    private final int mConfirmTitle;
    private final int mConfirmMessage;
    /**
     * Transient fields are not serialized, so both are null in a deserialized copy.
     */
    private final transient Fragment mOwner;
    private final transient FragmentManager mFragmentManager;

    /**
     * Called only by subclass constructors; an unset undo provider or complete factory gets a
     * default here, and every other unset builder field stays null.
     */
    EditOperation(Builder<?> builder, long folderId, int confirmTitle, int confirmMessage) {
        mFolderId = folderId;
        mEditorFactory = builder.mEditorFactory;
        mUndoStringProvider = builder.mUndoStringProvider != null ? builder.mUndoStringProvider : new MailsUndoStringProvider(1);
        mUndoListener = builder.mUndoListener;
        mRequestCode = builder.mRequestCode;
        mCompleteFactory = builder.mCompleteFactory != null ? builder.mCompleteFactory : new WaitForActionDialogComplereFactory();
        mOwner = builder.mOwner;
        mFragmentManager = builder.mFragmentManager;
        mConfirmTitle = confirmTitle;
        mConfirmMessage = confirmMessage;
    }

    public void execute() {
        // A zero title means no confirmation; the message is read only on this branch, so it may
        // be zero when the title is.
        if (mConfirmTitle != 0) {
            // The confirmation dialog gets this operation, and its result goes to the owner under
            // the request code.
            show(OperationConfirmDialog.newInstance(this, mOwner.getString(mConfirmTitle), mOwner.getString(mConfirmMessage)),
                    mFragmentManager, mOwner);
        } else {
            perform(mFragmentManager, mOwner);
        }
    }

    /** Runs the move; the wait dialog's result goes to the receiver, when there is one. */
    public void perform(FragmentManager fragmentManager, @Nullable Fragment receiver) {
        // The factory is asked for a fresh dialog on every call.
        show(mCompleteFactory.createMoveCompleteDialog(mFolderId, mEditorFactory, mUndoStringProvider, mUndoListener),
                fragmentManager, receiver);
    }

    private void show(ResultReceiverDialog dialog, FragmentManager fragmentManager, @Nullable Fragment receiver) {
        // Without both a receiver and a request code, setReceiver is never called on the dialog.
        if (receiver != null && mRequestCode != null) {
            dialog.setReceiver(receiver, mRequestCode);
        }
        // The tag is the dialog class's simple name; commitAllowingStateLoss lets the add go
        // through even after the host has saved its state.
        fragmentManager.beginTransaction().add(dialog, dialog.getClass().getSimpleName()).commitAllowingStateLoss();
    }

    /**
     * Self-typed generic, so each setter returns the concrete builder and chained calls keep
     * subclass methods such as setFolderId; the cast to B is unchecked.
     */
    @SuppressWarnings("unchecked")
    public abstract static class Builder<B extends Builder<B>> {
        private EditorFactory mEditorFactory;
        private MailsUndoStringProvider mUndoStringProvider;
        private UndoPreparedListener mUndoListener;
        private RequestCode mRequestCode;
        private WaitForActionDialogComplereFactory mCompleteFactory;
        private Fragment mOwner;
        private FragmentManager mFragmentManager;

        public B setEditorFactory(EditorFactory editorFactory) {
            mEditorFactory = editorFactory;
            return (B) this;
        }

        public B setUndoStringProvider(MailsUndoStringProvider undoStringProvider) {
            mUndoStringProvider = undoStringProvider;
            return (B) this;
        }

        public B setUndoListener(UndoPreparedListener undoListener) {
            mUndoListener = undoListener;
            return (B) this;
        }

        public B setRequestCode(RequestCode requestCode) {
            mRequestCode = requestCode;
            return (B) this;
        }

        public B setDialogCompleteFactory(WaitForActionDialogComplereFactory completeFactory) {
            mCompleteFactory = completeFactory;
            return (B) this;
        }

        public B setOperationOwner(Fragment owner) {
            mOwner = owner;
            return (B) this;
        }

        public B setFragmentManager(FragmentManager fragmentManager) {
            mFragmentManager = fragmentManager;
            return (B) this;
        }

        /**
         * Each subclass builds its own operation, and its constructor fixes the folder and the
         * confirmation texts.
         */
        public abstract EditOperation build();
    }

    /** A builder of a move to a folder that the caller gives. */
    public abstract static class FolderBuilder<B extends FolderBuilder<B>> extends Builder<B> {
        /**
         * Package-private so subclass constructors can read it; it stays 0 if setFolderId is never
         * called.
         */
        long mFolderId;

        @SuppressWarnings("unchecked")
        public B setFolderId(long folderId) {
            mFolderId = folderId;
            return (B) this;
        }
    }
}
