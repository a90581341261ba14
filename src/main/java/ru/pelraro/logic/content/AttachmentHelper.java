/*
 * Static attachment helpers: a title built from a count and a total size, and a check for a file
 * already downloaded to disk.
 */
package ru.pelraro.logic.content;

import android.content.Context;
import android.text.format.Formatter;

import com.my.mail.R;

import java.io.File;
import java.util.List;

import ru.pelraro.util.DirectoryRepository;

public class AttachmentHelper {

    /** "3 attachments, 1.2 MB": the count given and the size of the files listed. */
    public static String getAttachmentsTitle(Context context, int count, List<? extends AttachInformation> attaches) {
        long size = 0;
        for (AttachInformation attach : attaches) {
            size += attach.getFileSizeInBytes();
        }
        // The count comes from the caller and can differ from attaches.size(). For example, count
        // 3 with sizes of 1,000,000 and 200,000 bytes gives the plural for 3, then the short form
        // of 1,200,000 bytes.
        String title = context.getResources().getQuantityString(R.plurals.attachments_count, count, count);
        // A total of zero, which includes an empty list, leaves only the count.
        return size > 0 ? title + ", " + Formatter.formatShortFileSize(context, size) : title;
    }

    /** Whether the whole file is already in the letter's attachment directory. */
    public static boolean isAttachPrefetched(Context context, String account, String mailMessageId, String accountName,
                                             AttachInformation attach) {
        File file = new File(DirectoryRepository.from(context).getAttachDir(mailMessageId), attach.getFullName());
        // A file of a different length, such as a partial download, counts as not prefetched;
        // account and accountName play no part in the check.
        return file.isFile() && file.length() == attach.getFileSizeInBytes();
    }
}
