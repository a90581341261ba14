/*
 * Decides whether the calendar widget promo may appear and records that it did. shouldShow
 * requires the promo to be enabled in configuration and the shown flag in preferences to be unset.
 * onShown sets that flag, so the promo appears at most once per preference store, and then reports
 * the configured promo type. The prefs argument can be supplied, and it defaults to the app's
 * default shared preferences.
 */
package ru.pelraro.ui.promosheet.widget

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.preference.PreferenceManager
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.config.Configuration
import ru.pelraro.ui.promosheet.PromoSheetProvider
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "CalendarWidgetPromoSheetProvider")
class CalendarWidgetPromoSheetProvider(
    private val context: Context,
    private val config: Configuration,
    private val analytics: MailAppAnalytics,
    private val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
) : PromoSheetProvider {

    override suspend fun shouldShow(): Boolean {
        if (!config.getCalendarWidgetConfig().promoConfig.isEnabled) {
            return false
        }

        if (prefs.getBoolean("calendar_widget_promo_popup_shown", false)) {
            return false
        }

        log.d("Calendar widget promo is available")
        return true
    }

    override fun onShown() {
        log.d("Calendar widget promo was shown")
        // The KTX edit block uses apply by default, so the flag is written to disk in the
        // background, while a later shouldShow in the same process already reads true.
        prefs.edit {
            putBoolean("calendar_widget_promo_popup_shown", true)
        }
        val type = config.getCalendarWidgetConfig()
            .promoConfig
            .promo
            .type
            .toString()
        // The numeric type is sent as text, so SecondPromo is reported as "2".
        analytics.onCalendarWidgetPromoShown(type)
    }

    override fun createSheet(): CalendarWidgetPromoSheet {
        return CalendarWidgetPromoSheet()
    }

    private companion object {
        val log = Log.getLog(CalendarWidgetPromoSheetProvider::class.java)
    }
}
