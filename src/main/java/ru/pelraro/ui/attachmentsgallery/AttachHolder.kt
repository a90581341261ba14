/*
 * Bundles an attachment with the optional screen position of its thumbnail and a visibility flag,
 * serializable so it can travel as an intent extra.
 */
package ru.pelraro.ui.attachmentsgallery

import java.io.Serializable
import ru.pelraro.logic.content.AttachInformation

class AttachHolder(
    val attach: AttachInformation,
    val previewInfo: AttachmentGalleryActivity.PreviewInfo?,
    val isVisible: Boolean
) : Serializable
