/*
 * Creates a confirmation dialog from two string resource ids kept in its arguments, so it can be
 * rebuilt from them after recreation. The pressed button is reported through sendResult: to the
 * target fragment when one is set, otherwise to a resumed non-dialog fragment under the stored
 * request code.
 */
package ru.pelraro.ui.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import ru.pelraro.ui.RequestCode;

/** Asks the user to confirm; OK reaches the receiver as RESULT_OK, cancel as RESULT_CANCELED. */
public class AlertResultReceiverDialog extends ResultReceiverDialog {

    private static final String ARG_TITLE = "title";
    private static final String ARG_MESSAGE = "message";

    public static AlertResultReceiverDialog newInstance(@StringRes int title, @StringRes int message) {
        AlertResultReceiverDialog dialog = new AlertResultReceiverDialog();
        Bundle arguments = new Bundle();
        arguments.putInt(ARG_TITLE, title);
        arguments.putInt(ARG_MESSAGE, message);
        dialog.setArguments(arguments);
        return dialog;
    }

    /**
     * Only forwards to setReceiver, so the fragment becomes the target and receives the code's id.
     */
    public void setResultReceiver(Fragment receiver, RequestCode requestCode) {
        setReceiver(receiver, requestCode);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Dismissing by back or an outside touch presses neither button, so no result is sent
        // then.
        return new AlertDialog.Builder(requireContext())
                .setTitle(requireArguments().getInt(ARG_TITLE))
                .setMessage(requireArguments().getInt(ARG_MESSAGE))
                .setPositiveButton(android.R.string.ok, (dialog, which) -> sendResult(Activity.RESULT_OK, null))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> sendResult(Activity.RESULT_CANCELED, null))
                .create();
    }
}
