/*
 * Shows a message's attachments as a horizontal list inside a mail-reading header and animates
 * that list open and closed. attachTo must run first: it finds the list, counter group, label, top
 * space and status container, and caches the pixel sizes that expand later uses as target heights.
 * The five-argument setAttachments builds the adapter, binds it to the list, passes the items to
 * the safety status view and replays registered post-init callbacks. The one-argument
 * setAttachments then swaps items and replays the callbacks again. The isAnimating flag, set by
 * the listener on the attachment animator, makes expand and collapse refuse to start while a run
 * is in progress.
 */
package ru.pelraro.ui.fragments.mailbox.attach

import android.animation.Animator
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.my.mail.R
import kotlin.math.roundToInt
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.config.Configuration
import ru.pelraro.data.entities.Attach
import ru.pelraro.data.entities.AttachMoney
import ru.pelraro.march.viewmodel.ViewModelObtainer
import ru.pelraro.portal.features.AttachGalleryHost
import ru.pelraro.ui.fragments.adapter.AttachLocation
import ru.pelraro.ui.fragments.adapter.AttachableEntity
import ru.pelraro.ui.fragments.adapter.AttachmentsAdapter
import ru.pelraro.ui.fragments.adapter.AttachmentsInReadMailDecorator
import ru.pelraro.ui.fragments.adapter.BaseAttachmentsAdapter
import ru.pelraro.ui.fragments.adapter.CancelMoneyTransactionProcessor
import ru.pelraro.ui.fragments.mailbox.SimpleAnimation
import ru.pelraro.ui.fragments.mailbox.attach.plate.gallery.SafeGalleryAttachView
import ru.pelraro.ui.popup.MessageInfoPopup
import ru.pelraro.ui.utils.AccessibilityUtils
import ru.pelraro.uikit.animation.VerticalCollapsingAnimator
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

/**
 * The constructor takes functions rather than values, so message id, counts and attachment
 * collections are read fresh on each call.
 */
@LogConfig(logLevel = Level.D, logTag = "AttachGalleryImpl")
class AttachGalleryImpl(
    private val getMessageId: () -> String,
    private val getAttachCount: () -> Int,
    private val getAttachments: () -> Collection<Attach>?,
    private val getAttachMoney: () -> Collection<AttachMoney>?,
    private val analytics: MailAppAnalytics,
    private val attachSafetyPlate: Configuration.AttachSafetyPlate,
    private val folderId: () -> Long,
) : AttachGallery {
    private companion object {
        private val log = Log.getLog(AttachGalleryImpl::class.java)
    }

    /**
     * Stays null until attachTo runs; most methods log a warning and do nothing while it is unset.
     */
    private var recyclerView: RecyclerView? = null
    private var adapter: AttachmentsAdapter? = null
    /**
     * These five sizes are cached by attachTo and used by expand as the target heights of the
     * animated views.
     */
    private var attachmentHeight: Int = 0
    private var attachmentPaddingTop: Int = 0
    private var labelTextHeight: Int = 0
    private var labelTopPadding: Int = 0
    private var labelBottomPadding: Int = 0

    private var countLabel: TextView? = null
    private var dividerView: View? = null
    private var topSpace: Space? = null
    private var counterGroup: Group? = null
    /**
     * Only the attachment animator's listener writes this, so the label and top-space animators
     * never block expand or collapse.
     */
    private var isAnimating: Boolean = false

    private var safeGalleryView: SafeGalleryAttachView? = null

    /**
     * Each callback maps to the hash of the attachment collection it last ran with. A value of 0
     * means it has not run yet. Registering the same lambda again resets it to 0.
     */
    private val pendingCallbacks: MutableMap<(AttachGalleryHost) -> Unit, Int> = mutableMapOf()
    /**
     * Only the animated branches of expand and collapse change this; collapse(false) hides the
     * group but leaves it unchanged.
     */
    private var isHidden = true

    private val animatorListener = object : Animator.AnimatorListener {
        override fun onAnimationEnd(animation: Animator) {
            isAnimating = false
        }

        override fun onAnimationRepeat(animation: Animator) {}

        override fun onAnimationCancel(animation: Animator) {
            isAnimating = false
        }

        // Makes the counter group visible when the animation starts, so an expand that begins from
        // GONE can be seen.
        override fun onAnimationStart(animation: Animator) {
            setVisibility(View.VISIBLE)
            isAnimating = true
        }
    }
    private val attachmentsAnimator = VerticalCollapsingAnimator(animatorListener)
    private val topSpaceAnimator = VerticalCollapsingAnimator()
    private val labelAnimator = VerticalCollapsingAnimator()

    /**
     * The check on the item animator's type keeps repeated setAttachments calls from stacking a
     * second decoration.
     */
    private fun adjustRecyclerView(recyclerView: RecyclerView) {
        if (recyclerView.itemAnimator !is SimpleAnimation) {
            log.d("Adjust RecyclerView")
            recyclerView.itemAnimator = SimpleAnimation()
            recyclerView.addItemDecoration(AttachmentsInReadMailDecorator(recyclerView.context))
        }
    }

    /**
     * Stores 0 so the callback runs as soon as an adapter and a non-null attachment collection
     * exist; otherwise it waits for a later setAttachments.
     */
    override fun invokePostInit(callback: (AttachGalleryHost) -> Unit) {
        pendingCallbacks[callback] = 0
        runPendingCallbacks()
    }

    override fun isExpanded(): Boolean = !isHidden

    private fun runPendingCallbacks() {
        log.d("${getMessageId()} Call invokePostInit")
        // Without an adapter nothing runs, but registered callbacks stay in the map for the next
        // replay.
        adapter?.let {
            // Invoke only callbacks that have not yet seen the current set of attachments
            for ((callback, lastHash) in pendingCallbacks) {
                // Runs a callback only when the current collection hash differs from the stored
                // one. For example, stored h1 and current h2 runs the callback and stores h2; a
                // later replay while the hash is still h2 skips it. A null collection leaves the
                // whole method.
                getAttachments.invoke()?.hashCode()?.run {
                    if (lastHash == 0 || lastHash != this) {
                        invokeCallback(callback, this)
                    }
                } ?: return
            }
        } ?: log.i("${getMessageId()} Call invokePostInit with adapter is null")
    }

    private fun invokeCallback(callback: (AttachGalleryHost) -> Unit, attachmentsHash: Int) {
        // The hash is recorded before the callback runs.
        pendingCallbacks[callback] = attachmentsHash
        callback(this)
    }

    /**
     * Applies only to a lone calendar attachment. It sets the label, each attached row and the
     * list itself to 1px height instead of removing them from layout.
     */
    private fun collapseViewsToMinHeight() {
        if (hasSingleCalendarAttach()) {
            log.d("setMinHeight ${getMessageId()}")
            countLabel?.let { setOnePixelHeight(it) }
            recyclerView?.let { recycler ->
                for (i in 0 until recycler.childCount) {
                    recycler.getChildAt(i).run { setOnePixelHeight(this) }
                }
                recycler.run { setOnePixelHeight(this) }
            }
        }
    }

    /**
     * Assigning layoutParams back, and not only changing its height field, is what makes the view
     * request a new layout.
     */
    private fun setOnePixelHeight(view: View) {
        log.d("${getMessageId()} Set 1px height for ${view::class.java.simpleName}")
        with(view.layoutParams) {
            height = 1
            view.layoutParams = this
        }
    }

    private fun notifyAttachGalleryView(attachableEntities: List<AttachableEntity>) {
        safeGalleryView?.setAttachments(folderId(), attachableEntities)
    }

    override fun refresh() {
        safeGalleryView?.refresh()
    }

    /**
     * Returns false when the list is unbound or an animation is running. The animated path
     * collapses every attached row, the list, the label and the top space. The plain path sets the
     * whole counter group to GONE.
     */
    override fun collapse(animate: Boolean): Boolean {
        if (recyclerView != null) {
            if (animate) {
                if (isAnimating) {
                    return false
                }
                isHidden = true
                val childViews = mutableListOf<View>()
                repeat(recyclerView!!.childCount) { childViews += recyclerView!!.getChildAt(it) }
                childViews += recyclerView!!
                attachmentsAnimator.collapse(childViews)
                countLabel?.let { labelAnimator.collapse(listOf(it)) }
                topSpace?.let { topSpaceAnimator.collapse(listOf(it)) }
            } else {
                counterGroup?.visibility = View.GONE
            }
            log.d("AttachGallery ${getMessageId()} hidden, animate: $animate")
            return true
        }

        log.w("AttachGallery ${getMessageId()} recyclerView is null")
        return false
    }

    /**
     * Returns the adapter's item at pos. The warning is logged whenever the result is null.
     */
    override fun getItem(pos: Int): AttachableEntity? {
        return adapter?.getItem(pos)?.apply {
            return this
        }
            ?: run {
                log.w("AttachGallery ${getMessageId()} Adapter is null")
                return null
            }
    }

    override fun setTitle(text: String) {
        log.d("AttachGallery ${getMessageId()} set text: $text")
        countLabel?.apply {
            this.text = text
        } ?: log.w("AttachGallery label is null")
    }

    override fun hasCalendarAttachment(): Boolean {
        return hasSingleCalendarAttach()
    }

    /**
     * True only for exactly one attachment whose content type contains "ics" or "calendar",
     * ignoring case. For example, "text/calendar" gives true. Two attachments, or a null
     * collection, give false.
     */
    private fun hasSingleCalendarAttach(): Boolean {
        return getAttachments.invoke()
            ?.takeIf { it.size == 1 }
            ?.let { attachments ->
                val contentType: String? = attachments.firstOrNull()?.contentType
                val isIcs = contentType?.contains("ics", ignoreCase = true) == true
                val isCalendar = contentType?.contains("calendar", ignoreCase = true) == true
                log.d("Attachment ${getMessageId()} only one with type: $contentType")
                isIcs || isCalendar
            } ?: false
    }

    /**
     * Uses the layout position, so rows that are not currently laid out give null.
     */
    override fun findViewHolderForPosition(pos: Int): RecyclerView.ViewHolder? {
        return recyclerView?.findViewHolderForLayoutPosition(pos)
    }

    override fun setAttachments(
        context: Context,
        adapterData: List<AttachableEntity>,
        account: String,
        onAttachClickListener: AttachmentsAdapter.OnAttachClickListener,
        deleteAttachmentCallback: BaseAttachmentsAdapter.DeleteAttachmentCallback
    ) {
        // Each call replaces any previous adapter. The status view gets the items even when the
        // list is unbound, but callbacks replay only once the adapter is attached to the list.
        adapter = AttachmentsAdapter(
            context, adapterData, account, onAttachClickListener, deleteAttachmentCallback, AttachLocation.MAIL_READ
        )
        notifyAttachGalleryView(adapterData)
        if (recyclerView != null) {
            recyclerView!!.adapter = adapter
            adjustRecyclerView(recyclerView!!)
            log.d("AttachGallery ${getMessageId()} adapter initialized, items: ${adapterData.size}")
            runPendingCallbacks()
        } else {
            log.w("AttachGallery ${getMessageId()} recyclerView is null")
        }
    }

    override fun getFirstVisiblePosition(): Int {
        // Expects attachTo() to have bound the list with its LinearLayoutManager.
        return (recyclerView?.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
    }

    /**
     * Same precondition as getFirstVisiblePosition: attachTo must have set a LinearLayoutManager.
     */
    override fun getLastVisiblePosition(): Int {
        return (recyclerView?.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
    }

    override fun getMeasuredHeight(): Int {
        counterGroup?.apply {
            // Forces a measure when items exist but the group has not been laid out yet. Width is
            // capped by the parent's width. Integer.MAX_VALUE shr 1 is the largest size a
            // MeasureSpec can hold, which leaves height effectively unbounded.
            if (adapterItemCount > 0 && measuredHeight == 0) {
                measure(
                    View.MeasureSpec.makeMeasureSpec((parent as View).width, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE shr 1, View.MeasureSpec.AT_MOST)
                )
            }
            log.d("AttachGallery group measuredHeight: $measuredHeight")
            return measuredHeight
        }
            ?: run {
                log.w("AttachGallery ${getMessageId()} group is null")
                return 0
            }
    }

    /**
     * Gives 0 while no adapter has been created.
     */
    val adapterItemCount: Int
        get() = adapter?.itemCount ?: 0

    /**
     * Animated expand grows each row and the list to attachmentHeight, and the top space to
     * attachmentPaddingTop. The label grows to text height plus both paddings; for example, a font
     * spacing of 19.6 rounds to 20, and with 8px paddings the label height is 36. The plain path
     * changes no views yet still returns true.
     */
    override fun expand(animate: Boolean): Boolean {
        if (recyclerView != null) {
            if (animate) {
                if (isAnimating) {
                    return false
                }
                isHidden = false
                val childViews = mutableListOf<View>()
                repeat(recyclerView!!.childCount) { childViews += recyclerView!!.getChildAt(it) }
                childViews += recyclerView!!
                attachmentsAnimator.expand(childViews, attachmentHeight)
                topSpace?.let { topSpaceAnimator.expand(listOf(it), attachmentPaddingTop) }
                countLabel?.let {
                    val labelHeight = labelTextHeight + labelTopPadding + labelBottomPadding
                    labelAnimator.expand(listOf(it), labelHeight)
                }
            }
            log.d("AttachGallery ${getMessageId()} shown, animate: $animate")
            return true
        }

        log.w("AttachGallery ${getMessageId()} recyclerView is null")
        return false
    }

    override fun getClickableView(): View? {
        return safeGalleryView?.getView()
    }

    /**
     * Must run before setAttachments and the position queries. It binds a horizontal
     * LinearLayoutManager and an accessibility delegate that presents the list as tabs.
     */
    override fun attachTo(header: View, viewModelObtainer: ViewModelObtainer) {
        recyclerView = header.findViewById(R.id.attachments_gallery)
        recyclerView!!.layoutManager = LinearLayoutManager(header.context).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        recyclerView!!.setAccessibilityDelegateCompat(
            AccessibilityUtils.RecyclerAsTabViewDelegate(
                recyclerView!!,
                0
            )
        )
        counterGroup = header.findViewById(R.id.mailbox_mailcontent_attachcounter_view)
        countLabel = header.findViewById(R.id.mailbox_attach_count_label)
        dividerView = header.findViewById(R.id.gray_line_divider3)
        topSpace = header.findViewById(R.id.attachments_gallery_top_space)
        val attachStatus = header.findViewById<ViewGroup>(R.id.attach_status)
        val popup = MessageInfoPopup(header.context)
        safeGalleryView = SafeGalleryAttachView(attachStatus, popup, viewModelObtainer)
        attachmentHeight = header.context.resources.getDimensionPixelSize(R.dimen.attachment_height)
        attachmentPaddingTop = header.context.resources.getDimensionPixelSize(R.dimen.attachment_padding_top)
        labelBottomPadding = header.context.resources.getDimensionPixelSize(R.dimen.mail_view_label_bottom_padding)
        labelTopPadding = header.context.resources.getDimensionPixelSize(R.dimen.mail_view_label_top_padding)

        // Uses the label paint's font spacing rounded to whole pixels, or 0 when the label or its
        // paint is missing.
        labelTextHeight = countLabel?.let {
            it.paint?.fontSpacing?.roundToInt()
        } ?: 0
        log.d("AttachGallery ${getMessageId()} view initialized")
    }

    /**
     * Updates items in the existing adapter and replays callbacks, which run only for callbacks
     * whose stored hash differs from the current collection hash. The status view is notified even
     * when no adapter exists.
     */
    override fun setAttachments(attachments: List<AttachableEntity>) {
        log.d("AttachGallery ${getMessageId()} set ${attachments.size} items")
        adapter?.apply {
            setItems(attachments)
            runPendingCallbacks()
        } ?: run {
            log.w("AttachGallery ${getMessageId()} adapter is null")
        }
        notifyAttachGalleryView(attachments)
    }

    override fun getAttachments(): List<AttachableEntity>? {
        return adapter?.getItems()
    }

    /**
     * Hands the possibly null adapter to the processor, which removes the money attachment
     * matching transactionId.
     */
    override fun process(processor: CancelMoneyTransactionProcessor, transactionId: String) {
        log.d("AttachGallery ${getMessageId()} update CancelMoneyTransaction")
        processor.removeMoneyAttachment(adapter, transactionId)
    }

    /**
     * Counts as having attachments when the count is positive or the money collection is
     * non-empty; a null money collection counts as none.
     */
    override fun hasAttachments(): Boolean {
        return getAttachCount() > 0 || !getAttachMoney().isNullOrEmpty()
    }

    override fun setVisibility(visibility: Int) {
        counterGroup?.let {
            it.visibility = visibility
            log.d("AttachGallery ${getMessageId()} visibility is ${it.visibility == View.VISIBLE}")
            // INVISIBLE also shrinks a lone calendar attachment's views to 1px, so they take
            // almost no space while the group keeps its slot.
            if (visibility == View.INVISIBLE) collapseViewsToMinHeight()
        } ?: run {
            log.w("AttachGallery ${getMessageId()} group is null")
        }
    }
}
