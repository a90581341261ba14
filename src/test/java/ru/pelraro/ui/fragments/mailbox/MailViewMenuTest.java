/*
 * Runs the message screen's unsubscribe, colored-label and create-event actions end to end on top
 * of OpenedLetterTest. Each test opens a letter by subject and triggers a menu item through
 * onOptionsItemSelected or taps a view. It then checks a dialog, the started intent, or the fake
 * server's live mailbox JSON. Server-side effects are polled with waitFor, because they land only
 * after the screen's requests are handled.
 */
package ru.pelraro.ui.fragments.mailbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.CalendarContract;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.my.mail.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.data.entities.MailBoxFolder;

/** The message screen's unsubscribe, colored label and calendar event jobs from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class MailViewMenuTest extends OpenedLetterTest {

    /**
     * Key of the signed-in account's mailbox on the fake server.
     */
    private static final String ANNA = "anna@mail.example";

    @Before
    public void loadConfiguration() {
        // The server's configuration is loaded before each test, so it is in place when the
        // letter's screen is built.
        ConfigurationRepository.from(app).loadFromServer();
    }

    private static void select(MailViewFragment fragment, int itemId) {
        // Asserts that the fragment handled the item, then idles so that dialogs and posted work
        // show before the caller looks.
        assertTrue(fragment.onOptionsItemSelected(new RoboMenuItem(itemId)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Joins the first server letter's label names with spaces, in the server's order. For example,
     * labels Work and Family give "Work Family". A missing labels array gives "".
     */
    private String labels() {
        StringBuilder names = new StringBuilder();
        try {
            JSONArray labels = server.getMailbox(ANNA).getJSONArray("messages").getJSONObject(0).getJSONArray("labels");
            for (int i = 0; i < labels.length(); i++) {
                names.append(labels.getJSONObject(i).getString("name")).append(' ');
            }
        } catch (JSONException e) {
            return "";
        }
        return names.toString().trim();
    }

    @Test
    public void unsubscribeFromANewsletterSaysWhatItDoesThenStopsTheSendersLettersAndTrashesTheLetter() throws Exception {
        MailViewFragment fragment = open("Your order has shipped");
        // menuItem builds and prepares the options menu afresh, so visibility reflects the letter
        // now shown.
        assertTrue(menuItem(R.id.toolbar_mailview_action_unsubscribe).isVisible());
        select(fragment, R.id.toolbar_mailview_action_unsubscribe);
        // The confirmation is the newest dialog, and its text must be the configured non-empty
        // message.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        String message = ConfigurationRepository.from(app).getConfiguration().getOperationConfirmMessage();
        assertFalse(message.isEmpty());
        assertNotNull(find(confirm.getWindow().getDecorView(), message));
        // Nothing is recorded as unsubscribed until the positive button is pressed.
        assertTrue(server.getMailbox(ANNA).optString("unsubscribed").isEmpty());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> server.getMailbox(ANNA).optString("unsubscribed").contains("news@shop.example"));
        // This is the live JSON object of the second letter, so the poll sees its folder change
        // once the screen moves it to trash.
        JSONObject letter = server.getMailbox(ANNA).getJSONArray("messages").getJSONObject(1);
        waitFor(() -> letter.optLong("folder") == MailBoxFolder.trashFolderId());
    }

    @Test
    public void aPersonalLettersMenuOffersNoUnsubscribe() throws Exception {
        open("Trip to the lake");
        assertFalse(menuItem(R.id.toolbar_mailview_action_unsubscribe).isVisible());
        assertTrue(menuItem(R.id.toolbar_mailview_action_change_cat).isVisible());
    }

    @Test
    public void labelsAreAddedFromTheMenuRemovedByTheirCrossAndPutBackByUndo() throws Exception {
        MailViewFragment fragment = open("Trip to the lake");
        View tags = fragment.getView().findViewById(R.id.colored_tags_layout);
        waitFor(() -> find(tags, "Family") != null);
        select(fragment, R.id.toolbar_mailview_action_add_colored_tag);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // Checks the first entry of the picker and confirms. The server then lists the new label
        // Work ahead of the existing Family.
        picker.getListView().performItemClick(null, 0, 0);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> labels().equals("Work Family"));
        waitFor(() -> find(tags, "Work") != null);
        // Tapping the Family chip removes that label. The undo button then shows in the activity's
        // window, and pressing it brings the label back.
        find(tags, "Family").performClick();
        waitFor(() -> labels().equals("Work"));
        waitFor(() -> find(activity.getWindow().getDecorView(), app.getString(R.string.undo_button)) != null);
        find(activity.getWindow().getDecorView(), app.getString(R.string.undo_button)).performClick();
        waitFor(() -> labels().equals("Work Family"));
    }

    @Test
    public void createEventOpensTheCalendarWithTheLettersSubject() throws Exception {
        MailViewFragment fragment = open("Trip to the lake");
        // The calendar intent is read from the activity's started activities, not from a real
        // calendar app.
        select(fragment, R.id.toolbar_mailview_action_create_event);
        Intent event = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, event.getAction());
        assertEquals(CalendarContract.Events.CONTENT_URI, event.getData());
        assertEquals("Trip to the lake", event.getStringExtra(CalendarContract.Events.TITLE));
    }
}
