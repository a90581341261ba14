/*
 * A plain RecyclerView holder that the mail row holders build on.
 */
package ru.pelraro.ui.fragments.adapter.mailholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view)
