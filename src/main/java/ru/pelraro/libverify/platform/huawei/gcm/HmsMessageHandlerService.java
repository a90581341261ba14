/*
 * Receives HMS push callbacks and forwards them to the shared internal factory obtained from
 * HuaweiCoreService. A message is logged with its sender and data map, then delivered unchanged
 * with this service as the context.
 */
package ru.pelraro.libverify.platform.huawei.gcm;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;

import java.util.Locale;
import java.util.Map;

import ru.pelraro.libverify.platform.huawei.HuaweiCoreService;

public class HmsMessageHandlerService extends HmsMessageService {

    @Override
    public final void onMessageReceived(final RemoteMessage message) {
        final String from = message.getFrom();
        final Map<String, String> dataOfMap = message.getDataOfMap();

        HuaweiCoreService.getLog().v("HmsMessageHandlerService", String.format(Locale.US, "message received from %s with data %s", from, dataOfMap));
        HuaweiCoreService.getInternalFactory().deliverGcmMessageIntent(this, from, dataOfMap);
    }

    @Override
    public final void onNewToken(final String token) {
        HuaweiCoreService.getLog().v("HmsMessageHandlerService", String.format(Locale.US, "token refresh. onNewToken: %s", token));
        // Only this service is passed on; the token string received here is logged but not handed
        // to refreshGcmToken.
        HuaweiCoreService.getInternalFactory().refreshGcmToken(this);
    }
}
