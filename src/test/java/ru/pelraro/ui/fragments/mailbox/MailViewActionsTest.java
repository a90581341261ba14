/*
 * Each test opens a letter by subject through the inherited OpenedLetterTest helpers, runs a menu
 * item or view click, and then polls with waitFor until the fake server's mailbox JSON or the
 * screen shows the change. Letters are looked up by id in the mailbox's "messages" array and
 * changed there directly when a test needs a starting state. Two tests hold the server object's
 * lock while the activity is recreated, then wait for the pending work to finish on the new
 * screen. The PrintedWebView shadow exposes the web view a print renders into.
 */
package ru.pelraro.ui.fragments.mailbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.Checkable;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.my.mail.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

/** The message screen's menu actions from the app's start, each checked on the letter the mail server keeps or on the screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MailViewActionsTest.PrintedWebView.class)
public class MailViewActionsTest extends OpenedLetterTest {

    /** Keeps the web view that loaded a page last, so that the letter a printer renders can be seen. */
    @Implements(WebView.class)
    public static class PrintedWebView extends ShadowWebView {
        /**
         * Static, so it is shared by all instances and survives between tests. It is overwritten
         * by each load and never cleared.
         */
        static WebView last;
        @RealObject
        private WebView real;

        @Override
        @Implementation
        protected void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
            // The real shadow records the loaded data first, so getLastLoadDataWithBaseURL works
            // on the saved view.
            super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
            last = real;
        }
    }

    private static final String ANNA = "anna@mail.example";

    private JSONObject letter(String id) throws Exception {
        // Scans the messages linearly by id and fails with an AssertionError when no letter
        // matches.
        JSONArray messages = server.getMailbox(ANNA).getJSONArray("messages");
        for (int i = 0; i < messages.length(); i++) {
            if (messages.getJSONObject(i).getString("id").equals(id)) {
                return messages.getJSONObject(i);
            }
        }
        throw new AssertionError("no letter " + id);
    }

    private BooleanSupplier inFolder(String id, long folder) {
        return () -> {
            try {
                // Any exception, including a missing letter, counts as "not yet", so waitFor keeps
                // polling instead of failing.
                return letter(id).getLong("folder") == folder;
            } catch (Exception e) {
                return false;
            }
        };
    }

    private static void select(MailViewFragment fragment, int itemId) {
        // The fragment must report the item as handled. Idling the main looper then runs the work
        // the action posted.
        assertTrue(fragment.onOptionsItemSelected(new RoboMenuItem(itemId)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs a menu action on the letter, which the screen leaves once the server has moved it; the letter is then put back. */
    private void moveBy(int itemId, boolean confirm, long folder) throws Exception {
        MailViewFragment fragment = open("Trip to the lake");
        select(fragment, itemId);
        // Only the actions that ask for confirmation need their dialog's positive button pressed.
        if (confirm) {
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        waitFor(inFolder("1", folder));
        waitFor(() -> activity.getCurrentMailViewFragment() == null);
        // Puts the letter back in folder 0 on the server so the next call begins from the same
        // state.
        letter("1").put("folder", 0);
    }

    @Test
    public void deleteArchiveSpamAndNotSpamMoveTheLetterAndLeaveIt() throws Exception {
        // The expected folder ids are the ones the server should store after delete, archive and
        // spam.
        moveBy(R.id.toolbar_mailview_action_delete, false, 500002);
        moveBy(R.id.toolbar_mailview_action_archive, false, 500010);
        moveBy(R.id.toolbar_mailview_action_spam, true, 950);
        MailViewFragment fragment = open("Trip to the lake");
        // The letter is moved into the spam folder on the server so the unspam action applies, and
        // it is expected back in folder 0.
        letter("1").put("folder", 950);
        select(fragment, R.id.toolbar_mailview_action_unspam);
        waitFor(inFolder("1", 0));
    }

    @Test
    public void aMoveStillRunningWhenTheActivityIsRecreatedEndsOnTheRecreatedScreen() throws Exception {
        MailViewFragment fragment = open("Trip to the lake");
        select(fragment, R.id.toolbar_mailview_action_spam);
        // The server answers no request until the activity is recreated.
        synchronized (server) {
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Idling makes the progress fragment get added before the assertion looks it up by
            // tag.
            shadowOf(Looper.getMainLooper()).idle();
            assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("MarkSpamProgress"));
            // Replaces the inherited activity field, so the later waits query the recreated
            // screen.
            activity = controller.recreate().get();
        }
        // Once the lock is released the move finishes. Then the progress fragment and the viewer
        // are expected to be gone from the new activity.
        waitFor(inFolder("1", 950));
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("MarkSpamProgress") == null
                && activity.getCurrentMailViewFragment() == null);
    }

    @Test
    public void moveTakesTheLetterToTheChosenFolder() throws Exception {
        MailViewFragment fragment = open("Trip to the lake");
        select(fragment, R.id.toolbar_mailview_action_move);
        AlertDialog folders = (AlertDialog) ShadowDialog.getLatestDialog();
        // Finds the row labelled "Sent" and clicks it at its own list position; the letter is
        // expected in folder 500000.
        View sent = find(folders.getListView(), "Sent");
        folders.getListView().performItemClick(sent, folders.getListView().getPositionForView(sent), 0);
        waitFor(inFolder("1", 500000));
    }

    @Test
    public void readAndFlagButtonsToggleTheLettersFlagsOnTheServer() throws Exception {
        MailViewFragment fragment = open("Trip to the lake");
        View read = fragment.getView().findViewById(R.id.mailbox_mailmessage_content_readed);
        View flag = fragment.getView().findViewById(R.id.mailbox_mailmessage_content_flagged);
        // Letter 1 starts out read and flagged, so the first read click marks it unread and the
        // first flag click unflags it.
        read.performClick();
        waitFor(() -> letterFlag("1", "unread"));
        read.performClick();
        waitFor(() -> !letterFlag("1", "unread"));
        flag.performClick();
        waitFor(() -> !letterFlag("1", "flagged"));
        flag.performClick();
        waitFor(() -> letterFlag("1", "flagged"));
    }

    @Test
    public void openingAnUnreadLetterShowsItRead() throws Exception {
        MailViewFragment fragment = open("Your order has shipped");
        Checkable read = fragment.getView().findViewById(R.id.mailbox_mailmessage_content_readed);
        // The checkable shows checked while the letter is unread. Opening letter 2 clears it both
        // on screen and on the server, and a click sets both again.
        waitFor(() -> !read.isChecked() && !letterFlag("2", "unread"));
        ((View) read).performClick();
        waitFor(() -> read.isChecked() && letterFlag("2", "unread"));
    }

    private boolean letterFlag(String id, String name) {
        try {
            // A missing letter or field reads as false.
            return letter(id).optBoolean(name);
        } catch (Exception e) {
            return false;
        }
    }

    @Test
    public void muteMarksTheSendersBubbleAndUnmuteClearsIt() throws Exception {
        MailViewFragment fragment = open("Trip to the lake");
        // Only one of mute and unmute is visible at a time, and each click swaps them.
        assertTrue(menuItem(R.id.toolbar_mailview_action_mute).isVisible());
        assertFalse(menuItem(R.id.toolbar_mailview_action_unmute).isVisible());
        select(fragment, R.id.toolbar_mailview_action_mute);
        waitFor(() -> muteIcon(fragment).getVisibility() == View.VISIBLE);
        assertFalse(menuItem(R.id.toolbar_mailview_action_mute).isVisible());
        assertTrue(menuItem(R.id.toolbar_mailview_action_unmute).isVisible());
        select(fragment, R.id.toolbar_mailview_action_unmute);
        waitFor(() -> muteIcon(fragment).getVisibility() == View.GONE);
        assertTrue(menuItem(R.id.toolbar_mailview_action_mute).isVisible());
    }

    private static View muteIcon(MailViewFragment fragment) {
        // The mute icon is searched for inside the sender block only.
        View from = fragment.getView().findViewById(R.id.from_addr_block);
        return from.findViewById(R.id.mute_icon);
    }

    @Test
    public void changeCategoryStoresTheChosenCategoryOnTheServer() throws Exception {
        addLetter("Card statement");
        MailViewFragment fragment = open("Card statement");
        select(fragment, R.id.toolbar_mailview_action_change_cat);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Picks the first category in the list. The test expects the added letter to have id 4 and
        // the plate to show the finance category.
        dialog.getListView().performItemClick(null, 0, 0);
        waitFor(() -> {
            try {
                return letter("4").has("category");
            } catch (Exception e) {
                return false;
            }
        });
        // The category plate is found by its view tag inside the fragment's view.
        TextView plate = fragment.getView().findViewWithTag("CHANGE_CATEGORY_DLG").findViewById(R.id.category_name);
        waitFor(() -> app.getString(R.string.category_finance).contentEquals(plate.getText()));
    }

    @Test
    public void reminderIsSetFromTheDateAndTimePickers() throws Exception {
        MailViewFragment fragment = open("Trip to the lake");
        select(fragment, R.id.toolbar_mailview_action_remind);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Formats the message with "@" in place of the date and compares only the text before it,
        // so the chosen date and time do not matter.
        String set = app.getString(R.string.letter_reminder_set, "@");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(set.substring(0, set.indexOf('@'))));
    }

    @Test
    public void printRendersTheLetterAndHandsItToThePrintService() throws Exception {
        MailViewFragment fragment = open("Trip to the lake");
        select(fragment, R.id.toolbar_mailview_action_print);
        // Waits until some web view other than the letter body has loaded content, which is the
        // one the print renders into.
        waitFor(() -> PrintedWebView.last != fragment.getWebView());
        assertTrue(shadowOf(PrintedWebView.last).getLastLoadDataWithBaseURL().data.contains("the train leaves at 9:40"));
        // Runs the page-load callbacks so the print path can go on past loading.
        shadowOf(PrintedWebView.last).performSuccessfulPageLoadClientCallbacks();
    }

    @Test
    public void attachmentLongPressDownloadsSharesOpensAndSavesTheFileToTheCloud() throws Exception {
        MailViewFragment fragment = open("Trip to the lake");
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "route.txt");
        // The attachment menu is used by position: 0 downloads, 3 shares, 2 opens and 4 saves to
        // the cloud.
        attachAction(fragment, 0);
        String route = "Station - Bridge - Lake house, 12 km walk";
        // The route text is ASCII, so the file's length in bytes equals the string's length once
        // the file is fully written.
        waitFor(() -> saved.length() == route.length());
        assertEquals(route, new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
        attachAction(fragment, 3);
        // peekNextStartedActivity waits without using up the intent, and getNextStartedActivity
        // then takes it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("route.txt"));
        attachAction(fragment, 2);
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("text/plain", open.getType());
        attachAction(fragment, 4);
        // The save is expected to show up on the server as a "cloud" array in the mailbox.
        waitFor(() -> server.getMailbox(ANNA).has("cloud"));
        assertEquals("route.txt", server.getMailbox(ANNA).getJSONArray("cloud").getJSONObject(0).getString("name"));
    }

    @Test
    public void aCloudSaveStillRunningWhenTheActivityIsRecreatedEndsOnTheRecreatedScreen() throws Exception {
        MailViewFragment fragment = open("Trip to the lake");
        // The server answers no request until the activity is recreated.
        synchronized (server) {
            // While the lock is held, the cloud-save progress fragment must be present before the
            // activity is recreated.
            attachAction(fragment, 4);
            assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("SAVE_ATTACH_TO_CLOUD"));
            activity = controller.recreate().get();
        }
        waitFor(() -> server.getMailbox(ANNA).has("cloud"));
        // After the lock is released, the save lands on the server and the progress fragment
        // leaves the recreated activity.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("SAVE_ATTACH_TO_CLOUD") == null);
    }

    @Test
    public void saveAllKeepsBothAttachmentsOfTheSameNameAndReportsSuccess() throws Exception {
        // Both attachments are named route.txt. The second is a copy of the first with part 2 and
        // data "south".
        JSONObject north = new JSONObject().put("part", "1").put("name", "route.txt").put("type", "text/plain").put("size", 5).put("data", "north");
        addLetter("Two routes", "attaches", new JSONArray().put(north).put(new JSONObject(north.toString()).put("part", "2").put("data", "south")));
        MailViewFragment fragment = open("Two routes");
        // The toast count is taken first, so the wait notices a new toast rather than an older
        // one.
        int toasts = ShadowToast.shownToastCount();
        select(fragment, R.id.toolbar_mailview_action_save_all_attachments);
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        assertEquals(app.getString(R.string.file_saved_in_folder, downloads.getPath()), ShadowToast.getTextOfLatestToast());
        // Collects the files' contents into a sorted set, so the check holds whatever names the
        // two saved files are given.
        java.util.Set<String> saved = new java.util.TreeSet<>();
        for (File file : downloads.listFiles()) {
            saved.add(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        }
        assertEquals("[north, south]", saved.toString());
    }

    private static void attachAction(MailViewFragment fragment, int item) {
        // Long-presses attachment 0, opens its action dialog and picks the entry at the given
        // position.
        fragment.onAttachLongClick(0);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog actions = (AlertDialog) ShadowDialog.getLatestDialog();
        actions.getListView().performItemClick(null, item, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
