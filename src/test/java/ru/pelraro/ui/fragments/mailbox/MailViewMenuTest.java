package ru.pelraro.ui.fragments.mailbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.CalendarContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.my.mail.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.mailserver.MailServer;
import ru.pelraro.ui.MailActivity;

/** The message screen's unsubscribe, colored label, calendar event and scroll jobs from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class MailViewMenuTest {

    private static final String ANNA = "anna@mail.example";
    private final Application app = RuntimeEnvironment.getApplication();
    private MailServer server;
    private MailActivity activity;

    @Before
    public void signIn() throws Exception {
        // AndroidViewModelFactory keeps the first Application in a static field, while Robolectric gives every test its own.
        java.lang.reflect.Field factory = androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        factory.set(null, null);
        server = MailServer.start();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("ru.pelraro.preference_host_new_mail_api", server.getHost()).commit();
        ConfigurationRepository.from(app).loadFromServer();
        activity = Robolectric.buildActivity(MailActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.login)).setText(ANNA);
        ((EditText) activity.findViewById(R.id.password)).setText("anna-secret");
        activity.findViewById(R.id.sign_in).performClick();
        waitFor(() -> inbox().getAdapter() != null && inbox().getAdapter().getItemCount() == 2);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private RecyclerView inbox() {
        return activity.findViewById(R.id.mail_list);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private MailViewFragment open(String subject) throws InterruptedException {
        RecyclerView list = inbox();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), subject) != null) {
                list.getChildAt(i).performClick();
            }
        }
        waitFor(() -> activity.getCurrentMailViewFragment() != null
                && activity.getCurrentMailViewFragment().getState() == MailViewFragment.State.RENDERED);
        return activity.getCurrentMailViewFragment();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void select(MailViewFragment fragment, int itemId) {
        assertTrue(fragment.onOptionsItemSelected(new RoboMenuItem(itemId)));
        shadowOf(Looper.getMainLooper()).idle();
    }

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
    public void unsubscribeStopsTheSendersLettersOnTheServer() throws Exception {
        MailViewFragment fragment = open("Your order has shipped");
        select(fragment, R.id.toolbar_mailview_action_unsubscribe);
        waitFor(() -> server.getMailbox(ANNA).optString("unsubscribed").contains("news@shop.example"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void labelsAreAddedFromTheMenuRemovedByTheirCrossAndPutBackByUndo() throws Exception {
        MailViewFragment fragment = open("Trip to the lake");
        View tags = fragment.getView().findViewById(R.id.colored_tags_layout);
        waitFor(() -> find(tags, "Family") != null);
        select(fragment, R.id.toolbar_mailview_action_add_colored_tag);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        picker.getListView().performItemClick(null, 0, 0);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> labels().equals("Work Family"));
        waitFor(() -> find(tags, "Work") != null);
        find(tags, "Family").performClick();
        waitFor(() -> labels().equals("Work"));
        waitFor(() -> find(activity.getWindow().getDecorView(), app.getString(R.string.undo_button)) != null);
        find(activity.getWindow().getDecorView(), app.getString(R.string.undo_button)).performClick();
        waitFor(() -> labels().equals("Work Family"));
    }

    @Test
    public void createEventOpensTheCalendarWithTheLettersSubject() throws Exception {
        MailViewFragment fragment = open("Trip to the lake");
        select(fragment, R.id.toolbar_mailview_action_create_event);
        Intent event = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, event.getAction());
        assertEquals(CalendarContract.Events.CONTENT_URI, event.getData());
        assertEquals("Trip to the lake", event.getStringExtra(CalendarContract.Events.TITLE));
    }
}
