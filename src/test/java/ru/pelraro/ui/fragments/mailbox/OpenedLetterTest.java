package ru.pelraro.ui.fragments.mailbox;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.my.mail.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;

import java.util.function.BooleanSupplier;

import ru.pelraro.mailserver.MailServer;
import ru.pelraro.ui.MailActivity;

/** Signs in from the app's start and opens a letter of the inbox by its subject. */
public abstract class OpenedLetterTest {

    protected final Application app = RuntimeEnvironment.getApplication();
    protected MailServer server;
    protected MailActivity activity;
    protected ActivityController<MailActivity> controller;

    @Before
    public void startServer() throws Exception {
        // AndroidViewModelFactory keeps the first Application in a static field, while Robolectric gives every test its own.
        java.lang.reflect.Field factory = androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        factory.set(null, null);
        // FileProvider keeps each authority's roots in a static cache, while Robolectric gives every test its own data dir.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        server = MailServer.start();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("ru.pelraro.preference_host_new_mail_api", server.getHost()).commit();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Adds a letter with id 4 to Anna's inbox; fields given as name, value pairs. */
    protected void addLetter(String subject, Object... fields) throws Exception {
        JSONObject letter = new JSONObject().put("id", "4").put("folder", 0).put("from", "boris@mail.example")
                .put("to", "anna@mail.example").put("subject", subject).put("time", System.currentTimeMillis()).put("body", "<p>Hi</p>");
        for (int i = 0; i < fields.length; i += 2) {
            letter.put((String) fields[i], fields[i + 1]);
        }
        server.getMailbox("anna@mail.example").getJSONArray("messages").put(letter);
    }

    protected MailViewFragment open(String subject) throws Exception {
        find(layout(signIn()), subject).performClick();
        waitFor(() -> activity.getCurrentMailViewFragment() != null
                && activity.getCurrentMailViewFragment().getState() == MailViewFragment.State.RENDERED);
        return activity.getCurrentMailViewFragment();
    }

    /** Starts the launcher, signs in as Anna and waits for her inbox's letters. */
    protected RecyclerView signIn() throws Exception {
        controller = Robolectric.buildActivity(MailActivity.class).setup();
        activity = controller.get();
        // Once signed in, the app starts with the inbox.
        if (activity.findViewById(R.id.login) != null) {
            ((EditText) activity.findViewById(R.id.login)).setText("anna@mail.example");
            ((EditText) activity.findViewById(R.id.password)).setText("anna-secret");
            activity.findViewById(R.id.sign_in).performClick();
        }
        RecyclerView list = activity.findViewById(R.id.mail_list);
        JSONArray letters = server.getMailbox("anna@mail.example").getJSONArray("messages");
        int inbox = 0;
        for (int i = 0; i < letters.length(); i++) {
            inbox += letters.getJSONObject(i).getLong("folder") == MailServer.INBOX ? 1 : 0;
        }
        int count = inbox;
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        return list;
    }

    /** The item of the activity's options menu as it is made and prepared for the shown letter's screen. */
    protected MenuItem menuItem(int id) {
        Menu menu = new RoboMenu(activity);
        activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        activity.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu);
        return menu.findItem(id);
    }

    protected static <T extends View> T layout(T view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
        return view;
    }

    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** The first view under root that shows the text, or null. */
    protected static View find(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return root instanceof RecyclerView ? ((ViewGroup) root).getChildAt(i) : found;
                }
            }
        }
        return null;
    }
}
