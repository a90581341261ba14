/*
 * Shows a fixed warning plate on letters flagged as possibly phishing that are not marked safe.
 * The action removes the plate and tells the owner.
 */
package ru.pelraro.ui.fragments.mailbox.plates.phishing

import android.content.Context
import com.my.mail.R
import ru.pelraro.data.entities.MailMessageContent
import ru.pelraro.ui.fragments.mailbox.plates.AbstractPlateDelegate

/** Warns about a letter that may be phishing until the user marks it checked. */
class PhishingViewDelegate(
    context: Context,
    private val owner: PhishingOwner,
    plateViewOwner: AbstractPlateDelegate.PlateViewOwner
) : AbstractPlateDelegate(context, plateViewOwner) {

    interface PhishingOwner {
        fun getMailMessageContent(): MailMessageContent?
        fun onPhishingChecked()
        fun openSecurityLink()
    }

    override fun canShowPlate(): Boolean {
        val content = owner.getMailMessageContent() ?: return false
        // The safe mark is read by the letter's id on every check, so once it is stored for that
        // id, the plate is no longer offered.
        return content.isMaybePhishing && !PhishingProvider.isMarkedSafe(context, content.id)
    }

    override fun getPlateText(): CharSequence = context.getString(R.string.phishing_plate_text)

    /**
     * The plate is removed before the owner hears of the check.
     */
    override fun onActionClicked(): (() -> Unit) = {
        removePlate()
        owner.onPhishingChecked()
    }
}
