/*
 * A contract for drawing an avatar into an ImageView, with an optional callback that runs
 * afterwards.
 */
package ru.pelraro.imageloader

import android.content.Context
import android.widget.ImageView

interface ImageLoader {
    fun loadAvatar(imageView: ImageView, name: String?, context: Context?, onLoaded: Runnable?)
}
