package ru.pelraro.calendar.widget

import android.appwidget.AppWidgetProvider

/** The calendar home-screen widget. */
class CalendarWidgetProvider : AppWidgetProvider()
