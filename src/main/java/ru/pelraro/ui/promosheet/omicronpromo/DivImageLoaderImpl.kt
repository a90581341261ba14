/*
 * Loads DivKit images with Glide through a single bitmap request that skips both the disk and
 * memory caches, so every load goes back to the source. Callback loads wrap the DivKit callback in
 * a Glide target that reports either the bitmap or an error. ImageView loads set the bitmap on the
 * view directly. Each call returns a LoadReference that clears its target through the request
 * manager.
 */
package ru.pelraro.ui.promosheet.omicronpromo

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.yandex.div.core.images.BitmapSource
import com.yandex.div.core.images.CachedBitmap
import com.yandex.div.core.images.DivImageDownloadCallback
import com.yandex.div.core.images.DivImageLoader
import com.yandex.div.core.images.LoadReference

internal class DivImageLoaderImpl(context: Context) : DivImageLoader {

    /**
     * Glide is bound to the application context rather than to the context passed in, so requests
     * are not tied to an activity's lifecycle.
     */
    private val appContext: Context = context.applicationContext
    private val requestManager = Glide.with(appContext)

    /**
     * Built once and reused for every load; each load call only supplies the URI and the target.
     */
    private val bitmapRequest = requestManager
        .asBitmap()
        .apply(
            RequestOptions
                .diskCacheStrategyOf(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
        )

    override fun loadImage(imageUrl: String, callback: DivImageDownloadCallback): LoadReference {
        val imageUri = Uri.parse(imageUrl)
        val loadCallbackAdapter = DownloadCallbackAdapter(imageUri, callback)
        bitmapRequest.load(imageUri).into(loadCallbackAdapter)
        return LoadReference { requestManager.clear(loadCallbackAdapter) }
    }

    override fun loadImageBytes(imageUrl: String, callback: DivImageDownloadCallback): LoadReference {
        // Byte loads take the same bitmap path, so the callback receives a decoded bitmap rather
        // than raw bytes.
        return loadImage(imageUrl, callback)
    }

    override fun loadImage(imageUrl: String, imageView: ImageView): LoadReference {
        val target = ImageViewAdapter(imageView)
        bitmapRequest.load(Uri.parse(imageUrl)).into(target)
        return LoadReference { requestManager.clear(target) }
    }

    inner class DownloadCallbackAdapter(private val imageUri: Uri,
                                        private val callback: DivImageDownloadCallback)
        : CustomTarget<Bitmap>() {

        override fun onLoadCleared(placeholder: Drawable?) {

        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            callback.onError()
        }

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            // The source is always reported as NETWORK, in line with the request skipping both
            // caches.
            callback.onSuccess(CachedBitmap(resource, imageUri, BitmapSource.NETWORK))
        }
    }

    /**
     * Shows the bitmap only on success; failure and clearing leave the view's current content
     * unchanged.
     */
    private class ImageViewAdapter(private val imageView: ImageView) : CustomTarget<Bitmap>() {

        override fun onLoadCleared(placeholder: Drawable?) {

        }

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            imageView.setImageBitmap(resource)
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {

        }
    }
}
