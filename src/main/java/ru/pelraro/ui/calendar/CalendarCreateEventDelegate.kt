/*
 * Opens the system's new-event screen through an ACTION_INSERT intent on the calendar events uri.
 * The title is filled with the letter's subject and the description with its sender. When no app
 * handles the intent, a short toast is shown instead of an exception.
 */
package ru.pelraro.ui.calendar

import android.content.ActivityNotFoundException
import android.content.Intent
import android.provider.CalendarContract
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.my.mail.R
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.data.entities.MailMessageContent
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.logic.header.HeaderInfo

/** "Create event" from a letter: the calendar app opens a new event with the letter's subject and sender. */
class CalendarCreateEventDelegate(
    private val fragment: Fragment,
    dataManager: CommonDataManager,
    analytics: MailAppAnalytics,
    calendarRepository: Any?
) {
    fun createEvent(headerInfo: HeaderInfo, content: MailMessageContent?) {
        // The sender comes from the loaded content when that exists and has a from, and otherwise
        // from the header.
        val intent = Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI)
            .putExtra(CalendarContract.Events.TITLE, headerInfo.subject)
            .putExtra(CalendarContract.Events.DESCRIPTION, content?.from ?: headerInfo.from)
        // startActivity throws ActivityNotFoundException when no calendar app accepts the intent;
        // catching it keeps the screen alive.
        try {
            fragment.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(fragment.requireContext(), R.string.calendar_app_missing, Toast.LENGTH_SHORT).show()
        }
    }
}
