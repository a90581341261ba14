package ru.pelraro.ui.fragments.settings.personaldata

import ru.pelraro.ui.fragments.settings.BaseSettingsActivity

class PersonalDataSettingsActivity : BaseSettingsActivity()
