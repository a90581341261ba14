/*
 * Builds the left-swipe actions for an item: only delete is offered, and only when the info
 * provider allows it for that item.
 */
package ru.pelraro.ui.quickactions

import com.my.mail.R
import ru.pelraro.logic.content.MailItem
import ru.pelraro.logic.content.impl.ActionBuilderImpl
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.ui.fragments.view.quickactions.QuickActionsAdapter

class QuickActionsSwipeToLeftUseCase(
    dataManager: CommonDataManager,
    private val infoProvider: QuickActionInfoProvider,
    mailsActionsFactory: ActionBuilderImpl<*>
) {
    /**
     * Returns an empty list when delete is not available, otherwise one ActionHolder.
     */
    fun getActions(item: MailItem<*>): List<QuickActionsAdapter.ActionHolder> =
        listOf(R.string.quick_action_delete).filter { infoProvider.isAvailable(it, item) }
            .map { QuickActionsAdapter.ActionHolder(it, item) }
}
