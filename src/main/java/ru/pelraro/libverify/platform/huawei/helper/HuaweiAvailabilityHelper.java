/*
 * Checks Huawei Mobile Services availability and turns selected result codes into an error report.
 * The code is translated to its error string and logged before the decision, so every call leaves
 * a log line whatever the outcome.
 */
package ru.pelraro.libverify.platform.huawei.helper;

import android.content.Context;

import com.huawei.hms.api.HuaweiApiAvailability;

import ru.pelraro.libverify.extensions.Action;
import ru.pelraro.libverify.platform.core.ILog;
import ru.pelraro.libverify.platform.huawei.HuaweiCoreService;

public final class HuaweiAvailabilityHelper {
    /**
     * Returns true when the code is one of the three listed below, after passing the error string
     * to errorAction; a null errorAction just skips that callback. Any other code, 0 included,
     * returns false without calling it.
     */
    public static boolean reportServiceError(final Context context, Action<String> errorAction) {
        final ILog platformLog = HuaweiCoreService.getLog();

        final HuaweiApiAvailability api = HuaweiApiAvailability.getInstance();
        final int huaweiAvailability = api.isHuaweiMobileServicesAvailable(context);
        final String huaweiError = api.getErrorString(huaweiAvailability);
        platformLog.v("HuaweiHelper", String.format("play service check result: %s", huaweiError));

        // availability codes that are reported to the caller as a service error
        final boolean missingOrOutdated = huaweiAvailability == 1
                || huaweiAvailability == 3
                || huaweiAvailability == 9;

        if (missingOrOutdated) {
            if (errorAction != null) errorAction.run(huaweiError);
            return true;
        } else {
            return false;
        }
    }
}
