/*
 * Gives each letter its own folder under the app cache. It reports an attachment's file only once
 * that file exists there under its full name. Downloads are handed to CommonDataManager with that
 * folder as the target.
 */
package ru.pelraro.ui.attachmentsgallery

import android.content.Context
import android.net.Uri
import java.io.File
import ru.pelraro.logic.content.AttachInformation
import ru.pelraro.logic.content.impl.CommonDataManager

/**
 * Attachments are downloaded by the DataManager into the cache, one folder per letter.
 */
class AttachInteractorImpl(private val context: Context) : AttachInteractor {

    private fun folder(mailId: String) = File(context.cacheDir, "attachments/$mailId")

    /**
     * Null until the file exists, e.g. until cacheDir/attachments/<mailId>/report.pdf appears for
     * an attachment named report.pdf.
     */
    override fun getAttachFile(mailId: String, attach: AttachInformation): File? =
        File(folder(mailId), attach.fullName).takeIf { it.exists() }

    override fun download(mailId: String, login: String, attach: AttachInformation) {
        // The folder is created first so the download has a directory to write into.
        val folder = folder(mailId).apply { mkdirs() }
        CommonDataManager.from(context).downloadAttaches(listOf(attach), login, mailId, Uri.fromFile(folder), null, null)
    }
}
