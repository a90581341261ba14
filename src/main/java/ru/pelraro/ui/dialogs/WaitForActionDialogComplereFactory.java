/*
 * Builds a non-cancelable wait dialog whose arguments carry the target folder, the editor factory,
 * the undo text provider and the undo listener. On its first creation the dialog starts the move.
 * On success it closes with OK and the target folder, then gives the listener a text and, where
 * possible, an undo action that moves the messages back to their source folder. On error it
 * reports a failure and closes with CANCELED.
 */
package ru.pelraro.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.my.mail.R;

import java.io.Serializable;

import ru.pelraro.logic.cmd.UndoPreparedListener;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.EditorFactory;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.ui.fragments.mailbox.MailsUndoStringProvider;
import ru.pelraro.util.reporter.AppReporter;

/** Makes the dialog that waits while messages are moved, then offers undo and reports the folder they went to. */
public class WaitForActionDialogComplereFactory implements Serializable {

    /**
     * The factory holds no state; all input goes into the arguments, so each value must be
     * serializable.
     */
    public ResultReceiverDialog createMoveCompleteDialog(long folderId, EditorFactory editorFactory,
                                                         MailsUndoStringProvider undoStringProvider, UndoPreparedListener undoListener) {
        WaitForMoveDialog dialog = new WaitForMoveDialog();
        Bundle args = new Bundle();
        args.putLong(WaitForMoveDialog.FOLDER, folderId);
        args.putSerializable(WaitForMoveDialog.EDITOR, editorFactory);
        args.putSerializable(WaitForMoveDialog.UNDO_TEXT, undoStringProvider);
        args.putSerializable(WaitForMoveDialog.UNDO, undoListener);
        dialog.setArguments(args);
        return dialog;
    }

    public static class WaitForMoveDialog extends ResultReceiverDialog {
        static final String FOLDER = "folder";
        static final String EDITOR = "editor";
        static final String UNDO_TEXT = "undo_text";
        static final String UNDO = "undo";

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Kept over a recreated activity, so the running move's answer reaches the dialog that is shown.
            setRetainInstance(true);
            // A restored dialog does not start the move again.
            if (savedInstanceState == null) {
                long folderId = requireArguments().getLong(FOLDER);
                EditorFactory editorFactory = (EditorFactory) requireArguments().getSerializable(EDITOR);
                // The callbacks keep the application context, which outlives this dialog's
                // activity.
                Context context = requireContext().getApplicationContext();
                DataManager dataManager = CommonDataManager.from(context);
                editorFactory.move(dataManager, folderId, new DataManager.OnCompleteStatusListener() {
                    @Override
                    public void onError() {
                        // The error goes through the app reporter because the dialog itself is
                        // about to close.
                        AppReporter.from(context).builder().withMessage(R.string.move_failed).asError().show();
                        finish(Activity.RESULT_CANCELED, null);
                    }

                    @Override
                    public void onSuccess() {
                        UndoPreparedListener undoListener = (UndoPreparedListener) requireArguments().getSerializable(UNDO);
                        MailsUndoStringProvider undoText = (MailsUndoStringProvider) requireArguments().getSerializable(UNDO_TEXT);
                        Long sourceFolderId = editorFactory.getSourceFolderId();
                        // The activity is read before finish dismisses the dialog, because after
                        // that getActivity can return null.
                        FragmentActivity activity = getActivity();
                        finish(Activity.RESULT_OK, new Intent().putExtra("extra_folder_to", folderId));
                        // With no listener or no activity, the move stands and no undo is offered.
                        if (undoListener != null && activity != null) {
                            // No undo is offered for a negative target id or an unknown source
                            // folder; otherwise undo moves the same messages back and reports only
                            // a failure. For example, a move from folder 2 to folder 5 offers undo
                            // back to 2, while a move to folder -1 offers none.
                            undoListener.onUndoPrepared(activity, undoText.getMovedText(context, folderId),
                                    folderId < 0 || sourceFolderId == null ? null
                                            : () -> editorFactory.move(dataManager, sourceFolderId, new DataManager.OnCompleteStatusListener() {
                                        @Override
                                        public void onError() {
                                            AppReporter.from(context).builder().withMessage(R.string.move_failed).asError().show();
                                        }

                                        @Override
                                        public void onSuccess() {
                                        }
                                    }));
                        }
                    }
                });
            }
        }

        private void finish(int resultCode, Intent data) {
            // Only a dialog still added to its manager sends a result and dismisses itself, so an
            // answer that arrives after removal is dropped.
            if (isAdded()) {
                sendResult(resultCode, data);
                dismissAllowingStateLoss();
            }
        }

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Back presses and outside taps cannot close it, so the user waits for the answer of
            // the move.
            setCancelable(false);
            return new AlertDialog.Builder(requireContext()).setMessage(R.string.please_wait).create();
        }
    }
}
