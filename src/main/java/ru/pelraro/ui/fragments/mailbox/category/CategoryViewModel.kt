package ru.pelraro.ui.fragments.mailbox.category

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** What the category plate shows: the letter's category, or an offer to add one. */
data class CategoryViewModel(
    @DrawableRes val icon: Int,
    @ColorInt val iconTintColor: Int,
    @StringRes val name: Int,
    val type: Type
) {
    enum class Type { PRIMARY, SECONDARY, EMPTY }
}
