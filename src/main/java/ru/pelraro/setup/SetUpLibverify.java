/*
 * Builds libverify's platform service during setup: SetUpService calls createService and registers
 * the result in the Locator under PlatformCoreService. A component made from the application
 * serves as internal factory for both the Firebase service class and the Huawei platform instance,
 * and that platform also uses it as its SMS retriever service; both log through Android's Log.
 */
package ru.pelraro.setup;

import android.util.Log;

import ru.pelraro.MailApplication;
import ru.pelraro.libverify.factory.PlatformComponent;
import ru.pelraro.libverify.factory.PlatformComponentFactory;
import ru.pelraro.libverify.platform.core.ILog;
import ru.pelraro.libverify.platform.core.PlatformCoreService;
import ru.pelraro.libverify.platform.firebase.FirebaseCoreService;
import ru.pelraro.libverify.platform.huawei.HuaweiCoreService;

/**
 * Registers libverify's platform, Huawei's services, with the component as its internal factory
 * and SMS retriever service; Firebase push messages go to the same component.
 */
public class SetUpLibverify extends SetUpService<PlatformCoreService> {
    private static final String TAG = "Libverify";

    SetUpLibverify() {
        super(PlatformCoreService.class);
    }

    @Override
    public PlatformCoreService createService(MailApplication context) {
        // The cast is needed because the same object is used below as both internal factory and
        // SMS retriever service; any other type throws ClassCastException during setup.
        PlatformComponent component = (PlatformComponent) PlatformComponentFactory.create(() -> context).get();
        // Forwards each level to android.util.Log and keeps the caller's tag.
        ILog log = new ILog() {
            @Override
            public void v(String tag, String message) {
                Log.v(tag, message);
            }

            @Override
            public void d(String tag, String message) {
                Log.d(tag, message);
            }

            @Override
            public void e(String tag, String message) {
                Log.e(tag, message);
            }

            @Override
            public void e(String tag, String message, Throwable tr) {
                Log.e(tag, message, tr);
            }
        };
        // These are static calls on the class, so Firebase gets the same component and log as the
        // Huawei instance below.
        FirebaseCoreService.setInternalFactory(component);
        FirebaseCoreService.setLog(log);
        PlatformCoreService platform = new HuaweiCoreService();
        platform.setInternalFactory(component);
        platform.setLog(log);
        platform.setSmsRetrieverService(component);
        // An error reported here is only logged under TAG, and the platform is returned and
        // registered either way.
        platform.isServiceAvailable(context, error -> log.e(TAG, "Huawei services unavailable: " + error));
        return platform;
    }
}
