package ru.pelraro.ui.dialogs;

import android.content.DialogInterface;

import androidx.annotation.NonNull;

import ru.pelraro.mailbox.cmd.Cancelable;

/** A progress dialog whose dismissal by the user cancels the task it shows. */
public class ProgressCancelableDialog extends ProgressDialogFragment {

    private Cancelable cancelableTask;

    public void setCancelableTask(Cancelable cancelableTask) {
        this.cancelableTask = cancelableTask;
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (cancelableTask != null) {
            cancelableTask.cancel();
        }
    }
}
