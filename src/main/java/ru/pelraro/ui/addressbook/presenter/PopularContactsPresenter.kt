/*
 * Defines the view callback that receives the contacts to display.
 */
package ru.pelraro.ui.addressbook.presenter

import ru.pelraro.ui.popup.email.ContactModel

interface PopularContactsPresenter {
    fun interface View {
        fun showContacts(contacts: List<ContactModel>)
    }
}
