/*
 * Binds a MyTarget ad into the multiformat banner layout and places the ImageView that is a direct
 * child of the item around the holder's own views. bind(model) runs the base bind, registers the
 * clickable views with the ad, and then posts the image layout so it runs after the current bind
 * returns. The second bind fills in the content and the disclaimer. show and hide also toggle that
 * image once it has been found.
 */
package ru.pelraro.ads.ui.folder.mytarget.multiformat

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import ru.pelraro.ads.AdConfiguration
import ru.pelraro.ads.R
import ru.pelraro.ads.ui.dpToPx
import ru.pelraro.ads.ui.folder.BannerActionListener
import ru.pelraro.ads.ui.folder.BannersAdapter
import ru.pelraro.ads.ui.folder.holders.DisclaimerDelegate
import ru.pelraro.ads.ui.folder.holders.MultiformatHolder
import ru.pelraro.ads.ui.folder.mytarget.InteractedMyTargetAd
import ru.pelraro.ads.ui.folder.mytarget.MyTargetHolder
import ru.pelraro.imageloader.ImageDownloader
import ru.pelraro.imageloader.ImageLoader

internal class MyTargetMultiformatHolder(itemView: View,
                                         actionListener: BannerActionListener,
                                         designConfig: AdConfiguration.DesignConfig) : MultiformatHolder(itemView, actionListener, designConfig), MyTargetHolder {
    private val adChildrenContainer: ViewGroup by lazy {
        adView.findViewById<ViewGroup>(R.id.myTargetChildren)
    }

    private val lawInfoLabel: View by lazy {
        adView.findViewById<View>(R.id.lawInfo)
    }

    private val disclaimerDelegate = initDisclaimerDelegate()

    private fun initDisclaimerDelegate(): DisclaimerDelegate {
        // The container is passed lazily and the image through a lambda, so the delegate reads
        // them only when it needs them, after adImage may have been set.
        return DisclaimerDelegate(this, designConfig,
                lazy { adChildrenContainer },
                { adImage },
                false, setOf(R.id.myTargetLawInfoLabel))
    }

    /**
     * Stays null until layoutAdImage finds an ImageView child, so show and hide leave the image
     * untouched before the posted layout has run.
     */
    private var adImage: View? = null
    override fun show() {
        super.show()
        adImage?.visibility = View.VISIBLE
    }

    override fun hide() {
        super.hide()
        adImage?.visibility = View.INVISIBLE
    }

    override fun bind(model: BannersAdapter.FolderBannerModel) {
        super.bind(model)
        (model as InteractedMyTargetAd).apply {
            collectClickableAdViews(adView, collectViews())
            postLayout(this)
        }
    }

    override fun bind(ad: InteractedMyTargetAd, imageDownloader: ImageDownloader, imageLoader: ImageLoader) {
        super.bindAdContent(ad, imageDownloader, imageLoader)
        disclaimerDelegate.bind(ad)
    }

    private fun postLayout(model: InteractedMyTargetAd) {
        // Queuing this on the item's message loop delays it until after bind, when the children
        // normally have measured sizes to read.
        itemView.post {
            layoutAdImage(this, model)
        }
    }

    // Positions the image view added to the item by the SDK and keeps the neighbouring views clear of it.
    private fun layoutAdImage(holder: MyTargetMultiformatHolder, model: InteractedMyTargetAd) {
        val container = holder.itemView as ViewGroup
        for (index in 0..container.childCount) {
            val view = container.getChildAt(index)
            if (view is ImageView) {
                holder.adImage = view
                val callToActionParams = holder.callToAction.layoutParams as ViewGroup.MarginLayoutParams
                val imageParams = view.layoutParams as ViewGroup.MarginLayoutParams
                val bodyContainerParams = holder.bodyContainer.layoutParams as? ViewGroup.MarginLayoutParams
                // The image sits 8 dp further in than the body container's right margin. For
                // example, a 16 px body margin plus 8 dp at density 2 gives 32 px.
                imageParams.rightMargin = (bodyContainerParams?.rightMargin ?: 0) + dpToPx(8, holder.context)

                var bottomLabelView: TextView = holder.bottomLabel
                var bodyBottomMargin = 0
                // When the image is on the right and the call-to-action is visible, the image is
                // aligned to the call-to-action instead of bottomLabel, and the action button's
                // bottom margin is added.
                if (!holder.designConfig.multiformatImageLeft && holder.callToAction.visibility == View.VISIBLE) {
                    bottomLabelView = holder.callToAction
                    val actionParams = holder.actionButton.layoutParams as ViewGroup.MarginLayoutParams
                    bodyBottomMargin = actionParams.bottomMargin
                }

                val bottomParams = bottomLabelView.layoutParams as ViewGroup.MarginLayoutParams
                // Centres the image vertically on the chosen label. For example, margins of 10 + 4
                // + 0 with a 60 px image and a 20 px label give 14 - 20 = -6 px.
                imageParams.bottomMargin = (bodyContainerParams?.bottomMargin ?: 0) + bottomParams.bottomMargin + bodyBottomMargin - (view.measuredHeight - bottomLabelView.measuredHeight) / 2


                view.layoutParams = imageParams

                // The same margins are also applied as negative translations, which shift the
                // drawn image left and up by those amounts.
                view.translationX = -imageParams.rightMargin.toFloat()

                view.translationY = -imageParams.bottomMargin.toFloat()

                // Reserves room for the image plus a 6 dp gap to the right of the call-to-action.
                callToActionParams.rightMargin = view.measuredWidth + dpToPx(6, holder.context)
                holder.callToAction.layoutParams = callToActionParams
                // When the image is on the left and the disclaimer is non-empty, the law-info
                // label is also pushed in by the image's width.
                if (holder.designConfig.multiformatImageLeft && !model.disclaimer.isNullOrEmpty()) {
                    val lawInfoParams = holder.lawInfoLabel.layoutParams as ViewGroup.MarginLayoutParams
                    lawInfoParams.rightMargin = view.measuredWidth
                    holder.lawInfoLabel.layoutParams = lawInfoParams
                }
            }

        }
    }

    private fun collectViews(): List<View> {
        // These are the views registered as clickable targets for the ad in bind.
        return arrayListOf(adView, description, title, bottomLabel, bannerTopRightLabel, callToAction)
    }
}
