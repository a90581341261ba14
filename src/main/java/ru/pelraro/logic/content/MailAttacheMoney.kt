package ru.pelraro.logic.content

import ru.pelraro.ui.fragments.AttachMoneyViewModel

/** A money transfer attached to a letter, as the attachments gallery lists it. */
class MailAttacheMoney(id: String, fullName: String) : AttachMoneyViewModel(id, fullName)
