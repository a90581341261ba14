/*
 * Maps a numeric promo type from configuration to one of three fixed sets of string resources for
 * the calendar widget promo. All variants share the default button text and differ only in title
 * and subtitle, and the first and third reuse the same subtitle.
 */
package ru.pelraro.ui.promosheet.widget

import androidx.annotation.StringRes
import com.my.mail.R
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "CalendarWidgetPromoModel")
sealed class CalendarWidgetPromoModel(
    val type: Int,
    @StringRes val title: Int,
    @StringRes val subtitle: Int,
    @StringRes val buttonTextId: Int = R.string.calendar_widget_promo_popup_button_text,
) {
    object FirstPromo : CalendarWidgetPromoModel(
        type = 1,
        title = R.string.calendar_widget_promo_popup_title_v1,
        subtitle = R.string.calendar_widget_promo_popup_subtitle_v1_v3
    )

    object SecondPromo : CalendarWidgetPromoModel(
        type = 2,
        title = R.string.calendar_widget_promo_popup_title_v2,
        subtitle =  R.string.calendar_widget_promo_popup_subtitle_v2
    )

    object ThirdPromo : CalendarWidgetPromoModel(
        type = 3,
        title = R.string.calendar_widget_promo_popup_title_v3,
        subtitle = R.string.calendar_widget_promo_popup_subtitle_v1_v3
    )

    companion object {
        private val log = Log.getLog(CalendarWidgetPromoModel::class.java)

        /**
         * Unknown types, for example 0 or 4, fall back to FirstPromo and log a warning, so callers
         * always receive a model.
         */
        fun forType(type: Int) = when (type) {
            FirstPromo.type -> FirstPromo
            SecondPromo.type -> SecondPromo
            ThirdPromo.type -> ThirdPromo
            else -> FirstPromo.also { log.w("Wrong promo type: $type") }
        }
    }
}
