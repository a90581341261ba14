package ru.pelraro.ui.fragments.mailbox.plates.officialmail

enum class TrustedAnalyticsType(@JvmField val value: String) {
    Spam("spam"), Archive("archive"), Delete("delete"), MarkAsRead("mark_read"), MarkAsUnread("mark_unread")
}
