/*
 * A settings screen that declares nothing of its own; BaseSettingsActivity supplies all of it.
 */
package ru.pelraro.ui.fragments.settings.security

import ru.pelraro.ui.fragments.settings.BaseSettingsActivity

class SecuritySettingsActivity : BaseSettingsActivity()
