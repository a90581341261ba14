/*
 * A single-method interface, so a lambda can supply it, that builds a ViewTypeFactory from
 * everything a mail list row needs. That includes the adapter, the click and long-click listeners,
 * the smart reply and fast reply helpers, the thread model and whether the list is in thread mode.
 * BaseMailMessagesAdapter receives such a creator in initViewTypeFactory.
 */
package ru.pelraro.ui.fragments

import android.content.Context
import android.view.View
import ru.pelraro.data.entities.ThreadModel
import ru.pelraro.logic.content.AccessCallBackHolder
import ru.pelraro.logic.content.MailListItem
import ru.pelraro.ui.fragments.adapter.BaseMailMessagesAdapter
import ru.pelraro.ui.fragments.adapter.ItemClickListener
import ru.pelraro.ui.fragments.adapter.SmartReplyActionDelegate
import ru.pelraro.ui.fragments.adapter.mailholders.MailHeaderViewHolder
import ru.pelraro.ui.fragments.adapter.mailholders.viewholders.MailItemViewHolderViews
import ru.pelraro.ui.fragments.adapter.mailholders.viewtype.factory.ViewTypeFactory
import ru.pelraro.ui.fragments.view.toolbar.base.FastReplyResolver

fun interface ViewTypeFactoryCreator {
    /**
     * Every parameter is required; none of them is nullable.
     */
    fun create(context: Context,
               adapter: BaseMailMessagesAdapter<*>,
               accessHolder: AccessCallBackHolder,
               avatarClickListener: View.OnClickListener,
               viewLongClickListener: View.OnLongClickListener,
               itemClickListener: ItemClickListener<MailHeaderViewHolder<MailItemViewHolderViews, MailListItem<*>>>,
               itemLongClickListener: ItemClickListener<MailHeaderViewHolder<MailItemViewHolderViews, MailListItem<*>>>,
               smartReplyDelegate: SmartReplyActionDelegate<*>,
               threadModel: ThreadModel,
               fastReplyResolver: FastReplyResolver,
               threadMode: Boolean): ViewTypeFactory
}
