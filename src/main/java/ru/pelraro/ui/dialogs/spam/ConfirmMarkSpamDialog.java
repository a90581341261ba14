/*
 * The confirm dialog stores the editor factory, the undo text provider and the undo listener in
 * its arguments. On OK it passes them to the wait dialog with the spam folder id as the target.
 * Its own target fragment and request code become the wait dialog's receiver, so the result of the
 * move goes to the screen that asked. Cancel sends CANCELED from this dialog.
 */
package ru.pelraro.ui.dialogs.spam;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.my.mail.R;

import ru.pelraro.logic.cmd.UndoPreparedListener;
import ru.pelraro.logic.content.EditorFactory;
import ru.pelraro.logic.content.FolderMatcher;
import ru.pelraro.ui.RequestCode;
import ru.pelraro.ui.dialogs.ResultReceiverDialog;
import ru.pelraro.ui.dialogs.WaitForActionDialogComplereFactory;
import ru.pelraro.ui.fragments.mailbox.MailsUndoStringProvider;

/** Asks before the messages go to the spam folder; on yes they are moved there behind the wait dialog. */
public class ConfirmMarkSpamDialog extends ResultReceiverDialog {

    private static final String EDITOR = "editor";
    private static final String UNDO_TEXT = "undo_text";
    private static final String UNDO = "undo";

    public static ResultReceiverDialog newInstance(EditorFactory editorFactory, boolean smartReplyAllowed,
                                                   MailsUndoStringProvider undoStringProvider, UndoPreparedListener undoListener) {
        ConfirmMarkSpamDialog dialog = new ConfirmMarkSpamDialog();
        Bundle args = new Bundle();
        args.putSerializable(EDITOR, editorFactory);
        args.putSerializable(UNDO_TEXT, undoStringProvider);
        args.putSerializable(UNDO, undoListener);
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        return new AlertDialog.Builder(requireContext())
                .setMessage(R.string.mark_spam_confirm)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // OK sends no result of its own; the receiver hears from the wait dialog once
                    // the move ends.
                    ResultReceiverDialog move = new WaitForActionDialogComplereFactory().createMoveCompleteDialog(FolderMatcher.SPAM_FOLDER_ID,
                            (EditorFactory) args.getSerializable(EDITOR), (MailsUndoStringProvider) args.getSerializable(UNDO_TEXT),
                            (UndoPreparedListener) args.getSerializable(UNDO));
                    Fragment receiver = getTargetFragment();
                    RequestCode requestCode = RequestCode.from(getTargetRequestCode());
                    // If the target fragment or a mapped request code is missing, the wait dialog
                    // is added without a receiver.
                    if (receiver != null && requestCode != null) {
                        move.setReceiver(receiver, requestCode);
                    }
                    // It is added to the same fragment manager under its own tag. Allowing state
                    // loss avoids an exception if the manager has already saved its state.
                    getParentFragmentManager().beginTransaction().add(move, "MarkSpamProgress").commitAllowingStateLoss();
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> sendResult(Activity.RESULT_CANCELED, null))
                .create();
    }
}
