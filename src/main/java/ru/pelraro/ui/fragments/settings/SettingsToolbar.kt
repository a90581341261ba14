/*
 * Sets up the toolbar of a settings screen. It sets the title, applies the theme and takes the
 * navigation icon from a manager created by ToolbarConfigurator. Tapping navigation finishes the
 * activity, and the status bar is configured last. The title can be given either as a string
 * resource id or as text.
 */
package ru.pelraro.ui.fragments.settings

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.my.mail.R
import ru.pelraro.ui.CustomToolbar
import ru.pelraro.ui.fragments.view.statusbar.StatusBarConfigurator
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarConfigurator

object SettingsToolbar {

    fun setupToolbarTitleRes(
        activity: FragmentActivity,
        rootView: View,
        titleId: Int) {

        // getText keeps any styling in the string resource, unlike getString.
        val title = activity.getText(titleId)
        setupToolbar(activity, rootView, title)
    }

    fun setupToolbar(
        activity: FragmentActivity,
        rootView: View,
        title: CharSequence) {

        val shadowView = rootView.findViewById<View>(R.id.action_bar_shadow)
        // Assigning to a non-null CustomToolbar makes this fail at once if the layout has no
        // R.id.toolbar view.
        val toolbar: CustomToolbar = rootView.findViewById(R.id.toolbar)
        toolbar.title = title
        toolbar.applyTheme()
        toolbar
            .setNavigationIcon(
                ToolbarConfigurator()
                .createManager(activity, toolbar, shadowView)
                .getResourceProvider()
                .getNavigationIcon()
            )
        toolbar
            .setNavigationOnClickListener { activity.finish() }

        StatusBarConfigurator.configure(activity)
    }

}
