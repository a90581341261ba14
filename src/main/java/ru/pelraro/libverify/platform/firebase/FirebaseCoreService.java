/*
 * Keeps one internal factory and one log in static fields shared by the whole process; the two
 * setters write them and the two getters read them.
 */
package ru.pelraro.libverify.platform.firebase;

import ru.pelraro.libverify.platform.core.IInternalFactory;
import ru.pelraro.libverify.platform.core.ILog;
import ru.pelraro.libverify.platform.huawei.HuaweiCoreService;

/** Firebase side of the platform: Firebase push messages go to the factory and log set here. */
public final class FirebaseCoreService {
    private static IInternalFactory internalFactory;
    private static ILog log;

    public static IInternalFactory getInternalFactory() {
        // Until a factory is set, or after null is set, this returns HuaweiCoreService's no-op
        // factory instead.
        return internalFactory != null ? internalFactory : HuaweiCoreService.noOpInternalFactory;
    }

    public static ILog getLog() {
        return log != null ? log : HuaweiCoreService.noOpLog;
    }

    public static void setInternalFactory(IInternalFactory internalFactory) {
        FirebaseCoreService.internalFactory = internalFactory;
    }

    public static void setLog(ILog log) {
        FirebaseCoreService.log = log;
    }
}
