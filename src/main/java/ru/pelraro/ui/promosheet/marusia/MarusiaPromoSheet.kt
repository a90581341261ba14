/*
 * Shows a bottom-drawer promo sheet whose title, subtitle, button label, colors and logo layout
 * all come from app resources, filling in the hooks of BottomDrawerPromoSheet. The base class
 * drives the lifecycle. onViewCreated recolors the title and subtitle views it provides and
 * reports the sheet as shown. A button press records confirmation, routes eventUri through the
 * portal router and reports the confirm. onDismiss reports a dismissal only when no confirmation
 * was recorded, so isConfirmed is the one piece of state shared between the click and dismiss
 * paths.
 */
package ru.pelraro.ui.promosheet.marusia

import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

import com.my.mail.R

import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.portal.app.adapter.di.Portal
import ru.pelraro.ui.promosheet.BottomDrawerPromoSheet
import ru.pelraro.ui.promosheet.PromoSheet

internal class MarusiaPromoSheet : BottomDrawerPromoSheet(), PromoSheet {

    /**
     * Fixed deep link handed to the portal router when the button is pressed; it is parsed once
     * per sheet instance.
     */
    private val eventUri: Uri = Uri.parse("portal://Marusia/intent/event?event=mail_promo2022")

    override fun getTitleText(): Spannable {
        return SpannableString(getString(R.string.marusia_promo_popup_title))
    }

    override fun getSubtitleText(): Spannable {
        return SpannableString(getString(R.string.marusia_promo_popup_subtitle))
    }

    override fun getButtonTextRes(): Int {
        return R.string.marusia_promo_popup_button_text
    }

    /**
     * Resolves the color resource against the view's own context, so the result follows that
     * context's theme and configuration.
     */
    private fun setTextColorRes(textView: TextView, @ColorRes colorRes: Int) {
        textView.setTextColor(ContextCompat.getColor(textView.context, colorRes))
    }

    @ColorInt
    override fun getButtonColor(): Int {
        return ContextCompat.getColor(requireContext(), R.color.marusia_promo_popup_button_color)
    }

    @ColorInt
    override fun getBackgroundColor(): Int {
        return ContextCompat.getColor(
            requireContext(),
            R.color.marusia_promo_popup_container_background
        )
    }

    private fun getLayoutRes(): Int {
        return R.layout.marusia_promo_popup_logo_container
    }

    override fun inflateLogo(logoContainer: ViewGroup) {
        layoutInflater.inflate(getLayoutRes(), logoContainer, true)
    }

    /**
     * Stays false until the button is pressed; onDismiss reads it to tell a plain dismissal from
     * one that follows a confirmation.
     */
    private var isConfirmed: Boolean = false

    override fun onButtonClick() {
        // Set before the base handler runs, so a dismissal triggered during or after that handler
        // is not also reported as a dismissal event.
        isConfirmed = true
        super.onButtonClick()
        Portal.router().navigate(eventUri)
        MailAppDependencies.analytics(context).onMarusiaPromoConfirmClicked()
    }

    override fun onDismiss() {
        super.onDismiss()

        if (!isConfirmed) {
            MailAppDependencies.analytics(context).onMarusiaPromoDismissed()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTextColorRes(titleView, R.color.marusia_promo_popup_text_color)
        setTextColorRes(subtitleView, R.color.marusia_promo_popup_text_color)

        MailAppDependencies.analytics(context).onMarusiaPromoShown()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
