/*
 * Holds the filtered list of mail items and a selection map, leaves the rows to view types chosen
 * by the subclass, and turns swipes into popup menus of quick actions. setItems must run before
 * getMessageFilter, which throws until a filter exists. Each row is created with the default view
 * type of position 0 and bound with the default view type of its own position.
 */
package ru.pelraro.ui.fragments.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import ru.pelraro.analytics.gotoaction.GoToActionAnalyticTracker
import ru.pelraro.logic.content.AccessCallBackHolder
import ru.pelraro.logic.content.MailListItem
import ru.pelraro.logic.content.OnMailItemSelectedListener
import ru.pelraro.logic.content.impl.ActionBuilderImpl
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.logic.gotoaction.GoToActionInMailsListHandler
import ru.pelraro.logic.header.HeaderInfo
import ru.pelraro.presenter.PresenterFactory
import ru.pelraro.ui.fragments.ViewTypeFactoryCreator
import ru.pelraro.ui.fragments.adapter.mailholders.ItemViewHolder
import ru.pelraro.ui.fragments.adapter.mailholders.viewholders.MailItemViewHolderViews
import ru.pelraro.ui.fragments.adapter.mailholders.viewtype.ItemViewType
import ru.pelraro.ui.fragments.mailbox.plates.PaymentPlatesPresenterFactory
import ru.pelraro.ui.fragments.view.quickactions.ActionsAdapter
import ru.pelraro.ui.fragments.view.quickactions.QuickActionsAdapter

/** A list of mail rows that keeps their selection; subclasses make the rows' views and swipe actions. */
abstract class BaseMailMessagesAdapter<V : MailItemViewHolderViews>(
    private val context: Context,
    accessCallBackHolder: AccessCallBackHolder,
    private val selectionListener: OnMailItemSelectedListener?,
    presenterFactory: PresenterFactory,
    paymentPlatesPresenterFactory: PaymentPlatesPresenterFactory?,
    goToActionInMailsListHandler: GoToActionInMailsListHandler,
    goToActionAnalyticTracker: GoToActionAnalyticTracker?
) : RecyclerView.Adapter<ItemViewHolder>() {

    /** Selected state by mail id; a deselected row keeps a false entry. */
    class Selection {
        /**
         * Ids are stored as strings, so item ids are turned into text before lookup.
         */
        private val states = HashMap<String, Boolean>()
        /**
         * Counts only true values and walks the whole map on each call; for example, three true
         * and two false entries give 3.
         */
        val selectedCount get() = states.values.count { it }
        fun isSelected(id: String) = states[id] == true
        operator fun get(id: String): Boolean? = states[id]
        operator fun set(id: String, selected: Boolean) = states.set(id, selected)
    }

    private val items = ArrayList<MailListItem<*>>()
    private val selection = Selection()
    private val mailsActionsFactory = ActionBuilderImpl<ActionBuilderImpl<*>>(context, CommonDataManager.from(context))
    private var messageFilter: CommonMatcher? = null
    private var quickActionsListener: QuickActionsAdapter.QuickActionsListener? = null
    /**
     * onItemInteraction sets this to the current wall-clock time in milliseconds.
     */
    private var lastInteraction = 0L

    /** Shows the items that match the filter made from the given header. */
    fun setItems(filterBy: HeaderInfo, newItems: List<MailListItem<*>>) {
        // The new filter is stored first, so it is already in place while the subclass's
        // matchesFilter runs.
        messageFilter = createMatcher(filterBy)
        items.clear()
        // Items that fail the filter are dropped entirely, so positions count only matching items.
        // An empty list leaves the adapter showing nothing.
        items.addAll(newItems.filter { matchesFilter(it) })
        notifyDataSetChanged()
    }

    fun setQuickActionsListener(listener: QuickActionsAdapter.QuickActionsListener) {
        quickActionsListener = listener
    }

    fun onItemInteraction() {
        lastInteraction = System.currentTimeMillis()
    }

    fun getAdapterContext() = context
    fun isSelectionMode() = selection.selectedCount > 0
    fun getSelection() = selection
    fun getSelectionListener() = selectionListener
    fun getSelectedCount() = selection.selectedCount
    fun getMessageFilter() = messageFilter!!
    fun getItemAt(position: Int) = items[position]
    fun getQuickActionsListener() = quickActionsListener
    fun getMailsActionsFactory() = mailsActionsFactory
    fun getViewTypeParams() = isThreadMode()

    /**
     * Delegates to the subclass, which decides how selection is stored and reported.
     */
    fun changeSelection(item: MailListItem<*>, selected: Boolean, notify: Boolean, reason: OnMailItemSelectedListener.SelectionChangedReason) =
        setMessageSelected(item, selected, notify, reason)

    /** Stores the state; with notify the rows are redrawn and, with notifyListener, the listener is told. */
    fun applySelection(item: MailListItem<*>, selected: Boolean, notify: Boolean, notifyListener: Boolean,
                       reason: OnMailItemSelectedListener.SelectionChangedReason) {
        // The count before the change is kept so the listener gets the old and new counts, for
        // example 3 then 2 after one row is deselected. Setting a state that is already stored
        // gives equal counts.
        val before = selection.selectedCount
        selection[item.id.toString()] = selected
        if (notify) notifyDataSetChanged()
        if (notifyListener) selectionListener?.onMailItemSelectionChanged(before, selection.selectedCount, reason, false)
    }

    override fun getItemCount() = items.size

    /** A swipe shows the row's quick actions for that side; the row springs back. */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // Dragging is disabled because no drag directions are given, and swipes in both horizontal
        // directions are enabled.
        ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {
            override fun onMove(rv: RecyclerView, from: RecyclerView.ViewHolder, to: RecyclerView.ViewHolder) = false

            override fun getSwipeDirs(rv: RecyclerView, holder: RecyclerView.ViewHolder) =
                if (holder.bindingAdapter === this@BaseMailMessagesAdapter) super.getSwipeDirs(rv, holder) else 0

            override fun onSwiped(holder: RecyclerView.ViewHolder, direction: Int) {
                val position = holder.bindingAdapterPosition
                // A left swipe takes the left actions and any other direction takes the right
                // ones; no recycler is passed.
                val actions = (if (direction == ItemTouchHelper.LEFT) getLeftActionsAdapter(position, null)
                    else getRightActionsAdapter(position, null)) as? QuickActionsAdapter.ActionsAdapterImpl
                // notifyItemChanged redraws the row, which brings the swiped view back into place.
                if (actions == null) { notifyItemChanged(position); return }
                val menu = PopupMenu(context, holder.itemView)
                // Each action's list index is also its menu item id and order, so a click maps
                // back to the same action; the third action gets id 2.
                actions.getActions().forEachIndexed { i, action -> menu.menu.add(0, i, i, action.titleRes) }
                menu.setOnMenuItemClickListener { actions.onActionClick(it.itemId); true }
                menu.show()
                // The row is restored right away while the menu stays open over it.
                notifyItemChanged(position)
            }
        }).attachToRecyclerView(recyclerView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        getDefaultViewType(0).createViewHolder(createItemViews(parent, viewType)!!)

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) =
        getDefaultViewType(position).bind(holder, items[position], position)

    abstract fun createMatcher(headerInfo: HeaderInfo): CommonMatcher
    abstract fun matchesFilter(message: MailListItem<*>): Boolean
    abstract fun setMessageSelected(message: MailListItem<*>, selected: Boolean, notify: Boolean,
                                    reason: OnMailItemSelectedListener.SelectionChangedReason)
    abstract fun createItemViews(convertView: ViewGroup, viewType: Int): V?
    abstract fun isNotSelected(id: String): Boolean
    abstract fun isMessageSelected(id: String): Boolean
    abstract fun hasHeaderAccess(header: MailListItem<*>): Boolean
    abstract fun getRightActionsAdapter(position: Int, recycler: QuickActionsAdapter.QuickActionsRecycler?): ActionsAdapter?
    abstract fun getLeftActionsAdapter(position: Int, recycler: QuickActionsAdapter.QuickActionsRecycler?): ActionsAdapter?
    abstract fun isThreadMode(): Boolean
    abstract fun initViewTypeFactory(creator: ViewTypeFactoryCreator)
    abstract fun getRegularViewType(position: Int): ItemViewType<ItemViewHolder, V, MailListItem<*>>
    abstract fun getExpandedViewType(position: Int): ItemViewType<ItemViewHolder, V, MailListItem<*>>
    abstract fun getCompactViewType(position: Int): ItemViewType<ItemViewHolder, V, MailListItem<*>>
    abstract fun getDefaultViewType(position: Int): ItemViewType<ItemViewHolder, V, MailListItem<*>>
}
