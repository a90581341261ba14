/*
 * A retained progress dialog that starts the upload of its attachment list in onCreate and is
 * itself the listener for the answer. Each of the three answers goes through finish, which sends a
 * result code to the receiver and closes the dialog. Subclasses only supply the arguments, built
 * with createArguments.
 */
package ru.pelraro.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.data.entities.Attach;
import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.impl.CommonDataManager;

/**
 * Uploads attachments to a cloud folder while it shows; on success it answers OK, on an error it
 * answers CANCELED with "retry" so that the screen offers to try again.
 */
public abstract class SaveToCloudBaseProgress extends ResultReceiverDialog implements DataManager.SaveAttachToCloudListener {

    static final String EXTRA_TITLE = "title";
    static final String EXTRA_ATTACHES = "attaches";
    static final String EXTRA_FOLDER = "folder";

    static Bundle createArguments(String title, ArrayList<Attach> attaches, String folder) {
        Bundle args = new Bundle();
        args.putString(EXTRA_TITLE, title);
        // The list is stored as one serializable value, so every Attach in it must be serializable
        // for the arguments to be saved.
        args.putSerializable(EXTRA_ATTACHES, attaches);
        args.putString(EXTRA_FOLDER, folder);
        return args;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept over a recreated activity, so the running save's answer reaches the dialog that is shown.
        setRetainInstance(true);
        // Only the first creation starts the upload, so a restored dialog does not upload the
        // files a second time.
        if (savedInstanceState == null) {
            @SuppressWarnings("unchecked")
            List<Attach> attaches = (List<Attach>) requireArguments().getSerializable(EXTRA_ATTACHES);
            // Each call the manager makes is run against this dialog, which is the
            // SaveAttachToCloudListener.
            CommonDataManager.from(requireContext()).saveAttachesToCloud(new AccessCallBackHolder(),
                    call -> call.call(this), attaches, requireArguments().getString(EXTRA_FOLDER));
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(requireArguments().getString(EXTRA_TITLE))
                .setView(new ProgressBar(requireContext()))
                .create();
    }

    /**
     * The saved names and the folder id are not passed on; the receiver only learns the result
     * code.
     */
    @Override
    public void onAttachesSaved(List<String> names, String folderId) {
        finish(Activity.RESULT_OK, new Intent());
    }

    @Override
    public void onCancelled() {
        finish(Activity.RESULT_CANCELED, new Intent());
    }

    @Override
    public void onError() {
        finish(Activity.RESULT_CANCELED, new Intent().putExtra("retry", true));
    }

    private void finish(int resultCode, Intent data) {
        sendResult(resultCode, data);
        // State loss is allowed because the answer can arrive after the activity has saved its
        // state.
        dismissAllowingStateLoss();
    }
}
