package ru.pelraro.glasha.utils;

import java.util.EnumSet;
import java.util.Set;

import ru.pelraro.glasha.domain.enums.GrantsEnum;

/**
 * The grants of folders. Folders of the user's own mailbox allow everything and keep the default archive and trash;
 * only folders shared by another mailbox are restricted, and the mail server has none.
 */
public class FolderGrantsManager {

    public static Set<GrantsEnum> getFolderGrants(long folderId) {
        return EnumSet.allOf(GrantsEnum.class);
    }

    public static boolean hasGrant(long folderId, GrantsEnum grant) {
        return getFolderGrants(folderId).contains(grant);
    }

    public static boolean isSharedFolder(long folderId) {
        return false;
    }

    public static boolean isRestrictedFolder(long folderId) {
        return !getFolderGrants(folderId).containsAll(EnumSet.allOf(GrantsEnum.class));
    }

    public static long getArchiveFolderId(long folderId, long defaultArchiveId) {
        return defaultArchiveId;
    }

    public static long getTrashFolderId(long folderId, long defaultTrashId) {
        return defaultTrashId;
    }
}
