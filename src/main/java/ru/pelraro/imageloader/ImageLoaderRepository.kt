package ru.pelraro.imageloader

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import com.my.mail.R

/**
 * The image loader for each address. No avatar service is reachable from this build, so an avatar
 * is a plain circle in one of the avatar colours, the same one for the same address.
 */
class ImageLoaderRepository(private val context: Context) {

    fun getImageLoader(email: String): ImageLoader = object : ImageLoader {
        override fun loadAvatar(imageView: ImageView, name: String?, context: Context?, onLoaded: Runnable?) {
            val colors = this@ImageLoaderRepository.context.resources.getIntArray(R.array.avatar_colors)
            imageView.setImageDrawable(GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(colors[Math.floorMod(email.lowercase().hashCode(), colors.size)])
            })
            imageView.contentDescription = name
            onLoaded?.run()
        }
    }
}
