/*
 * Exercises the message screen end to end under Robolectric, starting from the app's launcher. A
 * @Before step signs in, so each test starts on the inbox. Each test then taps an inbox row by
 * subject and waits until MailViewFragment reports the State it expects. It then checks header
 * views, the HTML last handed to the WebView, or the activity's action bar. Some tests first edit
 * the fake server's live mailbox JSON, or reload the configuration with extra fields, to force
 * load errors, AMP bodies or translations.
 */
package ru.pelraro.ui.fragments.mailbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.widget.Button;
import android.widget.Checkable;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.RecyclerView;

import com.my.mail.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.config.dto.ConfigurationType;
import ru.pelraro.config.dto.DTORawConfiguration;
import ru.pelraro.logic.header.HeaderInfo;

/** The message screen from the app's start: sign in, tap a letter of the inbox. */
@RunWith(RobolectricTestRunner.class)
public class MailViewFragmentTest extends OpenedLetterTest {

    /**
     * Runs before every test, so each one starts on the inbox with the list's adapter count
     * already matching the inbox letters the server holds.
     */
    @Before
    public void signInAsAnna() throws Exception {
        signIn();
    }

    /** Taps the inbox row with this subject and waits for the screen to reach the state. */
    private MailViewFragment open(String subject, MailViewFragment.State state) throws InterruptedException {
        // layout measures the list at 480x800 so RecyclerView binds its rows. find returns the row
        // itself, not the inner text view, when the match sits under a RecyclerView, so the click
        // reaches the row.
        find(layout(activity.<RecyclerView>findViewById(R.id.mail_list)), subject).performClick();
        // waitFor idles the main looper every 10 ms for up to 3000 rounds and then asserts, so a
        // state that is never reached fails the test instead of hanging it.
        waitFor(() -> activity.getCurrentMailViewFragment() != null && activity.getCurrentMailViewFragment().getState() == state);
        return activity.getCurrentMailViewFragment();
    }

    private static boolean hasText(View view, String text) {
        return find(view, text) != null;
    }

    /**
     * Only the most recent loadDataWithBaseURL is seen, so after a fallback or a translation this
     * returns the newer HTML, not the first one.
     */
    private String body(MailViewFragment fragment) {
        return shadowOf(fragment.getWebView()).getLastLoadDataWithBaseURL().data;
    }

    /** Loads the app's configuration with these fields added to its config. */
    private void configure(String fields) throws Exception {
        // Puts the fields right after the opening brace of the first "config" object and follows
        // them with a comma, so `"config": {"x": 1}` with fields `"a": true` becomes `"config":
        // {"a": true, "x": 1}`. This relies on the asset's config object having at least one field
        // of its own.
        String json = new String(app.getAssets().open("configuration.json").readAllBytes(), "UTF-8").replaceFirst("\"config\"\\s*:\\s*\\{",
                "\"config\": {" + fields + ", ");
        // Loading it as REMOTE sends the edited JSON down the same path as a configuration fetched
        // from the server.
        ConfigurationRepository.from(app).load(new DTORawConfiguration(json), ConfigurationType.REMOTE);
    }

    @Test
    public void tapInTheInboxShowsTheLettersHeaderAndBody() throws Exception {
        // Waiting for RENDERED makes sure the header views and the WebView body are filled before
        // they are read.
        MailViewFragment fragment = open("Trip to the lake", MailViewFragment.State.RENDERED);
        View view = fragment.getView();
        assertEquals("Trip to the lake", ((TextView) view.findViewById(R.id.mailbox_mailmessage_content_theme)).getText().toString());
        // right under the action bar, with no empty band between
        assertEquals(0, ((View) view.findViewById(R.id.notice_container).getParent()).getPaddingTop());
        // The date is only checked for being non-empty, so the test does not depend on its format
        // or on the clock.
        assertFalse(((TextView) view.findViewById(R.id.mailbox_mailmessage_content_date)).getText().toString().isEmpty());
        assertTrue(hasText(view.findViewById(R.id.from_addr_block), "boris@mail.example"));
        assertTrue(hasText(view.findViewById(R.id.to_addr_block), "anna@mail.example"));
        // The flag shows as a Checkable, and the test expects this fixture letter to arrive
        // flagged.
        assertTrue(((Checkable) view.findViewById(R.id.mailbox_mailmessage_content_flagged)).isChecked());
        assertTrue(body(fragment).contains("the train leaves at 9:40"));
        // the letter covers the inbox and its new-mail button under its own title; the up arrow leads back to the inbox,
        // where both and the inbox's title show again
        assertEquals(app.getString(R.string.mail_view_accessibility_title), activity.getTitle().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mail_view_container).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.new_mail_button).getVisibility());
        // Passes android.R.id.home to the activity as the up arrow would. The next idle lets
        // posted fragment and back-stack work finish before the visibility checks.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.findViewById(R.id.mail_view_container).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.new_mail_button).getVisibility());
        // Masking with DISPLAY_HOME_AS_UP gives 0 only when the up arrow is switched off.
        assertEquals(0, activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
        assertEquals(app.getString(R.string.app_name), activity.getTitle().toString());
    }

    @Test
    public void loadErrorOffersARetryThatReloads() throws Exception {
        // getMailbox hands back the JSON the server answers from, so edits here change the next
        // response. The real array is kept so it can be put back.
        JSONObject mailbox = server.getMailbox("anna@mail.example");
        JSONArray messages = mailbox.getJSONArray("messages");
        // A string in place of the messages array makes loading the letter fail, which drives the
        // screen to LOAD_ERROR.
        mailbox.put("messages", "unavailable");
        MailViewFragment fragment = open("Trip to the lake", MailViewFragment.State.LOAD_ERROR);
        View retry = fragment.getView().findViewById(R.id.retry);
        assertEquals(View.VISIBLE, retry.getVisibility());

        mailbox.put("messages", messages);
        retry.performClick();
        // Checked straight after the click, with no looper idle, to show that retry switches the
        // state to LOADING_CONTENT at once.
        assertEquals(MailViewFragment.State.LOADING_CONTENT, fragment.getState());
        waitFor(() -> fragment.getState() == MailViewFragment.State.RENDERED);
        assertTrue(body(fragment).contains("the train leaves at 9:40"));
    }

    @Test
    public void remoteImagesWaitForShowImages() throws Exception {
        // The test expects this fixture letter to carry remote images, and under the default
        // setting network images stay blocked until the user asks for them.
        MailViewFragment fragment = open("Your order has shipped", MailViewFragment.State.RENDERED);
        assertTrue(fragment.getWebView().getSettings().getBlockNetworkImage());
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.show_images_layout).getVisibility());
        // The tap unblocks images in the same WebView. The check reads that setting and not a
        // reload.
        fragment.getView().findViewById(R.id.show_images_text).performClick();
        assertFalse(fragment.getWebView().getSettings().getBlockNetworkImage());
    }

    @Test
    public void toggleCollapsesAndExpandsTheHeaderDetails() throws Exception {
        MailViewFragment fragment = open("Trip to the lake", MailViewFragment.State.RENDERED);
        // The details block starts GONE and each tap on the toggle flips it.
        View details = fragment.getView().findViewById(R.id.hidden_block);
        View toggle = fragment.getView().findViewById(R.id.toggle_btn);
        assertEquals(View.GONE, details.getVisibility());
        toggle.performClick();
        assertEquals(View.VISIBLE, details.getVisibility());
        toggle.performClick();
        assertEquals(View.GONE, details.getVisibility());
    }

    @Test
    public void darkModeToggleRepaintsTheLetter() throws Exception {
        MailViewFragment fragment = open("Trip to the lake", MailViewFragment.State.RENDERED);
        // Calls onOptionsItemSelected with a fake item, so no menu has to be inflated. The first
        // toggle's script contains invert(1) and the second one's does not.
        fragment.onOptionsItemSelected(new RoboMenuItem(R.id.toolbar_mailview_action_toggle_dark_mode));
        assertTrue(shadowOf(fragment.getWebView()).getLastEvaluatedJavascript().contains("invert(1)"));
        fragment.onOptionsItemSelected(new RoboMenuItem(R.id.toolbar_mailview_action_toggle_dark_mode));
        assertFalse(shadowOf(fragment.getWebView()).getLastEvaluatedJavascript().contains("invert(1)"));
    }

    @Test
    public void aLetterOfAnAccountWithoutSessionIsDenied() throws Exception {
        // The header belongs to an account that is not signed in, so no session exists for it.
        HeaderInfo header = new HeaderInfo("boris@mail.example", new JSONObject().put("id", "3").put("folder", 0).put("subject", "Hi"));
        // Puts the fragment into the container directly under the "mail_view" tag, skipping the
        // inbox tap.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.mail_view_container, MailViewFragment.newInstance(header, true), "mail_view").commit();
        waitFor(() -> activity.getCurrentMailViewFragment() != null && activity.getCurrentMailViewFragment().getState() == MailViewFragment.State.ACCESS_DENIED);
        assertEquals(View.VISIBLE, activity.getCurrentMailViewFragment().getView().findViewById(R.id.access_denied_block).getVisibility());
    }

    @Test
    public void anAmpLetterThatFailsToLoadFallsBackToItsRegularBody() throws Exception {
        // AMP rendering stays off unless the configuration enables it.
        configure("\"amp_settings\": {\"enabled\": true}");
        // Gives the first server letter an AMP part, which the screen shows in place of the
        // regular body.
        server.getMailbox("anna@mail.example").getJSONArray("messages").getJSONObject(0).put("amp", "<html amp4email>Pick a seat</html>");
        MailViewFragment fragment = open("Trip to the lake", MailViewFragment.State.RENDERED);
        assertTrue(body(fragment).contains("Pick a seat"));
        // Fires a main-frame load error through the WebViewClient the fragment installed. The
        // request is a hand-made one and the error argument is null.
        shadowOf(fragment.getWebView()).getWebViewClient().onReceivedError(fragment.getWebView(), new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse("https://mail.example/amp"); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        }, null);
        // After the error, the screen reloads the WebView with the letter's regular body.
        waitFor(() -> body(fragment).contains("the train leaves at 9:40"));
    }

    @Test
    @Config(qualifiers = "ru")
    public void anEnglishLetterOffersTranslationWhereTheConfigurationAllowsIt() throws Exception {
        // Both translation flags are enabled so the screen offers translation unasked.
        configure("\"enable_translate_letter\": true, \"enable_autodetect_translate_letter\": true");
        // The translation is keyed "ru" to match the test's ru locale qualifier.
        server.getMailbox("anna@mail.example").getJSONArray("messages").getJSONObject(0).put("translations", new JSONObject()
                .put("ru", new JSONObject().put("subject", "Poezdka na ozero").put("body", "<p>Poezd uhodit v 9:40</p>")));
        MailViewFragment fragment = open("Trip to the lake", MailViewFragment.State.RENDERED);
        assertTrue(hasText(fragment.getView(), app.getString(R.string.translate_letter_offer)));
        // Translate shows the letter in the server's translation.
        ArrayList<View> translate = new ArrayList<>();
        // findViewsWithText can also collect views other than buttons that carry the same label,
        // so the list is filtered to the first Button.
        fragment.getView().findViewsWithText(translate, app.getString(R.string.toolbar_mailview_action_translate_letter), View.FIND_VIEWS_WITH_TEXT);
        translate.stream().filter(view -> view instanceof Button).findFirst().get().performClick();
        waitFor(() -> body(fragment).contains("Poezd uhodit v 9:40"));
        assertTrue(hasText(fragment.getView(), "Poezdka na ozero"));
    }
}
