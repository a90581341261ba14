/*
 * Hosts a survey inside a promo bottom sheet and carries out what SurveyViewModel asks of it.
 * onViewCreated finds the views and tints the dialog and the sheet container with the survey
 * background colour. It then obtains the view model, attached to this fragment and initialised
 * with the survey id from the arguments. The view model calls showStep to swap step fragments into
 * the content container, and close to end the sheet. onResume sets the navigation bar colour and
 * the sheet state for the current orientation, and onDestroyView restores the bar colour.
 */
package ru.pelraro.survey

import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint
import ru.pelraro.android_utils.SdkUtils
import ru.pelraro.android_utils.SystemUtils
import ru.pelraro.csat.R
import ru.pelraro.march.viewmodel.obtainViewModel
import ru.pelraro.step.UiStep
import ru.pelraro.ui.bottomsheet.NavigationBarColorManager
import ru.pelraro.ui.promosheet.PromoSheet
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig

@AndroidEntryPoint
@LogConfig(logTag = "SurveyPromoPlate")
internal class SurveyPromoPlate : Hilt_SurveyPromoPlate(), SurveyViewModel.View, PromoSheet {

    /**
     * Assigned in onViewCreated, so it must not be touched before the view exists.
     */
    private lateinit var crossCloseButton: ImageButton
    private var contentContainer: ViewGroup? = null

    private lateinit var surveyViewModel: SurveyViewModel

    /**
     * One instance for the sheet's lifetime, so restoreColor in onDestroyView pairs with the
     * applyColor calls made on resume.
     */
    private val navigationBarColorManager = NavigationBarColorManager()

    override fun getLayoutId(): Int = R.layout.survey_promo_plate

    override fun getHeightPercent(): Int = 100

    /**
     * Resolved from the context on every read, so it throws if the fragment is not attached.
     */
    private val backgroundColor: Int
        @ColorInt
        get() = ContextCompat.getColor(requireContext(), R.color.survey_background)

    private fun updateNavigationBarColor() {
        // The call is posted from onResume and may run after the fragment is detached, when
        // requireActivity would throw.
        if (isAdded) {
            navigationBarColorManager.applyColor(backgroundColor, requireActivity())
        }
    }

    private fun requestClose() {
        surveyViewModel.onCloseClick()
    }

    /**
     * requireArguments throws when no bundle was set; a bundle without the key yields 0.
     */
    private fun getSurveyId(): Long = requireArguments().getLong("survey_id_key")

    /**
     * The view must already have a background drawable; SRC_IN keeps the drawable's shape and
     * replaces its colour.
     */
    private fun tintBackground(view: View, @ColorInt color: Int) {
        // BlendModeColorFilter exists only from API 29, so older versions use the deprecated
        // PorterDuff overload.
        if (SdkUtils.isAndroidQOrHigher()) {
            view.background.colorFilter = BlendModeColorFilter(color, BlendMode.SRC_IN)
        } else {
            @Suppress("DEPRECATION")
            view.background.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        }
    }

    /**
     * Relies on surveyViewModel, which onViewCreated assigns.
     */
    override fun onSheetShown() {
        super.onSheetShown()
        surveyViewModel.onViewStarted()
    }

    override fun dismissSheet() {
        dismissAllowingStateLoss()
    }

    override fun close() {
        closeSheet()
    }

    /**
     * True only for a phone in portrait; a tablet in portrait gives false.
     */
    override fun isFullScreen(): Boolean {
        return SystemUtils.isPortrait(requireContext()) && (!SystemUtils.isTablet(requireContext()))
    }

    override fun showStep(step: UiStep) {
        log.d("Show step: $step")
        val stepFragment = step.createFragment()
        val stepId = step.getStep().id.toString()
        // The step id is the fragment tag, so if that step is already shown no transaction runs
        // and its screen is not recreated.
        childFragmentManager.findFragmentByTag(stepId) ?: childFragmentManager
            .beginTransaction()
            .replace(R.id.content_container, stepFragment, stepId)
            .commitNowAllowingStateLoss()
    }

    override fun onDestroyView() {
        // Runs before super so the activity is still reachable to restore the colour.
        navigationBarColorManager.restoreColor(requireActivity())
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Posted so it runs after the view's pending work.
        view?.post { updateNavigationBarColor() }
        getBottomSheetBehavior()?.let { bottomSheetBehavior ->
            // Landscape collapses an expanded sheet; full screen expands a collapsed one
            if (SystemUtils.isLandscape(requireContext())) {
                if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                }
            } else {
                // For example, a collapsed sheet on a portrait tablet stays collapsed because
                // isFullScreen is false.
                if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED && isFullScreen()) {
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        crossCloseButton = view.findViewById(R.id.button_close)
        crossCloseButton.setOnClickListener { requestClose() }
        contentContainer = view.findViewById(R.id.content_container)
        tintBackground(view.findViewById(R.id.survey_dialog), backgroundColor)
        getBottomSheetContainer()?.let {
            it.setBackgroundResource(R.drawable.promo_plate_background)
            tintBackground(it, backgroundColor)
        }
        log.d("On View Created")
        // Done last: passing this as the view attaches the fragment, and the survey id becomes the
        // data handed to onInitialized.
        surveyViewModel = obtainViewModel(
            clazz = SurveyViewModel::class.java,
            view = this,
            dataForInit = getSurveyId()
        )
    }

    companion object {
        private val log = Log.getLog(SurveyPromoPlate::class.java)
    }
}
