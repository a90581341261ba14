/*
 * Chooses a plural resource from the target folder id and fills it with the count. The object
 * holds only the count and is Serializable.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.content.Context;

import com.my.mail.R;

import java.io.Serializable;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.logic.content.FolderMatcher;

/** The text told after messages were moved, for their count and the folder they went to. */
public class MailsUndoStringProvider implements Serializable {

    private final int mCount;

    public MailsUndoStringProvider(int count) {
        mCount = count;
    }

    public String getMovedText(Context context, long toFolderId) {
        // A negative id means deletion and is checked before trash and spam.
        int text = toFolderId < 0 ? R.plurals.undo_deleted
                : toFolderId == MailBoxFolder.trashFolderId() ? R.plurals.undo_moved_to_trash
                : toFolderId == FolderMatcher.SPAM_FOLDER_ID ? R.plurals.undo_moved_to_spam
                : R.plurals.undo_moved;
        // The count both chooses the plural form and fills the format, so 3 uses the form for 3
        // and shows "3".
        return context.getResources().getQuantityString(text, mCount, mCount);
    }
}
