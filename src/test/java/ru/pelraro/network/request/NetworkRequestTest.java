/*
 * Checks two parts of the network layer against a local MailServer. The first test covers which
 * executor runs a request, its status code, the duration log, and the event name before and after
 * a response. The second checks how NecessaryParamsProvider keeps only allowed query parameters
 * and replaces the requester value.
 */
package ru.pelraro.network.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.net.Uri;

import androidx.preference.PreferenceManager;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.data.cmd.server.MailServerRequest;
import ru.pelraro.mailserver.MailServer;
import ru.pelraro.network.RequestDurationAnalytics;
import ru.pelraro.network.service.NetworkService;
import ru.pelraro.utils.Locator;

@RunWith(RobolectricTestRunner.class)
public class NetworkRequestTest {

    @Test
    public void runsOnTheNetworkExecutorAndRecordsStatusAndDuration() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MailServer server = MailServer.start();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("ru.pelraro.preference_host_new_mail_api", server.getHost()).commit();
        RequestArbiter arbiter = Locator.locate(app, RequestArbiter.class);
        SimpleNetworkRequest request = new SimpleNetworkRequest(new NetworkService(app), new RequestDurationAnalytics());
        // The request must choose the arbiter's single-command executor named "NETWORK".
        assertSame(arbiter.getSingleCommandExecutor("NETWORK"), request.selectCodeExecutor(arbiter));
        assertEquals(401, request.execute(arbiter).get(5, TimeUnit.SECONDS).getStatusCode());
        // Trailing digits are stripped so the log line is compared without its varying duration
        // value.
        assertEquals("test: ", ShadowLog.getLogsForTag("RequestDuration").get(0).msg.replaceAll("\\d+$", ""));

        MailServerRequest login = new MailServerRequest(new MailServerRequest.Params(null, "login", null, null), new NetworkService(app), new RequestDurationAnalytics());
        // Before any response, the event name reports that there was none.
        assertEquals("Http_Request_No_Response", login.getLoggerEventName());
        login.execute(arbiter).get(5, TimeUnit.SECONDS);
        // After the call completes, the name reflects a client-error response.
        assertEquals("Http_Request_Client_Error", login.getLoggerEventName());
        server.stop();
    }

    @Test
    public void onlyAllowedParamsPassAndRequesterIsSentOnce() {
        List<NameValuePair> params = Arrays.asList(new BasicNameValuePair("mp", "android"),
                new BasicNameValuePair("token", "secret"), new BasicNameValuePair("requester", "old"));
        NecessaryParamsProvider provider = new NecessaryParamsProvider(params);
        // A non-null argument replaces the incoming requester with a value derived from it, and
        // "requester" is sent only once.
        assertEquals("[mp=android, requester=3421780262]", provider.getNecessaryParams("123456789").toString());
        // With null, the original requester value passes through unchanged.
        assertEquals("[mp=android, requester=old]", provider.getNecessaryParams(null).toString());
        // Parameters that are not allowed, here "token", are collected as rejected.
        assertEquals("[token=secret]", provider.getRejectedParams().toString());
        Uri.Builder builder = Uri.parse("http://host/path?mp=android&token=secret&requester=old").buildUpon();
        provider.rewriteQuery(builder, "123456789");
        // Rewriting the query drops the rejected parameter and applies the same requester
        // replacement.
        assertEquals("mp=android&requester=3421780262", builder.build().getQuery());
    }
}
