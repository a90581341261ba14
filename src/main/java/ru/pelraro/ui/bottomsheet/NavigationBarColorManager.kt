package ru.pelraro.ui.bottomsheet

import android.app.Activity

/** Colours the navigation bar and gives it back its colour. */
class NavigationBarColorManager {
    private var savedColor: Int? = null

    fun applyColor(color: Int, activity: Activity) {
        if (savedColor == null) savedColor = activity.window.navigationBarColor
        activity.window.navigationBarColor = color
    }

    fun restoreColor(activity: Activity) {
        savedColor?.let { activity.window.navigationBarColor = it }
        savedColor = null
    }
}
