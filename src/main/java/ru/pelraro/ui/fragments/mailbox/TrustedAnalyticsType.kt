package ru.pelraro.ui.fragments.mailbox

/** The actions on an official letter that its analytics tell apart. */
enum class TrustedAnalyticsType(@JvmField val value: String) {
    Spam("spam"), Archive("archive"), Delete("delete"), MarkAsRead("mark_read"), MarkAsUnread("mark_unread")
}
