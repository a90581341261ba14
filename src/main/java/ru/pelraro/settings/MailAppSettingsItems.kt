package ru.pelraro.settings

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager

object MailAppSettingsItems {

    /** A switch bound to the boolean preference [data]; each change is saved and handed on as "true"/"false". */
    fun createToggleButton(fragment: Fragment, data: String, titleRes: Int, onNewValue: (String) -> Unit): View {
        val preferences = PreferenceManager.getDefaultSharedPreferences(fragment.requireContext())
        return SwitchCompat(fragment.requireContext()).apply {
            setText(titleRes)
            isChecked = preferences.getBoolean(data, false)
            setOnCheckedChangeListener { _, checked ->
                preferences.edit().putBoolean(data, checked).apply()
                onNewValue(checked.toString())
            }
        }
    }
}
