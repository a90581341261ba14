/*
 * Says whether a quick action, given by string resource, applies to an item.
 */
package ru.pelraro.ui.quickactions

import ru.pelraro.logic.content.MailItem

fun interface QuickActionInfoProvider {
    fun isAvailable(titleRes: Int, item: MailItem<*>): Boolean
}
