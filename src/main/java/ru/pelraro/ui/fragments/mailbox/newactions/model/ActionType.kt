/*
 * Offered actions in list order; the presenter highlights the first.
 */
package ru.pelraro.ui.fragments.mailbox.newactions.model

enum class ActionType {
    CREATE_EMAIL, DICTATE_EMAIL, CREATE_CALL, CREATE_EVENT, CREATE_TASK, TO_MYSELF
}
