/*
 * Like NativeAdWrapper but around a myTarget NativeBannerAd, so a loader picks the ad kind through
 * createNativeAd.
 */
package ru.pelraro.ads.ui.folder.mytarget

import android.content.Context
import com.my.target.nativeads.NativeBannerAd

class NativeBannerAdWrapper(ad: NativeBannerAd) : MyTargetNativeAd(ad) {
    companion object {
        fun create(placementId: Int, context: Context) = NativeBannerAdWrapper(NativeBannerAd(placementId, context))
    }
}
