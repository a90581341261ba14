package ru.pelraro.logic.content;

import ru.pelraro.data.entities.MailBoxFolder;

public class FolderMatcher {

    public static final long SPAM_FOLDER_ID = 950;

    /** Messages deleted from the trash or the spam folder are gone for good. */
    public static boolean isRemoveForeverFolder(long folderId) {
        return folderId == MailBoxFolder.trashFolderId() || folderId == SPAM_FOLDER_ID;
    }
}
