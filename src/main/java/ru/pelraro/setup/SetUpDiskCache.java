/*
 * Provides the image disk cache. createService locates DirectoryRepository through Locator for the
 * cache and temp directories, reads the configured disk cache size, and builds a
 * GlideDiskLruCacheWrapper that is registered under that class.
 */
package ru.pelraro.setup;

import androidx.annotation.NonNull;

import ru.pelraro.MailApplication;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.imageloader.cache.GlideDiskLruCacheWrapper;
import ru.pelraro.util.DirectoryRepository;
import ru.pelraro.utils.Locator;

public class SetUpDiskCache extends SetUpServiceLazy<GlideDiskLruCacheWrapper> {

    protected SetUpDiskCache() {
        super(GlideDiskLruCacheWrapper.class);
    }

    @Override
    public GlideDiskLruCacheWrapper createService(@NonNull MailApplication context) {
        DirectoryRepository directoryRepository = Locator.from(context).locate(DirectoryRepository.class);
        // Multiplying by 1024L makes the byte count a long, so a configured 3,000,000 gives
        // 3,072,000,000 bytes instead of overflowing int.
        final int imageCacheSize = ConfigurationRepository.from(context).getConfiguration().getDiskCacheSize();
        // the configured size is given in kilobytes
        return new GlideDiskLruCacheWrapper(directoryRepository.getImageCacheDirectory(), directoryRepository.getImageCacheTempDirectory(), imageCacheSize * 1024L, context);
    }
}
