package ru.pelraro.ui.fragments.mailbox.plates

import ru.pelraro.logic.content.MailPaymentsMeta

/** Hands the payment plates' pay clicks to the payment delegate and refreshes the plates it made. */
class PaymentPlatesPresenterFactory(private val onPay: (MailPaymentsMeta) -> Unit) {

    private val plates = ArrayList<AbstractPlateDelegate>()

    fun register(plate: AbstractPlateDelegate) {
        plates.add(plate)
    }

    fun pay(meta: MailPaymentsMeta) = onPay(meta)

    /** Removes each plate whose letter no longer calls for it. */
    fun refresh() {
        plates.filter { !it.canShowPlate() }.forEach { it.removePlate() }
    }
}
