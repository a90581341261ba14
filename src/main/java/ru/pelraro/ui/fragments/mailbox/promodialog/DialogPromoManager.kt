/*
 * Asks the located promo manager to show a promo for a mail view, but only when the view returns a
 * fragment manager and reports that no promo dialog is present.
 */
package ru.pelraro.ui.fragments.mailbox.promodialog

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import ru.pelraro.ui.promosheet.PromoManager
import ru.pelraro.utils.Locator

/** Offers the app's due promo when a letter is opened, unless a promo is already on screen. */
class DialogPromoManager(private val promoManager: PromoManager) {

    interface MailView : LifecycleOwner {
        fun isPromoDialogAbsent(): Boolean
        fun getFragmentManagerIfAdded(): FragmentManager?
        fun showPromoDialogIfNeeded()
    }

    fun showPromo(mailView: MailView) {
        // A null fragment manager ends the call without a promo.
        val manager = mailView.getFragmentManagerIfAdded() ?: return
        if (mailView.isPromoDialogAbsent()) {
            promoManager.showPromo(mailView, manager)
        }
    }

    companion object {
        /**
         * The promo manager is taken from the locator of the given context.
         */
        fun create(context: Context) = DialogPromoManager(Locator.from(context).locate(PromoManager::class.java))
    }
}
