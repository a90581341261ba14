package ru.pelraro.ui.options

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.preference.PreferenceManager
import ru.pelraro.data.cmd.server.GetUserDataResult
import ru.pelraro.data.entities.MailboxProfile
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.MailboxContext
import ru.pelraro.ui.fragments.adapter.OptionsAdapter

/**
 * The side menu of the mailbox screen: its activity, context and data manager for the sections that subclasses add.
 */
abstract class OptionsView(private val context: Context, private val activity: Activity, private val dataManager: DataManager) {

    private val settingsHighlight = SettingsHighlight(context)

    fun g(): Activity = activity

    fun h(): Context = context

    fun i(): DataManager = dataManager

    fun getSettingsHighlight(): SettingsHighlight = settingsHighlight

    /** The profile's user data was loaded. */
    open fun onUserDataLoaded(profile: MailboxProfile, data: GetUserDataResult) {
    }

    /** The current mailbox changed. */
    open fun onMailboxContextChanged(context: MailboxContext?) {
    }

    /** Adds the items that stand under the menu's header. */
    open fun addHeaderItems(header: View, optionsAdapter: OptionsAdapter) {
    }

    /** Whether the settings item is highlighted as new; opening the settings clears it. */
    class SettingsHighlight(private val context: Context) {
        fun isHighlighted(): Boolean = PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY, true)

        fun clear() = PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(KEY, false).apply()

        private companion object {
            const val KEY = "options_settings_highlighted"
        }
    }
}
