/*
 * The title, the message and the serialized operation come in through the arguments. OK performs
 * the operation with the parent fragment manager and this dialog's target fragment, then sends OK.
 * Cancel sends CANCELED without performing it.
 */
package ru.pelraro.ui.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import ru.pelraro.logic.content.impl.EditOperation;
import ru.pelraro.ui.dialogs.AbstractAccessDialogFragment;

/** Asks before an edit of messages; on yes the edit runs and the receiver hears OK. */
public class OperationConfirmDialog extends AbstractAccessDialogFragment {

    private static final String OPERATION = "operation";
    private static final String TITLE = "title";
    private static final String MESSAGE = "message";

    public static AbstractAccessDialogFragment newInstance(EditOperation operation, String title, String message) {
        OperationConfirmDialog dialog = new OperationConfirmDialog();
        Bundle args = new Bundle();
        // The operation must be serializable to stay in the arguments when the dialog is
        // recreated.
        args.putSerializable(OPERATION, operation);
        args.putString(TITLE, title);
        args.putString(MESSAGE, message);
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The values are read from the arguments on every creation, so a recreated dialog shows
        // the same text.
        Bundle args = requireArguments();
        return new AlertDialog.Builder(requireContext())
                .setTitle(args.getString(TITLE))
                .setMessage(args.getString(MESSAGE))
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    ((EditOperation) args.getSerializable(OPERATION)).perform(getParentFragmentManager(), getTargetFragment());
                    // OK is sent once perform returns; the receiver is not told how the operation
                    // went.
                    sendResult(Activity.RESULT_OK, null);
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> sendResult(Activity.RESULT_CANCELED, null))
                .create();
    }
}
