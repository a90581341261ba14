package ru.pelraro.ui.popup.email

/**
 * A contact's name and email address, kept as read-only strings.
 */
class ContactModel(val name: String, val email: String)
