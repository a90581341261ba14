// Stand-in for the myTarget SDK's native ad: loads the slot's ad from local input (LocalAds),
// fills the registered views, records the show and each click.
package com.my.target.nativeads

import android.content.Context
import android.graphics.BitmapFactory
import android.view.View
import android.view.ViewGroup
import com.my.target.common.LocalAds
import com.my.target.nativeads.banners.NativePromoBanner
import com.my.target.nativeads.views.IconAdView
import com.my.target.nativeads.views.MediaAdView

open class NativeAd(private val slotId: Int, context: Context) {

    interface NativeAdListener {
        fun onLoad(banner: NativePromoBanner, ad: NativeAd)
        fun onNoAd(reason: String, ad: NativeAd)
        fun onClick(ad: NativeAd)
        fun onShow(ad: NativeAd)
    }

    private val context = context.applicationContext
    var listener: NativeAdListener? = null
    var banner: NativePromoBanner? = null
        private set

    /**
     * This stub reads a local file and calls the listener before load returns. myTarget's load
     * requests the ad over the network and answers later.
     */
    fun load() {
        val loaded = LocalAds.load(context, slotId)
        banner = loaded
        if (loaded == null) listener?.onNoAd("no ad", this) else listener?.onLoad(loaded, this)
    }

    fun registerView(view: View, clickableViews: List<View>, mediaAdView: MediaAdView?) {
        val ad = banner ?: return
        val bitmap = ad.image?.let { BitmapFactory.decodeFile(it) }
        (listOfNotNull(mediaAdView) + findAll(view, MediaAdView::class.java)).forEach { it.imageView.setImageBitmap(bitmap) }
        findAll(view, IconAdView::class.java).forEach { it.imageView.setImageBitmap(bitmap) }
        clickableViews.forEach {
            it.setOnClickListener {
                LocalAds.click(context, slotId, ad.url)
                listener?.onClick(this)
            }
        }
        LocalAds.record(context, slotId, "show")
        listener?.onShow(this)
    }

    private fun <T : View> findAll(view: View, type: Class<T>): List<T> = when {
        type.isInstance(view) -> listOf(type.cast(view)!!)
        view is ViewGroup -> (0 until view.childCount).flatMap { findAll(view.getChildAt(it), type) }
        else -> emptyList()
    }
}
