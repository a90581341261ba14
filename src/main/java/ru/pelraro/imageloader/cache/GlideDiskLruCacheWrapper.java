/*
 * Puts Glide's DiskLruCacheWrapper behind the DiskCache interface, passing get, put and delete
 * straight through to it. clear empties the LRU cache first, then deletes the files directly
 * inside a separate temp directory that is not part of the cache.
 */
package ru.pelraro.imageloader.cache;

import android.content.Context;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;

import java.io.File;

/** Glide's disk LRU cache of images in the image cache directory, limited to maxBytes; clear also empties the temp directory. */
public class GlideDiskLruCacheWrapper implements DiskCache {

    private final DiskCache cache;
    private final File tempDirectory;
    private final long maxBytes;

    public GlideDiskLruCacheWrapper(File directory, File tempDirectory, long maxBytes, Context context) {
        // Glide bounds the cache at maxBytes and evicts the least recently used entries beyond
        // that; getMaxSize reports the same value.
        this.cache = DiskLruCacheWrapper.create(directory, maxBytes);
        this.tempDirectory = tempDirectory;
        this.maxBytes = maxBytes;
    }

    public long getMaxSize() {
        return maxBytes;
    }

    @Nullable
    @Override
    public File get(Key key) {
        return cache.get(key);
    }

    @Override
    public void put(Key key, Writer writer) {
        cache.put(key, writer);
    }

    @Override
    public void delete(Key key) {
        cache.delete(key);
    }

    @Override
    public void clear() {
        cache.clear();
        // listFiles returns null when the directory is missing or can't be read, hence the check.
        // Only direct children are deleted: a subdirectory that still holds files fails to delete
        // and stays.
        File[] files = tempDirectory.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
