package ru.pelraro.ui.fragments.settings

import android.content.Context
import android.preference.ListPreference
import android.util.AttributeSet

/** A list preference whose summary the screen sets to the chosen value's label. */
@Suppress("DEPRECATION")
class ListPreferenceWithValueSummary(context: Context, attrs: AttributeSet?) : ListPreference(context, attrs)
