/*
 * Declares a factory that creates a PopularContactsInteractor on demand.
 */
package ru.pelraro.interactor

import ru.pelraro.ui.addressbook.interactor.PopularContactsInteractor

interface InteractorFactory {
    fun createPopularContactsInteractor(): PopularContactsInteractor
}
