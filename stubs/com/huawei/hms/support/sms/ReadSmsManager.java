// Stand-in for Huawei HMS's com.huawei.hms.support.sms.ReadSmsManager (not served): the start succeeds
// when HMS Core is available; the SMS itself arrives as HMS Core's SMS_RETRIEVED broadcast.
package com.huawei.hms.support.sms;

import android.content.Context;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.api.HuaweiApiAvailability;
import com.huawei.hms.common.ApiException;

public class ReadSmsManager {
    public static Task<Void> start(Context context) {
        HuaweiApiAvailability api = HuaweiApiAvailability.getInstance();
        int code = api.isHuaweiMobileServicesAvailable(context);
        return new Task<>(null, code == 0 ? null : new ApiException(code, api.getErrorString(code)));
    }
}
