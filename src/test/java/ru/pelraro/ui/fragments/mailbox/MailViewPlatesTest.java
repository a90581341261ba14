/*
 * Checks the plates shown over an opened letter and the screen's analytics. Each plate test uses
 * addLetter to append a letter with id 4 carrying the one server field that calls for the plate,
 * opens it, and checks the plate's views. It also checks what the plate's action does to the
 * server, to stored state or to the started activity. Analytics are read back from ShadowLog lines
 * tagged MailAppAnalytics through lastEvent.
 */
package ru.pelraro.ui.fragments.mailbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.my.mail.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowStatFs;

import java.time.Duration;
import java.util.List;

import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.ui.attachmentsgallery.AttachHolder;
import ru.pelraro.ui.fragments.mailbox.plates.phishing.PhishingProvider;

/** Issue 8 from an opened letter: the plates that the letter calls for and the screen's analytics. */
@RunWith(RobolectricTestRunner.class)
public class MailViewPlatesTest extends OpenedLetterTest {

    /**
     * Scans the logged lines from newest to oldest for one starting with the name and "(", such as
     * "messageAction(Archive, …)". It returns null when none has been logged.
     */
    private static String lastEvent(String name) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("MailAppAnalytics");
        for (int i = logs.size() - 1; i >= 0; i--) {
            if (logs.get(i).msg.startsWith(name + "(")) {
                return logs.get(i).msg;
            }
        }
        return null;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void phishingPlateStaysUntilTheLetterIsMarkedSafe() throws Exception {
        // Native graphics mode is set on this test so the plate's text is really measured.
        addLetter("Your bank card is blocked", "maybe_phishing", true);
        MailViewFragment fragment = open("Your bank card is blocked");
        View plate = find(fragment.getView(), app.getString(R.string.phishing_plate_text));
        assertNotNull(plate);
        // all of its lines show (measured text: native graphics)
        assertTrue(plate.getBottom() <= ((View) plate.getParent()).getHeight());
        ((View) plate.getParent()).findViewById(R.id.mailview_plate_action).performClick();
        assertTrue(PhishingProvider.isMarkedSafe(app, "4"));
        assertNull(find(fragment.getView(), app.getString(R.string.phishing_plate_text)));
    }

    @Test
    public void unverifiedSenderShowsTheDkimWarning() throws Exception {
        // A failed DKIM result on the letter calls for the warning plate.
        addLetter("Unsigned", "dkim", "fail");
        assertNotNull(find(open("Unsigned").getView(), app.getString(R.string.dkim_warning_text)));
    }

    @Test
    public void newsletterShowsTheNotificationFilterPromo() throws Exception {
        addLetter("Weekly news", "newsletter", true);
        // The screen is laid out at 480x800 so view positions can be compared.
        View screen = layout(open("Weekly news").getView());
        View promo = screen.findViewById(R.id.notification_promo_view);
        assertEquals(View.VISIBLE, promo.getVisibility());
        // under the sender's line, not over it
        assertTrue(promo.getTop() >= screen.findViewById(R.id.from_addr_block).getBottom());
        // The close button hides the promo, and no reload is involved.
        promo.findViewById(R.id.close_button).performClick();
        assertEquals(View.GONE, promo.getVisibility());
    }

    @Test
    public void categoryFeedbackGoesToTheServer() throws Exception {
        addLetter("Invoice", "category", "finance");
        MailViewFragment fragment = open("Invoice");
        fragment.getView().findViewById(R.id.category_feedback_wrong).performClick();
        // The added letter is read at index 3 of the server's messages.
        JSONObject letter = server.getMailbox("anna@mail.example").getJSONArray("messages").getJSONObject(3);
        waitFor(() -> letter.optBoolean("other_category"));
        // After the wrong-category feedback the server letter holds FINANCE, while addLetter had
        // put a lowercase finance.
        assertEquals("FINANCE", letter.getString("category"));
    }

    @Test
    public void mlEventPlateShowsTheEventOfThePlateMeta() throws Exception {
        // The mail server's configuration enables the plate.
        ConfigurationRepository.from(app).loadFromServer();
        // The plate meta is a JSON array holding one calendar event URI.
        addLetter("Concert", "event_ml_meta", "[{\"uri\":\"content://com.android.calendar/events/7\"}]");
        assertNotNull(open("Concert").getView().findViewById(R.id.ml_event_plate_add));
    }

    @Test
    public void receiptPlateOpensTheLettersReceipt() throws Exception {
        // The receipt meta's part_id "1" points at the attachment whose part is "1".
        addLetter("Your receipt", "payments_meta", "{\"type\": \"receipt\", \"part_id\": \"1\"}", "attaches",
                new JSONArray("[{\"part\": \"1\", \"name\": \"receipt.pdf\", \"type\": \"application/pdf\", \"size\": 9, \"data\": \"%PDF-1.4\"}]"));
        // Registers 100 total, free and available blocks for the cache dir, so StatFs calls on it
        // return these numbers while the receipt is opened.
        ShadowStatFs.registerStats(app.getCacheDir(), 100, 100, 100);
        View plate = find(open("Your receipt").getView(), app.getString(R.string.payment_plate_receipt));
        ((View) plate.getParent()).findViewById(R.id.mailview_plate_action).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        // The started activity gets the attachment wrapped in an AttachHolder under
        // "visible_attachments".
        assertEquals("receipt.pdf", ((AttachHolder) started.getSerializableExtra("visible_attachments")).getAttach().getFullName());
    }

    @Test
    public void actionsAndReadDurationAreReportedWithTheLettersAgeBucket() throws Exception {
        MailViewFragment fragment = open("Your order has shipped");
        // Archiving is logged as a messageAction event whose first argument is Archive.
        fragment.onOptionsItemSelected(new RoboMenuItem(R.id.toolbar_mailview_action_archive));
        waitFor(() -> lastEvent("messageAction") != null);
        assertTrue(lastEvent("messageAction"), lastEvent("messageAction").startsWith("messageAction(Archive, "));
        // A content height has to be reported before the read check, which then logs messageLeave
        // carrying the account followed by 2.
        fragment.onContentHeightReady(800);
        fragment.onReadDurabilityCheck();
        waitFor(() -> lastEvent("messageLeave") != null);
        assertTrue(lastEvent("messageLeave"), lastEvent("messageLeave").contains("anna@mail.example, 2, "));
    }

    @Test
    public void scrollingToTheEndIsReportedToTheHostsListener() throws Exception {
        MailViewFragment fragment = open("Trip to the lake");
        View container = fragment.getMessageContainer();
        // The container is given a 200-pixel-high viewport, so scrolling by 100000 overshoots to
        // the end of the letter.
        container.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        container.layout(0, 0, 480, 200);
        container.scrollBy(0, 100000);
        // The scroll view scrolls smoothly: its scroller moves on as the container is drawn.
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 200, Bitmap.Config.ARGB_8888));
        // Each round advances the main looper by 300 ms and draws, so the smooth scroller reaches
        // the end within five rounds.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            container.draw(canvas);
        }
        // The host activity records the scroll event with "1" as its value.
        waitFor(() -> activity.isEventHappened(AnalyticEventId.MESSAGE_VIEW_SCROLL, "1"));
    }
}
