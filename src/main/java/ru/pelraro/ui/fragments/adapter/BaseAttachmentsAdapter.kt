/*
 * A shared RecyclerView adapter base for attachment lists, with a callback for deleting the
 * attachment at a given position.
 */
package ru.pelraro.ui.fragments.adapter

import androidx.recyclerview.widget.RecyclerView

abstract class BaseAttachmentsAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    interface DeleteAttachmentCallback {
        fun onDeleteAttachment(position: Int)
    }
}
