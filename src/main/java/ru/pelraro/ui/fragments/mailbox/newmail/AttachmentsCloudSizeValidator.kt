/*
 * Checks a total attachment size against a link-attachment limit. It returns OkResult when the
 * total fits, and otherwise a too-big message that includes the limit in readable form.
 */
package ru.pelraro.ui.fragments.mailbox.newmail

import com.my.mail.R
import ru.pelraro.registration.validator.UserDataValidator
import ru.pelraro.utils.toReadableSize

class AttachmentsCloudSizeValidator(maxLinkAttachmentSize: Long) : UserDataValidator() {

    /**
     * A negative limit is clamped to 0. With a limit of -5, for example, a total of 0 still passes
     * and any positive total fails.
     */
    private val maxLinkAttachmentSize = maxLinkAttachmentSize.coerceAtLeast(0)

    fun getValidationResult(attachmentsFullSize: Long): Result {
        if (attachmentsFullSize < 0) {
            throw IllegalArgumentException("attachmentsFullSize must be >=0, attachmentsFullSize = $attachmentsFullSize")
        }

        return if (attachmentsFullSize > maxLinkAttachmentSize) {
            ResStrResult(R.string.attachments_too_big_quota, maxLinkAttachmentSize.toReadableSize())
        } else OkResult()
    }

    /**
     * The untyped overload casts its input to Number, so a null or non-numeric argument throws
     * instead of returning a Result.
     */
    override fun getValidationResult(data: Any?): Result = getValidationResult((data as Number).toLong())
}
