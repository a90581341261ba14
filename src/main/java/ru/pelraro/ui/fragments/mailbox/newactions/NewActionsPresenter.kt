/*
 * Contract between the new-actions screen and its presenter. The View reports user events to the
 * presenter: showing, closing, a tapped contact and each action button. The presenter answers by
 * calling back into the View to navigate or to fill the screen. showContactsAndActions sets the
 * first content, and updateContacts later replaces only the contacts.
 */
package ru.pelraro.ui.fragments.mailbox.newactions

import android.content.Context
import ru.pelraro.ui.fragments.mailbox.newactions.model.Action
import ru.pelraro.ui.fragments.mailbox.newactions.model.ActionsViewType
import ru.pelraro.ui.fragments.mailbox.newmail.WayToOpenNewEmail
import ru.pelraro.ui.popup.email.ContactModel

interface NewActionsPresenter {
    fun onShow()
    fun onClose()
    fun onContactClick(contact: ContactModel, position: Int)
    fun onResumeAction()
    fun onAttachmentAction()
    fun openActionWithContext(context: Context)
    fun createEmail()
    fun dictateEmail()
    fun createEvent()
    fun createTask()
    fun createCall()
    fun writeToMyself()

    interface View {
        fun close()
        fun openAddressBook()
        fun updateContacts(contacts: List<ContactModel>, emailToMyselfStyleInContacts: EmailToMyselfStyle?)
        fun openCalls()
        fun openTodo()
        fun openNewEmail(targetEmail: String?, way: WayToOpenNewEmail)
        fun openWriteMessagePortal()
        fun openActionWithContext()
        fun showContactsAndActions(
            contacts: List<ContactModel>,
            actions: List<Action>,
            emailToMyselfStyleInContacts: EmailToMyselfStyle?,
            actionsType: ActionsViewType,
        )
        fun showCalendarLoadError()
    }
}
