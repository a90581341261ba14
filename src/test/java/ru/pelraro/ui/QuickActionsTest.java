/*
 * Robolectric test of inbox quick actions against a local MailServer. setUp starts the server and
 * stores its host in the API host preference before any activity is built, and tearDown stops it.
 * The test signs in, then calls choose, which waits for a reloaded list, swipes a row to open a
 * popup and picks an item. It then waits until the server's stored message JSON shows the change:
 * flagged, unread, or moved to another folder.
 */
package ru.pelraro.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

import com.my.mail.R;

import ru.pelraro.mailserver.MailServer;

@RunWith(RobolectricTestRunner.class)
public class QuickActionsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A new server is started for each test, so the mailbox data begins from the server's stubs
     * every time.
     */
    private MailServer server;

    @Before
    public void setUp() throws Exception {
        server = MailServer.start();
        // commit() writes at once, so the host is stored before the activity reads it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("ru.pelraro.preference_host_new_mail_api", server.getHost()).commit();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Polls up to 3000 times at 10 ms, about 30 s, and drains the main looper each time. It
     * returns quietly on timeout, so callers assert afterwards.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private JSONObject message(int index) {
        // Reads the server's live JSON for the mailbox. The opt getters give null when the array
        // or index is absent.
        return server.getMailbox("anna@mail.example").optJSONArray("messages").optJSONObject(index);
    }

    /**
     * Once the inbox has reloaded past the previous list, swipes a row right or left and picks an action of the popup.
     * A swipe that ends while the folder banners arrive (the list is refreshed under it) is dropped, so it is tried again.
     */
    private static Object choose(RecyclerView inbox, Object previous, boolean right, int row, int action) throws InterruptedException {
        // An action reloads the inbox into a new adapter, so the wait is for an adapter other than
        // the previous one with two rows.
        await(() -> inbox.getAdapter() != previous && inbox.getAdapter().getItemCount() == 2);
        Object popup = ShadowPopupMenu.getLatestPopupMenu();
        // The popup seen before the swipe is kept. The swipe is repeated until a newer popup
        // appears, at most 3 times.
        for (int tries = 0; tries < 3 && ShadowPopupMenu.getLatestPopupMenu() == popup; tries++) {
            // The list is given an exact size of 480 by 800 and laid out, so getChildAt(row) has a
            // view with a real top.
            inbox.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            inbox.layout(0, 0, 480, 800);
            float y = inbox.getChildAt(row).getTop() + 10f;
            long time = SystemClock.uptimeMillis();
            // A right swipe runs x 80→180→460→460, and a left swipe runs 400→300→20→20. The events
            // are 400 ms apart, all 10 px below the row's top.
            float[] xs = right ? new float[]{80, 180, 460, 460} : new float[]{400, 300, 20, 20};
            int[] steps = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
            for (int i = 0; i < steps.length; i++, time += 400) {
                inbox.dispatchTouchEvent(MotionEvent.obtain(time, time, steps[i], xs[i], y, 0));
            }
            // Advancing the looper clock by 2 s lets delayed swipe callbacks and the popup run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
        // action is used as the menu item id of the latest popup.
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(action, 0);
        // The adapter is returned so the next call can wait for a different one.
        return inbox.getAdapter();
    }

    @Test
    public void actionsChosenInTheInboxChangeTheLettersOnTheServer() throws Exception {
        MailActivity activity = Robolectric.buildActivity(MailActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.login)).setText("anna@mail.example");
        ((EditText) activity.findViewById(R.id.password)).setText("anna-secret");
        activity.findViewById(R.id.sign_in).performClick();
        RecyclerView inbox = activity.findViewById(R.id.mail_list);
        // The newest letter, unread and not flagged, is the first row; the flagged one is the second.
        Object shown = choose(inbox, null, true, 0, 1);
        // Picking item 1 on a right swipe of row 0 is expected to set "flagged" on the server's
        // message 1.
        await(() -> message(1).optBoolean("flagged"));
        assertEquals(true, message(1).getBoolean("flagged"));
        shown = choose(inbox, shown, true, 1, 0);
        await(() -> message(0).optBoolean("unread"));
        assertEquals(true, message(0).getBoolean("unread"));
        // A left swipe with item 0 removes the letter from the list, which drops to one row, and
        // the server stores folder 500002 for message 1.
        choose(inbox, shown, false, 0, 0);
        await(() -> inbox.getAdapter().getItemCount() == 1);
        assertEquals(500002, message(1).getLong("folder"));
        assertEquals(1, inbox.getAdapter().getItemCount());
    }
}
