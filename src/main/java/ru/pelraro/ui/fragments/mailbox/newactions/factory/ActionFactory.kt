/*
 * Builds the button for one action type; null leaves that type out.
 */
package ru.pelraro.ui.fragments.mailbox.newactions.factory

import ru.pelraro.ui.fragments.mailbox.newactions.model.Action
import ru.pelraro.ui.fragments.mailbox.newactions.model.ActionType

interface ActionFactory {
    fun createAction(name: ActionType, isHighlighted: Boolean): Action?
}
