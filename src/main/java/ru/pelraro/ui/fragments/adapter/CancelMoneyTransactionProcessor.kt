package ru.pelraro.ui.fragments.adapter

import ru.pelraro.ui.fragments.AttachMoneyViewModel

/**
 * Takes the money attachment of a cancelled transaction out of the gallery.
 */
class CancelMoneyTransactionProcessor {
    fun removeMoneyAttachment(adapter: AttachmentsAdapter?, transactionId: String) {
        adapter ?: return
        adapter.setItems(adapter.getItems().filterNot { it is AttachMoneyViewModel && it.id == transactionId })
    }
}
