/*
 * Builds an AlertDialog whose view is a padded column holding a message from the arguments and a
 * horizontal progress bar. The message view and bar exist only after onCreateDialog has run. Until
 * then, setMessage, setProgress and getMessageView have no views to work on.
 */
package ru.pelraro.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/** A dialog with a message and a progress bar from 0 to 100. */
public class ProgressDialogFragment extends DialogFragment {

    /**
     * Protected so subclasses read and write the message under the same key.
     */
    protected static final String EXTRA_MESSAGE = "message";

    private TextView messageView;
    private ProgressBar progressBar;

    /**
     * The message goes into the arguments rather than a field, so it survives the fragment being
     * recreated.
     */
    public static ProgressDialogFragment newInstance(String message) {
        ProgressDialogFragment fragment = new ProgressDialogFragment();
        fragment.setArguments(createArguments(message));
        return fragment;
    }

    protected static Bundle createArguments(String message) {
        Bundle args = new Bundle();
        args.putString(EXTRA_MESSAGE, message);
        return args;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout column = new LinearLayout(requireContext());
        column.setOrientation(LinearLayout.VERTICAL);
        // 16dp in pixels, truncated by the cast: density 2.0 gives 32, and density 1.33 gives 21
        // (21.28 truncated).
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        column.setPadding(padding, padding, padding, padding);
        messageView = new TextView(requireContext());
        messageView.setText(requireArguments().getString(EXTRA_MESSAGE));
        // The horizontal style gives a determinate bar, so values passed to setProgress show as a
        // fill; ProgressBar clamps values outside 0 to 100.
        progressBar = new ProgressBar(requireContext(), null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        column.addView(messageView);
        column.addView(progressBar);
        return new AlertDialog.Builder(requireContext()).setView(column).create();
    }

    public TextView getMessageView() {
        return messageView;
    }

    public void setMessage(CharSequence message) {
        messageView.setText(message);
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }

    /**
     * False before the dialog exists and once it is no longer showing.
     */
    public boolean isShowing() {
        return getDialog() != null && getDialog().isShowing();
    }
}
