/*
 * Wraps a loaded MyTargetNativeAd with its banner and an analytics delegate. Content, cards,
 * disclaimer, label and id all read through to the ad's content, and registerView hands views to
 * the ad. onLoaded, onShown and onClicked report through the delegate with a fixed type string.
 */
package ru.pelraro.ads.ui.folder.mytarget

import android.view.View
import com.my.target.nativeads.banners.NativePromoBanner
import com.my.target.nativeads.banners.NativePromoCard
import com.my.target.nativeads.views.MediaAdView
import ru.pelraro.ads.model.data.FolderBanner
import ru.pelraro.ads.ui.folder.BannersAdapter
import ru.pelraro.ads.ui.folder.holders.FolderBannerHolder

/**
 * A loaded myTarget ad of a banner's current provider; its shows and clicks go to the holder and
 * the analytics delegate.
 */
class InteractedMyTargetAd(
    banner: FolderBanner,
    private val nativeAd: MyTargetNativeAd,
    private val analyticsDelegate: AnalyticsDelegate,
    val adType: String,
) : BannersAdapter.FolderBannerModel(banner) {

    /**
     * Read once at construction; the click's source type, by contrast, is read from the banner at
     * click time.
     */
    private val placementId = banner.currentProvider.placementId
    /**
     * Set by the code that binds the ad; while null, a click reaches only analytics.
     */
    var holder: FolderBannerHolder? = null

    /**
     * Goes through MyTargetNativeAd.content, which asserts a banner, so this and the three members
     * below throw while the underlying ad has none.
     */
    val content: NativePromoBanner get() = nativeAd.content
    val promoCards: List<NativePromoCard> get() = content.cards
    val disclaimer: String? get() = content.disclaimer

    fun getLabelText(): String? = content.advertisingLabel

    fun getAdId(): String = content.id

    /**
     * By default the whole view is the only clickable view and no media view is passed.
     */
    fun registerView(view: View, clickableViews: List<View> = listOf(view), mediaView: MediaAdView? = null) {
        nativeAd.registerView(view, clickableViews, mediaView)
    }

    /**
     * Registers adView with the given list as its clickable views, without a media view.
     */
    fun collectClickableAdViews(adView: View, views: List<View>) = registerView(adView, views)

    /**
     * fromCache is always false for loads reported from here.
     */
    fun onLoaded(loadingTime: String) = analyticsDelegate.onLoaded(banner, this, placementId, loadingTime, false)

    /**
     * The holder is told before analytics is sent.
     */
    fun onClicked() {
        holder?.handleClick()
        analyticsDelegate.onClicked(banner, this, placementId, TYPE, banner.currentProvider.sourceType.name)
    }

    fun onShown() = analyticsDelegate.onShown(banner, this, placementId, TYPE)

    private companion object {
        const val TYPE = "native_banner"
    }
}
