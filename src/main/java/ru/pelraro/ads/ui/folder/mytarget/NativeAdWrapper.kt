/*
 * Builds a MyTargetNativeAd around a new myTarget NativeAd for a placement id, matching the
 * createNativeAd signature of MyTargetAdBase.
 */
package ru.pelraro.ads.ui.folder.mytarget

import android.content.Context
import com.my.target.nativeads.NativeAd

class NativeAdWrapper(ad: NativeAd) : MyTargetNativeAd(ad) {
    companion object {
        fun create(placementId: Int, context: Context) = NativeAdWrapper(NativeAd(placementId, context))
    }
}
