// Stand-in for Huawei HMS's com.huawei.hms.aaid.HmsInstanceId (not served): the token is made from the
// app's instance id (AAID, kept in preferences until deleteAAID), the app id and the scope.
package com.huawei.hms.aaid;

import android.content.Context;
import android.content.SharedPreferences;

import com.huawei.hms.api.HuaweiApiAvailability;
import com.huawei.hms.common.ApiException;

import java.util.UUID;

public class HmsInstanceId {
    private final Context context;
    private final SharedPreferences preferences;

    private HmsInstanceId(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("hms_instance_id", Context.MODE_PRIVATE);
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId(context.getApplicationContext());
    }

    public String getToken(String appId, String scope) throws ApiException {
        checkAvailable();
        if (appId == null || appId.isEmpty()) {
            throw new ApiException(13, "no app id");
        }
        String aaid = preferences.getString("aaid", null);
        if (aaid == null) {
            aaid = UUID.randomUUID().toString();
            preferences.edit().putString("aaid", aaid).apply();
        }
        // Unlike HMS Core, which issues a push token from its service, this stub returns the
        // stored AAID, the app id and the scope joined by colons.
        return aaid + ":" + appId + ":" + scope;
    }

    public void deleteAAID() throws ApiException {
        checkAvailable();
        preferences.edit().remove("aaid").apply();
    }

    private void checkAvailable() throws ApiException {
        int code = HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(context);
        if (code != 0) {
            throw new ApiException(code, "HMS Core is not available");
        }
    }
}
