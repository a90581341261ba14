/*
 * Offers a plate that opens the app's notification settings while notifications are off. It
 * records in its own preferences file that the plate was shown, so it is offered only once.
 */
package ru.pelraro.ui.fragments.mailbox.plates.pushPromo

import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import com.my.mail.R
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.config.Configuration
import ru.pelraro.march.viewmodel.ViewModelObtainer
import ru.pelraro.ui.fragments.mailbox.plates.AbstractPlateDelegate

/** Offers to turn notifications on while the app's notifications are off; shown once. */
class PushPromoViewDelegate(
    context: Context,
    analytics: MailAppAnalytics,
    owner: PushPromoDelegateOwner,
    plateViewOwner: AbstractPlateDelegate.PlateViewOwner,
    viewModelObtainer: ViewModelObtainer,
    configuration: Configuration
) : AbstractPlateDelegate(context, plateViewOwner) {

    interface PushPromoDelegateOwner

    private val preferences = context.getSharedPreferences("push_promo_plate", Context.MODE_PRIVATE)

    /**
     * Both conditions must hold. For example, after the first plate has been shown, turning
     * notifications off again does not bring it back.
     */
    override fun canShowPlate() =
        !preferences.getBoolean(KEY_SHOWN, false) && !NotificationManagerCompat.from(context).areNotificationsEnabled()

    override fun getPlateText(): CharSequence {
        // Asking for the text counts as showing it: the flag is stored here, so the next
        // canShowPlate returns false even if the action is never tapped.
        preferences.edit().putBoolean(KEY_SHOWN, true).apply()
        return context.getString(R.string.push_promo_plate_text)
    }

    /**
     * The context may not be an activity, so the intent carries NEW_TASK; the package extra opens
     * this app's own notification page.
     */
    override fun onActionClicked(): (() -> Unit) = {
        removePlate()
        context.startActivity(Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    private companion object {
        const val KEY_SHOWN = "shown"
    }
}
