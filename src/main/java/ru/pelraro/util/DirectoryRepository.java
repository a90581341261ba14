/*
 * Builds File paths under the app's cache and files directories without creating them. Instances
 * come from the Locator via from, which throws if none was registered; getDirectory is static and
 * needs only a context.
 */
package ru.pelraro.util;

import android.content.Context;

import java.io.File;

import ru.pelraro.utils.Locator;

/** The app's own directories. */
public class DirectoryRepository {

    private final Context context;

    public DirectoryRepository(Context context) {
        this.context = context;
    }

    public static DirectoryRepository from(Context context) {
        return Locator.locate(context, DirectoryRepository.class);
    }

    public File getImageCacheDirectory() {
        return new File(context.getCacheDir(), "images");
    }

    public File getImageCacheTempDirectory() {
        return new File(context.getCacheDir(), "images_tmp");
    }

    /**
     * Each attachment id gets its own folder under cache/attachments.
     */
    public File getAttachDir(String attachId) {
        return new File(new File(context.getCacheDir(), "attachments"), attachId);
    }

    public static File getDirectory(Context context) {
        return new File(context.getFilesDir(), "pdf");
    }
}
