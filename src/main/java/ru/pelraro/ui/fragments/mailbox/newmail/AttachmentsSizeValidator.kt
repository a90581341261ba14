/*
 * Checks a total attachment size against the per-message attachment limit. It returns OkResult, a
 * too-big message with the readable limit, or an attachments-disabled message when the limit does
 * not allow any attachments.
 */
package ru.pelraro.ui.fragments.mailbox.newmail

import com.my.mail.R
import ru.pelraro.registration.validator.UserDataValidator
import ru.pelraro.utils.toReadableSize

class AttachmentsSizeValidator(maxAttachmentSize: Long) : UserDataValidator() {

    // -1 means no limit was configured; fall back to 25 MB
    private val maxAttachmentSize = maxAttachmentSize.let { size -> if (size == -1L) 26214400L else size }

    fun getValidationResult(attachmentsFullSize: Long): Result {
        // A negative total is a caller error and throws, rather than being reported as a failed
        // Result.
        if (attachmentsFullSize < 0) {
            throw IllegalArgumentException("attachmentsFullSize must be >=0, attachmentsFullSize = $attachmentsFullSize")
        }

        // With a limit of 10, a total of 11 gives the quota message. With a limit of 0, or a
        // negative limit such as -5, any positive total gives attachments_disable, while a total
        // of 0 still passes.
        return if (attachmentsFullSize > maxAttachmentSize) {
            if (maxAttachmentSize > 0) ResStrResult(R.string.attachments_too_big_quota, maxAttachmentSize.toReadableSize())
            else ResStrResult(R.string.attachments_disable)
        } else OkResult()
    }

    override fun getValidationResult(data: Any?): Result = getValidationResult((data as Number).toLong())
}
