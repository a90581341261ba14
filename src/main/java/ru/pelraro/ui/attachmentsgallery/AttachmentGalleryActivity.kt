package ru.pelraro.ui.attachmentsgallery

import android.app.Activity
import android.os.Bundle
import android.text.format.Formatter
import android.widget.TextView
import java.io.Serializable

/**
 * Shows the attachment that was tapped in a letter.
 */
class AttachmentGalleryActivity : Activity() {

    /** Where the tapped thumbnail was on the screen, in window coordinates. */
    class PreviewInfo : Serializable {
        @JvmField var startX = 0
        @JvmField var startY = 0
        @JvmField var width = 0
        @JvmField var height = 0
        @JvmField var left = 0
        @JvmField var top = 0
        @JvmField var right = 0
        @JvmField var bottom = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val attach = (intent.getSerializableExtra("visible_attachments") as AttachHolder).attach
        setContentView(TextView(this).apply {
            setPadding(32, 32, 32, 32)
            text = "${attach.fullName}\n${Formatter.formatShortFileSize(this@AttachmentGalleryActivity, attach.fileSizeInBytes)}"
        })
    }
}
