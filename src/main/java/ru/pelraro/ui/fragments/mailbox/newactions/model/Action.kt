package ru.pelraro.ui.fragments.mailbox.newactions.model

import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes

/** backgroundResId and colorAttr are 0 for an action without its own ripple and tint. */
class Action(
    @StringRes val titleResId: Int,
    @DrawableRes val iconResId: Int,
    @IdRes val viewId: Int,
    val type: ActionType,
    val isHighlighted: Boolean,
    @DrawableRes val backgroundResId: Int = 0,
    @AttrRes val colorAttr: Int = 0
)
