package ru.pelraro.ui.fragments.mailbox

import android.content.Context
import ru.pelraro.logic.content.MailListItem
import ru.pelraro.ui.fragments.adapter.mailholders.MailHeaderViewHolder

/** Hands the mail list's clicks to the analytics handlers added to it. */
class MailsListAnalytics(context: Context) {

    private val handlers = ArrayList<TrustedMailsAnalyticsHandler>()

    fun addHandler(handler: TrustedMailsAnalyticsHandler) {
        handlers.add(handler)
    }

    fun onItemClicked(holder: MailHeaderViewHolder<*, MailListItem<*>>) = handlers.forEach { it.onItemClicked(holder.item) }
}
