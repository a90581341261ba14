/*
 * Defines the attachment gallery under a letter's header: it holds attachable entities, expands
 * and collapses, and exposes list positions, view holders and its clickable view. The three
 * default members are built on the abstract ones, so an implementation only has to supply
 * hasAttachments, expand, collapse and setVisibility for them to work.
 */
package ru.pelraro.ui.fragments.mailbox.attach

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.pelraro.march.viewmodel.ViewModelObtainer
import ru.pelraro.portal.features.AttachGalleryHost
import ru.pelraro.ui.fragments.adapter.AttachableEntity
import ru.pelraro.ui.fragments.adapter.AttachmentsAdapter
import ru.pelraro.ui.fragments.adapter.BaseAttachmentsAdapter
import ru.pelraro.ui.fragments.adapter.CancelMoneyTransactionProcessor

interface AttachGallery : AttachGalleryHost {
    fun refresh()
    fun collapse(animate: Boolean): Boolean
    fun getItem(pos: Int): AttachableEntity?
    fun setTitle(text: String)
    fun hasCalendarAttachment(): Boolean
    fun findViewHolderForPosition(pos: Int): RecyclerView.ViewHolder?
    fun setAttachments(
        context: Context,
        adapterData: List<AttachableEntity>,
        account: String,
        onAttachClickListener: AttachmentsAdapter.OnAttachClickListener,
        deleteAttachmentCallback: BaseAttachmentsAdapter.DeleteAttachmentCallback
    )
    fun getFirstVisiblePosition(): Int
    fun getLastVisiblePosition(): Int
    fun getMeasuredHeight(): Int
    fun expand(animate: Boolean): Boolean
    fun isExpanded(): Boolean
    fun getClickableView(): View?
    fun attachTo(header: View, viewModelObtainer: ViewModelObtainer)
    fun setAttachments(attachments: List<AttachableEntity>)
    fun getAttachments(): List<AttachableEntity>?
    fun process(processor: CancelMoneyTransactionProcessor, transactionId: String)
    fun hasAttachments(): Boolean
    fun setVisibility(visibility: Int)

    /**
     * Unless overridden, the gallery shows whenever it has attachments.
     */
    fun shouldShowAttachments(): Boolean = hasAttachments()

    /**
     * Always switches without animation, and the Boolean results of expand and collapse are
     * dropped.
     */
    fun setExpanded(expanded: Boolean) {
        if (expanded) expand(false) else collapse(false)
    }

    /**
     * Hiding uses GONE, not INVISIBLE, so the gallery gives up its layout space.
     */
    fun setVisible(visible: Boolean) = setVisibility(if (visible) View.VISIBLE else View.GONE)
}
