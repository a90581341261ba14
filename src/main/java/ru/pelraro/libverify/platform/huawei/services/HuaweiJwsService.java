/*
 * Requests a Huawei SafetyDetect system-integrity attestation and reports the JWS result or the
 * failure to the caller's callback through the two listener classes. The method returns at once;
 * the outcome arrives later through those listeners.
 */
package ru.pelraro.libverify.platform.huawei.services;

import android.content.Context;
import android.os.Build;

import com.huawei.hms.support.api.safetydetect.SafetyDetect;
import com.huawei.hms.support.api.safetydetect.SafetyDetectClient;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import ru.pelraro.libverify.platform.core.ILog;
import ru.pelraro.libverify.platform.core.JwsService;
import ru.pelraro.libverify.platform.core.JwsServiceCallback;
import ru.pelraro.libverify.platform.huawei.HuaweiCoreService;

public final class HuaweiJwsService implements JwsService {

    @Override
    public void getJws(final Context context, byte[] nonce, final String serviceId, final JwsServiceCallback callback) {
        final ILog log = HuaweiCoreService.getLog();
        SafetyDetectClient client = SafetyDetect.getClient(context);
        try {
            SecureRandom random;
            // From API 26 the platform's strong generator is used; older versions use the named
            // SHA1PRNG algorithm.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                random = SecureRandom.getInstanceStrong();
            } else {
                random = SecureRandom.getInstance("SHA1PRNG");
            }
            // The caller's nonce is sent as given; only a missing one is made from random bytes.
            if (nonce == null || nonce.length == 0) {
                nonce = new byte[24];
                random.nextBytes(nonce);
            }
        } catch (NoSuchAlgorithmException e) {
            // A missing algorithm is only logged; the request below still runs with whatever nonce
            // was held at that point.
            log.e("HuaweiJwsService", e.getMessage());
        }
        // The failure listener also receives the log so it can record the status code text.
        client.sysIntegrity(nonce, serviceId)
                .addOnSuccessListener(new JwsSuccessListener(callback))
                .addOnFailureListener(new JwsFailureListener(callback, log));
    }
}
