/*
 * Declares an otherwise empty class that nests an empty ProgressHolder type.
 */
package ru.pelraro.data.cmd.server;

public class AttachesDownloadCmd {
    public static class ProgressHolder {
    }
}
