/*
 * Holds one reminder time for a letter in memory, set either from a date and a time picked in two
 * dialogs or from another screen's result intent. A time in the past, or the -1 default, counts as
 * no reminder.
 */
package ru.pelraro.ui.reminder

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Intent
import android.text.format.DateFormat
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.my.mail.R
import java.util.Calendar

/** The letter's reminder: picked as a date and a time, reported back on screen. */
class LetterReminderDelegate(private val fragment: Fragment) {

    private var reminderTime = -1L

    /**
     * Compared with the current time on each call, so a reminder stops counting as set once its
     * time passes.
     */
    fun isReminderSet() = reminderTime > System.currentTimeMillis()

    fun setReminderTime(time: Long) {
        reminderTime = time
    }

    fun showReminderDialog() {
        val context = fragment.requireContext()
        // The pickers start one hour from now; at 14:20 they show today and 15:20, at 23:30 they
        // show tomorrow and 00:30.
        val calendar = Calendar.getInstance().apply { add(Calendar.HOUR_OF_DAY, 1) }
        // The time dialog opens only after a date is confirmed; cancelling either dialog leaves
        // the stored time unchanged.
        DatePickerDialog(context, { _, year, month, day ->
            calendar.set(year, month, day)
            TimePickerDialog(context, { _, hour, minute ->
                calendar.set(Calendar.HOUR_OF_DAY, hour)
                calendar.set(Calendar.MINUTE, minute)
                // Seconds and milliseconds still hold the values from getInstance, since only the
                // date, hour and minute are set.
                setReminderTime(calendar.timeInMillis)
                Toast.makeText(context, context.getString(R.string.letter_reminder_set,
                    DateFormat.getMediumDateFormat(context).format(calendar.time) + " " +
                        DateFormat.getTimeFormat(context).format(calendar.time)), Toast.LENGTH_SHORT).show()
            }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), DateFormat.is24HourFormat(context)).show()
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
    }

    /** A reminder screen's answer: "reminder_time" in milliseconds, -1 to remove it. */
    fun onReminderResult(data: Intent?) {
        // A null intent also yields -1, so it clears the reminder.
        setReminderTime(data?.getLongExtra(EXTRA_REMINDER_TIME, -1L) ?: -1L)
    }

    private companion object {
        const val EXTRA_REMINDER_TIME = "reminder_time"
    }
}
