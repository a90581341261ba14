/*
 * Turns libverify's platform events into broadcasts limited to the app's own package: a token
 * refresh, a push message with its sender and data, and a retrieved SMS with its code and text.
 * For an SMS, enqueueWork first asks the PlatformCoreService found through Locator to parse the
 * intent's extras. It then passes the code and text to that service's SMS retriever manager, which
 * sends the broadcast through a callback.
 */
package ru.pelraro.libverify.factory;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import java.util.Map;

import ru.pelraro.libverify.platform.core.IInternalFactory;
import ru.pelraro.libverify.platform.core.ISmsRetrieverService;
import ru.pelraro.libverify.platform.core.PlatformCoreService;
import ru.pelraro.libverify.platform.core.SmsRetrieverResult;
import ru.pelraro.utils.Locator;

/**
 * libverify's side of the platform services: push messages, token refreshes and retrieved SMS
 * are delivered as broadcasts to the app's own package.
 */
public final class PlatformComponent implements IInternalFactory, ISmsRetrieverService {
    public static final String ACTION_GCM_MESSAGE = "ru.pelraro.libverify.GCM_MESSAGE";
    public static final String ACTION_GCM_TOKEN_REFRESH = "ru.pelraro.libverify.GCM_TOKEN_REFRESH";
    public static final String ACTION_SMS_RETRIEVED = "ru.pelraro.libverify.SMS_RETRIEVED";

    @Override
    public void refreshGcmToken(@NonNull Context context) {
        deliver(context, new Intent(ACTION_GCM_TOKEN_REFRESH));
    }

    @Override
    public void deliverGcmMessageIntent(Context context, String from, Map<String, String> data) {
        Intent intent = new Intent(ACTION_GCM_MESSAGE).putExtra("from", from);
        // Data entries are added after "from" as string extras, so a data key named "from"
        // overwrites the sender.
        for (Map.Entry<String, String> entry : data.entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue());
        }
        deliver(context, intent);
    }

    @Override
    public void enqueueWork(Context context, Intent intent) {
        PlatformCoreService platform = Locator.locate(context, PlatformCoreService.class);
        SmsRetrieverResult result = platform.SmsRetrieverService(intent.getExtras());
        // When the platform returns no result, nothing is broadcast and the SMS manager is not
        // told.
        if (result == null) {
            return;
        }
        Intent sms = new Intent(ACTION_SMS_RETRIEVED).putExtra("code", result.getCode()).putExtra("sms", result.getSms());
        // The same broadcast is passed as both the success and the error callback, so listeners
        // get the code and text whichever one the manager runs.
        platform.getSmsRetrieverPlatformManager().onSmsRetrieverSmsReceived(result.getCode(), result.getSms(),
                () -> deliver(context, sms), () -> deliver(context, sms));
    }

    private static void deliver(Context context, Intent intent) {
        // setPackage limits delivery to receivers inside this app.
        context.sendBroadcast(intent.setPackage(context.getPackageName()));
    }
}
