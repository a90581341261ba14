package ru.pelraro.ui.fragments.settings

/** The account whose name field was saved, with the field's value now. */
data class AccountInfo(val login: String, val field: String, val value: String?)
