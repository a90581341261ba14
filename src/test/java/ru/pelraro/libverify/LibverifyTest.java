/*
 * Tests the HMS-backed PlatformCoreService that Locator returns: availability, the SMS retriever,
 * integrity JWS, push tokens, the advertising id and the push message services. Most paths depend
 * on whether the com.huawei.hwid package is installed in Robolectric's package manager, which
 * installHmsCore adds. Results arrive either through callbacks, collected in the events list, or
 * as broadcasts, of which the tests read the last one.
 */
package ru.pelraro.libverify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.util.Base64;

import com.huawei.hms.common.ApiException;
import com.huawei.hms.push.RemoteMessage;
import com.huawei.hms.support.api.client.Status;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.pelraro.libverify.factory.PlatformComponent;
import ru.pelraro.libverify.platform.core.JwsServiceCallback;
import ru.pelraro.libverify.platform.core.PlatformCoreService;
import ru.pelraro.libverify.platform.firebase.gcm.GcmMessageHandlerService;
import ru.pelraro.libverify.platform.gcm.IdProviderService;
import ru.pelraro.libverify.platform.huawei.gcm.HmsMessageHandlerService;
import ru.pelraro.libverify.platform.storage.KeyValueStorage;
import ru.pelraro.utils.Locator;

@RunWith(RobolectricTestRunner.class)
public class LibverifyTest {
    private Application app;
    private PlatformCoreService platform;
    private final List<String> events = new ArrayList<>();

    @Before
    public void start() {
        app = RuntimeEnvironment.getApplication();
        // Looked up after Robolectric has set up the application for this test.
        platform = Locator.locate(app, PlatformCoreService.class);
    }

    private void installHmsCore() {
        // Registers the com.huawei.hwid package at version 6.1.0, which the availability checks
        // then find.
        PackageInfo info = new PackageInfo();
        info.packageName = "com.huawei.hwid";
        info.versionName = "6.1.0";
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private Intent lastBroadcast() {
        // Throws if nothing was broadcast, so it is called only after an action that sends a
        // broadcast.
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        return sent.get(sent.size() - 1);
    }

    @Test
    public void availabilityAndItsReason() {
        // Without the package, the check returns false and reports SERVICE_MISSING through the
        // callback.
        assertFalse(platform.isServiceAvailable(app, events::add));
        assertEquals(Collections.singletonList("SERVICE_MISSING"), events);
        installHmsCore();
        assertTrue(platform.isServiceAvailable(app, events::add));
        // Once the package is installed, both the availability check and the "newer" check pass.
        assertTrue(platform.getUtils().checkGooglePlayServicesNewer(app));
    }

    @Test
    public void smsRetrieverErrorRunsOnlyTheErrorActionThenSmsReachesTheCaller() {
        // Without the package, only the error action runs, not the started one.
        platform.getSmsRetrieverPlatformManager().checkSmsRetrieverTask(app, () -> events.add("started"), e -> events.add("error"));
        assertEquals(Collections.singletonList("error"), events);

        installHmsCore();
        // After installing, "started" is appended as the second event.
        platform.getSmsRetrieverPlatformManager().checkSmsRetrieverTask(app, () -> events.add("started"), e -> events.add("error"));
        assertEquals("started", events.get(1));
        // A retrieved-SMS broadcast with status 0 and a text; idling the main looper lets the
        // receiver run.
        app.sendBroadcast(new Intent("com.huawei.hms.auth.api.phone.SMS_RETRIEVED")
                .putExtra("com.huawei.hms.auth.api.phone.EXTRA_STATUS", new Status(0))
                .putExtra("com.huawei.hms.auth.api.phone.EXTRA_SMS_MESSAGE", "code 1234"));
        shadowOf(Looper.getMainLooper()).idle();
        // The receiver relays the SMS as ACTION_SMS_RETRIEVED, with code 0 and the text under
        // "sms".
        Intent sms = lastBroadcast();
        assertEquals(PlatformComponent.ACTION_SMS_RETRIEVED, sms.getAction());
        assertEquals(0, sms.getIntExtra("code", -1));
        assertEquals("code 1234", sms.getStringExtra("sms"));
    }

    @Test
    public void smsRetrievedWithoutTextReachesTheCallerAsAnError() {
        // The same broadcast without a text, sent when no retriever task has started, is still
        // relayed, this time with code 13.
        app.sendBroadcast(new Intent("com.huawei.hms.auth.api.phone.SMS_RETRIEVED")
                .putExtra("com.huawei.hms.auth.api.phone.EXTRA_STATUS", new Status(0)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PlatformComponent.ACTION_SMS_RETRIEVED, lastBroadcast().getAction());
        assertEquals(13, lastBroadcast().getIntExtra("code", -1));
    }

    @Test
    public void integrityCheckKeepsTheCallersNonceOrFails() {
        installHmsCore();
        // A 23-byte nonce that must come back inside the token's payload.
        byte[] nonce = "server-nonce-0123456789".getBytes(StandardCharsets.UTF_8);
        // The payload is expected to hold the nonce as standard Base64 with no line breaks.
        String sent = Base64.encodeToString(nonce, Base64.NO_WRAP);
        JwsServiceCallback callback = new JwsServiceCallback() {
            @Override
            public void onSuccess(String jws) {
                // A JWS has three dot-separated parts; the middle one, the payload, is decoded
                // with the URL-safe alphabet.
                events.add(new String(Base64.decode(jws.split("\\.")[1], Base64.URL_SAFE), StandardCharsets.UTF_8));
            }

            @Override
            public void onFailure(Exception e) {
                // Failures arrive as ApiException; only the status code is recorded.
                events.add("failed " + ((ApiException) e).getStatusCode());
            }
        };
        platform.getJwsService().getJws(app, nonce, "app-id", callback);
        assertTrue(events.get(0).contains(sent));
        // A second request with an 8-byte nonce ends in onFailure with status code 19001.
        platform.getJwsService().getJws(app, new byte[8], "app-id", callback);
        assertEquals("failed 19001", events.get(1));
    }

    @Test
    public void pushTokenIsFetchedAndDeleted() throws Exception {
        IdProviderService.IdProviderCallback callback = new IdProviderService.IdProviderCallback() {
            @Override
            public void onIdProviderCallback(String token) {
                events.add(token);
            }

            @Override
            public void onException(Exception e) {
                events.add("exception");
            }
        };
        // Before the package exists, the request fails through onException.
        platform.getIdProviderService().getId(app, "sender", callback);
        installHmsCore();
        // Two fetches in a row give the same token, which ends in ":sender:HCM", so the sender id
        // is part of it.
        platform.getIdProviderService().getId(app, "sender", callback);
        platform.getIdProviderService().getId(app, "sender", callback);
        // After deleteId, the next fetch gives a different token.
        platform.getIdProviderService().deleteId(app);
        platform.getIdProviderService().getId(app, "sender", callback);
        assertEquals("exception", events.get(0));
        assertTrue(events.get(1).endsWith(":sender:HCM"));
        assertEquals(events.get(1), events.get(2));
        assertFalse(events.get(1).equals(events.get(3)));
    }

    @Test
    public void advertisingIdIsCachedAndTheCacheUsedWhenEmpty() {
        installHmsCore();
        // Cache for the id; a second KeyValueStorage on the same app also finds the cached value
        // below.
        KeyValueStorage storage = new KeyValueStorage(app);
        Settings.Secure.putString(app.getContentResolver(), "hms_oaid", "oaid-1");
        assertEquals("oaid-1", platform.ObtainAdvertisingId(app, storage));
        // With the setting emptied, the cached "oaid-1" is returned instead.
        Settings.Secure.putString(app.getContentResolver(), "hms_oaid", "");
        assertEquals("oaid-1", platform.ObtainAdvertisingId(app, new KeyValueStorage(app)));
        // Once limit tracking is 1, the result is null even though a value is cached.
        Settings.Secure.putInt(app.getContentResolver(), "hms_oaid_limit_tracking", 1);
        assertNull(platform.ObtainAdvertisingId(app, storage));
    }

    @Test
    public void pushMessagesAndNewTokensReachTheFactory() {
        // Built through Robolectric, so the service is created before it handles messages.
        HmsMessageHandlerService hms = Robolectric.buildService(HmsMessageHandlerService.class).create().get();
        // An HMS message is rebroadcast with its sender under "from" and each data entry as an
        // extra under the same key.
        hms.onMessageReceived(new RemoteMessage("hms-sender", Collections.singletonMap("verify", "42")));
        assertEquals("hms-sender", lastBroadcast().getStringExtra("from"));
        assertEquals("42", lastBroadcast().getStringExtra("verify"));
        // A new token is announced as ACTION_GCM_TOKEN_REFRESH.
        hms.onNewToken("t1");
        assertEquals(PlatformComponent.ACTION_GCM_TOKEN_REFRESH, lastBroadcast().getAction());

        GcmMessageHandlerService gcm = Robolectric.buildService(GcmMessageHandlerService.class).create().get();
        // The Firebase message is built from a Bundle holding "from" and a data key; it is
        // rebroadcast like the HMS one, but as ACTION_GCM_MESSAGE.
        Bundle bundle = new Bundle();
        bundle.putString("from", "fcm-sender");
        bundle.putString("verify", "43");
        gcm.onMessageReceived(new com.google.firebase.messaging.RemoteMessage(bundle));
        assertEquals(PlatformComponent.ACTION_GCM_MESSAGE, lastBroadcast().getAction());
        assertEquals("fcm-sender", lastBroadcast().getStringExtra("from"));
        assertEquals("43", lastBroadcast().getStringExtra("verify"));
    }
}
