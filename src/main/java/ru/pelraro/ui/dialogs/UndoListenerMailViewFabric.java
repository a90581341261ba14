/*
 * Both factory methods return the same snackbar listener type. The only difference is whether the
 * message screen is left after the snackbar is shown.
 */
package ru.pelraro.ui.dialogs;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.snackbar.Snackbar;
import com.my.mail.R;

import ru.pelraro.logic.cmd.UndoPreparedListener;

/** On the message screen: a message moved to another folder closes the screen; the snackbar offers undo. */
public class UndoListenerMailViewFabric implements UndoListenerFabric {

    @Override
    public UndoPreparedListener getForFolder(long folderId) {
        return new MailViewUndoListener(true);
    }

    @Override
    public UndoPreparedListener getNotSpamListener() {
        // Unmarking spam keeps the message screen open.
        return new MailViewUndoListener(false);
    }

    private static class MailViewUndoListener implements UndoPreparedListener {

        private final boolean mLeaveMessage;

        MailViewUndoListener(boolean leaveMessage) {
            mLeaveMessage = leaveMessage;
        }

        @Override
        public void onUndoPrepared(FragmentActivity activity, String text, @Nullable Runnable undo) {
            // The snackbar is anchored to the activity's root content view rather than to a
            // fragment's view.
            Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content), text, Snackbar.LENGTH_LONG);
            if (undo != null) {
                // Without an undo action the snackbar only shows the text.
                snackbar.setAction(R.string.undo, v -> undo.run());
            }
            snackbar.show();
            if (mLeaveMessage) {
                // The snackbar is shown first, so it already exists when back is pressed to close
                // the screen.
                activity.onBackPressed();
            }
        }
    }
}
