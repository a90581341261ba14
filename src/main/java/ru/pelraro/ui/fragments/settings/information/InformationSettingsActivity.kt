/*
 * A settings screen that relies entirely on BaseSettingsActivity.
 */
package ru.pelraro.ui.fragments.settings.information

import ru.pelraro.ui.fragments.settings.BaseSettingsActivity

class InformationSettingsActivity : BaseSettingsActivity()
