package ru.pelraro.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.my.mail.R;

import ru.pelraro.logic.content.EditorFactory;

/** Tells that the newsletter's mails will no longer come; the receiver hears OK. */
public class UnsubscribeCompleteDialog extends AbstractAccessDialogFragment {

    public static AbstractAccessDialogFragment newInstance(EditorFactory editorFactory) {
        return new UnsubscribeCompleteDialog();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage(R.string.unsubscribe_complete)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> sendResult(Activity.RESULT_OK, null))
                .create();
    }
}
