/*
 * Offers a plate when the attachment gallery reports a calendar attachment. The button opens the
 * calendar's insert-event screen through CalendarContract. The intent carries no event fields, so
 * the user fills the event in. NEW_TASK is set because the context is not known to be an activity.
 */
package ru.pelraro.ui.fragments.mailbox.plates.calendar.invite

import android.content.Context
import android.content.Intent
import android.provider.CalendarContract
import com.my.mail.R
import ru.pelraro.ui.fragments.mailbox.attach.AttachGallery
import ru.pelraro.ui.fragments.mailbox.plates.AbstractPlateDelegate

/** The invitation plate of a letter with a calendar attachment: adds the event to the calendar. */
class MailCalendarInviteDelegate(
    context: Context,
    plateViewOwner: AbstractPlateDelegate.PlateViewOwner,
    private val attachGallery: AttachGallery
) : AbstractPlateDelegate(context, plateViewOwner) {

    override fun canShowPlate() = attachGallery.hasCalendarAttachment()

    override fun getPlateText(): CharSequence = context.getString(R.string.calendar_invite_plate_text)

    override fun onActionClicked(): (() -> Unit) = {
        context.startActivity(Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
