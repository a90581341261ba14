package ru.pelraro.ui.attachmentsgallery

import android.content.Context
import android.net.Uri
import java.io.File
import ru.pelraro.logic.share.MailFileProvider

/**
 * Other apps can't read the app's file uris: those become content uris of MailFileProvider.
 */
object AttachIntent {
    @JvmStatic
    fun toContentUri(uri: Uri, context: Context): Uri =
        if (uri.scheme == "file") MailFileProvider.getUri(context, File(uri.path!!)) else uri

    @JvmStatic
    fun toShareUri(uri: Uri, context: Context): Uri = toContentUri(uri, context)
}
