package ru.pelraro.ui.fragments.mailbox.attach.plate.gallery

import android.view.View
import android.view.ViewGroup
import ru.pelraro.march.viewmodel.ViewModelObtainer
import ru.pelraro.ui.attachmentsgallery.status.AttachStatusView
import ru.pelraro.ui.fragments.adapter.AttachableEntity
import ru.pelraro.ui.popup.MessageInfoPopup

/**
 * The safety status plate of the gallery; no scanner checks the files here, so they are shown as unchecked.
 */
class SafeGalleryAttachView(
    private val parent: ViewGroup?,
    private val popup: MessageInfoPopup,
    private val viewModelObtainer: ViewModelObtainer
) {
    private var attachments: List<AttachableEntity> = emptyList()

    fun getView(): View? = parent

    fun refresh() {
        val parent = parent ?: return
        parent.removeAllViews()
        if (attachments.isNotEmpty()) AttachStatusView.UncheckedFiles.Normal.inflateInto(parent)
    }

    fun setAttachments(folderId: Long, attachments: List<AttachableEntity>) {
        this.attachments = attachments
        refresh()
    }
}
