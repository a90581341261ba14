/*
 * Shows the payment plate for letters whose payment meta is of type MONETA and asks the payment
 * presenter factory to pay with that meta on a click. The delegate registers with the factory as
 * it is built. The plate text comes from the category provider, with fallbacks.
 */
package ru.pelraro.ui.fragments.mailbox.plates.moneta

import android.content.Context
import com.my.mail.R
import ru.pelraro.logic.content.MailItemTransactionCategory
import ru.pelraro.logic.content.MailPaymentsMeta
import ru.pelraro.ui.fragments.mailbox.plates.AbstractPlateDelegate
import ru.pelraro.ui.fragments.mailbox.plates.PaymentPlatesPresenterFactory

/** The payment plate of a letter asking for money: tells what it is for and pays. */
class MonetaViewDelegate(
    context: Context,
    private val plateOwner: AbstractPlateDelegate.PlateOwner,
    plateViewOwner: AbstractPlateDelegate.PlateViewOwner,
    private val categoryProvider: MessageCategoryProvider,
    private val presenterFactory: PaymentPlatesPresenterFactory
) : AbstractPlateDelegate(context, plateViewOwner) {

    interface MessageCategoryProvider {
        fun getMailCategory(): MailItemTransactionCategory?
        fun getPaymentsMetaText(): String?
    }

    init {
        presenterFactory.register(this)
    }

    /**
     * A letter without payment meta gets no plate.
     */
    override fun canShowPlate() = plateOwner.getMailPaymentsMeta()?.type == MailPaymentsMeta.Type.MONETA

    /** The payment's own words, else its category's, else the plain plate text. */
    override fun getPlateText(): CharSequence = categoryProvider.getPaymentsMetaText()
        ?: categoryProvider.getMailCategory()?.let { context.getString(R.string.payment_plate_moneta_for, context.getString(it.title)) }
        ?: context.getString(R.string.payment_plate_moneta)

    /**
     * The meta is read again at click time; if it is gone by then, nothing is paid.
     */
    override fun onActionClicked(): (() -> Unit) = { plateOwner.getMailPaymentsMeta()?.let { presenterFactory.pay(it) } }
}
