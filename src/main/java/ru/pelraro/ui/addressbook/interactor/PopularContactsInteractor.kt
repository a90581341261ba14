/*
 * Offers the popular contacts as a DataChannel of ContactModel lists that callers observe.
 */
package ru.pelraro.ui.addressbook.interactor

import ru.pelraro.march.channel.DataChannel
import ru.pelraro.ui.popup.email.ContactModel

interface PopularContactsInteractor {
    fun getPopularContacts(): DataChannel<List<ContactModel>>
}
