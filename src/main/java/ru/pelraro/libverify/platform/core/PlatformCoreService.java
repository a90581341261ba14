/*
 * The single point through which libverify reaches one platform's services: SMS parsing,
 * advertising id, push tokens, JWS and utilities. It also has setters for the factory, log and SMS
 * service it reports back to. PlatformComponent finds it through Locator and uses its parser
 * together with its SMS manager.
 */
package ru.pelraro.libverify.platform.core;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.pelraro.libverify.extensions.Action;
import ru.pelraro.libverify.platform.gcm.IdProviderService;
import ru.pelraro.libverify.platform.sms.SmsRetrieverPlatformManager;
import ru.pelraro.libverify.platform.storage.KeyValueStorage;

/** The device services of one platform that libverify runs on. */
public interface PlatformCoreService {
    /**
     * PlatformComponent.enqueueWork treats a null result as nothing to report and stops there.
     */
    @Nullable
    SmsRetrieverResult SmsRetrieverService(Bundle extras);

    @Nullable
    String ObtainAdvertisingId(@NonNull Context context, @NonNull KeyValueStorage storage);

    @NonNull
    IPlatformUtils getUtils();

    void setInternalFactory(IInternalFactory internalFactory);

    void setLog(ILog log);

    void setSmsRetrieverService(ISmsRetrieverService service);

    @NonNull
    ServiceType getServiceType();

    boolean isServiceAvailable(@NonNull Context context, @Nullable Action<String> errorCallback);

    @NonNull
    IdProviderService getIdProviderService();

    @NonNull
    SmsRetrieverPlatformManager getSmsRetrieverPlatformManager();

    @NonNull
    JwsService getJwsService();
}
