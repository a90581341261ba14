package ru.pelraro.ui.fragments.settings

/** Where a new avatar photo comes from. */
enum class ChoosePhotoActions { GALLERY }
