/*
 * A settings screen with only BaseSettingsActivity's behaviour.
 */
package ru.pelraro.ui.fragments.settings.mailbox

import ru.pelraro.ui.fragments.settings.BaseSettingsActivity

class MailSettingsActivity : BaseSettingsActivity()
