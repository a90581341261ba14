package ru.pelraro.logic.content

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.my.mail.R

/** A letter's category; the primary ones are offered first. */
enum class MailItemTransactionCategory(@StringRes val title: Int, @ColorRes val color: Int, val isPrimary: Boolean) {
    FINANCE(R.string.category_finance, R.color.category_finance, true),
    ORDERS(R.string.category_orders, R.color.category_orders, true),
    TRAVEL(R.string.category_travel, R.color.category_travel, false),
    REGISTRATIONS(R.string.category_registrations, R.color.category_registrations, false);

    companion object {
        /** The category of the server's name ("finance"), or null. */
        @JvmStatic
        fun from(name: String?) = values().firstOrNull { it.name.equals(name, ignoreCase = true) }
    }
}
