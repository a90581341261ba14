/*
 * Shows one configured promo in a bottom sheet. The promo id in the arguments picks the promo, and
 * a delegate built for the phone portrait or landscape layout renders it into the plate container.
 * Once the plate is added, the drawer is tinted with the delegate's background color and the close
 * icon is set up from the promo's close-button settings. Background and close-icon taps log a
 * close event with their source. The close icon and the delegate's callback both close through
 * closeSheet.
 */
package ru.pelraro.ui.promosheet.omicronpromo

import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.my.mail.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.android_utils.SdkUtils
import ru.pelraro.android_utils.SystemUtils
import ru.pelraro.config.Configuration
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.ui.promosheet.PromoSheet

@AndroidEntryPoint
class OmicronPromoSheet : Hilt_OmicronPromoSheet(), PromoSheet {

    @Inject
    lateinit var configRepo: ConfigurationRepository

    @Inject
    lateinit var analytics: MailAppAnalytics

    private lateinit var promo: Configuration.OmicronPromo
    private lateinit var delegate: BaseOmicronPromoDelegate

    override val layoutResId = R.layout.omicron_plate_container
    override val peekHeight = 100

    override fun onBackgroundClick() {
        analytics.onCloseOmicronPromoDialog(
            "from_click_outside", promo.id,
            ""
        )
        super.onBackgroundClick()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base inflates the layout first, so res is returned even on the early exits that
        // close the sheet.
        val res = super.onCreateView(inflater, container, savedInstanceState)

        val argPromoId = arguments?.getString(KEY_ARG_PROMO_ID).orEmpty()
        if (argPromoId.isEmpty()) {
            dismissSheet()
            return res
        }

        promo = OmicronPromoSheetProvider.getPromoById(configRepo.getConfiguration().getOmicronPromos(), argPromoId)
        // Landscape counts as full screen, so portrait phones get the portrait layout and
        // landscape phones the horizontal one.
        val deviceConfig = if (!isFullScreen()) {
            DeviceConfiguration.PHONE_PORTRAIT
        } else {
            DeviceConfiguration.PHONE_HORIZONTAL
        }
        delegate = BaseOmicronPromoDelegateImpl(
            requireActivity(), deviceConfig,
            analytics
        ) {
            onDelegateDismiss()
        }

        val plateContainer: RelativeLayout =
            res.findViewById(R.id.plate_container)

        val plateView: View? = delegate.buildPlateView(promo, res)

        // Tinting and the close icon follow only a built plate, since both read the delegate and
        // the promo set above.
        if (plateView != null) {
            plateContainer.addView(plateView)
            applyDrawerTint()
            setupCloseIcon(res)
        } else {
            dismissSheet()
        }

        return res
    }

    private fun tintBackground(view: View, color: Int) {
        // BlendModeColorFilter is available from Android Q on, and older releases use the
        // PorterDuff overload. SRC_IN keeps the background's shape and alpha while replacing its
        // color.
        if (SdkUtils.isAndroidQOrHigher()) {
            view.background.colorFilter = BlendModeColorFilter(color, BlendMode.SRC_IN)
        } else {
            view.background.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        }
    }

    private fun applyDrawerTint() {
        // Nothing is tinted when the delegate gives no color or there is no drawer view.
        delegate.getBackgroundColor()?.let { color ->
            getBottomDrawer()?.let { drawer ->
                tintBackground(drawer, color)
            }
        }
    }

    private fun setupCloseIcon(view: View) {
        val closeButton: ImageView = view.findViewById(R.id.close_icon)
        val styles = promo.closeButtonDefinition
        if (styles.isCloseButtonDisplayed) {
            closeButton.visibility = View.VISIBLE
            closeButton.setColorFilter(delegate.getCloseButtonColor(styles))
            closeButton.setOnClickListener {
                onCloseClick()
            }
        } else {
            closeButton.visibility = View.GONE
        }
    }

    override fun onDismissRequested() {
        dismissAllowingStateLoss()
    }

    private fun dismissSheet() {
        closeSheet()
    }

    override fun isFullScreen() =
        SystemUtils.isLandscape(requireContext())

    private fun onCloseClick() {
        analytics.onCloseOmicronPromoDialog(
            "from_cross_btn", promo.id,
            ""
        )
        dismissSheet()
    }

    private fun onDelegateDismiss() {
        dismissSheet()
    }

    companion object {
        /**
         * OmicronPromoDialog reads its promo id under this same key.
         */
        const val KEY_ARG_PROMO_ID = "OmicronPromo.arg_omicron_promo_id"
    }

    override fun onResume() {
        super.onResume()
        val behavior = getBottomSheetBehavior() ?: return
        // In portrait, an expanded sheet drops back to the collapsed peek state on every resume.
        // In landscape, or when there is no behavior, the state is left as it is.
        if (!isFullScreen() && behavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }
}
