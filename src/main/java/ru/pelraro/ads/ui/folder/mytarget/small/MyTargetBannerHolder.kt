/*
 * Shows a myTarget native banner in a list row. The constructor looks up the row's views and
 * styles them. bind fills in the text, registers the clickable views with the ad and applies the
 * design using the icon bitmap. It then posts a layout pass that finds an ImageView inside the ad
 * container and aligns it with the ad view's padding. That pass stores the image in optionalView,
 * and show and hide toggle it together with the icon card. Until the pass runs, optionalView is
 * null and show and hide skip it.
 */
package ru.pelraro.ads.ui.folder.mytarget.small

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.my.target.nativeads.views.IconAdView
import com.my.target.nativeads.views.NativeAdContainer

import ru.pelraro.ads.AdConfiguration
import ru.pelraro.ads.AdExperimentHelper
import ru.pelraro.ads.R
import ru.pelraro.ads.ui.dpToPx
import ru.pelraro.ads.ui.folder.BannerActionListener
import ru.pelraro.ads.ui.folder.NewBannerStylist
import ru.pelraro.ads.ui.folder.holders.NativeBannerHolder
import ru.pelraro.ads.ui.folder.mytarget.InteractedMyTargetAd
import ru.pelraro.ads.ui.folder.mytarget.MyTargetHolder
import ru.pelraro.imageloader.ImageDownloader
import ru.pelraro.imageloader.ImageLoader

class MyTargetBannerHolder(itemView: View,
                           actionListener: BannerActionListener,
                           designConfig: AdConfiguration.DesignConfig
) : NativeBannerHolder(itemView, actionListener, designConfig), MyTargetHolder {

    override val adViewGroup: ViewGroup = itemView.findViewById(R.id.nativeads_ad_view)

    override val title: TextView = itemView.findViewById(R.id.nativeads_title)

    override val description: TextView = itemView.findViewById(R.id.nativeads_domain)

    override val ctaView: TextView = itemView.findViewById(R.id.nativeads_call_to_action)

    private val iconCard: CardView = itemView.findViewById(R.id.ad_icon)

    private val iconAdView: IconAdView = itemView.findViewById(R.id.nativeads_icon)

    /**
     * The row's root view must be a NativeAdContainer, or constructing the holder throws a
     * ClassCastException.
     */
    private val adContainer: NativeAdContainer = itemView as NativeAdContainer

    /**
     * Styling runs once per holder, so it does not change between binds.
     */
    init {
        NewBannerStylist.apply(this, iconCard, designConfig)
        AdExperimentHelper.applyCtaFont(designConfig, ctaView)
    }

    override var optionalView: View? = null

    /**
     * When the flag is true, the whole ad view group is added, so taps anywhere on the ad count as
     * clicks and not only on the text, CTA, icon and counter.
     */
    private fun collectClickableViews(
        withItemViewBaseWrapped: Boolean
    ): List<View> {
        return mutableListOf<View>(
            title,
            description,
            ctaView,
            iconCard,
            adCounter
        ).run {
            if (withItemViewBaseWrapped) {
                add(adViewGroup)
            }
            this
        }
    }

    // Aligns the image view placed into the ad container with the ad view's padding
    // and moves the ad counter out of its way.
    private fun updateIconLayout(holder: MyTargetBannerHolder) = with(holder) {
        (0..adContainer.childCount).forEach { index ->
            adContainer.getChildAt(index).let {
                // Child slots that are not ImageViews, including a null child, are skipped.
                if (it is ImageView) {
                    optionalView = it
                    optionalView?.contentDescription = it.context.getString(R.string.ad_container_image_description)
                    (it.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        rightMargin = adViewGroup.paddingRight
                        // Centres the image on whichever view sits on the bottom row. For example,
                        // with a bottom padding of 16, an image 40 high and a counter 20 high, the
                        // margin is 16 - (40 - 20) / 2 = 6.
                        bottomMargin = if (adCounter.visibility == View.VISIBLE) {
                            adViewGroup.paddingBottom - (it.measuredHeight - adCounter.measuredHeight) / 2
                        } else {
                            adViewGroup.paddingBottom - (it.measuredHeight - ctaView.measuredHeight) / 2
                        }
                        it.layoutParams = this
                        // The margins are also applied as negative translations, which shifts the
                        // image up and left by the same amounts.
                        it.translationX = -rightMargin.toFloat()
                        it.translationY = -bottomMargin.toFloat()
                    }
                    (adCounter.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        // Keeps the counter to the left of the image with an 8 dp gap.
                        rightMargin = it.measuredWidth + 8.dpToPx(context)
                        adCounter.layoutParams = this
                    }
                }
            }
        }
    }

    override fun show() {
        super.show()
        iconCard.visibility = View.VISIBLE
        optionalView?.visibility = View.VISIBLE
    }

    override fun hide() {
        super.hide()
        iconCard.visibility = View.INVISIBLE
        optionalView?.visibility = View.INVISIBLE
    }

    override fun bind(
        ad: InteractedMyTargetAd,
        imageDownloader: ImageDownloader,
        imageLoader: ImageLoader
    ) {
        super.bindContent(ad)
        ad.registerView(
            getContainerView(),
            collectClickableViews(withItemViewBaseWrapped = ad.getLabelText().isNullOrEmpty())
        )

        // The bitmap is null when the icon has no drawable yet.
        val bitmap = (iconAdView.imageView.drawable as BitmapDrawable?)?.bitmap
        AdExperimentHelper.applyBannerDesign(
            designConfig,
            bitmap,
            adViewGroup,
            ctaView
        )
        // Posted so that it runs after layout, because the measured sizes it reads are zero before
        // the views are measured.
        postIconLayout()
    }

    override fun unbind() {
        super.unbind()
        // Hides the icon card and image after the base unbind, so a recycled row shows no stale
        // icon.
        hide()
    }

    private fun postIconLayout() = with(this) {
        itemView.post { updateIconLayout(this) }
    }
}
