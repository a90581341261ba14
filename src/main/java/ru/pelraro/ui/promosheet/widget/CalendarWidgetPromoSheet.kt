/*
 * Shows the calendar widget promo as a sheet whose texts and button label come from the promo
 * model in configuration. Its dependencies are injected by Hilt, and the model is read lazily on
 * first use. A button click reports analytics and then tries to have the launcher pin the widget.
 * If the platform lacks support, the manufacturer is blocked or the request fails, it opens a
 * tutorial URL instead. The base click handling runs after either path.
 */
package ru.pelraro.ui.promosheet.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.text.SpannableString
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.my.mail.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.android_utils.SdkUtils
import ru.pelraro.calendar.widget.CalendarWidgetProvider
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.logic.navigation.Navigator
import ru.pelraro.logic.navigation.PendingActionObserver
import ru.pelraro.logic.navigation.executor.ActivityContextExecutor
import ru.pelraro.mailbox.cmd.Schedulers
import ru.pelraro.ui.promosheet.PromoSheet
import ru.pelraro.ui.utils.getColorFromAttr
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@LogConfig(logTag = "CalendarWidgetPromoSheet")
@AndroidEntryPoint
class CalendarWidgetPromoSheet : Hilt_CalendarWidgetPromoSheet(), PromoSheet {

    @Inject
    lateinit var analytics: MailAppAnalytics

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var configRepository: ConfigurationRepository

    /**
     * Read once on first access, which must come after Hilt has injected configRepository; the
     * NONE mode skips synchronisation.
     */
    private val promoModel by lazy(LazyThreadSafetyMode.NONE, ::resolvePromoModel)

    private fun resolvePromoModel(): CalendarWidgetPromoModel {
        return configRepository.getConfiguration()
            .getCalendarWidgetConfig()
            .promoConfig
            .promo
    }

    /**
     * requestPinAppWidget needs API 26. The result is its boolean, or false for a blocked
     * manufacturer or when an exception is thrown.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun openWidgetSettings(): Boolean {
        val manufacturer = Build.MANUFACTURER.lowercase()
        log.d("Try open widget setting for manufacturer: $manufacturer")
        // The name is compared in lower case, so "Xiaomi" becomes "xiaomi" and matches the set.
        if (manufacturer in blockedManufacturers) return false
        return try {
            // The broadcast to CalendarWidgetProvider is the success callback for the pin request,
            // using this fragment's hashCode as the request code.
            requireContext().let { context ->
                context.getSystemService(AppWidgetManager::class.java)
                    .requestPinAppWidget(
                        ComponentName(context, CalendarWidgetProvider::class.java),
                        null,
                        PendingIntent.getBroadcast(
                            context,
                            hashCode(),
                            Intent(context, CalendarWidgetProvider::class.java),
                            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                        )
                    )
            }
        } catch (e: Exception) {
            log.e("On open widget setting: ${e.message}", e)
            false
        }
    }

    override fun onButtonClick() {
        analytics.onCalendarWidgetPromoClicked(promoModel.type.toString())

        // Falls back to the tutorial page when the widget can't be pinned directly
        if (!SdkUtils.isCalendarWidgetSupported() || !openWidgetSettings()) {
            val url = getString(R.string.widget_tutorial_url)
            log.i("Try open widget tutorial url: $url")
            // navigate returns a future, and its pending action is observed on the main thread and
            // run against the hosting activity.
            val future = navigator.navigate(url)
            val scheduler = Schedulers.mainThread()
            val context = requireActivity().let(::ActivityContextExecutor)
            future.observe(scheduler, PendingActionObserver(context))
        }
        // Runs whether the widget pin or the tutorial was used.
        super.onButtonClick()
    }

    override fun getSubtitleText(): SpannableString {
        return SpannableString(getString(promoModel.subtitle))
    }

    override fun getTitleText(): SpannableString {
        return SpannableString(getString(promoModel.title))
    }

    override fun getBackgroundColor(): Int {
        return ContextCompat.getColor(requireContext(), R.color.calendar_widget_promo_popup_background_color)
    }

    override fun inflateLogo(logoContainer: ViewGroup) {
        layoutInflater.inflate(R.layout.calendar_widget_promo_sheet_logo, logoContainer, true)
    }

    @StringRes
    override fun getButtonTextRes(): Int {
        return promoModel.buttonTextId
    }

    override fun tintIcon(): Int {
        return requireContext().let {
            val primaryColor = it.getColorFromAttr(R.attr.vkuiColorIconSecondaryAlpha)
            // The icon drawable takes the alpha of the attribute colour, so a colour with alpha
            // 0x80 gives the drawable an alpha of 128, and the colour itself is returned.
            getIconView().drawable.alpha = Color.alpha(primaryColor)
            primaryColor
        }
    }

    companion object {
        private val log = Log.getLog(CalendarWidgetPromoSheet::class.java)

        // Manufacturers for which widget pinning is not attempted
        private val blockedManufacturers = setOf("xiaomi")
    }
}
