/*
 * Shows the messages of one mail thread as a selectable list. It plugs thread-specific view types
 * and quick actions into BaseMailMessagesAdapter. The click handlers declared here go into the
 * view type factory in initViewTypeFactory, and views built by that factory call them back. Those
 * handlers toggle selection through changeSelection, play the selection sound, report the before
 * and after counts to the selection listener and redraw one row. Both lateinit fields must be set
 * before rows are created or tapped. initViewTypeFactory sets viewTypeFactory, and
 * setItemClickListener sets itemClickListener; if either is unset, reading it throws
 * UninitializedPropertyAccessException.
 */
package ru.pelraro.ui.fragments.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.my.mail.R
import ru.pelraro.analytics.gotoaction.GoToActionAnalyticTracker
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.data.entities.ThreadModel
import ru.pelraro.logic.content.AccessCallBackHolder
import ru.pelraro.logic.content.ActionBuilder
import ru.pelraro.logic.content.MailItem
import ru.pelraro.logic.content.MailListItem
import ru.pelraro.logic.content.OnMailItemSelectedListener
import ru.pelraro.logic.content.impl.ActionBuilderImpl
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.logic.gotoaction.GoToActionInMailsListHandler
import ru.pelraro.logic.header.HeaderInfo
import ru.pelraro.presenter.PresenterFactory
import ru.pelraro.ui.fragments.ViewTypeFactoryCreator
import ru.pelraro.ui.fragments.adapter.mailholders.ItemViewHolder
import ru.pelraro.ui.fragments.adapter.mailholders.MailHeaderViewHolder
import ru.pelraro.ui.fragments.adapter.mailholders.viewholders.MailItemViewHolderViews
import ru.pelraro.ui.fragments.adapter.mailholders.viewholders.ThreadMailItemViewHolderViews
import ru.pelraro.ui.fragments.adapter.mailholders.viewtype.ItemViewType
import ru.pelraro.ui.fragments.adapter.mailholders.viewtype.factory.ViewTypeFactory
import ru.pelraro.ui.fragments.mailbox.MailsListAnalytics
import ru.pelraro.ui.fragments.mailbox.PerformanceMonitor
import ru.pelraro.ui.fragments.mailbox.TrustedMailsAnalyticsHandler
import ru.pelraro.ui.fragments.mailbox.plates.PaymentPlatesPresenterFactory
import ru.pelraro.ui.fragments.view.quickactions.ActionsAdapter
import ru.pelraro.ui.fragments.view.quickactions.QuickActionsAdapter
import ru.pelraro.ui.fragments.view.toolbar.base.FastReplyResolver
import ru.pelraro.ui.quickactions.QuickActionInfoProvider
import ru.pelraro.ui.quickactions.QuickActionOptionProvider
import ru.pelraro.ui.quickactions.QuickActionsSwipeToLeftUseCase
import ru.pelraro.ui.quickactions.QuickActionsSwipeToRightUseCase
import ru.pelraro.util.sound.SoundService
import ru.pelraro.util.sound.Sounds

/**
 * Adapter for displaying thread messages
 */
open class ThreadMessagesAdapter(context: Context,
                            listener: OnMailItemSelectedListener,
                            private val accessHolder: AccessCallBackHolder,
                            private val delegate: SmartReplyActionDelegate<*>,
                            private val threadModel: ThreadModel,
                            private val fastReplyProxy: FastReplyResolver,
                            presenterFactory: PresenterFactory,
                            paymentPlatesPresenterFactory: PaymentPlatesPresenterFactory?,
                            private val quickActionInfoProvider: QuickActionInfoProvider,
                            goToActionInMailsListHandler: GoToActionInMailsListHandler,
                            goToActionAnalyticTracker: GoToActionAnalyticTracker?) :
    BaseMailMessagesAdapter<ThreadMailItemViewHolderViews>(
        context,
        accessHolder,
        listener,
        presenterFactory,
        paymentPlatesPresenterFactory,
        goToActionInMailsListHandler,
        goToActionAnalyticTracker) {
    /**
     * Handles a long press on a row. It toggles that row's selection and plays the sound. It then
     * always leaves the holder in selection mode, even when the toggle has just deselected the
     * row.
     */
    private val holderLongClickHandler: ItemClickListener<MailHeaderViewHolder<MailItemViewHolderViews, MailListItem<*>>> =
        object : ItemClickListener<MailHeaderViewHolder<MailItemViewHolderViews, MailListItem<*>>> {
            override fun onItemClick(clickedItem: MailHeaderViewHolder<MailItemViewHolderViews, MailListItem<*>>) {
                onItemInteraction()
                onHolderSelectionChanged(clickedItem, OnMailItemSelectedListener.SelectionChangedReason.LONG_ITEM_CLICK)
                SoundService.getInstance(getAdapterContext()).play(Sounds.getSelectionSound())
                clickedItem.selectionMode = true
            }
        }

    private val itemClickHandler: ItemClickListener<MailHeaderViewHolder<MailItemViewHolderViews, MailListItem<*>>> =
        object : ItemClickListener<MailHeaderViewHolder<MailItemViewHolderViews, MailListItem<*>>> {
            override fun onItemClick(clickedItem: MailHeaderViewHolder<MailItemViewHolderViews, MailListItem<*>>) {
                // In selection mode a tap toggles selection. The holder's mode is taken from the
                // count before the toggle and corrected afterwards only if it came out false. For
                // example, with 0 selected the mode starts false, the toggle selects the row, the
                // count becomes 1 and the mode is set to true. With 1 selected, tapping that row
                // keeps the mode true even though the count drops to 0.
                if (isSelectionMode()) {
                    val selectedCount = getSelection().selectedCount
                    clickedItem.selectionMode = selectedCount > 0
                    onHolderSelectionChanged(clickedItem, OnMailItemSelectedListener.SelectionChangedReason.ITEM_CLICK)
                    SoundService.getInstance(getAdapterContext()).play(Sounds.getSelectionSound())
                    if (!clickedItem.selectionMode) {
                        clickedItem.selectionMode = getSelection().selectedCount > 0
                    }
                } else {
                    // Outside selection mode a tap opens the mail. The open-mail performance trace
                    // starts before the external listener runs, so the trace covers the listener's
                    // work. Analytics are recorded after the listener returns.
                    onItemInteraction()
                    PerformanceMonitor.getInstance(getAdapterContext()).getOpenMailTrace().start()
                    itemClickListener.onItemClick(clickedItem)
                    mailsListAnalytics.onItemClicked(clickedItem)
                }
            }
        }

    /**
     * An avatar tap toggles selection of the item stored in the clicked view's tag, whether or not
     * selection mode is active.
     */
    private val avatarClickHandler: View.OnClickListener =
        View.OnClickListener { onViewSelectionChanged(it, OnMailItemSelectedListener.SelectionChangedReason.AVATAR_CLICK) }

    /**
     * Returning true consumes the long press, so no ordinary click fires after it.
     */
    private val viewLongClickHandler: View.OnLongClickListener =
        View.OnLongClickListener {
            onViewSelectionChanged(it, OnMailItemSelectedListener.SelectionChangedReason.LONG_ITEM_CLICK)
            true
        }

    private lateinit var itemClickListener: ItemClickListener<MailHeaderViewHolder<MailItemViewHolderViews, MailListItem<*>>>
    private lateinit var viewTypeFactory: ViewTypeFactory
    private val commonDataManager: CommonDataManager = CommonDataManager.from(context)
    private val actionBuilder: ActionBuilderImpl<ActionBuilderImpl<*>> =
        ActionBuilderImpl<ActionBuilderImpl<*>>(context, commonDataManager)
    private val mailsListAnalytics: MailsListAnalytics = MailsListAnalytics(context)
    private val quickActionOptionProvider = QuickActionOptionProvider(context)

    /**
     * Toggles selection for a row identified only through view tags. The view's plain tag must
     * hold the MailListItem. Its R.id.mail_list tag must hold a parent View, and that parent's own
     * R.id.mail_list tag must hold the adapter position as an Int. If any tag is missing or of
     * another type, the cast throws. changeSelection is told not to notify, and the single row is
     * refreshed with notifyItemChanged at the end.
     */
    private fun onViewSelectionChanged(v: View, reason: OnMailItemSelectedListener.SelectionChangedReason) {
        val displayedItem = v.tag as MailListItem<*>
        val selectedCount = getSelection().selectedCount
        changeSelection(displayedItem, !getSelection().isSelected(displayedItem.id.toString()), false, reason)
        val newSelectedCount = getSelection().selectedCount
        SoundService.getInstance(getAdapterContext()).play(Sounds.getSelectionSound())
        val listener = getSelectionListener()
        listener?.onMailItemSelectionChanged(selectedCount, newSelectedCount, reason, true)
        val parentView = v.getTag(R.id.mail_list) as View
        val position = parentView.getTag(R.id.mail_list) as Int
        notifyItemChanged(position)
    }

    /**
     * Works like onViewSelectionChanged but takes the item and position from the holder. It plays
     * no sound, so each caller plays it itself.
     */
    private fun onHolderSelectionChanged(holder: MailHeaderViewHolder<MailItemViewHolderViews, MailListItem<*>>, reason: OnMailItemSelectedListener.SelectionChangedReason) {
        val selectedCount = getSelectedCount()
        val displayedItem = holder.item
        changeSelection(displayedItem, !getSelection().isSelected(holder.item.id.toString()), false, reason)
        val newSelectedCount = getSelectedCount()
        val listener = getSelectionListener()
        listener?.onMailItemSelectionChanged(selectedCount, newSelectedCount, reason, true)
        notifyItemChanged(holder.adapterPosition)
    }

    /**
     * This runs after the property initializers above it, so mailsListAnalytics already exists.
     * The trusted-mail analytics handler is added only when that feature is enabled in
     * configuration.
     */
    init {
        if (ConfigurationRepository.from(context).getConfiguration().getTrustedMailConfig().isEnabled()) {
            mailsListAnalytics.addHandler(TrustedMailsAnalyticsHandler(context.applicationContext))
        }
    }

    /**
     * Must be called before the first normal tap, because itemClickHandler reads this lateinit
     * field.
     */
    fun setItemClickListener(itemClickListener: ItemClickListener<MailHeaderViewHolder<MailItemViewHolderViews, MailListItem<*>>>) {
        this.itemClickListener = itemClickListener
    }

    override fun createMatcher(headerInfo: HeaderInfo): CommonMatcher {
        return CommonMatcher(headerInfo)
    }

    /**
     * An item is shown only when the base class's message filter accepts it.
     */
    override fun matchesFilter(message: MailListItem<*>): Boolean {
        return getMessageFilter().matches(message)
    }

    /**
     * Delegates to applySelection, always passing false for its fourth flag. The notify request is
     * passed through unchanged.
     */
    override fun setMessageSelected(message: MailListItem<*>,
                   selected: Boolean,
                   notify: Boolean,
                   reason: OnMailItemSelectedListener.SelectionChangedReason) {
        applySelection(message, selected, notify, false, reason)
    }

    /**
     * The viewType argument is ignored, so every row's views come from the same factory call. The
     * cast throws if the factory returns views of another type.
     */
    override fun createItemViews(convertView: ViewGroup, viewType: Int): ThreadMailItemViewHolderViews? =
        viewTypeFactory.createViews(convertView) as ThreadMailItemViewHolderViews

    /**
     * An id counts as not selected only when the selection has no entry for it. Any stored entry,
     * whatever its value, makes this false.
     */
    override fun isNotSelected(id: String): Boolean = getSelection()[id] == null

    override fun isMessageSelected(id: String): Boolean = getSelection().isSelected(id)

    /**
     * Access is decided by visiting the item with a CheckHeaderAccessVisitor built on this
     * adapter's action builder. The visitor's result is cast to Boolean.
     */
    override fun hasHeaderAccess(header: MailListItem<*>): Boolean =
        header.acceptVisitor(CheckHeaderAccessVisitor(actionBuilder as ActionBuilder<ActionBuilder<ActionBuilder<*>>>)) as Boolean

    /**
     * The recycler argument is unused. Actions come from the item at the position, and they share
     * the base class's quick-actions listener.
     */
    override fun getRightActionsAdapter(position: Int, recycler: QuickActionsAdapter.QuickActionsRecycler?): ActionsAdapter? {
        return QuickActionsAdapter.ActionsAdapterImpl(getRightQuickActions(getItemAt(position)), getQuickActionsListener())
    }

    override fun getLeftActionsAdapter(position: Int, recycler: QuickActionsAdapter.QuickActionsRecycler?): ActionsAdapter? {
        return QuickActionsAdapter.ActionsAdapterImpl(getLeftQuickActions(getItemAt(position)), getQuickActionsListener())
    }

    /**
     * Always reports thread mode, so code in the base class can branch on it.
     */
    override fun isThreadMode(): Boolean = true

    /**
     * Only MailItem entries get swipe-to-left actions, and any other list item gets an empty list.
     * A new use case is built on every call, so the actions reflect the current data manager
     * state.
     */
    protected open fun getLeftQuickActions(message: MailListItem<*>): List<QuickActionsAdapter.ActionHolder> =
        if (message is MailItem)
            QuickActionsSwipeToLeftUseCase(commonDataManager, quickActionInfoProvider, getMailsActionsFactory()).getActions(message)
        else
            emptyList()

    /**
     * Swipe-to-right actions also depend on the user's options, which are read fresh from
     * quickActionOptionProvider on each call. Items that are not MailItem get an empty list.
     */
    protected open fun getRightQuickActions(message: MailListItem<*>): List<QuickActionsAdapter.ActionHolder> =
        if (message is MailItem)
            QuickActionsSwipeToRightUseCase(commonDataManager, quickActionInfoProvider,
                getMailsActionsFactory()).getActions(quickActionOptionProvider.getOptions(), message)
        else
            emptyList()

    /**
     * Wires this adapter, its four click handlers and the thread-specific collaborators into one
     * factory. Every view and view type built later carries these callbacks. This must run before
     * createItemViews or any view type getter, since they all read viewTypeFactory.
     */
    override fun initViewTypeFactory(creator: ViewTypeFactoryCreator) {
        viewTypeFactory =
            creator.create(
                getAdapterContext(),
                this,
                accessHolder,
                avatarClickHandler,
                viewLongClickHandler,
                itemClickHandler,
                holderLongClickHandler,
                delegate,
                threadModel,
                fastReplyProxy,
                getViewTypeParams())
    }

    /**
     * Each view type getter ignores the position and asks the factory for a new instance. The
     * result is an unchecked cast, so a factory returning a different generic shape fails only
     * when it is used.
     */
    override fun getRegularViewType(position: Int): ItemViewType<ItemViewHolder, ThreadMailItemViewHolderViews, MailListItem<*>> {
        return viewTypeFactory.createRegularViewType() as ItemViewType<ItemViewHolder, ThreadMailItemViewHolderViews, MailListItem<*>>
    }

    override fun getExpandedViewType(position: Int): ItemViewType<ItemViewHolder, ThreadMailItemViewHolderViews, MailListItem<*>> {
        return viewTypeFactory.createExpandedViewType() as ItemViewType<ItemViewHolder, ThreadMailItemViewHolderViews, MailListItem<*>>
    }

    override fun getCompactViewType(position: Int): ItemViewType<ItemViewHolder, ThreadMailItemViewHolderViews, MailListItem<*>> {
        return viewTypeFactory.createCompactViewType() as ItemViewType<ItemViewHolder, ThreadMailItemViewHolderViews, MailListItem<*>>
    }

    override fun getDefaultViewType(position: Int): ItemViewType<ItemViewHolder, ThreadMailItemViewHolderViews, MailListItem<*>> {
        return viewTypeFactory.createDefaultViewType() as ItemViewType<ItemViewHolder, ThreadMailItemViewHolderViews, MailListItem<*>>
    }
}
