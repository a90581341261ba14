/*
 * Shows a taxi plate when the letter's payment meta is a TAXI with a URL. A click opens that URL
 * with a view intent in a new task.
 */
package ru.pelraro.ui.fragments.mailbox.plates.taxi

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.my.mail.R
import ru.pelraro.logic.content.MailPaymentsMeta
import ru.pelraro.ui.fragments.mailbox.plates.AbstractPlateDelegate

/** The taxi plate: the letter's taxi meta opens its order page. */
class TaxiDelegate(
    context: Context,
    private val plateOwner: AbstractPlateDelegate.PlateOwner,
    plateViewOwner: AbstractPlateDelegate.PlateViewOwner
) : AbstractPlateDelegate(context, plateViewOwner) {

    /**
     * Without a URL there is nothing to open, so no plate is shown.
     */
    override fun canShowPlate() = plateOwner.getMailPaymentsMeta()?.let { it.type == MailPaymentsMeta.Type.TAXI && it.url != null } == true

    override fun getPlateText(): CharSequence = context.getString(R.string.taxi_plate_text)

    override fun onActionClicked(): (() -> Unit) = {
        plateOwner.getMailPaymentsMeta()?.url?.let {
            // NEW_TASK lets a non-activity context start the activity.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
