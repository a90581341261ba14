/*
 * Tests ConfigurationRepository as the holder of the current Configuration. It covers the asset
 * default present on construction, JSON passed to load(), the ending of toString, and
 * loadFromServer against a local MailServer whose host is stored in the default shared
 * preferences. The server test also checks load order: a DEFAULT load that arrives after the
 * served configuration must not replace it, and once the server stops, loadFromServer gives a
 * different disk cache size.
 */
package ru.pelraro.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.pelraro.config.dto.ConfigurationType;
import ru.pelraro.config.dto.DTORawConfiguration;
import ru.pelraro.mailserver.MailServer;

@RunWith(RobolectricTestRunner.class)
public class ConfigurationRepositoryTest {

    /**
     * A minimal ad_config block, spliced into the loaded JSON so that the ad part is present.
     */
    private static final String AD_CONFIG = "\"ad_config\": {\"consent_manager\": {\"show_strategy\": \"NEVER\"},"
            + " \"mt_cache_clear_strategy\": \"NONE\", \"design\": {\"banners_size\": \"SMALL\"}}";

    @Test
    public void defaultConfigurationComesFromAssets() {
        // No load call is made; building the repository alone supplies the asset configuration.
        Configuration configuration = new ConfigurationRepository(RuntimeEnvironment.getApplication()).getConfiguration();
        assertTrue(configuration.isConfigLoaded());
        assertEquals(1, configuration.getConfigVersion());
        assertTrue(configuration.isCodeAuthEnabled());
        assertEquals(102400, configuration.getDiskCacheSize());
    }

    @Test
    public void loadedJsonReachesTheGetters() {
        ConfigurationRepository repository = new ConfigurationRepository(RuntimeEnvironment.getApplication());
        // The JSON has no code-auth value, and the getter reads false although the asset
        // configuration gives true, so an absent value does not carry over from the default.
        Configuration configuration = repository.load(new DTORawConfiguration("{\"config\": {" + AD_CONFIG
                + ", \"glide_cache_size_kb\": 5, \"light_mode\": true, \"money_transfer_enabled\": true,"
                + " \"trusted_mail_config\": {\"enabled\": true},"
                + " \"auth_flow\": {\"existing_logins_suppress_oauth\": \"a.*\", \"multi_account_enabled\": true}}}"),
                ConfigurationType.REMOTE);
        // load returns the same object the repository then serves.
        assertEquals(configuration, repository.getConfiguration());
        // glide_cache_size_kb of 5 comes back from getDiskCacheSize as 5, with no scaling.
        assertEquals(5, configuration.getDiskCacheSize());
        assertTrue(configuration.isLightModeEnabled());
        assertTrue(configuration.isMoneySendEnabled());
        assertTrue(configuration.isMultiAccountEnabled());
        assertFalse(configuration.isCodeAuthEnabled());
        // The suppress-oauth value is compiled as a regex, so "a.*" matches "abc".
        assertTrue(configuration.getExistingAccountTypePattern().matcher("abc").matches());
        assertTrue(configuration.getTrustedMailConfig().isEnabled());
    }

    @Test
    public void toStringListsEveryEntryAndCloses() {
        String text = new ConfigurationRepository(RuntimeEnvironment.getApplication()).getConfiguration().toString();
        // Entries are joined with ", ", and the text closes with ")}" right after the last entry.
        assertTrue(text.endsWith(", isImapSkipMailruOauthSteps=false)}"));
        assertTrue(text.contains(", isEmailWhiteSpaceProhibitionEnabled=false,"));
    }

    @Test
    public void serverConfigurationReplacesTheDefaultWhileTheServerRuns() throws Exception {
        ConfigurationRepository repository = new ConfigurationRepository(RuntimeEnvironment.getApplication());
        MailServer server = MailServer.start();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("ru.pelraro.preference_host_new_mail_api", server.getHost()).commit();
        repository.loadFromServer();
        // The served configuration carries version 2, in place of the asset's version 1.
        assertEquals(2, repository.getConfiguration().getConfigVersion());
        // The main thread's default load, begun before the server answered, ends after it.
        repository.load(new DTORawConfiguration(new String(RuntimeEnvironment.getApplication().getAssets()
                .open(ConfigurationRepository.DEFAULT_CONFIGURATION).readAllBytes())), ConfigurationType.DEFAULT);
        // The late DEFAULT load is ignored while the served configuration is held, so the version
        // stays 2.
        assertEquals(2, repository.getConfiguration().getConfigVersion());
        server.stop();
        // With the server gone, a new loadFromServer gives 51200 as the disk cache size, unlike
        // the asset's 102400.
        repository.loadFromServer();
        assertEquals(51200, repository.getConfiguration().getDiskCacheSize());
    }
}
