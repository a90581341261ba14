/*
 * Receives either the JWS string or the exception from a JWS request.
 */
package ru.pelraro.libverify.platform.core;

public interface JwsServiceCallback {
    void onSuccess(String jws);

    void onFailure(Exception e);
}
