/*
 * Static helpers that switch a receiver component on or off through PackageManager and test
 * whether Huawei Mobile Services are available. Every method catches any Throwable, so none of
 * them throws: the receiver toggles log the failure and return, and the availability check falls
 * back to false. All logging goes through the log from HuaweiCoreService.
 */
package ru.pelraro.libverify.platform.huawei.utils;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import com.huawei.hms.api.HuaweiApiAvailability;
import com.huawei.hms.common.api.CommonStatusCodes;

import ru.pelraro.libverify.platform.core.ILog;
import ru.pelraro.libverify.platform.huawei.HuaweiCoreService;

public final class HuaweiReceiverUtils {
    public static <T extends BroadcastReceiver> void disableReceiver(@NonNull final Context context, @NonNull final Class<T> receiverClass) {
        final ILog log = HuaweiCoreService.getLog();
        try {
            final ComponentName receiver = new ComponentName(context, receiverClass);
            final PackageManager pm = context.getPackageManager();
            // DONT_KILL_APP changes the enabled state without stopping the running app; the
            // setting persists until changed again.
            pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            log.v("HuaweiUtils", String.format("disabled receiver: %s", receiverClass.getName()));
        } catch (Throwable ex) {
            log.e("HuaweiUtils", String.format("failed to disable receiver: %s", receiverClass.getName()), ex);
        }
    }

    public static <T extends BroadcastReceiver> void enableReceiver(@NonNull final Context context, @NonNull final Class<T> receiverClass) {
        final ILog log = HuaweiCoreService.getLog();
        try {
            final ComponentName receiver = new ComponentName(context, receiverClass);
            final PackageManager pm = context.getPackageManager();
            // Mirrors disableReceiver with the enabled state; an explicit enabled state overrides
            // whatever the manifest declares for the receiver.
            pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
            log.v("HuaweiUtils", String.format("enabled receiver: %s", receiverClass.getName()));
        } catch (Throwable ex) {
            log.e("HuaweiUtils", String.format("failed to enable receiver: %s", receiverClass.getName()), ex);
        }
    }

    public static boolean isServicesAvailable(@NonNull final Context context) {
        boolean result = false;

        final ILog log = HuaweiCoreService.getLog();
        try {
            final int availability = HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(context);
            log.d("HuaweiUtils", String.format("play services api availability: %s", CommonStatusCodes.getStatusCodeString(availability)));
            // Only code 0 counts as available; every other code, and any exception from the API
            // call, leaves result false.
            result = availability == 0;
        } catch (Throwable ignored) {
        }

        return result;
    }
}
