/*
 * Shows one configured promo as a dialog. The promo id in the arguments picks a promo from the
 * configuration, and a delegate built for the tablet layout renders it into the plate container.
 * The close icon follows the promo's close-button settings. Clicks on the root outside the plate
 * and on the close icon log a close event with their source before dismissing. The delegate can
 * also ask for dismissal through its callback, and every exit path ends in
 * dismissAllowingStateLoss.
 */
package ru.pelraro.ui.promosheet.omicronpromo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.my.mail.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.config.Configuration
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.ui.promosheet.PromoSheet

@AndroidEntryPoint
class OmicronPromoDialog : Hilt_OmicronPromoDialog(), PromoSheet {

    @Inject
    lateinit var configRepo: ConfigurationRepository

    @Inject
    lateinit var analytics: MailAppAnalytics

    private lateinit var promo: Configuration.OmicronPromo

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(0, R.style.PromoDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.omicron_plate_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The id is read under the sheet's argument key. A missing bundle or key becomes an empty
        // string, which dismisses the dialog before promo is assigned and before any listener that
        // reads it is set.
        val argPromoId = arguments?.getString(OmicronPromoSheet.KEY_ARG_PROMO_ID)
            .orEmpty()
        if (argPromoId.isEmpty()) {
            dismissDialog()
            return
        }

        promo = OmicronPromoSheetProvider.getPromoById(configRepo.getConfiguration().getOmicronPromos(), argPromoId)
        val deviceConfig = DeviceConfiguration.TABLET
        val delegate: BaseOmicronPromoDelegate = BaseOmicronPromoDelegateImpl(
            requireActivity(), deviceConfig,
            analytics
        ) { onDelegateDismiss(); }
        val plateContainer: FrameLayout = view.findViewById(R.id.plate_container)

        // A null view means the delegate built no plate for this promo, so the dialog closes
        // instead of showing an empty container.
        val plateView = delegate.buildPlateView(promo, view)
        if (plateView == null) {
            dismissDialog()
            return
        }
        plateContainer.addView(plateView)
        // Must run after promo is assigned, since it reads the promo's close-button definition.
        setupCloseIcon(view, delegate)


        view.findViewById<ConstraintLayout>(R.id.plate_dialog).setOnClickListener {
            onOutsideClick()
        }
        // Giving the plate its own listener makes it consume taps, so taps on the promo do not
        // reach the root's outside-click handler and close the dialog.
        plateContainer.setOnClickListener { onNoOpClick() }
    }

    private fun setupCloseIcon(view: View, delegate: BaseOmicronPromoDelegate) {
        val closeButton: ImageView = view.findViewById(R.id.close_icon)
        if (promo.closeButtonDefinition.isCloseButtonDisplayed) {
            closeButton.visibility = View.VISIBLE
            closeButton.setColorFilter(delegate.getCloseButtonColor(promo.closeButtonDefinition))
            closeButton.setOnClickListener {
                onCloseClick()
            }

        } else {
            closeButton.visibility = View.GONE
        }
    }

    private fun onOutsideClick() {
        analytics.onCloseOmicronPromoDialog(
            "from_click_outside", promo.id,
            ""
        )
        dismissDialog()
    }

    private fun onCloseClick() {
        analytics.onCloseOmicronPromoDialog(
            "from_cross_btn", promo.id,
            ""
        )
        dismissDialog()
    }

    private fun onNoOpClick() {
        // no op
    }

    private fun onDelegateDismiss() {
        dismissDialog()
    }

    private fun dismissDialog() {
        dismissAllowingStateLoss()
    }

    companion object
}
