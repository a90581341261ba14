package ru.pelraro.setup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import ru.pelraro.MailApplication;
import ru.pelraro.imageloader.cache.GlideDiskLruCacheWrapper;
import ru.pelraro.utils.Locator;

/** Sets Glide up with the disk cache that SetUpDiskCache registers, created at Glide's first disk access. */
class SetUpGlide implements SetUp {
    @Override
    public void setUp(MailApplication app) {
        Glide.init(app, new GlideBuilder().setDiskCache(() -> Locator.locate(app, GlideDiskLruCacheWrapper.class)));
    }
}
