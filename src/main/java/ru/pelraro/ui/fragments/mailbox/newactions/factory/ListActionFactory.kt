/*
 * Maps every ActionType to its list-style Action, made from a string, a rect icon and a view id,
 * and passes the caller's highlight flag through unchanged. The when has no else branch, so it
 * must cover all six types to return a non-null Action. Adding a new ActionType without a branch
 * here stops this method from compiling.
 */
package ru.pelraro.ui.fragments.mailbox.newactions.factory

import com.my.mail.R
import ru.pelraro.ui.fragments.mailbox.newactions.model.Action
import ru.pelraro.ui.fragments.mailbox.newactions.model.ActionType

class ListActionFactory : ActionFactory {

    override fun createAction(name: ActionType, isHighlighted: Boolean): Action {
        return when (name) {
            ActionType.CREATE_EMAIL -> Action(R.string.new_action_write_email, R.drawable.ic_new_email_action_rect, R.id.new_actions_create_email, name, isHighlighted)
            ActionType.DICTATE_EMAIL -> Action(R.string.new_action_dictate_email,
                    R.drawable.ic_dictate_email_action_rect,
                    R.id.new_actions_dictate_email, name, isHighlighted)
            ActionType.CREATE_CALL -> Action(R.string.new_email_popup_create_call, R.drawable.ic_video_call_action_rect, R.id.new_actions_create_call, name, isHighlighted)
            ActionType.CREATE_EVENT -> Action(R.string.new_action_calendar_create_new_event, R.drawable.ic_calendar_action_rect, R.id.new_actions_create_new_calendar_event, name, isHighlighted)
            ActionType.CREATE_TASK -> Action(R.string.new_email_popup_create_new_task, R.drawable.ic_todo_action_rect, R.id.new_actions_create_new_task, name, isHighlighted)
            // Unlike the grid factory, TO_MYSELF here honours isHighlighted.
            ActionType.TO_MYSELF -> Action(R.string.mail_to_myself_from_shortcut, R.drawable.ic_email_to_myself_rect,R.id.new_actions_email_to_myself, name, isHighlighted)
        }
    }
}
