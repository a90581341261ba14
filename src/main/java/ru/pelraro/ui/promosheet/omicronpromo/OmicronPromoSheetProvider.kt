/*
 * Picks one Omicron promo to show today and builds the sheet that displays it. shouldShow reads
 * the promo list from configuration, asks the preference storage for today's choice and caches it
 * in selectedPromo. createSheet and onShown both rely on that cached choice, so shouldShow must
 * run first. Phones get a bottom sheet and tablets a dialog, and both receive the chosen promo id
 * through their arguments.
 */
package ru.pelraro.ui.promosheet.omicronpromo

import android.content.Context
import android.os.Bundle
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.android_utils.SystemUtils
import ru.pelraro.config.Configuration
import ru.pelraro.config.Configuration.OmicronPromo
import ru.pelraro.ui.promosheet.PromoSheet
import ru.pelraro.ui.promosheet.PromoSheetProvider

class OmicronPromoSheetProvider(
    private val appContext: Context,
    private val config: Configuration,
    private val analytics: MailAppAnalytics
) : PromoSheetProvider {

    private val promoStorage = OmicronPromoPreferenceStorage(appContext)
    private var selectedPromo: OmicronPromo? = null

    private fun createArguments(): Bundle {
        return Bundle(1).apply {
            // A promo must already have been picked by shouldShow, otherwise the non-null
            // assertion throws.
            putString("OmicronPromo.arg_omicron_promo_id", selectedPromo!!.id)
        }
    }

    override suspend fun shouldShow(): Boolean {
        val promos = config.getOmicronPromos()
        // An empty list returns false without asking storage and leaves selectedPromo unchanged;
        // otherwise the picked promo, or null, is cached whatever the result.
        return promos.isNotEmpty()
                && promoStorage.pickPromoToShowToday(promos).also { selectedPromo = it } != null
    }

    override fun onShown() {
        // Without a selected promo nothing is recorded; otherwise the id is marked shown and
        // reported, and the current configured list is handed to storage.
        selectedPromo?.id?.let {
            promoStorage.markShown(it)
            analytics.onOmicronPromoDialogShown(it)
            promoStorage.syncPromos(config.getOmicronPromos())
        }
    }

    override fun createSheet(): PromoSheet {
        return if (!SystemUtils.isTablet(appContext)) {
            OmicronPromoSheet().apply { arguments = createArguments() }
        } else {
            OmicronPromoDialog().apply { arguments = createArguments() }
        }
    }

    companion object {
        /**
         * Throws NoSuchElementException when no promo has the given id.
         */
        fun getPromoById(promos: List<OmicronPromo>, promoId: String): OmicronPromo {
            return promos.first { it.id == promoId }
        }
    }
}
