/*
 * Checks that the Configuration from ConfigurationRepository reads developer overrides from the
 * default shared preferences on each getter call. Values stored after the object was obtained
 * change what its getters return. The test also expects a disabled feature named "test" and a
 * FinePayments key among the trusted URLs.
 */
package ru.pelraro.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TestingOverrideConfigurationWrapperTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void developerSettingsOverrideTheLoadedValues() {
        Configuration configuration = new ConfigurationRepository(context).getConfiguration();
        assertFalse(configuration.isLightModeEnabled());
        assertEquals(0, configuration.getAttachSizeLimit());
        // apply() updates the in-memory preferences at once, so the configuration already held
        // sees the overrides without a reload.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("light_mode_enabled_override", true)
                .putBoolean("money_send", true)
                .putInt("dev_pref_attach_size_limit", 5)
                .apply();
        assertTrue(configuration.isLightModeEnabled());
        assertTrue(configuration.isMoneySendEnabled());
        assertEquals(5, configuration.getAttachSizeLimit());
        assertTrue(configuration.getDisabledFeatures().contains("test"));
        assertTrue(configuration.getTrustedUrls().containsKey("FinePayments"));
    }
}
