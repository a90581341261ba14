/*
 * Builds a new PopularContactsInteractor on each call, over the CommonDataManager obtained from
 * the Context given at construction; nothing is cached between calls.
 */
package ru.pelraro.interactor

import android.content.Context
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.ui.addressbook.interactor.PopularContactsInteractor
import ru.pelraro.ui.addressbook.interactor.PopularContactsInteractorImpl

class InteractorFactoryImpl(private val context: Context) : InteractorFactory {
    override fun createPopularContactsInteractor(): PopularContactsInteractor = PopularContactsInteractorImpl(CommonDataManager.from(context))
}
