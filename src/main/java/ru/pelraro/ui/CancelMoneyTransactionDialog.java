/*
 * Builds a yes/no dialog for one transaction id held in the fragment's arguments. Confirming first
 * asks CommonDataManager to cancel that transaction, then sends RESULT_OK with the same id under
 * the same extra key. Declining sends RESULT_CANCELED with no data.
 */
package ru.pelraro.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.my.mail.R;

import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.ui.dialogs.ResultReceiverDialog;

/** Asks whether to cancel a money transfer; on yes the mail server cancels it and the receiver gets the transfer's id. */
public class CancelMoneyTransactionDialog extends ResultReceiverDialog {

    /**
     * The key for the id in both the arguments bundle and the result intent.
     */
    private static final String TRANSACTION_ID = "extra_tr_id";

    public static ResultReceiverDialog newInstance(String transactionId, String state) {
        CancelMoneyTransactionDialog dialog = new CancelMoneyTransactionDialog();
        Bundle args = new Bundle();
        // Kept in the arguments so the id is still there if the fragment is recreated.
        args.putString(TRANSACTION_ID, transactionId);
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage(R.string.cancel_money_transaction)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // The id is read from the arguments when the button is pressed;
                    // requireArguments throws if the dialog was made without them.
                    CommonDataManager.from(requireContext()).cancelMoneyTransaction(requireArguments().getString(TRANSACTION_ID));
                    sendResult(Activity.RESULT_OK, new Intent().putExtra(TRANSACTION_ID, requireArguments().getString(TRANSACTION_ID)));
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> sendResult(Activity.RESULT_CANCELED, null))
                .create();
    }
}
