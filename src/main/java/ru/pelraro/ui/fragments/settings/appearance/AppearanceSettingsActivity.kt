/*
 * A settings screen with no behaviour beyond BaseSettingsActivity.
 */
package ru.pelraro.ui.fragments.settings.appearance

import ru.pelraro.ui.fragments.settings.BaseSettingsActivity

class AppearanceSettingsActivity : BaseSettingsActivity()
