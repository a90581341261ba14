/*
 * An empty class that contains an empty static nested class, SyncEntry.
 */
package ru.pelraro.logic.sync;

public class PushFolderSyncWorker {
    public static class SyncEntry {
    }
}
