package ru.pelraro.ui.attachmentsgallery.browser

import android.content.Context
import android.content.Intent

/**
 * Asks the system file picker for the folder to save an attachment in, and hands the chosen path to a FileSaver.
 */
class FileBrowserIntentProcessorCompat {

    fun createIntent(context: Context, partId: String, mailId: String): Intent =
        Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)

    fun process(data: Intent?, saver: FileSaver) {
        data?.data?.path?.let { saver.saveFile(it) }
    }
}
