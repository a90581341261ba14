// Stand-in for Huawei HMS's com.huawei.hms.api.HuaweiApiAvailability (not served): HMS Core counts as
// available when its package, com.huawei.hwid, is installed and enabled on the device.
package com.huawei.hms.api;

import android.content.Context;
import android.content.pm.PackageManager;

import com.huawei.hms.common.api.CommonStatusCodes;

public class HuaweiApiAvailability {
    private static final HuaweiApiAvailability INSTANCE = new HuaweiApiAvailability();

    public static HuaweiApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isHuaweiMobileServicesAvailable(Context context) {
        try {
            return context.getPackageManager().getApplicationInfo("com.huawei.hwid", 0).enabled ? 0 : 3;
        } catch (PackageManager.NameNotFoundException e) {
            return 1;
        }
    }

    public String getErrorString(int code) {
        return CommonStatusCodes.getStatusCodeString(code);
    }
}
