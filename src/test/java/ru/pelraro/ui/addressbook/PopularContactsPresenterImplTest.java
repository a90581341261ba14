/*
 * Two Robolectric tests of popular contacts. The first connects the presenter to a DataChannel and
 * checks that each set list reaches the view, including an empty one. The second adds a sent
 * letter to a local MailServer mailbox and signs in through CommonDataManager. It then opens the
 * new-actions drawer, waits for the contacts list to show recipients, and checks that clicking one
 * starts an activity with that bare address as EXTRA_EMAIL.
 */
package ru.pelraro.ui.addressbook;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.my.mail.R;

import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.RequestError;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.mailserver.MailServer;
import ru.pelraro.march.channel.DataChannel;
import ru.pelraro.ui.MailActivity;
import ru.pelraro.ui.addressbook.presenter.PopularContactsPresenterImpl;
import ru.pelraro.ui.popup.email.ContactModel;

@RunWith(RobolectricTestRunner.class)
public class PopularContactsPresenterImplTest {

    @Test
    public void everyEmissionReachesTheView() {
        DataChannel<List<ContactModel>> contacts = new DataChannel<>();
        List<List<ContactModel>> shown = new ArrayList<>();
        // The view is shown::add, and the nested lambda supplies the channel. Nothing else is
        // called after construction, so each set below has to reach the view through the presenter
        // built here.
        new PopularContactsPresenterImpl(shown::add, () -> () -> contacts);
        List<ContactModel> first = Collections.singletonList(new ContactModel("Ann", "ann@mail.ru"));
        contacts.set(first);
        contacts.set(Collections.emptyList());
        // Two sets give two view updates, so an empty list is passed on rather than dropped.
        assertEquals(2, shown.size());
        assertEquals(first, shown.get(0));
    }

    @Test
    public void newActionsDrawerShowsTheRecipientsOfSentLetters() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MailServer server = MailServer.start();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("ru.pelraro.preference_host_new_mail_api", server.getHost()).commit();
        // Adds message "9" to the SENT folder, from anna to a recipient written with a display
        // name.
        server.getMailbox("anna@mail.example").getJSONArray("messages").put(new JSONObject().put("id", "9").put("folder", MailServer.SENT)
                .put("from", "anna@mail.example").put("to", "\"Gleb\" <gleb@mail.example>").put("subject", "Hi").put("time", 1L));
        // The listener does nothing. Completion is seen instead by polling for a current login.
        CommonDataManager.from(app).requestAccountAction(null, "anna@mail.example", "anna-secret", null, call -> call.call(new DataManager.AccountActionListener() {
            @Override
            public void onActionError(RequestError requestError) {
            }

            @Override
            public void onActionSuccess(String login, int statusCode, int action) {
            }
        }));
        // Polls up to 500 times at 20 ms, about 10 s, draining the main looper until a login is
        // set.
        for (int i = 0; i < 500 && CommonDataManager.from(app).getCurrentLogin() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The activity is created only after sign-in, so it starts in the signed-in state.
        MailActivity activity = Robolectric.setupActivity(MailActivity.class);
        activity.findViewById(R.id.new_mail_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView contacts = activity.getSupportFragmentManager().findFragmentByTag("new_actions_drawer").requireView().findViewById(R.id.popular_contacts);
        ArrayList<View> shown = new ArrayList<>();
        // Each step measures and lays out the list so the RecyclerView binds rows. It then
        // searches them for a recipient taken from the server's mailbox data.
        for (int i = 0; i < 500 && shown.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            contacts.measure(0, 0);
            contacts.layout(0, 0, 1000, 1000);
            contacts.findViewsWithText(shown, "boris@mail.example", View.FIND_VIEWS_WITH_TEXT);
        }
        assertEquals(1, shown.size());
        // A recipient written as "Gleb" <gleb@mail.example> is one contact, named, that writes to its address.
        shown.clear();
        contacts.findViewsWithText(shown, "Gleb", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, shown.size());
        shown.get(0).performClick();
        // The started intent carries only the address, without the display name.
        assertArrayEquals(new String[]{"gleb@mail.example"}, shadowOf(activity).getNextStartedActivity().getStringArrayExtra(Intent.EXTRA_EMAIL));
        server.stop();
    }
}
