/*
 * GRID selects the grid factory; LINEAR gets the list factory.
 */
package ru.pelraro.ui.fragments.mailbox.newactions.model

enum class ActionsViewType {
    LINEAR, GRID
}
