// Stand-in for DivKit's image loading contract (com.yandex.div.core.images, not served).
package com.yandex.div.core.images

import android.graphics.Bitmap
import android.net.Uri
import android.widget.ImageView

/**
 * DivKit's BitmapSource also has MEMORY and DISK. This stub has only NETWORK.
 */
enum class BitmapSource { NETWORK }

class CachedBitmap(val bitmap: Bitmap, val uri: Uri, val from: BitmapSource)

abstract class DivImageDownloadCallback {
    abstract fun onSuccess(cachedBitmap: CachedBitmap)
    open fun onError() {}
}

fun interface LoadReference {
    fun cancel()
}

interface DivImageLoader {
    fun loadImage(imageUrl: String, callback: DivImageDownloadCallback): LoadReference
    fun loadImageBytes(imageUrl: String, callback: DivImageDownloadCallback): LoadReference
    fun loadImage(imageUrl: String, imageView: ImageView): LoadReference
}
