/*
 * Shows a receipt plate when the letter's payment meta is a RECEIPT with an attachment part id. A
 * click passes that part id to the attach owner. The delegate registers with the payment presenter
 * factory as it is built.
 */
package ru.pelraro.ui.fragments.mailbox.plates.receipt

import android.content.Context
import com.my.mail.R
import ru.pelraro.logic.content.MailPaymentsMeta
import ru.pelraro.ui.fragments.mailbox.plates.AbstractPlateDelegate
import ru.pelraro.ui.fragments.mailbox.plates.PaymentPlatesPresenterFactory

/** The receipt plate: opens the receipt that the letter has attached. */
class ReceiptViewDelegate(
    context: Context,
    private val plateOwner: AbstractPlateDelegate.PlateOwner,
    plateViewOwner: AbstractPlateDelegate.PlateViewOwner,
    private val attachOwner: AttachOwner,
    presenterFactory: PaymentPlatesPresenterFactory
) : AbstractPlateDelegate(context, plateViewOwner) {

    interface AttachOwner {
        fun onAttachClicked(partId: String)
        fun openFileBrowserForSave(mailMessageId: String, partId: String)
    }

    init {
        presenterFactory.register(this)
    }

    /**
     * Both the type and a non-null part id are required, so no plate is offered without a part to
     * open.
     */
    override fun canShowPlate() = plateOwner.getMailPaymentsMeta()?.let { it.type == MailPaymentsMeta.Type.RECEIPT && it.partId != null } == true

    override fun getPlateText(): CharSequence = context.getString(R.string.payment_plate_receipt)

    /**
     * The meta is read again here; a missing part id at click time makes the click do nothing.
     */
    override fun onActionClicked(): (() -> Unit) = {
        plateOwner.getMailPaymentsMeta()?.partId?.let { attachOwner.onAttachClicked(it) }
    }
}
