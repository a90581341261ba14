package ru.pelraro.ui.attachmentsgallery

import java.io.File
import ru.pelraro.logic.content.AttachInformation

interface AttachInteractor {
    /** The downloaded file of the attachment, or null while it is not downloaded. */
    fun getAttachFile(mailId: String, attach: AttachInformation): File?

    fun download(mailId: String, login: String, attach: AttachInformation)
}
