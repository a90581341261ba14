package ru.pelraro.ui.fragments.mailbox;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

/** The shared downloads folder, where downloaded attachments and pictures go. */
public final class DestinationToDownloads {

    private DestinationToDownloads() {
    }

    public static Uri getDownloadsUri(Context context) {
        return Uri.fromFile(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS));
    }
}
