/*
 * Robolectric tests of DeveloperSettingsActivity, built on the framework android.preference
 * classes. The first test seeds a host preference, opens the screen and expects fixed host and
 * scheme values afterwards. It then drives the trust-all-certificates checkbox and the ad-config
 * item through their listeners. The second test sets the current profile and changes the
 * child-account mode through the list's listener. It checks that the mode is stored for that login
 * only, then triggers the mediation debugger item.
 */
package ru.pelraro.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;

import androidx.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import com.my.mail.R;

import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.network.NetworkServiceFactory;
import ru.pelraro.ui.configuration.ConfigurationSettingsActivity;
import ru.pelraro.ui.fragments.settings.BaseSettingsActivity;
import ru.pelraro.ui.fragments.settings.DeveloperSettingsActivity;
import ru.pelraro.utils.Locator;

@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("deprecation")
public class DeveloperSettingsTest {

    @Test
    public void fillsHostsRebuildsNetworkServicesAndOpensAdConfig() {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // A value already present must be replaced when the screen opens; the next assertions
        // expect the fixed hosts, not this one.
        prefs.edit().putString("ru.pelraro.preference_host_auth", "auth.mini-mail.example").commit();
        // Captured before the change so the test can tell that a new factory was registered.
        NetworkServiceFactory before = Locator.locate(app, NetworkServiceFactory.class);

        DeveloperSettingsActivity activity = Robolectric.setupActivity(DeveloperSettingsActivity.class);
        assertEquals("auth.mail.example", prefs.getString("ru.pelraro.preference_host_auth", null));
        assertEquals("reg.mail.example", prefs.getString("ru.pelraro.preference_host_doreg", null));
        assertEquals("http", prefs.getString("ru.pelraro.preference_scheme_new_mail_api", null));

        CheckBoxPreference trustAll = (CheckBoxPreference) activity.findPreference("trust_all_ssl_cert");
        // Calling the listener directly skips the Preference's own persisting, so the true read on
        // the next line must have been written by the listener itself.
        trustAll.getOnPreferenceChangeListener().onPreferenceChange(trustAll, true);
        assertTrue(prefs.getBoolean("trust_all_ssl_cert", false));
        // The listener must register a new NetworkServiceFactory with Locator, not only store the
        // flag.
        assertNotSame(before, Locator.locate(app, NetworkServiceFactory.class));

        Preference adConfig = activity.findPreference("prefs_key_override_config_ads");
        adConfig.getOnPreferenceClickListener().onPreferenceClick(adConfig);
        // If the click starts nothing, getNextStartedActivity gives null and this line throws
        // instead of failing the assertion.
        assertEquals(ConfigurationSettingsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void childAccountModeIsStoredPerLoginAndMediationDebuggerOpens() {
        Application app = RuntimeEnvironment.getApplication();
        CommonDataManager.from(app).setCurrentProfile(new MailboxProfile("anna@mail.example"));
        DeveloperSettingsActivity activity = Robolectric.setupActivity(DeveloperSettingsActivity.class);
        ListPreference child = (ListPreference) activity.findPreference("dev_pref_child_account");
        // A login with no stored mode reads as DEFAULT.
        assertEquals("DEFAULT", child.getValue());
        // Called directly, as with the checkbox, so the summary and the stored mode both come from
        // the listener.
        child.getOnPreferenceChangeListener().onPreferenceChange(child, "CHILD");
        assertEquals(app.getString(R.string.prefs_develop_child_account_child), child.getSummary());
        assertEquals(BaseSettingsActivity.DevChildAccount.CHILD, BaseSettingsActivity.getDevPrefIsChildAccount(app, "anna@mail.example"));
        // A different login still reads DEFAULT, so the mode is kept per login rather than
        // globally.
        assertEquals(BaseSettingsActivity.DevChildAccount.DEFAULT, BaseSettingsActivity.getDevPrefIsChildAccount(app, "bob@mail.example"));

        Preference debugger = activity.findPreference("applovin_debugger");
        // The click listener must report the click as handled by returning true.
        assertTrue(debugger.getOnPreferenceClickListener().onPreferenceClick(debugger));
        // Reads the first message logged under the AppLovinSdk tag, which must mention the
        // mediation debugger.
        assertTrue(ShadowLog.getLogsForTag("AppLovinSdk").get(0).msg.contains("mediation debugger"));
    }
}
