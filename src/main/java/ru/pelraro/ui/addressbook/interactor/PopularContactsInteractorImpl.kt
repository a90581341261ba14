package ru.pelraro.ui.addressbook.interactor

import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.logic.header.HeaderInfo
import ru.pelraro.logic.usecase.LoadItemsUseCase
import ru.pelraro.march.channel.DataChannel
import ru.pelraro.ui.popup.email.ContactModel

/** The people the user writes to most: the recipients of the letters in the Sent folder, most frequent first. */
class PopularContactsInteractorImpl(private val dataManager: CommonDataManager) : PopularContactsInteractor {

    private val contacts = DataChannel<List<ContactModel>>()

    override fun getPopularContacts(): DataChannel<List<ContactModel>> {
        if (dataManager.currentLogin != null) {
            dataManager.createFolderItemsUseCase(null, SENT_FOLDER_ID, false, false, false).load(object : LoadItemsUseCase.Listener {
                override fun onItemsLoaded(items: List<HeaderInfo>) {
                    val recipients = items.flatMap { it.to.orEmpty().split(Regex("[,;\\s]+")) }.filter { it.isNotEmpty() }
                    contacts.set(recipients.groupingBy { it }.eachCount().entries.sortedByDescending { it.value }
                        .take(MAX_CONTACTS).map { ContactModel(it.key, it.key) })
                }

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
