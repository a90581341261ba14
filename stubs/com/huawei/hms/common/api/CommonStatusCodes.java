// Stand-in for Huawei HMS's com.huawei.hms.common.api.CommonStatusCodes (not served).
package com.huawei.hms.common.api;

public class CommonStatusCodes {
    public static String getStatusCodeString(int code) {
        switch (code) {
            case 0: return "SUCCESS";
            case 1: return "SERVICE_MISSING";
            case 3: return "SERVICE_DISABLED";
            case 13: return "ERROR";
            case 15: return "TIMEOUT";
            default: return "unknown status code: " + code;
        }
    }
}
