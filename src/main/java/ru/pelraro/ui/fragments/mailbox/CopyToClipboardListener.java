/*
 * Copies a fixed text to the clipboard, on a long press or when copy is called directly. The label
 * is a string resource resolved at copy time, and the optional message resource shows a short
 * toast afterwards.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.StringRes;

/** Copies a text under a label on a long press, and says so when a message is given. */
public class CopyToClipboardListener implements View.OnLongClickListener {

    private final int labelRes;
    private final String text;
    private final int toastRes;

    public CopyToClipboardListener(@StringRes int labelRes, String text) {
        this(labelRes, text, 0);
    }

    public CopyToClipboardListener(@StringRes int labelRes, String text, @StringRes int toastRes) {
        this.labelRes = labelRes;
        this.text = text;
        this.toastRes = toastRes;
    }

    @Override
    public boolean onLongClick(View v) {
        copy(v.getContext());
        // Returning true consumes the long press, so no click or context menu follows it.
        return true;
    }

    public void copy(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(context.getString(labelRes), text));
        // Zero is never a valid resource id, so the two-argument constructor's zero means no
        // toast.
        if (toastRes != 0) {
            Toast.makeText(context, toastRes, Toast.LENGTH_SHORT).show();
        }
    }
}
