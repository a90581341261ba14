/*
 * Links an interactor's item channel to a container. Each emitted list replaces all child views
 * with one view per item.
 */
package ru.pelraro.settings.screen

import android.view.View
import android.view.ViewGroup
import ru.pelraro.march.interactor.FragmentInteractorObtainer
import ru.pelraro.march.interactor.InteractorObtainer

object SettingsScreen {

    fun <T> create(stateObtainer: FragmentInteractorObtainer, container: ViewGroup, creator: Creator<T>) {
        val interactor = creator.createInteractor(stateObtainer)
        // viewLifecycleOwner requires the fragment's view to exist, so create must be called after
        // the view is created. Updates stop once that view is destroyed.
        interactor.itemsChannel.observe(stateObtainer.fragment.viewLifecycleOwner) { items ->
            container.removeAllViews()
            items.forEach { container.addView(creator.createView(it)) }
        }
        interactor.loadItems()
    }

    interface Creator<T> {
        fun createInteractor(interactorObtainer: InteractorObtainer): SettingsInteractor<T>

        fun createView(item: T): View
    }
}
