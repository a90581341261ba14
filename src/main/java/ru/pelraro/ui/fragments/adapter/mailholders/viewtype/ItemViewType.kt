/*
 * Makes a row holder from looked-up views and fills it with an item.
 */
package ru.pelraro.ui.fragments.adapter.mailholders.viewtype

interface ItemViewType<H, V, T> {
    fun createViewHolder(views: V): H
    fun bind(holder: H, item: T, position: Int)
}
