/*
 * The unsubscribe runs once, in the first onCreate, through the serialized editor factory and the
 * shared data manager. After that the dialog only confirms it, and the receiver hears OK when the
 * button is pressed.
 */
package ru.pelraro.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.my.mail.R;

import ru.pelraro.logic.content.EditorFactory;
import ru.pelraro.logic.content.impl.CommonDataManager;

/** Unsubscribes from the letters' senders and tells that their mails will no longer come; the receiver hears OK. */
public class UnsubscribeCompleteDialog extends AbstractAccessDialogFragment {

    private static final String EDITOR = "editor";

    public static AbstractAccessDialogFragment newInstance(EditorFactory editorFactory) {
        UnsubscribeCompleteDialog dialog = new UnsubscribeCompleteDialog();
        Bundle args = new Bundle();
        // The factory is serialized into the arguments, so it must survive being saved and
        // restored with the fragment.
        args.putSerializable(EDITOR, editorFactory);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored dialog skips the call, so a rotation does not unsubscribe twice. The outcome
        // of the call is not awaited.
        if (savedInstanceState == null) {
            ((EditorFactory) requireArguments().getSerializable(EDITOR)).unsubscribe(CommonDataManager.from(requireContext()));
        }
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
