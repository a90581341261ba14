/*
 * Chooses how much of a letter's timestamp to show by its age, and DateUtils renders it for the
 * context's locale. One shared instance serves all callers; format checks today before this year.
 */
package ru.pelraro.util;

import android.content.Context;
import android.text.format.DateUtils;

/** A letter's date: the time for today, the day and month this year, the full date before. */
public class DateFormat {

    private static final DateFormat INSTANCE = new DateFormat();

    public static DateFormat getInstance() {
        return INSTANCE;
    }

    public String format(long time, Context context) {
        int flags;
        if (DateUtils.isToday(time)) {
            flags = DateUtils.FORMAT_SHOW_TIME;
        } else if (isThisYear(time)) {
            flags = DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_YEAR | DateUtils.FORMAT_SHOW_TIME;
        } else {
            flags = DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR;
        }
        return DateUtils.formatDateTime(context, time, flags);
    }

    /**
     * Compares years in the default time zone, so a later date in the current year also counts as
     * this year.
     */
    private static boolean isThisYear(long time) {
        java.util.Calendar now = java.util.Calendar.getInstance();
        java.util.Calendar then = java.util.Calendar.getInstance();
        then.setTimeInMillis(time);
        return now.get(java.util.Calendar.YEAR) == then.get(java.util.Calendar.YEAR);
    }
}
