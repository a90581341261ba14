/*
 * Contract for building a message screen's plate delegates: four payment slots, one further plate
 * that needs a message category provider, and a taxi delegate. Each plate builder receives the
 * owner that supplies letter data, the owner that hosts the view, and the
 * PaymentPlatesPresenterFactory that routes pay clicks and refreshes plates.
 */
package ru.pelraro.ui.fragments.mailbox.plates

import android.content.Context
import ru.pelraro.ui.fragments.mailbox.plates.moneta.MonetaViewDelegate
import ru.pelraro.ui.fragments.mailbox.plates.receipt.ReceiptViewDelegate
import ru.pelraro.ui.fragments.mailbox.plates.taxi.TaxiDelegate

/** Makes the message screen's payment plates (one per slot) and its taxi plate. */
interface PlateDelegatesFactory {
    /**
     * Only the primary slot also receives an AttachOwner.
     */
    fun createPrimaryPlateDelegate(
        plateOwner: AbstractPlateDelegate.PlateOwner, plateViewOwner: AbstractPlateDelegate.PlateViewOwner,
        context: Context, owner: ReceiptViewDelegate.AttachOwner, presenterFactory: PaymentPlatesPresenterFactory
    ): AbstractPlateDelegate

    fun createSecondaryPlateDelegate(
        plateOwner: AbstractPlateDelegate.PlateOwner, plateViewOwner: AbstractPlateDelegate.PlateViewOwner,
        context: Context, presenterFactory: PaymentPlatesPresenterFactory
    ): AbstractPlateDelegate

    fun createTertiaryPlateDelegate(
        plateOwner: AbstractPlateDelegate.PlateOwner, plateViewOwner: AbstractPlateDelegate.PlateViewOwner,
        context: Context, presenterFactory: PaymentPlatesPresenterFactory
    ): AbstractPlateDelegate

    fun createQuaternaryPlateDelegate(
        plateOwner: AbstractPlateDelegate.PlateOwner, plateViewOwner: AbstractPlateDelegate.PlateViewOwner,
        context: Context, presenterFactory: PaymentPlatesPresenterFactory
    ): AbstractPlateDelegate

    /**
     * Takes a MessageCategoryProvider in place of the AttachOwner.
     */
    fun createPlateDelegate(
        plateOwner: AbstractPlateDelegate.PlateOwner, plateViewOwner: AbstractPlateDelegate.PlateViewOwner,
        context: Context, owner: MonetaViewDelegate.MessageCategoryProvider, presenterFactory: PaymentPlatesPresenterFactory
    ): AbstractPlateDelegate

    /**
     * The bounds make one fragment act as the Fragment, the PlateOwner and the PlateViewOwner at
     * once.
     */
    fun <T> createTaxiDelegate(fragment: T): TaxiDelegate
            where T : androidx.fragment.app.Fragment, T : AbstractPlateDelegate.PlateOwner, T : AbstractPlateDelegate.PlateViewOwner
}
