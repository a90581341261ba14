/*
 * Maps each AttachMoney to a MailAttacheMoney of its transactionId and title, keeping their order;
 * a null collection gives an empty list.
 */
package ru.pelraro.logic.converter

import ru.pelraro.data.entities.AttachMoney
import ru.pelraro.logic.content.MailAttacheMoney

object MoneyToViewModelConverter {
    @JvmStatic
    fun convert(money: Collection<AttachMoney>?): List<MailAttacheMoney> =
        money.orEmpty().map { MailAttacheMoney(it.transactionId, it.title) }
}
