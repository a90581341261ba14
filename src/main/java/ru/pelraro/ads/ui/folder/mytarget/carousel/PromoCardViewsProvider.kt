/*
 * Hands myTarget the views of one promo card, built elsewhere, by returning the stored root,
 * media, title, description and button views; it creates and changes none of them.
 */
package ru.pelraro.ads.ui.folder.mytarget.carousel

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.my.target.nativeads.views.MediaAdView
import com.my.target.nativeads.views.PromoCardView

class PromoCardViewsProvider(
    private val card: View,
    private val media: MediaAdView,
    private val title: TextView,
    private val description: TextView,
    private val cta: Button
) : PromoCardView {
    override fun getView() = card
    override fun getTitleTextView() = title
    override fun getDescriptionTextView() = description
    override fun getCtaButtonView() = cta
    override fun getMediaAdView() = media
}
