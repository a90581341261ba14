/*
 * Maps an ActionType to the Action shown in the grid menu, made from a string, an icon, a view id
 * and, for some types, a ripple background and a colour attribute. CREATE_EMAIL, CREATE_EVENT and
 * CREATE_TASK pass on the caller's highlight flag together with their own ripple and colour.
 * TO_MYSELF and CREATE_CALL leave those two arguments to Action's defaults and are always built
 * unhighlighted.
 */
package ru.pelraro.ui.fragments.mailbox.newactions.factory

import com.my.mail.R
import ru.pelraro.ui.fragments.mailbox.newactions.model.Action
import ru.pelraro.ui.fragments.mailbox.newactions.model.ActionType

class GridActionFactory : ActionFactory {

    override fun createAction(name: ActionType, isHighlighted: Boolean): Action? {
        // DICTATE_EMAIL is the one ActionType with no branch here, so it reaches the else and
        // yields null. Callers must drop null results instead of showing an empty tile.
        return when (name) {
            ActionType.CREATE_EMAIL -> Action(
                    R.string.grid_menu_plus_create_email,
                    R.drawable.ic_bottom_action_new_letter,
                    R.id.new_actions_create_email,
                    name,
                    isHighlighted,
                    R.drawable.bg_bottom_action_email_ripple,
                    R.attr.vkuiColorTextAccent
            )
            // Passes a literal false instead of isHighlighted, so this tile stays plain even when
            // the caller asks for highlighting; CREATE_CALL below does the same.
            ActionType.TO_MYSELF -> Action(
                    R.string.grid_menu_plus_myself_email,
                    R.drawable.ic_bottom_action_myself_mail,
                    R.id.new_actions_email_to_myself,
                    name,
                    false
            )
            ActionType.CREATE_CALL -> Action(
                    R.string.grid_menu_plus_create_call,
                    R.drawable.ic_bottom_action_create_call,
                    R.id.new_actions_create_call,
                    name,
                    false
            )
            ActionType.CREATE_EVENT -> Action(
                    R.string.grid_menu_plus_create_event,
                    R.drawable.ic_bottom_action_create_event,
                    R.id.new_actions_create_new_calendar_event,
                    name,
                    isHighlighted,
                    R.drawable.bg_bottom_action_calendar_ripple,
                    R.attr.mailAppColorSettingsSecurity
            )
            ActionType.CREATE_TASK -> Action(
                    R.string.grid_menu_plus_create_task,
                    R.drawable.ic_bottom_action_create_task,
                    R.id.new_actions_create_new_task,
                    name,
                    isHighlighted,
                    R.drawable.bg_bottom_action_create_task_ripple,
                    R.attr.mailAppColorSettingsTasks
            )
            else -> null
        }
    }
}
