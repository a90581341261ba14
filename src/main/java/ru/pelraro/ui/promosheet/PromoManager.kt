/*
 * Asks the providers in order inside the owner's lifecycle scope and shows the first due
 * provider's sheet once the owner is resumed. It then records that sheet as shown.
 */
package ru.pelraro.ui.promosheet

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import kotlinx.coroutines.launch

/** Shows over an activity the first promo, in the providers' order, that is due. */
class PromoManager(private val providers: List<PromoSheetProvider>) {

    fun showPromo(activity: FragmentActivity) = showPromo(activity, activity.supportFragmentManager)

    fun showPromo(owner: LifecycleOwner, manager: FragmentManager) {
        owner.lifecycleScope.launch {
            val provider = providers.firstOrNull { it.shouldShow() } ?: return@launch
            // Waits for RESUMED so the fragment is not shown after state is saved. If the owner is
            // destroyed first, the coroutine is cancelled and onShown never runs.
            owner.lifecycle.withResumed {
                (provider.createSheet() as DialogFragment).show(manager, TAG)
            }
            provider.onShown()
        }
    }

    private companion object {
        const val TAG = "promo_sheet"
    }
}
