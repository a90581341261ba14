package ru.pelraro.logic.kaspersky

import ru.pelraro.logic.content.AttachInformation

/**
 * The attachment kinds an antivirus check covers: programs, archives and office documents.
 */
class SafeAttachmentsDelegate {
    fun isSupported(attach: AttachInformation): Boolean =
        attach.fullName.substringAfterLast('.', "").lowercase() in EXTENSIONS

    private companion object {
        val EXTENSIONS = setOf("apk", "exe", "zip", "rar", "7z", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf")
    }
}
