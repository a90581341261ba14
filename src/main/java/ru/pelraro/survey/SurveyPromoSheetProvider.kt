/*
 * Decides whether to offer the configured CSAT survey, and builds its sheet with the survey id
 * passed as an argument.
 */
package ru.pelraro.survey

import android.content.Context
import androidx.core.os.bundleOf
import java.util.concurrent.TimeUnit
import ru.pelraro.config.Configuration
import ru.pelraro.ui.promosheet.PromoSheet
import ru.pelraro.ui.promosheet.PromoSheetProvider

/** Invites to the configured survey, again only after its repeat period. */
class SurveyPromoSheetProvider(private val context: Context, private val config: Configuration) : PromoSheetProvider {

    override suspend fun shouldShow(): Boolean {
        val csat = config.getCsatConfig()
        val shownDate = context.getSharedPreferences(SurveyInteractor.PREFS, Context.MODE_PRIVATE)
            .getLong(SurveyInteractor.KEY_SHOWN_DATE, 0L)
        // A survey id of 0 turns the invite off. Otherwise repeatAfterDays must have passed since
        // the time SurveyInteractor.onShown stored; 7 days, for example, is 604800000 ms. If no
        // time was ever stored, the default is 0, so any period of at least 0 days has passed.
        return csat.surveyId != 0L &&
                System.currentTimeMillis() - shownDate >= TimeUnit.DAYS.toMillis(csat.repeatAfterDays.toLong())
    }

    override fun onShown() {}

    override fun createSheet(): PromoSheet =
        SurveyPromoPlate().apply { arguments = bundleOf("survey_id_key" to config.getCsatConfig().surveyId) }
}
