/*
 * Binds a myTarget native video ad into a folder banner item and lines up an ImageView child of
 * the item next to the call-to-action button. Binding sizes the media container, registers the
 * banner, text, button and label views with the ad, then posts the alignment so it runs after
 * measurement, because it reads measured widths and heights. The image view found by alignment is
 * shared state: progress toggling shows or hides it, and the disclaimer delegate reads it through
 * a lambda. It stays null until the first posted alignment has run.
 */
package ru.pelraro.ads.ui.folder.mytarget.video

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.my.target.nativeads.views.MediaAdView
import ru.pelraro.ads.AdConfiguration
import ru.pelraro.ads.AdExperimentHelper
import ru.pelraro.ads.R
import ru.pelraro.ads.ui.dpToPx
import ru.pelraro.ads.ui.folder.BannerActionListener
import ru.pelraro.ads.ui.folder.MutiformatTextBinderDelegate
import ru.pelraro.ads.ui.folder.holders.BaseFolderBannerHolder
import ru.pelraro.ads.ui.folder.holders.DisclaimerDelegate
import ru.pelraro.ads.ui.folder.mytarget.InteractedMyTargetAd
import ru.pelraro.ads.ui.folder.mytarget.MyTargetHolder
import ru.pelraro.imageloader.ImageDownloader
import ru.pelraro.imageloader.ImageLoader

internal class MyTargetVideoHolder(
  itemView: View,
  actionListener: BannerActionListener,
  designConfig: AdConfiguration.DesignConfig
) : BaseFolderBannerHolder(designConfig, itemView, actionListener), MyTargetHolder {

  /**
   * Lazy, so the lookup runs against the banner view on first use; findViewById gives null if the
   * layout has no such id.
   */
  private val mediaContainer: Lazy<ViewGroup?> = lazy {
    getBannerView().findViewById<ViewGroup>(R.id.media_container)
  }

  private val mediaAdView: Lazy<MediaAdView?> = lazy {
    getBannerView().findViewById<MediaAdView>(R.id.media_view)
  }

  private val adChildrenContainer: Lazy<ViewGroup> = lazy {
    getBannerView().findViewById<ViewGroup>(R.id.ad_children_container)
  }

  /**
   * Assigned only inside alignPromoViews, so showProgress and hideProgress do nothing to it before
   * the first alignment.
   */
  private var imageView: View? = null

  /**
   * The banner view is passed to registerView both on its own and as the first entry of this list.
   */
  private fun collectViews(): List<View> {
    return arrayListOf<View>().apply {
      add(getBannerView())
      add(description)
      add(title!!)
      add(getCtaButton())
      add(getLabelView())
    }
  }

  /**
   * Built during construction; the container is passed lazily and imageView through a lambda, so
   * the delegate sees the value alignment assigns later.
   */
  private val disclaimerDelegate = createDisclaimerDelegate()

  private fun createDisclaimerDelegate(): DisclaimerDelegate {
    return DisclaimerDelegate(
      this,
      designConfig,
      lazy { getAdChildrenContainer() },
      { imageView },
      false,
      setOf(R.id.disclaimer_excluded_view)
    )
  }

  override fun hideProgress() {
    super.hideProgress()
    imageView?.visibility = View.VISIBLE
  }

  override fun showProgress() {
    super.showProgress()
    // INVISIBLE rather than GONE keeps the image's space, so the margins set by alignment stay
    // valid.
    imageView?.visibility = View.INVISIBLE
  }

  override fun bind(
    ad: InteractedMyTargetAd,
    imageDownloader: ImageDownloader,
    imageLoader: ImageLoader
  ) {
    // Sizing runs before registration and alignment, so the later steps work on the final media
    // container size.
    AdExperimentHelper.applyBannerSize(context, this, designConfig, getMediaContainer())
    bindAd(ad)
    if (designConfig.isShowClose) {
      getCloseButton().visibility = View.VISIBLE
    }
    // title!! inside collectViews throws if this layout has no title view.
    ad.registerView(getBannerView(), collectViews(), getMediaAdView())

    // Posted to the item view so it runs after layout, when measuredWidth and measuredHeight hold
    // real values.
    scheduleAlignment()

    getMediaAdView()?.setBackgroundColor(ContextCompat.getColor(context, R.color.media_background))

    MutiformatTextBinderDelegate.bind(this)
    disclaimerDelegate.bind(ad)
  }

  override fun unbind() {
    super.unbind()
    // Returns a recycled holder to the loading state, which also hides the aligned image view.
    showProgress()
  }

  private fun scheduleAlignment() {
    itemView.post {
      alignPromoViews()
    }
  }

  /**
   * Finds the image view placed into the item view by the ad SDK, moves it next to the
   * call-to-action button and reserves room for it beside the label view.
   */
  private fun alignPromoViews() {
    val parent = itemView as ViewGroup
    val childCount = parent.childCount
    // Every ImageView child is processed; if there are several, the last one becomes imageView.
    for (i in 0..childCount) {
      val child = parent.getChildAt(i)
      if (child is ImageView) {
        imageView = child
        val labelLayoutParams =
          getLabelView().layoutParams as ViewGroup.MarginLayoutParams
        val childLayoutParams = child.layoutParams as ViewGroup.MarginLayoutParams
        // Example: a content right margin of 16 px plus 8 dp at density 2 (16 px) gives a right
        // margin of 32 px.
        childLayoutParams.rightMargin =
          ((getContentView().layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0) +
              dpToPx(8, context)
        val ctaButton = getCtaButton()
        val ctaLayoutParams = ctaButton.layoutParams as ViewGroup.MarginLayoutParams
        // Centers the image on the button: content bottom 0, button bottom 12, image 40 tall,
        // button 24 tall gives 0 + 12 - (40 - 24) / 2 = 4.
        childLayoutParams.bottomMargin =
          ((getContentView().layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0) +
              ctaLayoutParams.bottomMargin -
              (child.measuredHeight - ctaButton.measuredHeight) / 2
        child.layoutParams = childLayoutParams
        // Moves the view left and up by the same amounts as its new margins.
        child.translationX = -childLayoutParams.rightMargin.toFloat()
        child.translationY = -childLayoutParams.bottomMargin.toFloat()
        // Keeps the label text clear of the image: an image 48 px wide plus 6 dp at density 2
        // gives a 60 px right margin.
        labelLayoutParams.rightMargin =
          child.measuredWidth + dpToPx(6, context)
        getLabelView().layoutParams =
          labelLayoutParams
      }
    }
  }

  private fun getAdChildrenContainer(): ViewGroup {
    val container = adChildrenContainer.value
    return container
  }

  private fun getMediaContainer(): ViewGroup? {
    val container = mediaContainer.value
    return container
  }

  private fun getMediaAdView(): MediaAdView? {
    val view = mediaAdView.value
    return view
  }
}
