/*
 * Gives a list's row views and the view type for each display mode: regular, expanded, compact and
 * default. The types come back with unknown type arguments, so callers must cast before binding.
 */
package ru.pelraro.ui.fragments.adapter.mailholders.viewtype.factory

import android.view.ViewGroup
import ru.pelraro.ui.fragments.adapter.mailholders.viewholders.MailItemViewHolderViews
import ru.pelraro.ui.fragments.adapter.mailholders.viewtype.ItemViewType

interface ViewTypeFactory {
    fun createViews(parent: ViewGroup): MailItemViewHolderViews
    fun createRegularViewType(): ItemViewType<*, *, *>
    fun createExpandedViewType(): ItemViewType<*, *, *>
    fun createCompactViewType(): ItemViewType<*, *, *>
    fun createDefaultViewType(): ItemViewType<*, *, *>
}
