/*
 * Stores interactors in a view model scoped to the fragment, as a map keyed by interactor class.
 * Each instance is built by its factory only when that class is absent.
 */
package ru.pelraro.march.interactor

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

object InteractorObtainers {
    fun byInnerInstance(fragment: Fragment): FragmentInteractorObtainer = FragmentInteractorObtainer(fragment)

    @JvmStatic
    fun from(fragment: Fragment): InteractorObtainer = byInnerInstance(fragment)
}

/** Keeps the fragment's interactors in a view model, so they outlive a configuration change. */
class FragmentInteractorObtainer(val fragment: Fragment) : InteractorObtainer {
    override fun <T : Any> createAndObtain(interactorClass: Class<T>, factory: () -> T): T =
        interactorClass.cast(ViewModelProvider(fragment).get(InteractorStore::class.java).interactors.getOrPut(interactorClass, factory))!!
}

class InteractorStore : ViewModel() {
    /**
     * Holds one instance per class for as long as the fragment's view model lives.
     */
    val interactors = HashMap<Class<*>, Any>()
}
