/*
 * Checks small helpers of the message screen one by one, each built directly on the Robolectric
 * application context with no activity. The helpers are the read-duration evaluator, the
 * cached-attachment check, the header rebuilt from fetched content, and the WebView bridge that
 * filters refresh requests by domain.
 */
package ru.pelraro.ui.fragments.mailbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import ru.pelraro.data.entities.Attach;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.logic.content.AttachmentHelper;
import ru.pelraro.logic.content.impl.MessageReadDurationEvaluator;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.logic.header.HeaderInfoBuilder;
import ru.pelraro.ui.webview.WebEventsInterface;
import ru.pelraro.util.DirectoryRepository;

@RunWith(RobolectricTestRunner.class)
public class MailViewHelpersTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void readUnderASecondIsNotReported() {
        // The first reading is under a second and is aborted. The same evaluator is then reused:
        // 61_500 ms is reported as "61", whole seconds with the fraction dropped, and is not
        // aborted.
        MessageReadDurationEvaluator evaluator = new MessageReadDurationEvaluator();
        evaluator.evaluate(999L);
        assertTrue(evaluator.abort());
        assertEquals("61", evaluator.evaluate(61_500L));
        assertFalse(evaluator.abort());
    }

    @Test
    public void attachIsPrefetchedOnlyWhenTheWholeFileIsCached() throws Exception {
        File dir = DirectoryRepository.from(context).getAttachDir("m1");
        // The directory is created first, because FileOutputStream needs the folder to exist.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "a.txt"))) {
            // Three bytes land on disk. The whole attachment declares size 3 and matches them,
            // while the partial one declares 10 and the file holds fewer bytes than that.
            out.write(new byte[3]);
        }
        Attach whole = new Attach(new JSONObject().put("name", "a.txt").put("size", 3));
        Attach partial = new Attach(new JSONObject().put("name", "a.txt").put("size", 10));
        assertTrue(AttachmentHelper.isAttachPrefetched(context, "acc", "m1", "acc", whole));
        assertFalse(AttachmentHelper.isAttachPrefetched(context, "acc", "m1", "acc", partial));
    }

    @Test
    public void headerTakesTheContentAndKeepsTheListState() throws Exception {
        HeaderInfo header = new HeaderInfo("me@example.org",
                new JSONObject().put("id", "m1").put("folder", 5).put("unread", true).put("subject", "old"));
        MailMessageContent content = new MailMessageContent(
                new JSONObject().put("id", "m1").put("subject", "new").put("from", "a@example.org"));
        // Subject and sender come from the fetched content, while folder 5, the account name and
        // unread-as-new are kept from the list's header.
        HeaderInfo built = HeaderInfoBuilder.build(content, header);
        assertEquals("new", built.getSubject());
        assertEquals("a@example.org", built.getFrom());
        assertEquals(5, built.getFolderId());
        assertEquals("me@example.org", built.getAccountName());
        assertTrue(built.isNew());
    }

    @Test
    public void onlyAllowedDomainsMayRefreshTheLetter() {
        AtomicInteger refreshes = new AtomicInteger();
        // Only the one listed host is allowed, and each accepted request bumps the counter.
        WebEventsInterface events = new WebEventsInterface(context, Arrays.asList("mail.example.org"),
                refreshes::incrementAndGet);
        events.requestMailRefresh("https://evil.example.com/page");
        events.requestMailRefresh("https://mail.example.org/amp");
        // Idling runs any callback posted to the main looper, so the count covers both requests:
        // the other host's is dropped and only one refresh counts.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, refreshes.get());
    }
}
