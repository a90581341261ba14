/*
 * Runs the load of a myTarget web banner through its holder and reports clicks, failures, loads
 * and shows to the completion listener and to analytics, each tagged myTargetWeb. startLoading
 * records the start time and gives the holder a listener that holds the binder only weakly, so
 * callbacks that arrive after the binder is collected are dropped. The end time is recorded on
 * success or failure, and loadDuration formats the difference between the two times.
 */
package ru.pelraro.ads.ui.folder.mytarget.web

import android.content.Context
import java.lang.ref.WeakReference
import ru.pelraro.ads.AdAnalytics
import ru.pelraro.ads.OnAdLoadCompleteListener
import ru.pelraro.ads.model.data.FolderBanner
import ru.pelraro.ads.ui.AdLoadingListener
import ru.pelraro.ads.ui.folder.AbstractBannerBinder
import ru.pelraro.ads.ui.folder.OnBannerVisibleListener
import ru.pelraro.ads.utils.LoadAdsTimeFormatter

class MyTargetWebBannerBinder(
  context: Context,
  banner: FolderBanner,
  private val analytics: AdAnalytics,
  bannerVisibleListener: OnBannerVisibleListener,
  private val listener: OnAdLoadCompleteListener
) : AbstractBannerBinder<MyTargetBannerWebHolder>(context, banner, analytics, bannerVisibleListener) {

  /**
   * -1 means not yet recorded; both are set only through startLoading and the load callbacks.
   */
  private var loadStartMillis: Long = -1
  private var loadEndMillis: Long = -1

  override fun startLoading() {
    loadStartMillis = System.currentTimeMillis()
    val loadingListener = AdLoadingListenerImpl(this)
    // With no holder attached, nothing loads and no callback follows.
    getHolder()?.loadAd(loadingListener)
  }

  class AdLoadingListenerImpl(binder: MyTargetWebBannerBinder) : AdLoadingListener {

    private val binderRef: WeakReference<MyTargetWebBannerBinder> = WeakReference(binder)

    override fun onClick(type: String) {
      binderRef.get()?.onAdClicked(type)
    }

    override fun onFailed(reason: String) {
      binderRef.get()?.onAdFailed(reason)
    }

    override fun onLoaded(fromCache: Boolean) {
      // fromCache is not forwarded; onAdLoaded always passes false to analytics.
      binderRef.get()?.onAdLoaded()
    }

    override fun onShown(type: String) {
      binderRef.get()?.onAdShown(type)
    }
  }

  companion object {
    private const val TYPE_WEB_BANNER = "myTargetWeb"
  }

  fun onAdClicked(type: String) {
    getHolder()?.handleClick()
    analytics.sendBannerClicked(
      getBanner().position,
      getBanner().currentProviderIndex,
      TYPE_WEB_BANNER,
      getBanner().currentProvider.placementId,
      type,
      getBanner().currentProvider.loader.name
    )
  }

  fun onAdFailed(reason: String) {
    // A failure still hands the banner to the completion listener, through onAdReady, before the
    // end time is set.
    listener.onAdReady(getBanner())
    loadEndMillis = System.currentTimeMillis()
    analytics.sendBannerLoadFailed(
      reason,
      getBanner().position,
      getBanner().currentProviderIndex,
      TYPE_WEB_BANNER,
      loadDuration,
      getBanner().currentProvider.placementId
    )
  }

  fun onAdLoaded() {
    listener.onAdLoaded(getBanner())
    // The end time is set before the analytics call reads loadDuration; a start of 1000 and an end
    // of 1450 give 450 ms.
    loadEndMillis = System.currentTimeMillis()
    analytics.sendBannerLoaded(
      getBanner().position,
      getBanner().currentProviderIndex,
      TYPE_WEB_BANNER,
      loadDuration,
      getBanner().currentProvider.placementId,
      false
    )
  }

  fun onAdShown(type: String) {
    // The holder is reported as shown only if it is still attached; analytics is sent either way.
    getHolder()
      ?.let(::onHolderShown)
    analytics.sendBannerShown(
      getBanner().position,
      getBanner().currentProviderIndex,
      TYPE_WEB_BANNER,
      getBanner().currentProvider.placementId,
      type
    )
  }

  private val loadDuration: String
    get() = LoadAdsTimeFormatter.format(loadEndMillis - loadStartMillis)
}
