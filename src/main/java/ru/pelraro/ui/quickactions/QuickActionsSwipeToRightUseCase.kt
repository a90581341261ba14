/*
 * Turns the given options into right-swipe actions for an item, keeping their order, dropping
 * those the info provider rejects and wrapping each in an ActionHolder.
 */
package ru.pelraro.ui.quickactions

import com.my.mail.R
import ru.pelraro.logic.content.MailItem
import ru.pelraro.logic.content.impl.ActionBuilderImpl
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.logic.header.HeaderInfo
import ru.pelraro.ui.fragments.view.quickactions.QuickActionsAdapter

/** Each option turns into the action that fits the letter's state: read letters offer unread, flagged ones unflag. */
class QuickActionsSwipeToRightUseCase(
    dataManager: CommonDataManager,
    private val infoProvider: QuickActionInfoProvider,
    mailsActionsFactory: ActionBuilderImpl<*>
) {
    fun getActions(options: List<Int>, item: MailItem<*>): List<QuickActionsAdapter.ActionHolder> =
        options.map { option ->
            val header = item as? HeaderInfo
            when {
                // For example, mark read on a letter whose isNew is false becomes mark unread;
                // availability is then checked for the swapped action, not the original one.
                option == R.string.quick_action_mark_read && header != null && !header.isNew -> R.string.quick_action_mark_unread
                option == R.string.quick_action_flag && header != null && header.isFlagged -> R.string.quick_action_unflag
                else -> option
            }
        }.filter { infoProvider.isAvailable(it, item) }.map { QuickActionsAdapter.ActionHolder(it, item) }
}
