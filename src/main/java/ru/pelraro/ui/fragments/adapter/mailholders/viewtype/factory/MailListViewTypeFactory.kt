/*
 * Builds and fills the thread list's rows. createViews inflates the row layout, createViewHolder
 * wires the clicks once per holder, and bind runs for each item shown, reading the selection state
 * from the adapter. Every create*ViewType method returns this same object, so regular, expanded,
 * compact and default modes share one layout and one binding.
 */
package ru.pelraro.ui.fragments.adapter.mailholders.viewtype.factory

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.my.mail.R
import ru.pelraro.logic.content.MailListItem
import ru.pelraro.logic.header.HeaderInfo
import ru.pelraro.ui.fragments.adapter.BaseMailMessagesAdapter
import ru.pelraro.ui.fragments.adapter.ItemClickListener
import ru.pelraro.ui.fragments.adapter.mailholders.MailHeaderViewHolder
import ru.pelraro.ui.fragments.adapter.mailholders.viewholders.MailItemViewHolderViews
import ru.pelraro.ui.fragments.adapter.mailholders.viewholders.ThreadMailItemViewHolderViews
import ru.pelraro.ui.fragments.adapter.mailholders.viewtype.ItemViewType

/** Rows of the thread list: sender, subject, an avatar that selects, and the click handlers of the adapter. */
class MailListViewTypeFactory(
    private val adapter: BaseMailMessagesAdapter<*>,
    private val avatarClickListener: View.OnClickListener,
    private val viewLongClickListener: View.OnLongClickListener,
    private val itemClickListener: ItemClickListener<MailHeaderViewHolder<MailItemViewHolderViews, MailListItem<*>>>,
    private val itemLongClickListener: ItemClickListener<MailHeaderViewHolder<MailItemViewHolderViews, MailListItem<*>>>
) : ViewTypeFactory, ItemViewType<MailHeaderViewHolder<MailItemViewHolderViews, MailListItem<*>>, MailItemViewHolderViews, MailListItem<*>> {

    override fun createViews(parent: ViewGroup) =
        ThreadMailItemViewHolderViews(LayoutInflater.from(parent.context).inflate(R.layout.mail_list_item, parent, false))

    override fun createViewHolder(views: MailItemViewHolderViews): MailHeaderViewHolder<MailItemViewHolderViews, MailListItem<*>> {
        val holder = MailHeaderViewHolder<MailItemViewHolderViews, MailListItem<*>>(views)
        views.root.setOnClickListener { itemClickListener.onItemClick(holder) }
        // Returning true consumes the long press, so a normal click does not also fire after it.
        views.root.setOnLongClickListener { itemLongClickListener.onItemClick(holder); true }
        views.avatar.setOnClickListener(avatarClickListener)
        views.avatar.setOnLongClickListener(viewLongClickListener)
        // The avatar carries its row view under the mail_list key, so the avatar listeners can
        // reach the whole row.
        views.avatar.setTag(R.id.mail_list, views.root)
        return holder
    }

    override fun bind(holder: MailHeaderViewHolder<MailItemViewHolderViews, MailListItem<*>>, item: MailListItem<*>, position: Int) {
        holder.item = item
        // Selection is looked up with the item's id as a string.
        val selected = adapter.isMessageSelected(item.id.toString())
        holder.selectionMode = adapter.isSelectionMode()
        holder.views.root.isActivated = selected
        // The row's mail_list tag holds its position, refreshed on each bind; the avatar's plain
        // tag holds the item.
        holder.views.root.setTag(R.id.mail_list, position)
        holder.views.avatar.tag = item
        // Items that are not HeaderInfo stop here, after the tags and selection state are set.
        val header = item as? HeaderInfo ?: return
        // A selected row shows a check mark instead of the letter; otherwise the sender's first
        // character in upper case, so "anna" gives "A", and a null sender leaves no text.
        holder.views.avatar.text = if (selected) "\u2713" else header.from?.take(1)?.uppercase()
        holder.views.from.text = header.from
        holder.views.subject.text = header.subject
        // Unread letters, where isNew is set, show the sender in bold.
        holder.views.from.setTypeface(null, if (header.isNew) Typeface.BOLD else Typeface.NORMAL)
    }

    override fun createRegularViewType() = this
    override fun createExpandedViewType() = this
    override fun createCompactViewType() = this
    override fun createDefaultViewType() = this
}
