package ru.pelraro.ui.fragments.mailbox.plates.officialmail

import android.content.Context
import com.my.mail.R
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.data.entities.MailMessageContent
import ru.pelraro.ui.fragments.mailbox.plates.AbstractPlateDelegate

/** Tells that the letter comes from an official, verified sender. */
class TrustedMailViewDelegate(
    context: Context,
    private val owner: TrustedMailOwner,
    plateViewOwner: AbstractPlateDelegate.PlateViewOwner
) : AbstractPlateDelegate(context, plateViewOwner) {

    interface TrustedMailOwner {
        fun getMailMessageContent(): MailMessageContent?
    }

    override fun canShowPlate() = owner.getMailMessageContent()?.isOfficial == true

    override fun getPlateText(): CharSequence = context.getString(R.string.trusted_mail_plate_text)

    /** Reports an action on an official letter; other letters send nothing. */
    fun sendAnalytics(action: String, content: MailMessageContent?) {
        if (content?.isOfficial == true) {
            MailAppDependencies.analytics(context).onTrustedMailAction(action)
        }
    }
}
