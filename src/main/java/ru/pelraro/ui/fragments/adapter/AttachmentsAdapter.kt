/*
 * Holds a replaceable list of attachable entities and draws each one as a padded text view with
 * its full name. Taps and long taps report the row's position to the click listener, which can
 * look the entry up with getItem.
 */
package ru.pelraro.ui.fragments.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * One tile per attachment: tap opens it, long tap offers its actions.
 */
class AttachmentsAdapter(
    private val context: Context,
    items: List<AttachableEntity>,
    private val account: String,
    private val onAttachClickListener: OnAttachClickListener,
    private val deleteAttachmentCallback: DeleteAttachmentCallback,
    private val location: AttachLocation
) : BaseAttachmentsAdapter<AttachmentsAdapter.Holder>() {

    interface OnAttachClickListener {
        fun onAttachClick(position: Int)
        fun onAttachLongClick(position: Int)
    }

    class Holder(val title: TextView) : RecyclerView.ViewHolder(title)

    private var items: List<AttachableEntity> = items

    fun getItem(position: Int): AttachableEntity? = items.getOrNull(position)

    fun setItems(attachments: List<AttachableEntity>) {
        items = attachments
        notifyDataSetChanged()
    }

    fun getItems(): List<AttachableEntity> = items

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val title = TextView(context)
        // The padding is 16 raw pixels and is not scaled by density.
        title.setPadding(16, 16, 16, 16)
        // The holder is kept in the view's tag so a click can read its current position. A row
        // that is being removed reports NO_POSITION, which is -1, and getItem turns that into
        // null.
        title.setOnClickListener { v -> onAttachClickListener.onAttachClick((v.tag as Holder).bindingAdapterPosition) }
        title.setOnLongClickListener { v ->
            onAttachClickListener.onAttachLongClick((v.tag as Holder).bindingAdapterPosition)
            // Returning true consumes the long press, so no plain click follows it.
            true
        }
        return Holder(title).also { title.tag = it }
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.title.text = items[position].getFullName()
    }
}
