/*
 * Groups the quick-action types. A holder pairs a title resource with a mail item, and
 * ActionsAdapterImpl hands the holder at a clicked position to an optional listener.
 */
package ru.pelraro.ui.fragments.view.quickactions

import ru.pelraro.logic.content.MailItem

class QuickActionsAdapter {

    class ActionHolder(val titleRes: Int, val item: MailItem<*>)

    fun interface QuickActionsListener {
        fun onQuickAction(action: ActionHolder)
    }

    interface QuickActionsRecycler

    class ActionsAdapterImpl(private val actions: List<ActionHolder>, private val listener: QuickActionsListener?) : ActionsAdapter {
        override fun getActions() = actions

        /**
         * A position outside the list throws.
         */
        fun onActionClick(position: Int) = listener?.onQuickAction(actions[position])
    }
}
