package ru.pelraro.ui.fragments.adapter

import ru.pelraro.logic.content.ActionBuilder
import ru.pelraro.logic.content.MailListItem
import ru.pelraro.logic.content.MailListItemVisitor
import ru.pelraro.logic.header.HeaderInfo

/** A header is accessible while its account is the signed-in one; other rows while anyone is signed in. */
class CheckHeaderAccessVisitor(private val actionBuilder: ActionBuilder<*>) : MailListItemVisitor<Boolean> {

    override fun visit(item: MailListItem<*>): Boolean {
        val login = actionBuilder.dataManager.currentLogin ?: return false
        return item !is HeaderInfo || item.accountName == login
    }
}
