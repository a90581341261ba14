package ru.pelraro.ui.fragments.mailbox.promodialog.toolbar

object PromoteMenuHelper {
    /** The activity whose toolbar holds the menu items that a promo points at. */
    interface ToolbarActivity
}
