/*
 * Tests the new-actions drawer opened by the launcher's new-mail button. openDrawer clicks the
 * button, idles the main looper so the fragment is added, and returns the view of the fragment
 * tagged "new_actions_drawer". The list style is checked for its six actions, its fit on screen
 * and where each action leads. A grid style is turned on through a remote configuration, with a
 * signed-in account for writing to oneself and a popular-contacts row.
 */
package ru.pelraro.ui.newmail;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.my.mail.R;

import ru.pelraro.calls.ui.CallsActivity;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.config.dto.ConfigurationType;
import ru.pelraro.config.dto.DTORawConfiguration;
import ru.pelraro.portal.app.adapter.di.Portal;
import ru.pelraro.ui.MailActivity;
import ru.pelraro.ui.writemail.SharingActivity;

@RunWith(RobolectricTestRunner.class)
public class NewActionsDrawerTest {

    private View openDrawer(MailActivity activity) {
        activity.findViewById(R.id.new_mail_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentByTag("new_actions_drawer").requireView();
    }

    @Test
    public void listStyleShowsAllActionsAndNewMailOpensCompose() {
        MailActivity activity = Robolectric.setupActivity(MailActivity.class);
        View drawer = openDrawer(activity);
        assertEquals(6, ((ViewGroup) drawer.findViewById(R.id.actions_list)).getChildCount());
        // The drawer opens with all of it on the screen, down to its close button.
        View close = drawer.findViewById(R.id.close_fab);
        // The screen position plus the height gives the close button's bottom edge, which must not
        // pass the root view's height; e.g. a button at y 700 and 56 high ends at 756 and fits in
        // an 800 high window.
        int[] at = new int[2];
        close.getLocationOnScreen(at);
        assertTrue(at[1] + close.getHeight() <= drawer.getRootView().getHeight());

        drawer.findViewById(R.id.new_actions_create_email).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SharingActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Intent.ACTION_SEND, started.getAction());
        // A plain new letter starts with no preset recipients.
        assertNull(started.getStringArrayExtra(Intent.EXTRA_EMAIL));
        // Choosing an action removes the drawer.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("new_actions_drawer"));
    }

    @Test
    public void callTaskAndDictateOpenTheirTargets() {
        MailActivity activity = Robolectric.setupActivity(MailActivity.class);
        // Choosing an action closes the drawer, so it is reopened before each click.
        openDrawer(activity).findViewById(R.id.new_actions_create_call).performClick();
        assertEquals(CallsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        openDrawer(activity).findViewById(R.id.new_actions_create_new_task).performClick();
        // Intents from these actions are read from the application's shadow and matched by their
        // data URI.
        assertEquals("portal://Todo", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        openDrawer(activity).findViewById(R.id.new_actions_dictate_email).performClick();
        assertEquals("portal://Marusia/user_input_event?event=mail_write_message_event&utm_from=menu_plus",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }

    @Test
    public void eventWithoutACalendarShowsTheLoadError() {
        // With activity checking on, Robolectric throws ActivityNotFoundException when no activity
        // resolves an intent, so starting the calendar fails and the error text is expected.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        MailActivity activity = Robolectric.setupActivity(MailActivity.class);
        openDrawer(activity).findViewById(R.id.new_actions_create_new_calendar_event).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<View> shown = new ArrayList<>();
        // Exactly one view on the window must carry the error text.
        activity.getWindow().getDecorView().findViewsWithText(shown, "Could not open the calendar", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, shown.size());
    }

    @Test
    public void gridStyleFromConfigurationWritesToMyself() throws Exception {
        // An account of the app's type is added, so writing to oneself has an address to use.
        Account account = new Account("me@pelraro.ru", Portal.ACCOUNT_TYPE);
        AccountManager.get(RuntimeEnvironment.getApplication()).addAccountExplicitly(account, "secret", null);
        // readAllBytes reads the bundled configuration. The replace inserts the grid setting as
        // the first member of the config object, with the brace escaped because it is a regular
        // expression, and the result is loaded as a remote configuration.
        String json = new String(RuntimeEnvironment.getApplication().getAssets().open("configuration.json").readAllBytes());
        ConfigurationRepository.from(RuntimeEnvironment.getApplication()).load(new DTORawConfiguration(json.replaceFirst(
                "\"config\": \\{", "\"config\": {\"new_actions\": {\"actions_view_type\": \"grid\"},")), ConfigurationType.REMOTE);
        MailActivity activity = Robolectric.setupActivity(MailActivity.class);
        View drawer = openDrawer(activity);
        RecyclerView grid = drawer.findViewById(R.id.actions_recycler);
        // A 0 measure spec is UNSPECIFIED; measuring and laying out creates the grid's item views.
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 1000);
        // The grid shows five actions, one fewer than the list style.
        assertEquals(5, grid.getAdapter().getItemCount());
        RecyclerView contacts = drawer.findViewById(R.id.popular_contacts);
        assertEquals(2, contacts.getAdapter().getItemCount());

        drawer.findViewById(R.id.new_actions_email_to_myself).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        // The extra holds exactly the added account's name.
        assertArrayEquals(new String[]{"me@pelraro.ru"}, started.getStringArrayExtra(Intent.EXTRA_EMAIL));

        // The drawer is opened again and the contacts list laid out, so a view holder exists for
        // position 1; findViewHolderForAdapterPosition returns null for a position with no
        // laid-out view.
        contacts = openDrawer(activity).findViewById(R.id.popular_contacts);
        contacts.measure(0, 0);
        contacts.layout(0, 0, 1000, 100);
        contacts.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("portal://AddressBook", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }
}
