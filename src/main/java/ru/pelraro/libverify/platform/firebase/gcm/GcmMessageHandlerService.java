/*
 * Receives push messages and token refreshes from Firebase Cloud Messaging and hands them to the
 * library. Each message's sender and data map are logged at verbose level, then passed, with this
 * service as the Context, to the internal factory obtained from FirebaseCoreService.
 */
package ru.pelraro.libverify.platform.firebase.gcm;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Locale;
import java.util.Map;

import ru.pelraro.libverify.platform.firebase.FirebaseCoreService;

public class GcmMessageHandlerService extends FirebaseMessagingService {
    private static final String TAG = "GcmMessageHandlerService";

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        final String from = remoteMessage.getFrom();
        final Map<String, String> data = remoteMessage.getData();
        FirebaseCoreService.getLog().v(TAG, String.format(Locale.US, "message received from %s with data %s", from, data));

        FirebaseCoreService.getInternalFactory().deliverGcmMessageIntent(this, from, data);
    }

    @Override
    public final void onNewToken(String token) {
        FirebaseCoreService.getLog().v(TAG, String.format(Locale.US, "token refresh. onNewToken: %s", token));

        // The new token string is only logged; the factory gets just this service as a Context to
        // refresh from.
        FirebaseCoreService.getInternalFactory().refreshGcmToken(this);
    }
}
