/*
 * Requests a JWS for a nonce and a service id and answers through a callback.
 */
package ru.pelraro.libverify.platform.core;

import android.content.Context;

public interface JwsService {
    void getJws(Context context, byte[] nonce, String serviceId, JwsServiceCallback callback);
}
