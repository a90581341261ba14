/*
 * Success side of the SafetyDetect request: passes the attestation's JWS string to the callback.
 */
package ru.pelraro.libverify.platform.huawei.services;

import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.support.api.entity.safetydetect.SysIntegrityResp;

import ru.pelraro.libverify.platform.core.JwsServiceCallback;

public final class JwsSuccessListener implements OnSuccessListener {
    private final JwsServiceCallback callback;

    public JwsSuccessListener(final JwsServiceCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(final Object o) {
        // The listener is raw-typed, so the result arrives as Object and is cast; any other type
        // throws ClassCastException here.
        SysIntegrityResp response = (SysIntegrityResp) o;
        String jss = response.getResult();
        callback.onSuccess(jss);
    }
}
