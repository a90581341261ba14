/*
 * Sets the activity's status bar colour to the theme's resolved colorPrimaryDark; if the theme
 * lacks that attribute, the bar is left unchanged.
 */
package ru.pelraro.ui.fragments.view.statusbar

import android.app.Activity
import android.util.TypedValue

object StatusBarConfigurator {
    fun configure(activity: Activity) {
        val value = TypedValue()
        if (activity.theme.resolveAttribute(androidx.appcompat.R.attr.colorPrimaryDark, value, true)) {
            activity.window.statusBarColor = value.data
        }
    }
}
