/*
 * Builds the read-mail screen's plates. The primary slot is a receipt plate, the secondary,
 * tertiary and quaternary slots are PaymentPlateDelegate instances for abandoned carts, fines and
 * mobile payments, and the extra plate is a MonetaViewDelegate. Each PaymentPlateDelegate
 * registers itself with the presenter factory it is given, so that factory's refresh removes it
 * once its type no longer matches. Its button sends the letter's current payments meta to that
 * factory's pay.
 */
package ru.pelraro.ui.fragments.mailbox.plates

import android.content.Context
import androidx.fragment.app.Fragment
import com.my.mail.R
import ru.pelraro.logic.content.MailPaymentsMeta
import ru.pelraro.ui.fragments.mailbox.plates.moneta.MonetaViewDelegate
import ru.pelraro.ui.fragments.mailbox.plates.receipt.ReceiptViewDelegate
import ru.pelraro.ui.fragments.mailbox.plates.taxi.TaxiDelegate

/** The read-mail screen's plates: each payment slot shows the plate of one payments meta type. */
class ReadMailPlateDelegatesFactory : PlateDelegatesFactory {

    override fun createPrimaryPlateDelegate(
        plateOwner: AbstractPlateDelegate.PlateOwner, plateViewOwner: AbstractPlateDelegate.PlateViewOwner,
        context: Context, owner: ReceiptViewDelegate.AttachOwner, presenterFactory: PaymentPlatesPresenterFactory
    ) = ReceiptViewDelegate(context, plateOwner, plateViewOwner, owner, presenterFactory)

    /**
     * The three payment slots differ only in meta type and text resource.
     */
    override fun createSecondaryPlateDelegate(
        plateOwner: AbstractPlateDelegate.PlateOwner, plateViewOwner: AbstractPlateDelegate.PlateViewOwner,
        context: Context, presenterFactory: PaymentPlatesPresenterFactory
    ) = PaymentPlateDelegate(context, plateOwner, plateViewOwner, presenterFactory, MailPaymentsMeta.Type.ABANDONED_CART, R.string.payment_plate_abandoned_cart)

    override fun createTertiaryPlateDelegate(
        plateOwner: AbstractPlateDelegate.PlateOwner, plateViewOwner: AbstractPlateDelegate.PlateViewOwner,
        context: Context, presenterFactory: PaymentPlatesPresenterFactory
    ) = PaymentPlateDelegate(context, plateOwner, plateViewOwner, presenterFactory, MailPaymentsMeta.Type.FINES, R.string.payment_plate_fines)

    override fun createQuaternaryPlateDelegate(
        plateOwner: AbstractPlateDelegate.PlateOwner, plateViewOwner: AbstractPlateDelegate.PlateViewOwner,
        context: Context, presenterFactory: PaymentPlatesPresenterFactory
    ) = PaymentPlateDelegate(context, plateOwner, plateViewOwner, presenterFactory, MailPaymentsMeta.Type.MOBILES, R.string.payment_plate_mobiles)

    override fun createPlateDelegate(
        plateOwner: AbstractPlateDelegate.PlateOwner, plateViewOwner: AbstractPlateDelegate.PlateViewOwner,
        context: Context, owner: MonetaViewDelegate.MessageCategoryProvider, presenterFactory: PaymentPlatesPresenterFactory
    ) = MonetaViewDelegate(context, plateOwner, plateViewOwner, owner, presenterFactory)

    /**
     * The fragment is passed both as PlateOwner and as PlateViewOwner; requireContext throws if
     * the fragment is not attached.
     */
    override fun <T> createTaxiDelegate(fragment: T): TaxiDelegate
            where T : Fragment, T : AbstractPlateDelegate.PlateOwner, T : AbstractPlateDelegate.PlateViewOwner =
        TaxiDelegate(fragment.requireContext(), fragment, fragment)
}

/** A payment plate: shown when the letter's payments meta is of [type]; its button pays. */
class PaymentPlateDelegate(
    context: Context,
    private val plateOwner: AbstractPlateDelegate.PlateOwner,
    plateViewOwner: AbstractPlateDelegate.PlateViewOwner,
    private val presenterFactory: PaymentPlatesPresenterFactory,
    private val type: MailPaymentsMeta.Type,
    private val text: Int
) : AbstractPlateDelegate(context, plateViewOwner) {

    /**
     * Registering in init means the factory tracks the plate from the moment it is built.
     */
    init {
        presenterFactory.register(this)
    }

    /**
     * A null meta or a different type hides the plate; a FINES meta, for example, shows only the
     * FINES slot.
     */
    override fun canShowPlate() = plateOwner.getMailPaymentsMeta()?.type == type

    /**
     * The text is a string resource id and is resolved each time the plate is shown.
     */
    override fun getPlateText(): CharSequence = context.getString(text)

    /**
     * The return type is non-null, so the button is always shown; the meta is read at click time,
     * and a null meta makes the click do nothing.
     */
    override fun onActionClicked(): (() -> Unit) = { plateOwner.getMailPaymentsMeta()?.let { presenterFactory.pay(it) } }
}
