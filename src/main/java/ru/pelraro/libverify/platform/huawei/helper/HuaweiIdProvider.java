/*
 * Gets and deletes the HMS push token through HmsInstanceId, adapting it to the IdProviderService
 * contract. getId reports its result through the callback rather than a return value, while
 * deleteId signals failure by throwing.
 */
package ru.pelraro.libverify.platform.huawei.helper;

import android.content.Context;

import androidx.annotation.NonNull;

import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;

import ru.pelraro.libverify.platform.gcm.IdException;
import ru.pelraro.libverify.platform.gcm.IdProviderService;

public final class HuaweiIdProvider implements IdProviderService {

    @Override
    public final void getId(@NonNull final Context context, @NonNull final String senderId, final IdProviderCallback callback) {
        try {
            final HmsInstanceId instance = HmsInstanceId.getInstance(context);
            // The token is requested for the given sender id with the "HCM" scope; only
            // ApiException is routed to onException, so any other runtime exception reaches the
            // caller.
            final String token = instance.getToken(senderId, "HCM");
            callback.onIdProviderCallback(token);
        } catch (ApiException e) {
            callback.onException(e);
        }
    }

    @Override
    public final void deleteId(@NonNull final Context context) throws IdException {
        try {
            final HmsInstanceId instance = HmsInstanceId.getInstance(context);
            instance.deleteAAID();
        } catch (ApiException e) {
            // ApiException is wrapped so that callers only have to handle IdException.
            throw new IdException(e);
        }
    }
}
