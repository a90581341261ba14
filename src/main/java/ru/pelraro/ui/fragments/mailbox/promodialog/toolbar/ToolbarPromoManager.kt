package ru.pelraro.ui.fragments.mailbox.promodialog.toolbar

import android.view.Menu
import ru.pelraro.ui.fragments.mailbox.menu.Resolution

/**
 * Hears of the letter's toolbar menu (its resolution, when it opens, what is tapped) for promos that
 * point at its items; the first commit defines no such promo, so it shows none.
 */
class ToolbarPromoManager(private val mailView: MailView, private val imagesAllowed: Boolean) {

    interface MailView {
        fun getToolbarActivity(): PromoteMenuHelper.ToolbarActivity?
        fun onPromoDismissed()
    }

    fun updateResolution(resolution: Resolution?) {
    }

    fun onMenuVisibilityChanged(isVisible: Boolean) {
    }

    fun onMenuItemClicked(id: Int) {
    }

    fun onPrepareOptionsMenu(menu: Menu) {
    }
}
