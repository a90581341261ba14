/*
 * Builds a popular-contacts interactor from the factory on construction and passes each result
 * observed from it to the view's showContacts.
 */
package ru.pelraro.ui.addressbook.presenter

import ru.pelraro.interactor.InteractorFactory
import ru.pelraro.ui.addressbook.interactor.PopularContactsInteractor

class PopularContactsPresenterImpl(private val view: PopularContactsPresenter.View, interactorFactory: InteractorFactory) : PopularContactsPresenter {

    private val interactor: PopularContactsInteractor = interactorFactory.createPopularContactsInteractor()

    init {
        // Subscribing in init means observation begins at construction, with no separate start
        // call.
        interactor.getPopularContacts().observe { view.showContacts(it) }
    }
}
