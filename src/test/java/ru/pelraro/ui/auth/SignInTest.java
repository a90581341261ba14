package ru.pelraro.ui.auth;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import com.my.mail.R;

import ru.pelraro.ads.model.data.FolderBanner;
import ru.pelraro.ads.model.source.remote.AdConfigProvider;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.mailserver.MailServer;
import ru.pelraro.portal.app.adapter.di.Portal;
import ru.pelraro.ui.MailActivity;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private MailServer server;

    @Before
    public void setUp() throws Exception {
        server = MailServer.start();
        // commit() writes at once, so the host is stored before any activity reads it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("ru.pelraro.preference_host_new_mail_api", server.getHost()).commit();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void signIn(MailActivity activity, String password, BooleanSupplier done) throws InterruptedException {
        signIn(activity, "anna@mail.example", password, done);
    }

    private void signIn(MailActivity activity, String login, String password, BooleanSupplier done) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.login)).setText(login);
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        activity.findViewById(R.id.sign_in).performClick();
        // Polls up to 500 times at 20 ms, about 10 s, draining the main looper each time. It never
        // fails on timeout, so callers assert afterwards.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void launcherSignsInThenShowsTheMailbox() throws Exception {
        ActivityController<MailActivity> controller = Robolectric.buildActivity(MailActivity.class).setup();
        MailActivity activity = controller.get();
        // The new-mail button stays hidden until sign-in succeeds.
        assertEquals(View.GONE, activity.findViewById(R.id.new_mail_button).getVisibility());

        // A wrong password is awaited through the login error becoming visible.
        signIn(activity, "wrong", () -> activity.findViewById(R.id.login_error).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.login_error).getVisibility());
        // Pausing stores the typed login under "login" in "session_restore", even after a failed
        // attempt.
        controller.pause();
        assertEquals("anna@mail.example", app.getSharedPreferences("session_restore", 0).getString("login", null));
        controller.resume();

        // A successful sign-in removes the "login" fragment, and the wait ends on that.
        signIn(activity, "anna-secret", () -> activity.getSupportFragmentManager().findFragmentByTag("login") == null);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("login"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.new_mail_button).getVisibility());
        // Exactly one account of the Portal type exists, and it has a token for the empty token
        // type.
        Account[] accounts = AccountManager.get(app).getAccountsByType(Portal.ACCOUNT_TYPE);
        assertEquals(1, accounts.length);
        assertNotNull(AccountManager.get(app).peekAuthToken(accounts[0], ""));
        RecyclerView inbox = activity.findViewById(R.id.mail_list);
        // The inbox fills asynchronously and is expected to reach the two stub letters.
        for (int i = 0; i < 500 && inbox.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, inbox.getAdapter().getItemCount());
        // the inbox is seen: the message screen's container covers it only while a letter is open
        assertEquals(View.GONE, activity.findViewById(R.id.mail_view_container).getVisibility());

        // sign-out shows the sign-in step again, and another account's sign-in lists its inbox
        shadowOf(activity).clickMenuItem(R.id.options_menu);
        // The options dialog is searched for the view showing the sign-out string.
        ArrayList<View> signOut = new ArrayList<>();
        ShadowDialog.getLatestDialog().findViewById(R.id.options_list)
                .findViewsWithText(signOut, app.getString(R.string.options_sign_out), View.FIND_VIEWS_WITH_TEXT);
        signOut.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The controller still holds the same activity, so after sign-out the sign-in form is
        // shown again inside it.
        MailActivity signedOut = controller.get();
        assertNotNull(signedOut.findViewById(R.id.login));
        // A second account's sign-in is complete once its list has one row.
        signIn(signedOut, "boris@mail.example", "boris-secret", () -> {
            RecyclerView list = signedOut.findViewById(R.id.mail_list);
            return list.getAdapter() != null && list.getAdapter().getItemCount() == 1;
        });
        assertEquals(1, signedOut.<RecyclerView>findViewById(R.id.mail_list).getAdapter().getItemCount());
        // the signed-out account has left the account store ("Write to myself" takes its first account)
        assertArrayEquals(new Account[]{new Account("boris@mail.example", Portal.ACCOUNT_TYPE)},
                AccountManager.get(app).getAccountsByType(Portal.ACCOUNT_TYPE));
    }

    /** Signs in while the stand-in ad SDK has an ad for each slot; the inbox is laid out once it has that many rows. */
    private RecyclerView inboxWithAds(int rows, int... slots) throws Exception {
        for (int slot : slots) {
            File ad = new File(app.getFilesDir(), "mytarget/" + slot + ".json");
            ad.getParentFile().mkdirs();
            Files.write(ad.toPath(), ("{\"title\":\"Ad " + slot + "\",\"cta\":\"Open\",\"url\":\"https://ads.test/" + slot
                    + "\",\"video\":\"/clip.mp4\"}").getBytes());
        }
        // The activity is built only after the ad files are written.
        MailActivity activity = Robolectric.buildActivity(MailActivity.class).setup().get();
        RecyclerView inbox = activity.findViewById(R.id.mail_list);
        // rows counts letters plus banners. For example, two letters and one banner give 3.
        signIn(activity, "anna-secret", () -> inbox.getAdapter() != null && inbox.getAdapter().getItemCount() == rows);
        // An unspecified measure and a 480 by 1600 layout make every row a child, so getChildAt
        // matches the adapter position.
        inbox.measure(0, 0);
        inbox.layout(0, 0, 480, 1600);
        assertEquals(rows, inbox.getAdapter().getItemCount());
        return inbox;
    }

    @Test
    public void theMailboxListShowsTheFolderBannerAtItsPositionAndItsClickOpensTheAd() throws Exception {
        // two threads, then the banner of position 3, moved up to the list's end
        View row = inboxWithAds(3, 1).getChildAt(2);
        // Row index 2, the third row, is the banner, showing the ad for slot 1.
        assertEquals("Ad 1", ((TextView) row.findViewById(R.id.nativeads_title)).getText().toString());
        // its call to action in the configured font size (none: 0, unseen)
        assertEquals(14, ((TextView) row.findViewById(R.id.nativeads_call_to_action)).getTextSize() / app.getResources().getDisplayMetrics().scaledDensity, 0.01);
        row.findViewById(R.id.nativeads_call_to_action).performClick();
        // The click starts the ad's link from the application context.
        assertEquals("https://ads.test/1", shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void aBannerWithNoAdShowsItsNextProvidersAd() throws Exception {
        // Ads for slots 5 and 3 make four rows: two letters and two banners.
        RecyclerView inbox = inboxWithAds(4, 5, 3);
        ViewGroup web = (ViewGroup) inbox.getChildAt(2);
        // Clicking the last child of the first banner's row opens the slot 5 ad.
        web.getChildAt(web.getChildCount() - 1).performClick();
        assertEquals("https://ads.test/5", shadowOf(app).getNextStartedActivity().getDataString());
        assertEquals("show\nclick\n", new String(Files.readAllBytes(new File(app.getFilesDir(), "mytarget/5.log").toPath())));
        // the second banner's carousel and its multiformat copy have none: its video is shown
        assertEquals("Ad 3", ((TextView) inbox.getChildAt(3).findViewById(R.id.nativeads_title)).getText().toString());
    }

    @Test
    public void aWebBannerWithNoAdLeavesTheList() throws Exception {
        // No ad files are written in this test, so no slot has an ad.
        MailActivity activity = Robolectric.buildActivity(MailActivity.class).setup().get();
        // no ad anywhere: the first banner's last provider, the web banner, is tried in its row
        signIn(activity, "anna-secret", () -> ShadowLog.getLogsForTag("AdAnalytics").stream()
                .anyMatch(log -> log.msg.startsWith("sendBannerLoadFailed")));
        shadowOf(Looper.getMainLooper()).idle();
        // The failed banner is removed, leaving only the two letters.
        assertEquals(2, activity.<RecyclerView>findViewById(R.id.mail_list).getAdapter().getItemCount());
    }

    @Test
    public void aBannerOfAnUnknownProviderTypeIsAnErrorAndTheInboxStays() throws Exception {
        // Copies the stub mailboxes from "stubs/mailboxes", relative to the working directory,
        // into a temporary directory.
        File dir = Files.createTempDirectory("mailboxes").toFile();
        for (File file : new File("stubs/mailboxes").listFiles()) {
            Files.copy(file.toPath(), new File(dir, file.getName()).toPath());
        }
        // Replaces banners.json with one inbox banner whose only provider has type OTHER_NETWORK.
        Files.write(new File(dir, "banners.json").toPath(),
                "{\"banners\":[{\"id\":3,\"segment\":\"inbox\",\"providers\":[{\"id\":31,\"type\":\"OTHER_NETWORK\"}]}]}".getBytes());
        // The server started by setUp is replaced by one serving the temporary directory. The
        // field is reassigned, so tearDown stops the new server.
        server.stop();
        server = new MailServer(dir, 0);
        // The host preference is pointed at the new server before the activity is built.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("ru.pelraro.preference_host_new_mail_api", server.getHost()).commit();
        MailActivity activity = Robolectric.buildActivity(MailActivity.class).setup().get();
        RecyclerView inbox = activity.findViewById(R.id.mail_list);
        signIn(activity, "anna-secret", () -> inbox.getAdapter() != null && inbox.getAdapter().getItemCount() == 2);
        // a second load is answered after the app's own, on the one network thread
        AtomicBoolean error = new AtomicBoolean();
        // Only onError matters here: it sets the flag that the loop below waits for.
        CommonDataManager.from(app).loadBanners(new AdConfigProvider.OnAdLoadedCallback() {
            @Override
            public void onAdLoaded(java.util.List<FolderBanner> banners) {
            }

            @Override
            public void onError() {
                error.set(true);
            }
        }, new AdConfigProvider.BannersParams(), null);
        // Polls up to about 10 s, draining the main looper, until the error arrives.
        for (int i = 0; i < 500 && !error.get(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(error.get());
        // After the banner error the inbox still shows its two letters.
        assertEquals(2, inbox.getAdapter().getItemCount());
    }
}
