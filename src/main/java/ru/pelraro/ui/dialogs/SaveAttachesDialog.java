/*
 * Pins the activity to the orientation value given at creation and sets it back to unspecified
 * when the dialog is destroyed.
 */
package ru.pelraro.ui.dialogs;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.annotation.Nullable;

/** Shows the saving of a letter's attachments; the screen keeps its orientation meanwhile. */
public class SaveAttachesDialog extends ProgressCancelableDialog {

    private static final String EXTRA_ORIENTATION = "orientation";

    public static SaveAttachesDialog newInstance(String title, int screenOrientation) {
        SaveAttachesDialog dialog = new SaveAttachesDialog();
        Bundle args = createArguments(title);
        args.putInt(EXTRA_ORIENTATION, screenOrientation);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs on every creation, including a restored one, because the value lives in the
        // arguments.
        requireActivity().setRequestedOrientation(requireArguments().getInt(EXTRA_ORIENTATION));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog may already be detached from its activity at this point.
        if (getActivity() != null) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }
}
