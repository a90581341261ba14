package ru.pelraro.ui.fragments.mailbox

import android.content.Context
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.logic.content.MailListItem

/** Reports an opened row to the trusted-mail analytics. */
class TrustedMailsAnalyticsHandler(private val context: Context) {

    fun onItemClicked(item: MailListItem<*>) = MailAppDependencies.analytics(context).onTrustedMailAction("list_item_click")
}
