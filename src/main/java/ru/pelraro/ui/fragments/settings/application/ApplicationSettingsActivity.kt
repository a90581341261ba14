/*
 * A settings screen that adds nothing to BaseSettingsActivity.
 */
package ru.pelraro.ui.fragments.settings.application

import ru.pelraro.ui.fragments.settings.BaseSettingsActivity

class ApplicationSettingsActivity : BaseSettingsActivity()
