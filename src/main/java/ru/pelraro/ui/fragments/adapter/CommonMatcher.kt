package ru.pelraro.ui.fragments.adapter

import ru.pelraro.logic.content.MailListItem
import ru.pelraro.logic.header.HeaderInfo

/** Matches the list items of the header's folder. */
class CommonMatcher(private val headerInfo: HeaderInfo) {

    fun matches(item: MailListItem<*>): Boolean = item is HeaderInfo && item.folderId == headerInfo.folderId
}
