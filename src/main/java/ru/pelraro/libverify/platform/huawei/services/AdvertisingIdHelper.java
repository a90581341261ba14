/*
 * Reads the Huawei advertising id and keeps the last non-empty one in key-value storage under
 * "instance_advertising_id". A shared atomic flag allows one query at a time: a call made while
 * another is running returns null at once instead of waiting. The stored value is returned only
 * when the service answers with tracking allowed but an empty id; blocked tracking, a null answer
 * or any exception gives null.
 */
package ru.pelraro.libverify.platform.huawei.services;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hms.ads.identifier.AdvertisingIdClient;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

import ru.pelraro.libverify.platform.core.ILog;
import ru.pelraro.libverify.platform.huawei.HuaweiCoreService;
import ru.pelraro.libverify.platform.storage.KeyValueStorage;

public final class AdvertisingIdHelper {
    public static final AtomicBoolean queryInProgress = new AtomicBoolean(false);

    @Nullable
    public static String getAdvertisingId(@NonNull final Context context, @NonNull final KeyValueStorage storage) {
        // Sets the flag only if it was false, so exactly one thread enters; the others return
        // without touching storage.
        if (!queryInProgress.compareAndSet(false, true)) {
            return null;
        }

        final ILog log = HuaweiCoreService.getLog();
        log.v("HuaweiAdvertisingHelper", "getAdvertisingId - query android id");

        try {
            final AdvertisingIdClient.Info idInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
            if (idInfo != null && !idInfo.isLimitAdTrackingEnabled()) {
                final String advertisingId = idInfo.getId();
                if (TextUtils.isEmpty(advertisingId)) {
                    // Falls back to the last stored id, which is itself null if none was ever
                    // saved.
                    return storage.getValue("instance_advertising_id");
                }
                // commit writes the new id before it is returned, so a later empty answer can
                // reuse it.
                storage.putValue("instance_advertising_id", advertisingId).commit();
                return advertisingId;
            } else {
                log.d("HuaweiAdvertisingHelper", "getAdvertisingId - Huawei Mobile AdvertisingId usage blocked by a user");
            }
        } catch (IOException e) {
            // Unrecoverable error connecting to Huawei services (e.g.,
            // the old version of the service doesn't support getting AdvertisingId)
            log.e("HuaweiAdvertisingHelper", "getAdvertisingId - Unrecoverable error connecting to Huawei services (e.g.,\n" +
                    "the old version of the service doesn't support getting AdvertisingId)", e);
        } catch (Exception e) {
            log.e("HuaweiAdvertisingHelper", "getAdvertisingId - unknown error", e);
        } finally {
            // Runs on every exit, including the returns inside try, so the flag cannot stay set
            // after an error.
            queryInProgress.set(false);
        }

        return null;
    }
}
