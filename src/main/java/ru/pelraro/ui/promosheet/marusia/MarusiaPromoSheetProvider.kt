/*
 * Decides whether the promo sheet may appear and records that it has appeared, keeping a single
 * boolean flag in private shared preferences. shouldShow requires a Russian device language, the
 * enabled flag from Configuration and the stored flag being unset. onShown sets that flag, so once
 * it has run, shouldShow returns false for as long as these preferences persist. createSheet
 * returns a new sheet on each call.
 */
package ru.pelraro.ui.promosheet.marusia

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.Build.VERSION.SDK_INT

import androidx.core.content.edit

import java.util.Locale

import ru.pelraro.config.Configuration
import ru.pelraro.ui.promosheet.PromoSheet
import ru.pelraro.ui.promosheet.PromoSheetProvider

internal class MarusiaPromoSheetProvider(
    @SuppressLint("StaticFieldLeak")
    private val appContext: Context,
    private val config: Configuration,
) : PromoSheetProvider {

    private val prefs: SharedPreferences =
        appContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    private fun getDeviceLocale(): Locale {
        // API 24 and later expose a locale list; only its first, highest-priority entry is
        // checked.
        return if (SDK_INT >= Build.VERSION_CODES.N) {
            appContext.resources.configuration.locales[0]
        } else {
            @Suppress("DEPRECATION")
            appContext.resources.configuration.locale
        }
    }

    override suspend fun shouldShow(): Boolean {
        val isRuLocale = getDeviceLocale().language == "ru"
        // Holds the negation of the stored flag: it is true while the sheet has not yet been
        // recorded as shown, including when the key is absent.
        val isPromoShown = !prefs.getBoolean(PREF_PROMO_SHOWN, /* defValue = */ false)
        return isRuLocale
                && config.getMarusiaConfig().isEnabled
                && isPromoShown
    }

    override fun onShown() {
        prefs.edit { putBoolean(PREF_PROMO_SHOWN, true) }
    }

    override fun createSheet(): PromoSheet {
        return MarusiaPromoSheet()
    }

    private companion object {
        const val PREF_NAME = "ru.pelraro.search.marusia.prefs"
        const val PREF_PROMO_SHOWN = "ru.pelraro.search.marusia.promo_popup_shown"
    }
}
