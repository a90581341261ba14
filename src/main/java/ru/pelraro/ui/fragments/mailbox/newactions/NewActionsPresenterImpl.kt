/*
 * Presenter that fills the new-actions screen and turns each action tap into one call on the view.
 * onShow shows the signed-in accounts as contacts at once, then starts a popular-contacts loader
 * whose callback replaces them. Most action methods hand straight to a View method;
 * openActionWithContext starts the calendar insert screen itself.
 */
package ru.pelraro.ui.fragments.mailbox.newactions

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.provider.CalendarContract
import ru.pelraro.interactor.InteractorFactory
import ru.pelraro.portal.app.adapter.di.Portal
import ru.pelraro.ui.addressbook.presenter.PopularContactsPresenterImpl
import ru.pelraro.ui.fragments.mailbox.newactions.factory.GridActionFactory
import ru.pelraro.ui.fragments.mailbox.newactions.factory.ListActionFactory
import ru.pelraro.ui.fragments.mailbox.newactions.model.ActionType
import ru.pelraro.ui.fragments.mailbox.newactions.model.ActionsViewType
import ru.pelraro.ui.fragments.mailbox.newmail.WayToOpenNewEmail
import ru.pelraro.ui.popup.email.ContactModel

/**
 * Contacts are the signed-in accounts until the popular contacts are loaded; the actions come in [viewType]'s style,
 * the first one highlighted.
 */
class NewActionsPresenterImpl(
    private val view: NewActionsPresenter.View,
    private val viewType: ActionsViewType,
    private val interactorFactory: InteractorFactory,
) : NewActionsPresenter {

    override fun onShow() {
        // Each account becomes a contact built from its email, passed for both constructor values.
        val contacts = Portal.dependencies().getAccounts().map { ContactModel(it.email, it.email) }
        val factory = if (viewType == ActionsViewType.GRID) GridActionFactory() else ListActionFactory()
        // A factory returns null for a type it does not offer, and mapIndexedNotNull drops it. The
        // index is the enum position, so only CREATE_EMAIL can be highlighted, and if the factory
        // drops it nothing is highlighted.
        val actions = ActionType.values().mapIndexedNotNull { index, type -> factory.createAction(type, index == 0) }
        view.showContactsAndActions(contacts, actions, null, viewType)
        // The loader object is not stored; its callback sends each loaded list to updateContacts
        // with no to-myself style.
        PopularContactsPresenterImpl({ view.updateContacts(it, null) }, interactorFactory)
    }

    override fun onClose() = view.close()

    /**
     * The address-book entry is matched by identity (===), so only the shared ADDRESS_BOOK
     * instance opens the address book; an equal but separate object starts a letter to its email.
     */
    override fun onContactClick(contact: ContactModel, position: Int) =
        if (contact === ContactsSectionAdapter.ADDRESS_BOOK) view.openAddressBook()
        else view.openNewEmail(contact.email, WayToOpenNewEmail.NEW_ACTIONS_CONTACT)

    override fun onResumeAction() {}

    override fun onAttachmentAction() {}

    override fun openActionWithContext(context: Context) {
        try {
            // With no app to handle a calendar insert, startActivity throws
            // ActivityNotFoundException, which becomes a calendar error on the view instead of a
            // crash.
            context.startActivity(Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI))
        } catch (e: ActivityNotFoundException) {
            view.showCalendarLoadError()
        }
    }

    override fun createEmail() = view.openNewEmail(null, WayToOpenNewEmail.NEW_ACTIONS)

    override fun dictateEmail() = view.openWriteMessagePortal()

    override fun createEvent() = view.openActionWithContext()

    override fun createTask() = view.openTodo()

    override fun createCall() = view.openCalls()

    /**
     * With no signed-in account, firstOrNull gives null and the letter opens with no recipient.
     */
    override fun writeToMyself() =
        view.openNewEmail(Portal.dependencies().getAccounts().firstOrNull()?.email, WayToOpenNewEmail.TO_MYSELF)
}
