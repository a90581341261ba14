/*
 * Reads image URLs from its intent and adds one ImageView per URL to a vertical column. Glide
 * loads each URL into its view, and the column is shown in a ScrollView. createIntent packs the
 * URLs under EXTRA_URLS.
 */
package ru.pelraro.ui.photos

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide

/** Shows the pictures of a letter's body, one under the other. */
class ImageViewerActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val column = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        // A missing extra yields an empty list, and so an empty screen.
        for (url in intent.getStringArrayListExtra(EXTRA_URLS).orEmpty()) {
            // Each view resizes to keep its image's aspect ratio.
            val image = ImageView(this).apply { adjustViewBounds = true }
            column.addView(image)
            Glide.with(this).load(url).into(image)
        }
        setContentView(ScrollView(this).apply { addView(column) })
    }

    companion object {
        const val EXTRA_URLS = "extra_urls"

        fun createIntent(context: Context, urls: List<String>): Intent =
            Intent(context, ImageViewerActivity::class.java).putStringArrayListExtra(EXTRA_URLS, ArrayList(urls))
    }
}
