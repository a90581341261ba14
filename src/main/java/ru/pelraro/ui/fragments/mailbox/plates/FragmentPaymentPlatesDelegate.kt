/*
 * Runs the payment flow for payment plates. A pay click routed through presenterFactory stores the
 * plate's meta as pending and passes the last chosen method to the listener. The delegate's
 * onPaymentMethodSelected then opens the pending meta's URL with a method query parameter. A
 * RESULT_OK result goes to the listener's onPaymentDataReceived, and any other code to
 * onPaymentDismissed. processPaymentData and onPaymentDismissed both clear the pending meta; only
 * processPaymentData asks for a plate refresh.
 */
package ru.pelraro.ui.fragments.mailbox.plates

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import ru.pelraro.googlepay.ui.bottomsheet.paymentmethod.PaymentMethod
import ru.pelraro.logic.content.MailPaymentsMeta
import ru.pelraro.march.interactor.InteractorObtainer

/**
 * Pays for the letter's payment plates: the payment page of the plate's meta opens in the browser
 * with the chosen method; the result comes back to [Listener.onPaymentDataReceived].
 */
class FragmentPaymentPlatesDelegate<T>(
    private val fragment: T,
    private val context: Context,
    interactorObtainer: InteractorObtainer,
    errorDelegate: Any?,
    authOperationExecutor: Any?
) where T : FragmentPaymentPlatesDelegate.Listener {

    interface Listener {
        fun onPaymentMethodSelected(method: PaymentMethod, extraData: Bundle?)
        fun onPaymentDismissed()
        fun onPaymentDataReceived(bundle: Bundle?)
        fun onPaymentPlatesState(savedInstanceState: Bundle?)
        fun refreshPaymentPlates()
    }

    /**
     * Meta of the plate being paid; cleared when payment data arrives or payment is dismissed.
     */
    private var pending: MailPaymentsMeta? = null
    /**
     * Starts as CARD and keeps the last choice, which the next pay click offers again.
     */
    private var method = PaymentMethod.CARD

    val presenterFactory = PaymentPlatesPresenterFactory { meta ->
        pending = meta
        fragment.onPaymentMethodSelected(method, null)
    }

    fun onPaymentMethodSelected(method: PaymentMethod, extraData: Bundle?) {
        this.method = method
        // The method is remembered even when nothing is pending; without a pending URL no page
        // opens.
        val url = pending?.url ?: return
        // The method name is lowercased, so a URL ending in /pay with CARD becomes
        // /pay?method=card.
        val uri = Uri.parse(url).buildUpon().appendQueryParameter("method", method.name.lowercase()).build()
        // NEW_TASK is needed because the context is not known to be an activity.
        context.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    fun onActivityResult(resultCode: Int, data: Intent?) {
        // Any code other than RESULT_OK, including a cancel, counts as dismissed; the extras
        // passed on may be null.
        if (resultCode == Activity.RESULT_OK) fragment.onPaymentDataReceived(data?.extras) else fragment.onPaymentDismissed()
    }

    fun processPaymentData(bundle: Bundle?) {
        // The pending meta is cleared before the refresh is requested; the bundle is not read.
        pending = null
        fragment.refreshPaymentPlates()
    }

    fun onPaymentDismissed() {
        pending = null
    }

    fun refresh() = presenterFactory.refresh()

    /** After a restore, the plates that the letter no longer calls for go. */
    fun restoreState(savedInstanceState: Bundle?) {
        // Only a real restore refreshes; a null bundle does nothing.
        if (savedInstanceState != null) refresh()
    }
}
