/*
 * Developer settings screen built from the dev_prefs preference XML. After the base onCreate, it
 * attaches listeners to whichever of its preferences are found: child account mode, trust-all SSL
 * certificates, the AppLovin mediation debugger and the ad config override. Child account changes
 * are stored per current login. The SSL toggle writes its flag and then registers a freshly built
 * network service factory with the Locator. Each time the screen is created, applyDefaultHosts
 * brings every stored scheme and host preference into line with
 * HostProviderWrapperImpl.useFullHosts, choosing between a mini-mail and a full default string
 * resource.
 */
package ru.pelraro.ui.fragments.settings

import android.content.Context
import android.os.Bundle
import android.preference.CheckBoxPreference
import android.preference.Preference
import androidx.preference.PreferenceManager
import com.applovin.sdk.AppLovinSdk
import com.my.mail.R
import java.util.Locale
import ru.pelraro.dependencies.NetworkEntryPoint
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.logic.tls.TlsManager
import ru.pelraro.network.HostProviderWrapperImpl
import ru.pelraro.network.NetworkServiceFactory
import ru.pelraro.ui.configuration.ConfigurationSettingsActivity
import ru.pelraro.util.NetworkServiceFactoryImpl
import ru.pelraro.util.NetworkServiceInterceptorsHolder
import ru.pelraro.utils.Locator

class DeveloperSettingsActivity : SettingsActivity() {

    override fun getPreferenceXmlRes(): Int = R.xml.dev_prefs

    override fun onPrepareSettings() {
    }

    override fun onSettingsStart() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before the init calls, which look preferences up with findPreference and
        // quietly skip any that are not found.
        super.onCreate(savedInstanceState)
        initChildAccountPreference()
        initTrustAllSslPreference()
        initApplovinDebugger()
        initOverrideConfigPreference()
        // Runs on every creation of this screen, so the host preferences are checked against the
        // current useFullHosts setting each time it opens.
        applyDefaultHosts(this)
    }

    private fun initOverrideConfigPreference() {
        // If the key is absent, no listener is attached and the row does nothing on click.
        findPreference("prefs_key_override_config_ads")?.let { preference ->
            preference.onPreferenceClickListener = OnAdConfigClickListener(this)
        }
    }

    private fun initChildAccountPreference() {
        // The child account row is bound only when it has the expected type and a current login
        // exists; otherwise it keeps whatever the XML gave it and stays without a listener.
        val listPreference = findPreference("dev_pref_child_account") as? ListPreferenceWithValueSummary ?: return
        val login = CommonDataManager.from(this).currentLogin ?: return
        bindChildAccountPreference(listPreference, login)
        // The login is captured by the listener, so later changes are saved for the login that was
        // current when the screen was created.
        bindChildAccountChangeListener(listPreference, login)
    }

    private fun initTrustAllSslPreference() {
        // The cast with as? yields null for a missing or differently typed preference, and the
        // method then returns without a listener.
        val preference = findPreference("trust_all_ssl_cert") as? CheckBoxPreference ?: return
        preference.onPreferenceChangeListener = OnTrustAllSslChangeListener(this)
    }

    private fun initApplovinDebugger() {
        val preference = findPreference("applovin_debugger") ?: return
        preference.onPreferenceClickListener = OnMediationDebuggerClickListener(this)
    }

    private fun bindChildAccountPreference(preference: ListPreferenceWithValueSummary, login: String) {
        // The stored mode is read for this login, and its name is used as both the list value and
        // the key for the label.
        val currentAccount = BaseSettingsActivity.getDevPrefIsChildAccount(this, login)
        preference.summary = getChildAccountLabel(currentAccount.name)
        // Setting the value makes the list mark the stored mode as selected when it opens.
        preference.value = currentAccount.name
    }

    private fun bindChildAccountChangeListener(preference: ListPreferenceWithValueSummary, login: String) {
        preference.onPreferenceChangeListener = OnChildAccountChangeListener(preference, this, login)
    }

    private fun getChildAccountLabel(value: String): String {
        // Upper-casing with a fixed English locale makes the match independent of the device
        // locale. For example, "child" becomes "CHILD" and gets the child label, while any
        // unrecognised value falls through to the default label.
        val upperCase = value.uppercase(Locale.ENGLISH)
        val labelRes = when(upperCase) {
            "PARENT"  -> R.string.prefs_develop_child_account_parent
            "CHILD" -> R.string.prefs_develop_child_account_child
            else -> R.string.prefs_develop_child_account_default
        }
        return getString(labelRes)
    }

    private fun rebuildNetworkServices() {
        // Builds a new factory from the current interceptors and TLS manager and registers it with
        // the Locator under the NetworkServiceFactory key. This runs only from the SSL listener,
        // after the new flag has been written.
        val interceptorsHolder: NetworkServiceInterceptorsHolder = NetworkEntryPoint.getInterceptorsHolder(this)
        val tlsManager = Locator.locate(this, TlsManager::class.java)
        val newFactory = NetworkServiceFactoryImpl(this, interceptorsHolder, tlsManager)
        Locator.from(this).register(NetworkServiceFactory::class.java, newFactory)
    }

    private class OnAdConfigClickListener(
        private val activity: DeveloperSettingsActivity
    ) : Preference.OnPreferenceClickListener {
        override fun onPreferenceClick(preference: Preference?): Boolean {
            // Opens the configuration screen at the path "config" then "ad_config", with this
            // activity as the context.
            val activityIntent = ConfigurationSettingsActivity.createIntent(
                arrayListOf(
                    "config",
                    "ad_config"
                ),
                activity
            )
            activity.startActivity(activityIntent)
            // Returning true marks the click as handled.
            return true
        }
    }

    private class OnMediationDebuggerClickListener(
        private val activity: DeveloperSettingsActivity
    ) : Preference.OnPreferenceClickListener {
        override fun onPreferenceClick(preference: Preference?): Boolean {
            // Uses the application context rather than the activity to get the SDK instance.
            AppLovinSdk.getInstance(activity.applicationContext)
                .showMediationDebugger()
            return true
        }
    }

    private class OnTrustAllSslChangeListener(
        private val activity: DeveloperSettingsActivity
    ) : Preference.OnPreferenceChangeListener {
        override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
            val prefs = PreferenceManager.getDefaultSharedPreferences(activity.applicationContext)
            // A checkbox preference delivers its new state as a Boolean, so the cast holds here.
            // apply updates the in-memory preferences at once, so the flag is already stored when
            // the factory is rebuilt on the next line.
            prefs.edit().putBoolean("trust_all_ssl_cert", newValue as Boolean).apply()
            activity.rebuildNetworkServices()
            // Returning true lets the checkbox accept and keep its new checked state.
            return true
        }
    }

    private class OnChildAccountChangeListener(
        private val summaryHolder: ListPreferenceWithValueSummary,
        private val activity: DeveloperSettingsActivity,
        private val login: String
    ) : Preference.OnPreferenceChangeListener {
        override fun onPreferenceChange(preference: Preference?, newValue: Any?): Boolean {
            // A list preference delivers the chosen entry value as a String.
            val value = newValue as String
            summaryHolder.summary = activity.getChildAccountLabel(value)
            // Persists the choice for the login captured at bind time.
            BaseSettingsActivity.setDevPrefIsChildAccount(activity, login, value)
            // Returning true accepts the change, so the list's own value updates as well.
            return true
        }
    }

    companion object {
        // Preference key, mini-mail default and full default for each host setting
        private val PREF_ENTRIES = setOf(
            Triple("ru.pelraro.preference_scheme_auth",
                R.string.auth_default_scheme_mini_mail, R.string.auth_default_scheme),
            Triple("ru.pelraro.preference_host_auth",
                R.string.auth_default_host_mini_mail, R.string.auth_default_host),
            Triple("ru.pelraro.preference_scheme_doreg_captcha",
                R.string.doreg_captcha_default_scheme_mini_mail, R.string.doreg_captcha_default_scheme),
            Triple("ru.pelraro.preference_host_doreg_captcha",
                R.string.doreg_captcha_default_host_mini_mail, R.string.doreg_captcha_default_host),
            Triple("ru.pelraro.preference_scheme_doreg",
                R.string.doreg_default_scheme_mini_mail, R.string.doreg_default_scheme),
            Triple("ru.pelraro.preference_host_doreg",
                R.string.doreg_default_host_mini_mail, R.string.doreg_default_host),
            Triple("ru.pelraro.preference_scheme_push",
                R.string.push_default_scheme_mini_mail, R.string.push_default_scheme),
            Triple("ru.pelraro.preference_host_push",
                R.string.push_default_host_mini_mail, R.string.push_default_host),
            Triple("ru.pelraro.preference_scheme_new_mail_api",
                R.string.mail_api_default_scheme_mini_mail, R.string.mail_api_default_scheme),
            Triple("ru.pelraro.preference_host_new_mail_api",
                R.string.new_mail_api_default_host_mini_mail, R.string.new_mail_api_default_host),
            Triple("ru.pelraro.preference_scheme_avatar",
                R.string.avatar_default_scheme_mini_mail, R.string.avatar_default_scheme),
            Triple("ru.pelraro.preference_host_avatar",
                R.string.avatar_default_host_mini_mail, R.string.avatar_default_host),
            Triple("ru.pelraro.preference_scheme_attach_preview",
                R.string.attach_preview_default_scheme_mini_mail, R.string.attach_preview_default_scheme),
            Triple("ru.pelraro.preference_host_attach_preview",
                R.string.attach_preview_default_host_mini_mail, R.string.attach_preview_default_host),
            Triple("ru.pelraro.preference_scheme_domain_settings",
                R.string.domain_settings_default_scheme_mini_mail, R.string.domain_settings_default_scheme),
            Triple("ru.pelraro.preference_host_domain_settings",
                R.string.domain_settings_default_host_mini_mail, R.string.domain_settings_default_host),
            Triple("ru.pelraro.preference_scheme_authstat",
                R.string.authstat_default_scheme_mini_mail, R.string.authstat_default_scheme),
            Triple("ru.pelraro.preference_host_authstat",
                R.string.authstat_default_host_mini_mail, R.string.authstat_default_host),
            Triple("ru.pelraro.preference_scheme_registration",
                R.string.registration_default_scheme_mini_mail, R.string.registration_default_scheme),
            Triple("ru.pelraro.preference_host_registration",
                R.string.registration_default_host_mini_mail, R.string.registration_default_host),
            Triple("ru.pelraro.preference_scheme_cloud_dispatcher",
                R.string.cloud_dispatcher_default_scheme_mini_mail, R.string.cloud_dispatcher_default_scheme),
            Triple("ru.pelraro.preference_host_cloud_dispatcher",
                R.string.cloud_dispatcher_default_host_mini_mail, R.string.cloud_dispatcher_default_host),
            Triple("ru.pelraro.preference_scheme_cloud_referer",
                R.string.cloud_referer_default_scheme_mini_mail, R.string.cloud_referer_default_scheme),
            Triple("ru.pelraro.preference_host_cloud_referer",
                R.string.cloud_referer_default_host_mini_mail, R.string.cloud_referer_default_host),
        )

        // Fills in missing host settings and switches stored ones to the defaults of the current host set
        fun applyDefaultHosts(context: Context) {
            // Uses the framework PreferenceManager, whose default file is the same one the
            // androidx PreferenceManager in the SSL listener uses.
            val sharedPreferences = android.preference.PreferenceManager.getDefaultSharedPreferences(context)
            val attributes = getDefaults()
            for (attribute in attributes) {
                // A null result means the key has never been stored.
                val persistedValue = sharedPreferences.getString(attribute.first, null)
                if (persistedValue == null) {
                    // The third element is the full-host default and the second is the mini-mail
                    // default.
                    val defaultValue = if (HostProviderWrapperImpl.useFullHosts) attribute.third else attribute.second
                    sharedPreferences
                        .edit()
                        .putString(attribute.first, context.getString(defaultValue))
                        .apply()
                } else if (persistedValue.contains("mini-mail") && HostProviderWrapperImpl.useFullHosts) {
                    // A stored value that contains "mini-mail" while full hosts are on is replaced
                    // by the full default. For example, an auth host saved while in mini-mail mode
                    // is swapped for the full auth host string.
                    sharedPreferences.edit().putString(attribute.first, context.getString(attribute.third)).apply()
                } else if (!persistedValue.contains("mini-mail") && !HostProviderWrapperImpl.useFullHosts) {
                    // The reverse case: in mini-mail mode, any value without "mini-mail" is
                    // overwritten with the mini-mail default, including one typed in by hand.
                    // Values that already match the mode are left as they are.
                    sharedPreferences.edit().putString(attribute.first, context.getString(attribute.second)).apply()
                }
            }
        }

        /**
         * Returns the same shared set each time, not a copy.
         */
        fun getDefaults(): Set<Triple<String, Int, Int>> = PREF_ENTRIES

    }
}
