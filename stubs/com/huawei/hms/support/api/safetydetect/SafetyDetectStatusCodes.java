// Stand-in for Huawei HMS's SafetyDetectStatusCodes (not served).
package com.huawei.hms.support.api.safetydetect;

import com.huawei.hms.common.api.CommonStatusCodes;

public class SafetyDetectStatusCodes {
    public static final int NONCE_ERROR = 19001;

    public static String getStatusCodeString(int code) {
        return code == NONCE_ERROR ? "NONCE_ERROR" : CommonStatusCodes.getStatusCodeString(code);
    }
}
