// Stand-in for Huawei HMS's com.huawei.hms.ads.identifier.AdvertisingIdClient (not served): reads the
// device's advertising id and its limit-tracking switch from the secure settings "hms_oaid" and
// "hms_oaid_limit_tracking"; without HMS Core it throws IOException.
package com.huawei.hms.ads.identifier;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

import com.huawei.hms.api.HuaweiApiAvailability;

import java.io.IOException;

public class AdvertisingIdClient {
    public static Info getAdvertisingIdInfo(Context context) throws IOException {
        if (HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(context) != 0) {
            throw new IOException("HMS Core is not available");
        }
        ContentResolver resolver = context.getContentResolver();
        return new Info(Settings.Secure.getString(resolver, "hms_oaid"),
                Settings.Secure.getInt(resolver, "hms_oaid_limit_tracking", 0) == 1);
    }

    public static final class Info {
        private final String id;
        private final boolean limitAdTracking;

        Info(String id, boolean limitAdTracking) {
            this.id = id;
            this.limitAdTracking = limitAdTracking;
        }

        public String getId() {
            return id;
        }

        public boolean isLimitAdTrackingEnabled() {
            return limitAdTracking;
        }
    }
}
