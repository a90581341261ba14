/*
 * Failure side of the SafetyDetect request: forwards the exception to the callback and then logs
 * it.
 */
package ru.pelraro.libverify.platform.huawei.services;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.api.safetydetect.SafetyDetectStatusCodes;

import ru.pelraro.libverify.platform.core.ILog;
import ru.pelraro.libverify.platform.core.JwsServiceCallback;

public final class JwsFailureListener implements OnFailureListener {

    private final JwsServiceCallback callback;
    private final ILog log;

    public JwsFailureListener(final JwsServiceCallback callback, final ILog log) {
        this.callback = callback;
        this.log = log;
    }

    @Override
    public void onFailure(final Exception e) {
        // The callback is told first, so it gets the error even if building the log message
        // throws.
        callback.onFailure(e);
        // For an ApiException the numeric status code is turned into readable text by
        // SafetyDetectStatusCodes before logging; any other exception logs only its message.
        if (e instanceof ApiException) {
            ApiException apiException = (ApiException) e;
            log.e("HuaweiJwsService", "Error: " + SafetyDetectStatusCodes
                    .getStatusCodeString(apiException.getStatusCode()) + ": " + apiException.getMessage());
        } else {
            // Unknown type of error has occurred.
            log.e("HuaweiJwsService", "ERROR:" + e.getMessage());
        }
    }
}
