// Stand-in for Huawei HMS's com.huawei.hms.support.api.safetydetect.SafetyDetect (not served).
package com.huawei.hms.support.api.safetydetect;

import android.content.Context;

public class SafetyDetect {
    public static SafetyDetectClient getClient(Context context) {
        return new SafetyDetectClient(context);
    }
}
