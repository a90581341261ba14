package ru.pelraro.ui.fragments.settings

import android.os.Bundle
import android.preference.PreferenceActivity

/** A screen of preferences from the XML of [getPreferenceXmlRes]. */
@Suppress("DEPRECATION")
abstract class SettingsActivity : PreferenceActivity() {

    abstract fun getPreferenceXmlRes(): Int

    /** Runs before the preferences are loaded. */
    abstract fun onPrepareSettings()

    abstract fun onSettingsStart()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onPrepareSettings()
        addPreferencesFromResource(getPreferenceXmlRes())
    }

    override fun onStart() {
        super.onStart()
        onSettingsStart()
    }
}
