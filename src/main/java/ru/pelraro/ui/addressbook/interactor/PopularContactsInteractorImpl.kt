/*
 * Loads the headers of folder 500000 (SENT_FOLDER_ID) and splits each header's To field into RFC
 * 822 tokens. It then publishes the ten addresses seen most often to one shared channel. Each call
 * starts a new load only when someone is logged in, and returns the same channel at once; the list
 * arrives through it later.
 */
package ru.pelraro.ui.addressbook.interactor

import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.logic.header.HeaderInfo
import ru.pelraro.logic.usecase.LoadItemsUseCase
import ru.pelraro.march.channel.DataChannel
import ru.pelraro.ui.popup.email.ContactModel
import ru.pelraro.utils.rfc822.Rfc822Tokenizer

/** The people the user writes to most: the recipients of the letters in the Sent folder, most frequent first. */
class PopularContactsInteractorImpl(private val dataManager: CommonDataManager) : PopularContactsInteractor {

    /**
     * One channel for the object's whole life, so every caller observes the same latest list.
     */
    private val contacts = DataChannel<List<ContactModel>>()

    override fun getPopularContacts(): DataChannel<List<ContactModel>> {
        // Without a current login no load starts, and the channel is returned with whatever it
        // held before.
        if (dataManager.currentLogin != null) {
            dataManager.createFolderItemsUseCase(null, SENT_FOLDER_ID, false, false, false).load(object : LoadItemsUseCase.Listener {
                override fun onItemsLoaded(items: List<HeaderInfo>) {
                    val recipients = items.flatMap { Rfc822Tokenizer.tokenize(it.to).toList() }
                    // Example: tokens a@x with no name, a@x "Ann" and b@y give a@x twice, then b@y
                    // once. The result is [ContactModel("Ann", a@x), ContactModel(b@y, b@y)]: the
                    // first non-empty name of a group is used, and the address stands in when none
                    // has one.
                    contacts.set(recipients.groupBy { it.address }.entries.sortedByDescending { it.value.size }
                        .take(MAX_CONTACTS).map { ContactModel(it.value.firstOrNull { token -> token.name.isNotEmpty() }?.name ?: it.key, it.key) })
                }

                // Load errors are dropped and nothing is published.
                override fun onError() {}
            })
        }
        return contacts
    }

    private companion object {
        const val SENT_FOLDER_ID = 500000L
        const val MAX_CONTACTS = 10
    }
}
