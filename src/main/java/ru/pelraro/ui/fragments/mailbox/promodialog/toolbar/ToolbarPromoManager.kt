package ru.pelraro.ui.fragments.mailbox.promodialog.toolbar

import android.view.Menu
import ru.pelraro.ui.fragments.mailbox.menu.Resolution

/**
 * Follows the letter's toolbar menu (its resolution, when it opens, what is tapped) for the
 * promos that point at its items; the first commit defines none for the message screen.
 */
class ToolbarPromoManager(private val mailView: MailView, private val imagesAllowed: Boolean) {

    interface MailView {
        fun getToolbarActivity(): PromoteMenuHelper.ToolbarActivity?
        fun onPromoDismissed()
    }

    private var resolution: Resolution? = null
    private var menuVisible = false

    fun updateResolution(resolution: Resolution?) {
        if (resolution != null) {
            this.resolution = resolution
        }
    }

    fun onMenuVisibilityChanged(isVisible: Boolean) {
        menuVisible = isVisible
    }

    fun onMenuItemClicked(id: Int) {
        if (menuVisible) {
            mailView.onPromoDismissed()
        }
    }

    fun onPrepareOptionsMenu(menu: Menu) {
    }
}
