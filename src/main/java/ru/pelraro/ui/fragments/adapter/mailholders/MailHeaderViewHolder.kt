/*
 * Holds a row's views, its bound item and the selection mode; item is lateinit, so reading it
 * before the first bind throws.
 */
package ru.pelraro.ui.fragments.adapter.mailholders

import ru.pelraro.ui.fragments.adapter.mailholders.viewholders.MailItemViewHolderViews

open class MailHeaderViewHolder<V : MailItemViewHolderViews, T : Any>(val views: V) : ItemViewHolder(views.root) {
    var selectionMode = false
    lateinit var item: T
}
