/*
 * Tests forwarding a letter end to end against a MailServer started before each test and stopped
 * after it. startServer stores the server's host in the new-mail API host preference.
 * forwardLetter builds the launcher, signs in if the login form is shown, opens the second inbox
 * row and builds compose from the forward intent. sendTo types a recipient, presses send and
 * returns what the recipient mailbox received. The current field holds the compose screen that
 * activityView and answerDialog act on, so a test assigns it from forwardLetter before using them;
 * the last test checks SubjectBuilder alone.
 */
package ru.pelraro.ui.newmail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import com.my.mail.R;

import ru.pelraro.mailserver.MailServer;
import ru.pelraro.ui.MailActivity;
import ru.pelraro.ui.fragments.mailbox.MailViewFragment;
import ru.pelraro.util.SubjectBuilder;
import ru.pelraro.ui.writemail.WriteActivity;

@RunWith(RobolectricTestRunner.class)
public class ForwardMailTest {

    private static final String ANNA = "anna@mail.example";
    private final Application app = RuntimeEnvironment.getApplication();
    private MailServer server;

    @Before
    public void startServer() throws Exception {
        server = MailServer.start();
        // @Before runs ahead of each test, so the host is in place before the first activity is
        // built.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("ru.pelraro.preference_host_new_mail_api", server.getHost()).commit();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Polls up to 3000 times, sleeping 10 ms and then draining the main looper, so background work
     * has about 30 seconds plus idle time to post its results; the final assert fails the test if
     * the condition never held.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 3000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** From the app's start: signs in, opens Anna's letter 1 and forwards it; compose starts with the letter screen's intent. */
    private WriteActivity forwardLetter() throws Exception {
        MailActivity mail = Robolectric.buildActivity(MailActivity.class).setup().get();
        // Signs in only when the login form is present; otherwise the inbox that is shown is used
        // as it is.
        if (mail.findViewById(R.id.login) != null) {
            ((EditText) mail.findViewById(R.id.login)).setText(ANNA);
            ((EditText) mail.findViewById(R.id.password)).setText("anna-secret");
            mail.findViewById(R.id.sign_in).performClick();
        }
        RecyclerView inbox = mail.findViewById(R.id.mail_list);
        await(() -> inbox.getAdapter() != null && inbox.getAdapter().getItemCount() == 2);
        // RecyclerView creates its rows only on layout, so it is measured and laid out by hand at
        // 480 by 800 pixels; without this getChildAt(1) would return null.
        inbox.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        inbox.layout(0, 0, 480, 800);
        inbox.getChildAt(1).performClick();
        // forward() is called only once the letter's state is RENDERED.
        await(() -> mail.getCurrentMailViewFragment() != null && mail.getCurrentMailViewFragment().getState() == MailViewFragment.State.RENDERED);
        mail.getCurrentMailViewFragment().forward();
        WriteActivity activity = Robolectric.buildActivity(WriteActivity.class, shadowOf(mail).getNextStartedActivity()).setup().get();
        WebView webView = activity.findViewById(R.id.webview);
        await(() -> shadowOf(webView).getLastLoadDataWithBaseURL() != null);
        return activity;
    }

    private JSONObject sendTo(WriteActivity activity, String recipient) throws Exception {
        ((EditText) activity.findViewById(R.id.recipients)).setText(recipient);
        // The array is read once and polled below, so the wait relies on the server appending to
        // this same array object.
        JSONArray inbox = server.getMailbox("boris@mail.example").getJSONArray("messages");
        int before = inbox.length();
        assertTrue(shadowOf(activity).clickMenuItem(R.id.send));
        // Waiting for both the new message and a finishing screen ensures the send completed; the
        // message then sits at index before.
        await(() -> inbox.length() > before && activity.isFinishing());
        return inbox.getJSONObject(before);
    }

    /**
     * Clicks a view that opens a confirmation dialog and idles so the dialog shows. It then
     * presses the given DialogInterface button on the latest dialog and idles again, so the
     * button's effects are visible to the asserts.
     */
    private void answerDialog(int viewId, int button) {
        activityView(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Holds the compose screen under test; a second forwardLetter call in a test replaces it.
     */
    private WriteActivity current;

    private View activityView(int id) {
        return current.findViewById(id);
    }

    @Test
    public void forwardQuotesTheLetterAndSendsItWithItsAttachment() throws Exception {
        current = forwardLetter();
        // data is the HTML passed to loadDataWithBaseURL, that is, the quote as compose rendered
        // it.
        String quote = shadowOf((WebView) activityView(R.id.webview)).getLastLoadDataWithBaseURL().data;
        assertTrue(quote, quote.contains("the train leaves at 9:40") && quote.contains("Forwarded message")
                && quote.contains("Attachments: route.txt"));
        assertEquals("Fwd: Trip to the lake", ((EditText) activityView(R.id.subject)).getText().toString());
        // The quote starts collapsed and is shown only by the open button below.
        assertEquals(View.GONE, activityView(R.id.webview).getVisibility());

        activityView(R.id.webview_open_button).performClick();
        assertEquals(View.VISIBLE, activityView(R.id.webview).getVisibility());
        assertEquals(View.VISIBLE, activityView(R.id.reply_buttons).getVisibility());

        ((EditText) activityView(R.id.body)).setText("Look at this");
        // A recipient written with a display name is accepted as well as a bare address.
        JSONObject received = sendTo(current, "Boris <boris@mail.example>");
        assertEquals("Fwd: Trip to the lake", received.getString("subject"));
        assertEquals("FORWARD", received.getString("type"));
        assertTrue(received.getString("body").contains("Look at this") && received.getString("body").contains("9:40"));
        JSONObject attach = received.getJSONArray("attaches").getJSONObject(0);
        assertEquals("route.txt", attach.getString("name"));
        assertEquals("Station - Bridge - Lake house, 12 km walk", attach.getString("data"));
    }

    @Test
    public void deletedQuoteIsNotSentAndAConfirmedEditMovesItIntoTheText() throws Exception {
        current = forwardLetter();
        activityView(R.id.webview_open_button).performClick();
        // Declining the edit leaves the quote untouched and visible.
        answerDialog(R.id.edit_button, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(View.VISIBLE, activityView(R.id.webview).getVisibility());

        answerDialog(R.id.delete_button, DialogInterface.BUTTON_POSITIVE);
        assertEquals(View.GONE, activityView(R.id.webview).getVisibility());
        assertEquals(View.GONE, activityView(R.id.reply_buttons).getVisibility());
        String body = sendTo(current, "boris@mail.example").getString("body");
        // Without 9:40 in the body, the deleted quote was not sent.
        assertFalse(body, body.contains("9:40"));

        // A second forward builds a fresh launcher activity and compose screen against the same
        // server.
        current = forwardLetter();
        ((EditText) activityView(R.id.body)).setText("See below");
        activityView(R.id.webview_open_button).performClick();
        answerDialog(R.id.edit_button, DialogInterface.BUTTON_POSITIVE);
        String text = ((EditText) activityView(R.id.body)).getText().toString();
        // A confirmed edit moves the quote into the typed text, after a blank line, as plain text
        // ending with the letter's last sentence; the web view is then hidden.
        assertTrue(text, text.startsWith("See below\n\n-------- Forwarded message --------") && text.endsWith("the train leaves at 9:40. The route is attached."));
        assertEquals(View.GONE, activityView(R.id.webview).getVisibility());
        assertTrue(sendTo(current, "boris@mail.example").getString("body").contains("the train leaves at 9:40"));
    }

    @Test
    public void forwardPrefixIsAddedOnceAndAnEmptySubjectGetsAStandIn() {
        // A subject of a single space counts as empty, so the given text replaces it before "Fwd:
        // " is added.
        assertEquals("Fwd: (no subject)", new SubjectBuilder(" ").withEmptySubject("(no subject)").forward().build());
        // An existing prefix in capitals is recognised, so no second prefix is added and its case
        // is kept.
        assertEquals("FWD: plans", new SubjectBuilder("FWD: plans").withEmptySubject("(no subject)").forward().build());
    }
}
