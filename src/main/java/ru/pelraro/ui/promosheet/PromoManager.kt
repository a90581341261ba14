package ru.pelraro.ui.promosheet

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/** Shows over an activity the first promo, in the providers' order, that is due. */
class PromoManager(private val providers: List<PromoSheetProvider>) {

    fun showPromo(activity: FragmentActivity) {
        activity.lifecycleScope.launch {
            val provider = providers.firstOrNull { it.shouldShow() } ?: return@launch
            (provider.createSheet() as DialogFragment).show(activity.supportFragmentManager, TAG)
            provider.onShown()
        }
    }

    private companion object {
        const val TAG = "promo_sheet"
    }
}
