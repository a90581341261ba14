/*
 * Huawei Mobile Services implementation of the platform core service, which the library asks for
 * SMS retriever results, advertising ids, availability, the id provider, the SMS retriever manager
 * and JWS attestation. The log, internal factory and SMS retriever service live in static fields
 * written through instance setters, so a setter on any instance changes what every static getter
 * returns, including for helpers such as AdvertisingIdHelper. Until a setter runs, or after null
 * is set, the getters return no-op objects, so log, delivery and retriever calls are dropped
 * instead of failing.
 */
package ru.pelraro.libverify.platform.huawei;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

import ru.pelraro.libverify.extensions.Action;
import ru.pelraro.libverify.extensions.LazyInit;
import ru.pelraro.libverify.platform.core.IInternalFactory;
import ru.pelraro.libverify.platform.core.ILog;
import ru.pelraro.libverify.platform.core.IPlatformUtils;
import ru.pelraro.libverify.platform.core.ISmsRetrieverService;
import ru.pelraro.libverify.platform.core.JwsService;
import ru.pelraro.libverify.platform.core.PlatformCoreService;
import ru.pelraro.libverify.platform.core.ServiceType;
import ru.pelraro.libverify.platform.core.SmsRetrieverResult;
import ru.pelraro.libverify.platform.gcm.IdProviderService;
import ru.pelraro.libverify.platform.huawei.services.AdvertisingIdHelper;
import ru.pelraro.libverify.platform.huawei.services.HuaweiJwsService;
import ru.pelraro.libverify.platform.huawei.helper.HuaweiAvailabilityHelper;
import ru.pelraro.libverify.platform.huawei.helper.HuaweiIdProvider;
import ru.pelraro.libverify.platform.huawei.smsretriever.HuaweiSmsRetrieverManager;
import ru.pelraro.libverify.platform.huawei.utils.HuaweiPlatformUtils;
import ru.pelraro.libverify.platform.huawei.sms.SmsRetrieverReceiver;
import ru.pelraro.libverify.platform.sms.SmsRetrieverPlatformManager;
import ru.pelraro.libverify.platform.storage.KeyValueStorage;

public class HuaweiCoreService implements PlatformCoreService {
    /**
     * Static and shared by all instances; written by setInternalFactory and read through
     * getInternalFactory.
     */
    public static IInternalFactory internalFactory;
    public static ILog log;
    public static ISmsRetrieverService smsRetrieverService;

    /**
     * Fallback log used when none has been set; every method discards its input.
     */
    public static final ILog noOpLog = new ILog() {
        @Override
        public void v(final String tag, final String message) {
        }

        @Override
        public void d(final String tag, final String message) {
        }

        @Override
        public void e(final String tag, final String message) {
        }

        @Override
        public void e(final String tag, final String message, final Throwable tr) {
        }
    };

    /**
     * Fallback factory whose token refresh and message delivery do nothing.
     */
    public static final IInternalFactory noOpInternalFactory = new IInternalFactory() {
        @Override
        public void refreshGcmToken(@NonNull final Context context) {
        }

        @Override
        public void deliverGcmMessageIntent(final Context context, final String from, final Map<String, String> data) {
        }
    };

    public static final ISmsRetrieverService noOpSmsRetrieverService = (context, intent) -> {
    };

    /**
     * Each helper is given its constructor reference here and handed out through getInstance in
     * the matching getter below.
     */
    public static final LazyInit<IPlatformUtils> utils = new LazyInit<>(HuaweiPlatformUtils::new);
    public static final LazyInit<HuaweiSmsRetrieverManager> smsRetrieverPlatformManager = new LazyInit<>(HuaweiSmsRetrieverManager::new);
    public static final LazyInit<HuaweiIdProvider> idProviderService = new LazyInit<>(HuaweiIdProvider::new);
    public static final LazyInit<JwsService> jwsService = new LazyInit<>(HuaweiJwsService::new);

    public static IInternalFactory getInternalFactory() {
        // The fallback means callers never need their own null check.
        return internalFactory != null ? internalFactory : noOpInternalFactory;
    }

    public static ILog getLog() {
        return log != null ? log : noOpLog;
    }

    public static ISmsRetrieverService getSmsRetrieverService() {
        return smsRetrieverService != null ? smsRetrieverService : noOpSmsRetrieverService;
    }

    @Override
    @Nullable
    public SmsRetrieverResult SmsRetrieverService(final Bundle extras) {
        // Converts the broadcast extras into a result; the annotation allows null to come back.
        return SmsRetrieverReceiver.toRetrieverResult(extras);
    }

    @Nullable
    @Override
    public String ObtainAdvertisingId(@NonNull final Context context, @NonNull final KeyValueStorage storage) {
        return AdvertisingIdHelper.getAdvertisingId(context, storage);
    }

    @NonNull
    @Override
    public IPlatformUtils getUtils() {
        return utils.getInstance();
    }

    @Override
    public void setInternalFactory(final IInternalFactory internalFactory) {
        // Assigning the static field, not an instance field, is what makes the value visible to
        // the static getters.
        HuaweiCoreService.internalFactory = internalFactory;
    }

    @Override
    public void setLog(final ILog log) {
        HuaweiCoreService.log = log;
    }

    @Override
    public void setSmsRetrieverService(final ISmsRetrieverService service) {
        HuaweiCoreService.smsRetrieverService = service;
    }

    @NonNull
    @Override
    public ServiceType getServiceType() {
        return ServiceType.Huawei;
    }

    @Override
    public boolean isServiceAvailable(@NonNull final Context context, @Nullable final Action<String> errorCallback) {
        // reportServiceError returns true when it found and reported a problem, so the result is
        // inverted: true here means the services are usable.
        return !HuaweiAvailabilityHelper.reportServiceError(context, errorCallback);
    }

    @NonNull
    @Override
    public IdProviderService getIdProviderService() {
        return idProviderService.getInstance();
    }

    @NonNull
    @Override
    public SmsRetrieverPlatformManager getSmsRetrieverPlatformManager() {
        return smsRetrieverPlatformManager.getInstance();
    }

    @NonNull
    @Override
    public JwsService getJwsService() {
        return jwsService.getInstance();
    }
}
