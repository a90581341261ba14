/*
 * Tests drive the compose screen, reached from a shown letter or from the new-actions drawer, and
 * check what the mail server replacement stores. A menu click on the launcher activity starts an
 * intent. compose() builds a WriteActivity or SharingActivity from that intent and keeps its
 * controller, shown() waits for any quote to load, and send() presses send and returns the stored
 * message. The controller field is shared state: compose() replaces it, while shown() and
 * recreate() act on the latest one, so shown() must follow a compose(). open, addLetter, signIn,
 * find, waitFor, server, activity and app are inherited from OpenedLetterTest.
 */
package ru.pelraro.ui.newmail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;

import com.my.mail.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import ru.pelraro.ui.fragments.mailbox.MailViewFragment;
import ru.pelraro.ui.fragments.mailbox.OpenedLetterTest;
import ru.pelraro.ui.writemail.SharingActivity;
import ru.pelraro.ui.writemail.WriteActivity;

/** Reply, reply all, redirect and a new letter from the app's start, sent through the mail server replacement. */
@RunWith(RobolectricTestRunner.class)
public class ComposeMailTest extends OpenedLetterTest {

    /** The compose screen that the launcher started last, once the letter it answers is shown. */
    private ActivityController<? extends WriteActivity> controller;

    /**
     * getNextStartedActivity takes the launcher's most recent intent off Robolectric's queue, so
     * each action that starts compose is read by exactly one compose() call. The quoted flag says
     * whether to wait for the quote web view.
     */
    private WriteActivity compose(Class<? extends WriteActivity> type, boolean quoted) throws Exception {
        controller = Robolectric.buildActivity(type, shadowOf(activity).getNextStartedActivity()).setup();
        return shown(quoted);
    }

    /** The compose screen that the controller shows, once the letter it answers is shown. */
    private WriteActivity shown(boolean quoted) throws Exception {
        WriteActivity compose = controller.get();
        WebView quote = compose.findViewById(R.id.webview);
        // When quoted is false the condition holds at once, so drawer letters return without
        // waiting; when it is true the wait lasts until some data has been loaded into the quote
        // web view.
        waitFor(() -> !quoted || shadowOf(quote).getLastLoadDataWithBaseURL() != null);
        return compose;
    }

    private static EditText field(WriteActivity compose, int id) {
        return compose.findViewById(id);
    }

    /** Sends the letter and returns what the mailbox received. */
    private JSONObject send(WriteActivity compose, String mailbox) throws Exception {
        // The array is read once and polled below, so the wait relies on the server appending to
        // this same array object.
        JSONArray messages = server.getMailbox(mailbox).getJSONArray("messages");
        int before = messages.length();
        assertTrue(shadowOf(compose).clickMenuItem(R.id.send));
        // Both halves must hold, so the message has arrived and the screen has closed; the new
        // message sits at index before, e.g. with 3 stored earlier the reply is read from index 3.
        waitFor(() -> messages.length() > before && compose.isFinishing());
        return messages.getJSONObject(before);
    }

    @Test
    public void replyQuotesTheLetterAndSendsReToItsSender() throws Exception {
        // The letter fragment is kept because its footer is clicked at the end of the test.
        MailViewFragment letter = open("Trip to the lake");
        assertTrue(shadowOf(activity).clickMenuItem(R.id.toolbar_mailview_action_reply));
        WriteActivity reply = compose(WriteActivity.class, true);
        assertEquals("boris@mail.example", field(reply, R.id.recipients).getText().toString());
        assertEquals("Re: Trip to the lake", field(reply, R.id.subject).getText().toString());

        field(reply, R.id.body).setText("See you there");
        // Turning the phone keeps what was typed.
        controller.recreate();
        // recreate() gives a new activity instance, so the screen is fetched again through
        // shown(), which reads controller.get().
        reply = shown(true);
        assertEquals("See you there", field(reply, R.id.body).getText().toString());
        JSONObject received = send(reply, "boris@mail.example");
        assertEquals("Re: Trip to the lake", received.getString("subject"));
        // The server stores the reply marker as the string "1".
        assertEquals("1", received.getString("reply"));
        String body = received.getString("body");
        // The quote is recognised by its header text and the 9:40 taken from the original letter.
        assertTrue(body, body.contains("See you there") && body.contains("Original message") && body.contains("9:40"));
        // Unlike redirect and forward, a reply does not carry the letter's file.
        assertFalse(received.has("attaches"));

        // A smart reply of the letter's footer starts the reply's text.
        find(letter.getView(), "See you at the station!").performClick();
        // The footer click starts a new compose intent; compose() replaces the controller with
        // that screen.
        assertEquals("See you at the station!", field(compose(WriteActivity.class, true), R.id.body).getText().toString());
    }

    @Test
    public void replyAllWritesToTheSenderAndTheOtherRecipientsButNotToOneself() throws Exception {
        // The account's own address appears in both lists, once with a display name, and the
        // asserts below expect it to be dropped from both.
        addLetter("Plans", "to", "Anna <anna@mail.example>, carol@other.example", "cc", "anna@mail.example, dan@other.example");
        open("Plans");
        assertTrue(shadowOf(activity).clickMenuItem(R.id.toolbar_mailview_action_reply_all));
        WriteActivity reply = compose(WriteActivity.class, true);

        JSONObject received = send(reply, "boris@mail.example");
        // The sender comes first, followed by the remaining to address; the removed own address
        // leaves no gap.
        assertEquals("boris@mail.example, carol@other.example", received.getString("to"));
        assertEquals("dan@other.example", received.getString("cc"));
        assertEquals("Re: Plans", received.getString("subject"));
    }

    @Test
    public void redirectSendsTheLetterWithItsFileToTheRecipientsTyped() throws Exception {
        open("Trip to the lake");
        assertTrue(shadowOf(activity).clickMenuItem(R.id.toolbar_mailview_action_redirect));
        WriteActivity redirect = compose(WriteActivity.class, true);
        // Redirect leaves the recipient field empty, so an address must be typed before sending.
        assertEquals("", field(redirect, R.id.recipients).getText().toString());

        field(redirect, R.id.recipients).setText("boris@mail.example");
        JSONObject received = send(redirect, "boris@mail.example");
        assertEquals("Trip to the lake", received.getString("subject"));
        assertEquals("REDIRECT", received.getString("type"));
        assertTrue(received.getString("body").contains("the train leaves at 9:40"));
        // The redirected message carries the letter's file as its first attachment, with the same
        // text content.
        assertEquals("Station - Bridge - Lake house, 12 km walk", received.getJSONArray("attaches").getJSONObject(0).getString("data"));
    }

    @Test
    public void newLetterFromTheDrawerIsRefusedWithoutRecipientAndSentWithOne() throws Exception {
        signIn();
        WriteActivity letter = fromDrawer(R.id.new_actions_create_email);
        field(letter, R.id.subject).setText("Dinner");
        field(letter, R.id.body).setText("At seven?");

        // The count is taken before the click, so the refused send can be shown to add nothing
        // here.
        JSONArray sent = server.getMailbox("anna@mail.example").getJSONArray("messages");
        int before = sent.length();
        assertTrue(shadowOf(letter).clickMenuItem(R.id.send));
        // A single idle replaces a wait, since nothing should arrive; it runs the work queued on
        // the main looper before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.new_mail_no_recipients), field(letter, R.id.recipients).getError().toString());
        assertEquals(before, sent.length());
        // The screen stays open, so the letter can be fixed and sent below.
        assertFalse(letter.isFinishing());

        field(letter, R.id.recipients).setText("boris@mail.example");
        JSONObject received = send(letter, "boris@mail.example");
        assertEquals("Dinner", received.getString("subject"));
        assertEquals("anna@mail.example", received.getString("from"));
        assertTrue(received.getString("body").contains("At seven?"));

        // "Write to myself" addresses the letter to the signed-in account.
        assertEquals("anna@mail.example", field(fromDrawer(R.id.new_actions_email_to_myself), R.id.recipients).getText().toString());
    }

    /**
     * The drawer is opened by the new-mail button, and an idle lets the drawer fragment be added
     * before it is looked up by tag; requireView throws if it has no view. Drawer letters open in
     * SharingActivity without a quote, hence false.
     */
    private WriteActivity fromDrawer(int action) throws Exception {
        activity.findViewById(R.id.new_mail_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.getSupportFragmentManager().findFragmentByTag("new_actions_drawer").requireView().findViewById(action).performClick();
        return compose(SharingActivity.class, false);
    }
}
