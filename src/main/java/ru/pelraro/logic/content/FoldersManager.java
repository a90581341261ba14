/*
 * Looks up a folder by id; CommonDataManager answers from its folder map.
 */
package ru.pelraro.logic.content;

public interface FoldersManager {
    ContextualMailBoxFolder getFolder(AccessCallBackHolder accessCallBackHolder, long folderId);
}
