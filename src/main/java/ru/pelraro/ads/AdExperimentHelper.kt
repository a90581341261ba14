package ru.pelraro.ads

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Paint.UNDERLINE_TEXT_FLAG
import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.palette.graphics.Palette
import ru.pelraro.ads.ui.DarkThemeUtils
import ru.pelraro.ads.ui.bannerHeightPx
import ru.pelraro.ads.ui.folder.holders.BaseFolderBannerHolder
import ru.pelraro.ads.ui.folder.holders.FolderBannerHolder
import ru.pelraro.ads.ui.folder.holders.MultiformatHolder
import ru.pelraro.ads.ui.folder.holders.NativeBannerHolder
import ru.pelraro.ads.ui.folder.mytarget.video.MyTargetVideoHolder
import ru.pelraro.ads.ui.folder.rb.RbAdChoicesHolderWrapper
import ru.pelraro.uikit.utils.createPalette

/**
 * Helper that apply styles in folder banners
 */
object AdExperimentHelper {

    /**
     * Only R.layout.i is swapped, and only when multiformatImageLeft is set; any other resource is
     * returned as passed.
     */
    fun getLayoutRes(designConfig: AdConfiguration.DesignConfig, itemViewRes: Int): Int {
        return if (designConfig.multiformatImageLeft && itemViewRes == R.layout.i) {
            R.layout.j
        } else {
            itemViewRes
        }
    }

    /**
     * Applies the configured banner height to the banner views.
     * Do not pass [mediaContainer], if you don't need to stretch a square picture to an adBanner size, for example,
     * in the case of icon usage
     */
    fun applyBannerSize(
        context: Context,
        holder: FolderBannerHolder,
        designConfig: AdConfiguration.DesignConfig,
        mediaContainer: ViewGroup? = null
    ) {
        // The wrapper is unwrapped first, so the type checks below see the holder it wraps.
        var localHolder = holder
        if (localHolder is RbAdChoicesHolderWrapper) {
            localHolder = localHolder.wrappedHolder
        }
        // Other holder types keep their height untouched.
        if (localHolder is NativeBannerHolder
            || localHolder is MultiformatHolder
            || localHolder is MyTargetVideoHolder
        ) {
            val baseFolderBannerHolder = localHolder as BaseFolderBannerHolder
            val modifiedBannerHeight = bannerHeightPx(designConfig.bannersSize, context)
            // Params are reassigned only on change; assigning them requests a new layout pass,
            // which editing them in place would not.
            if (baseFolderBannerHolder.adView.layoutParams.height != modifiedBannerHeight) {
                baseFolderBannerHolder.adView.layoutParams = baseFolderBannerHolder.adView.layoutParams.apply {
                    height = modifiedBannerHeight
                }
            }
            if (baseFolderBannerHolder.mediaView.layoutParams.height != modifiedBannerHeight) {
                baseFolderBannerHolder.mediaView.layoutParams = baseFolderBannerHolder.mediaView.layoutParams.apply {
                    height = modifiedBannerHeight
                }
            }
            // Width gets the banner height, so a 120 px tall banner gives a 120 px wide slot for a
            // square picture.
            mediaContainer?.let {
                it.layoutParams = it.layoutParams.apply { width = modifiedBannerHeight }
            }
        }
    }

    /**
     * Sets background and button text colors. See algorithm description in [applyBannerDesign]
     */
    private fun applyColors(container: ViewGroup, @ColorInt containerColor: Int, cta: TextView, @ColorInt ctaColor: Int) {
        // mutate() keeps the tint off other views sharing this drawable's state.
        container.background = container.background.apply {
            mutate()
            setTint(containerColor)
        }
        cta.setTextColor(ctaColor)
    }

    /** Selects a suitable color from ad's bitmap for dark theme */
    @ColorInt
    private fun pickLightSwatchColor(palette: Palette, @ColorInt bgColor: Int, @ColorInt defaultColor: Int): Int {
        // List order is the priority. The first swatch with saturation of at least 0.5 wins,
        // missing swatches are dropped, and defaultColor is returned if none qualifies.
        val listOfPriorities = listOf(
                palette.getDominantSwatch(),
                palette.getLightVibrantSwatch(),
                palette.getLightMutedSwatch(),
                palette.getVibrantSwatch(),
                palette.getMutedSwatch(),
        ).filterNotNull()

        listOfPriorities.forEach { curSwatch ->
            val curColorRgb = curSwatch.rgb
            // Alpha is forced opaque so saturation and contrast are judged on the opaque color;
            // bgColor must be opaque too, as calculateContrast rejects a translucent background.
            val curColor = ColorUtils.setAlphaComponent(curColorRgb, 255)
            val hsl = FloatArray(3)
            ColorUtils.colorToHSL(curColor, hsl)

            if (hsl[1] >= 0.5) {
                val contrast = ColorUtils.calculateContrast(curColor, bgColor)
                // Hue is kept while saturation and lightness are replaced, e.g. contrast 1.4 gives
                // HSL(h, 0.85, 0.60).
                if (contrast < 2) {
                    hsl[1] = 0.85f
                    hsl[2] = 0.60f
                }
                return ColorUtils.HSLToColor(hsl)
            }
        }

        return defaultColor
    }

    /** Selects a suitable color from ad's bitmap for light theme */
    @ColorInt
    private fun pickDarkSwatchColor(palette: Palette, @ColorInt bgColor: Int, @ColorInt defaultColor: Int): Int {
        val listOfPriorities = listOf(
                palette.getDominantSwatch(),
                palette.getVibrantSwatch(),
                palette.getDarkMutedSwatch(),
                palette.getDarkVibrantSwatch(),
                palette.getLightVibrantSwatch(),
                palette.getMutedSwatch(),
                palette.getLightMutedSwatch(),
        ).filterNotNull()

        listOfPriorities.forEach { curSwatch ->
            val curColorRgb = curSwatch.rgb
            val curColor = ColorUtils.setAlphaComponent(curColorRgb, 255)
            val hsl = FloatArray(3)
            ColorUtils.colorToHSL(curColor, hsl)

            if (hsl[1] >= 0.5) {
                val contrast = ColorUtils.calculateContrast(curColor, bgColor)
                // The light theme asks for contrast of at least 3 and falls back to a darker tone,
                // HSL(h, 0.95, 0.35).
                if (contrast < 3) {
                    hsl[1] = 0.95f
                    hsl[2] = 0.35f
                }
                return ColorUtils.HSLToColor(hsl)
            }
        }

        return defaultColor
    }

    /**
     * Apply ad banner design:
     * Properties can be changed:  ad background and button text colors. Behavior depends on adBgDominateIconColor,
     * isDarkTheme properties
     *
     * Search for a suitable color in ad's bitmap. Suitable means that its saturation is at least 50%.
     * If its contrast with the background is less than 2 in the dark theme or less than 3 in the light theme,
     * a different tone is set.
     *
     * The tone is selected manually and depends on whether the dark theme is on or not.
     */
    fun applyBannerDesign(
        designConfig: AdConfiguration.DesignConfig,
        bitmap: Bitmap?,
        container: ViewGroup,
        cta: TextView,
    ) {
        val context = container.context
        val defaultBgColor = ContextCompat.getColor(context, R.color.a)
        val bgColor = ContextCompat.getColor(context, R.color.c)

        // Without a bitmap, or with the flag off, fixed resource colors are used.
        if (designConfig.adBgDominateIconColor && bitmap != null) {
            val palette = bitmap.createPalette()
            val bgAndCtaColor  =
                    if (DarkThemeUtils.isDarkTheme(context)) {
                        pickLightSwatchColor(palette, bgColor, defaultBgColor)
                    } else {
                        pickDarkSwatchColor(palette, bgColor, defaultBgColor)
                    }

            // One picked color tints both the background and the CTA text.
            applyColors(container, bgAndCtaColor, cta, bgAndCtaColor)
        } else {
            applyColors(container, defaultBgColor, cta, ContextCompat.getColor(context, R.color.e))
        }
    }

    /**
     * Set call to action button font
     */
    fun applyCtaFont(designConfig: AdConfiguration.DesignConfig, ctaView: TextView) {
        val fontConfig = designConfig.ctaFontConfig

        // The value is read in sp, so 14 becomes 14 sp.
        ctaView.textSize = fontConfig.size.toFloat()

        val typefaceStyle = when {
            fontConfig.bold && fontConfig.italic -> {
                Typeface.BOLD_ITALIC
            }
            fontConfig.bold -> {
                Typeface.BOLD
            }
            fontConfig.italic -> {
                Typeface.ITALIC
            }
            else -> {
                Typeface.NORMAL
            }
        }

        // setTypeface with NORMAL keeps any bold or italic already in the current typeface;
        // create() derives its normal variant instead.
        if (typefaceStyle == Typeface.NORMAL) {
            ctaView.typeface = Typeface.create(ctaView.typeface, typefaceStyle)
        } else {
            ctaView.setTypeface(ctaView.typeface, typefaceStyle)
        }

        // Both branches are needed: a view reused with a different config must lose an earlier
        // underline.
        ctaView.paintFlags =
                if (fontConfig.underlined) ctaView.paintFlags or UNDERLINE_TEXT_FLAG
                else ctaView.paintFlags and UNDERLINE_TEXT_FLAG.inv()
    }
}
