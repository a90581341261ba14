// Stand-in for Huawei HMS's SafetyDetectClient (not served): sysIntegrity answers with an unsigned JWS
// whose payload carries the given nonce, app id and package; it fails without HMS Core or with a
// nonce under 16 bytes.
package com.huawei.hms.support.api.safetydetect;

import android.content.Context;
import android.util.Base64;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.api.HuaweiApiAvailability;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.api.entity.safetydetect.SysIntegrityResp;

import java.nio.charset.StandardCharsets;

public class SafetyDetectClient {
    private final Context context;

    SafetyDetectClient(Context context) {
        this.context = context;
    }

    public Task<SysIntegrityResp> sysIntegrity(byte[] nonce, String appId) {
        int code = HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(context);
        if (code != 0) {
            return new Task<>(null, new ApiException(code, "HMS Core is not available"));
        }
        if (nonce == null || nonce.length < 16) {
            return new Task<>(null, new ApiException(SafetyDetectStatusCodes.NONCE_ERROR, "nonce too short"));
        }
        String payload = "{\"nonce\":\"" + Base64.encodeToString(nonce, Base64.NO_WRAP) + "\",\"appId\":\"" + appId
                + "\",\"apkPackageName\":\"" + context.getPackageName() + "\",\"basicIntegrity\":true}";
        return new Task<>(new SysIntegrityResp(encode("{\"alg\":\"none\"}") + "." + encode(payload) + "."), null);
    }

    private static String encode(String json) {
        return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
