/*
 * Fills the shared promo layout once its view exists, using the abstract and open hooks. These
 * give the background colour, the title and subtitle spans, a subclass-inflated logo, an
 * optionally tinted close icon and a coloured button. The icon calls closeSheet, the button does
 * so by default, and each dialog dismissal reaches the no-argument onDismiss hook.
 */
package ru.pelraro.ui.promosheet

import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.my.mail.R

/** A promo drawer: logo, title, subtitle and one button; the icon closes it. */
abstract class BottomDrawerPromoSheet : BottomDrawerSheet() {

    override val layoutResId = R.layout.bottom_drawer_promo_sheet

    /**
     * These are set in onViewCreated; reading them, or calling getIconView, earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var titleView: TextView
    lateinit var subtitleView: TextView
    private lateinit var iconView: ImageView

    abstract fun getTitleText(): Spannable

    abstract fun getSubtitleText(): Spannable

    @StringRes
    abstract fun getButtonTextRes(): Int

    @ColorInt
    open fun getButtonColor(): Int = ContextCompat.getColor(requireContext(), R.color.promo_sheet_button_color)

    @ColorInt
    abstract fun getBackgroundColor(): Int

    abstract fun inflateLogo(logoContainer: ViewGroup)

    /** The icon's tint, or null to leave it as drawn. */
    open fun tintIcon(): Int? = null

    fun getIconView(): ImageView = iconView

    /**
     * An override that should still close the sheet must call closeSheet itself.
     */
    open fun onButtonClick() = closeSheet()

    /** The drawer was closed, by its button or otherwise. */
    open fun onDismiss() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The subclass colour replaces whatever background the layout declares.
        view.background = ColorDrawable(getBackgroundColor())
        titleView = view.findViewById(R.id.promo_title)
        subtitleView = view.findViewById(R.id.promo_subtitle)
        iconView = view.findViewById(R.id.promo_icon)
        titleView.text = getTitleText()
        subtitleView.text = getSubtitleText()
        inflateLogo(view.findViewById(R.id.promo_logo_container))
        // The tint is applied as a colour filter over the icon's drawable.
        tintIcon()?.let { iconView.setColorFilter(it) }
        iconView.setOnClickListener { closeSheet() }
        view.findViewById<Button>(R.id.promo_button).apply {
            setText(getButtonTextRes())
            setBackgroundColor(getButtonColor())
            setOnClickListener { onButtonClick() }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // super runs first, so the fragment's own dismissal handling finishes before the hook.
        super.onDismiss(dialog)
        onDismiss()
    }
}
