/*
 * Wraps a myTarget NativeAd in an open class that subclasses build for each ad kind. load sets the
 * listener before starting the load, so no callback arrives without one.
 */
package ru.pelraro.ads.ui.folder.mytarget

import android.view.View
import com.my.target.nativeads.NativeAd
import com.my.target.nativeads.banners.NativePromoBanner
import com.my.target.nativeads.views.MediaAdView

open class MyTargetNativeAd(private val ad: NativeAd) {

    /**
     * Asserts the banner is present and throws while it is not, unlike imageUrl and hasMedia,
     * which read it null-safely.
     */
    val content: NativePromoBanner get() = ad.banner!!

    val imageUrl: String? get() = ad.banner?.image

    /**
     * False when there is no banner.
     */
    fun hasMedia(): Boolean = ad.banner?.hasVideo == true

    fun load(listener: NativeAd.NativeAdListener) {
        ad.listener = listener
        ad.load()
    }

    fun registerView(view: View, clickableViews: List<View>, mediaView: MediaAdView?) = ad.registerView(view, clickableViews, mediaView)
}
