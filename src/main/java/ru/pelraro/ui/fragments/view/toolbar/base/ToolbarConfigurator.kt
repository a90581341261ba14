/*
 * Builds a ToolbarManager around a context. Each getResourceProvider call makes a new
 * ResourceProvider, whose navigation icon is AppCompat's back-arrow drawable.
 */
package ru.pelraro.ui.fragments.view.toolbar.base

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.Toolbar

class ToolbarConfigurator {
    fun createManager(context: Context, toolbar: Toolbar, shadow: View?): ToolbarManager = ToolbarManager(context)

    class ToolbarManager(private val context: Context) {
        fun getResourceProvider(): ResourceProvider = ResourceProvider(context)
    }

    class ResourceProvider(private val context: Context) {
        /**
         * The drawable is looked up afresh on each call, and the result may be null.
         */
        fun getNavigationIcon(): Drawable? =
            AppCompatResources.getDrawable(context, androidx.appcompat.R.drawable.abc_ic_ab_back_material)
    }
}
