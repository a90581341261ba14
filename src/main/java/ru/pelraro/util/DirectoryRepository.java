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
}
