/*
 * Tests the options dialog that the launcher's options menu item opens. A remote configuration
 * with a bonus URL is loaded and a current profile is set before launch. find collects the views
 * in the dialog's list matching a string resource. The single test checks which sections appear
 * and which screens or URLs the cloud, bonus and developer entries start, the last only once the
 * app is marked debuggable, and that signing out leaves the app unauthorised.
 */
package ru.pelraro.ui.options;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.my.mail.R;

import ru.pelraro.auth.AuthUtil;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.config.dto.ConfigurationType;
import ru.pelraro.config.dto.DTORawConfiguration;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.ui.MailActivity;
import ru.pelraro.ui.fragments.settings.DeveloperSettingsActivity;
import ru.pelraro.ui.fragments.settings.cloud.CloudSettingsActivity;

@RunWith(RobolectricTestRunner.class)
public class OptionsMenuTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * findViewsWithText matches text containing the string, ignoring case, so an empty result
     * means the section is absent.
     */
    private ArrayList<View> find(ViewGroup list, int title) {
        ArrayList<View> found = new ArrayList<>();
        list.findViewsWithText(found, app.getString(title), View.FIND_VIEWS_WITH_TEXT);
        return found;
    }

    @Test
    public void menuShowsTheAllowedSectionsAndOpensTheirScreensAndUrls() throws Exception {
        // online_bonus_url is the address the bonus entry is expected to open.
        ConfigurationRepository.from(app).load(new DTORawConfiguration("{\"config\": {\"online_bonus_url\": \"https://bonus.mail.example/\","
                + " \"ad_config\": {\"consent_manager\": {\"show_strategy\": \"NEVER\"}, \"mt_cache_clear_strategy\": \"NONE\","
                + " \"design\": {\"banners_size\": \"SMALL\"}}}}"), ConfigurationType.REMOTE);
        CommonDataManager.from(app).setCurrentProfile(new MailboxProfile("anna@mail.example"));
        // The activity is started with the package's own launch intent.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage("com.my.mail");
        MailActivity activity = Robolectric.buildActivity(MailActivity.class, launch).setup().get();

        shadowOf(activity).clickMenuItem(R.id.options_menu);
        ViewGroup list = ShadowDialog.getLatestDialog().findViewById(R.id.options_list);
        assertTrue(find(list, R.string.options_covid).isEmpty());
        assertTrue(find(list, R.string.options_developer).isEmpty());
        // The calls section appears exactly once.
        assertEquals(1, find(list, R.string.options_calls).size());

        find(list, R.string.options_cloud).get(0).performClick();
        assertEquals(CloudSettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The bonus page is not opened at once, so the loop polls up to 500 times 20 ms apart,
        // about 10 seconds, idling the main looper each time until an intent appears.
        find(list, R.string.options_online_bonus).get(0).performClick();
        Intent opened = null;
        for (int i = 0; i < 500 && opened == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            opened = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals("https://bonus.mail.example/", opened.getDataString());
        // The intent carries the current profile's login as an extra.
        assertEquals("anna@mail.example", opened.getStringExtra("account_login"));

        // After the app is marked debuggable, the menu is opened again, so a new dialog is built
        // that includes the developer entry.
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        shadowOf(activity).clickMenuItem(R.id.options_menu);
        list = ShadowDialog.getLatestDialog().findViewById(R.id.options_list);
        find(list, R.string.options_developer).get(0).performClick();
        assertEquals(DeveloperSettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        find(list, R.string.options_sign_out).get(0).performClick();
        // Sign out is pressed in that same list and must leave no authorised session.
        assertFalse(AuthUtil.isAuthorized(app));
    }
}
