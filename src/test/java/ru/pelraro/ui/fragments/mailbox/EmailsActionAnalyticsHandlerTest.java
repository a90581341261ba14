/*
 * Checks that the analytics handler logs message events together with a message-age bucket. The
 * handler is built with the app's analytics and an unconfined dispatcher. Each event is read back
 * as the latest Robolectric log line under the "MailAppAnalytics" tag. The tests cover a header
 * time of now, a header with no time whose age comes from the message content's date, and buckets
 * built straight from a list of timestamps.
 */
package ru.pelraro.ui.fragments.mailbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.logic.folders.interactor.MailListDateInfo;
import ru.pelraro.logic.header.HeaderInfo;

@RunWith(RobolectricTestRunner.class)
public class EmailsActionAnalyticsHandlerTest {

    /**
     * With the unconfined dispatcher, tracking work starts in the calling thread, so the log line
     * already exists when the call returns.
     */
    private final EmailsActionAnalyticsHandler handler = new EmailsActionAnalyticsHandler(
            MailAppDependencies.analytics(RuntimeEnvironment.getApplication()),
            CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null)), Dispatchers.getUnconfined());

    private static String lastEvent() {
        java.util.List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("MailAppAnalytics");
        // Fails with an exception if nothing has been logged under the tag yet.
        return logs.get(logs.size() - 1).msg;
    }

    @Test
    public void messageActionIsSentWithTheMessageAgeBucket() {
        HeaderInfo header = new HeaderInfo();
        header.setTime(System.currentTimeMillis());
        // A header time of now falls in bucket 0, so the event ends with keys=0 and one message in
        // the distribution.
        handler.trackMessageActionWithThread("Print", true, "42", "a@b.ru", header, null);
        assertTrue(lastEvent(), lastEvent().startsWith("messageAction(Print, true, 42, a@b.ru, MailListDateInfo("));
        assertTrue(lastEvent(), lastEvent().endsWith("keys=0, distribution=1))"));
    }

    @Test
    public void zeroHeaderTimeFallsBackToContentDate() {
        HeaderInfo header = new HeaderInfo();
        MailMessageContent content = new MailMessageContent();
        content.setMillis(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(3));
        // The header's time is left unset, so the content date three days back sets the bucket,
        // which gives keys=3.
        handler.trackMessageLeave("a@b.ru", "42", 5000L, header, content);
        assertTrue(lastEvent(), lastEvent().endsWith("keys=3, distribution=1))"));
    }

    @Test
    public void oldMessagesShareOneBucket() {
        long now = System.currentTimeMillis();
        long day = TimeUnit.DAYS.toMillis(1);
        // Trace: the ages are 20, 0, 30 and 1 days. Keys come out as 0, 1 and "14>"; the 20-day
        // and 30-day messages share the last key, so the distribution is 1,1,2. An empty list
        // equals a default MailListDateInfo.
        MailListDateInfo info = handler.buildDateInfo(Arrays.asList(now - 20 * day, now, now - 30 * day, now - day));
        assertEquals("0,1,14>", info.getKeys());
        assertEquals("1,1,2", info.getDistribution());
        assertEquals(new MailListDateInfo(), handler.buildDateInfo(Arrays.asList()));
    }
}
