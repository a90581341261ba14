/*
 * Implements the platform utilities on top of HuaweiReceiverUtils: receiver toggling delegates
 * directly, and both services checks query Huawei Mobile Services availability.
 * checkGooglePlayServicesNewer also requires the installed com.huawei.hwid package version to be
 * at least MIN_VERSION.
 */
package ru.pelraro.libverify.platform.huawei.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import ru.pelraro.libverify.platform.core.IPlatformUtils;

public final class HuaweiPlatformUtils implements IPlatformUtils {

    /**
     * Minimum major and minor version, compared part by part against the package's versionName.
     */
    public static final int[] MIN_VERSION = new int[] {5, 0};

    @Override
    public final <T extends BroadcastReceiver> void disableReceiver(@NonNull final Context context, @NonNull final Class<T> receiverClass) {
        HuaweiReceiverUtils.disableReceiver(context, receiverClass);
    }

    @Override
    public final <T extends BroadcastReceiver> void enableReceiver(@NonNull final Context context, @NonNull final Class<T> receiverClass) {
        HuaweiReceiverUtils.enableReceiver(context, receiverClass);
    }

    @Override
    public final boolean hasGooglePlayServices(@NonNull final Context context) {
        return HuaweiReceiverUtils.isServicesAvailable(context);
    }

    @Override
    public final boolean checkGooglePlayServicesNewer(@NonNull final Context context) {
        if (!HuaweiReceiverUtils.isServicesAvailable(context)) {
            return false;
        }

        // An uninstalled package or a non-numeric version part throws inside this block, and the
        // catch below turns that into false.
        try {
            final PackageManager pm = context.getPackageManager();
            if (pm != null) {
                final String huaweiVersionNum = pm.getPackageInfo("com.huawei.hwid", 0).versionName;
                if (TextUtils.isEmpty(huaweiVersionNum)) {
                    return false;
                }

                // Examples: "5.1.0" splits to 5,1,0; 5 equals 5 so the loop continues, 1 exceeds 0
                // so it breaks and returns true. "4.9" stops at 4 and returns false, and "5" has
                // too few parts and falls through to false.
                final String[] nums = huaweiVersionNum.split("\\.");
                if (nums.length >= MIN_VERSION.length) {
                    for (int i = 0; i < MIN_VERSION.length; ++i) {
                        final int versionNum = Integer.parseInt(nums[i]);
                        if (versionNum > MIN_VERSION[i])
                            break;
                        if (versionNum < MIN_VERSION[i])
                            return false;
                    }
                    return true;
                }
            }
        } catch (Throwable ignored) {
        }

        return false;
    }
}
