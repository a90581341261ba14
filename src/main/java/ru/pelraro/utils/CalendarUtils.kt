/*
 * Sets a calendar to midnight of its day: 15:42:10.500 becomes 00:00:00.000.
 */
package ru.pelraro.utils

import java.util.Calendar

fun setToStartOfDay(calendar: Calendar) {
    calendar.set(Calendar.HOUR_OF_DAY, 0)
    calendar.set(Calendar.MINUTE, 0)
    calendar.set(Calendar.SECOND, 0)
    calendar.set(Calendar.MILLISECOND, 0)
}
