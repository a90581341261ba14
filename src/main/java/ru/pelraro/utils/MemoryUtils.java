/*
 * Bytes free for the app on the file system holding the given directory.
 */
package ru.pelraro.utils;

import android.os.StatFs;

import java.io.File;

public final class MemoryUtils {

    private MemoryUtils() {
    }

    public static long getAvailableBytes(File dir) {
        return new StatFs(dir.getAbsolutePath()).getAvailableBytes();
    }
}
