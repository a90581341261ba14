/*
 * The myTarget promo card list, with a helper that scrolls to a card by its adapter position,
 * animated rather than jumping.
 */
package ru.pelraro.ads.ui.folder.mytarget.carousel

import android.content.Context
import android.util.AttributeSet
import com.my.target.nativeads.views.PromoCardRecyclerView

class CarouselRecyclerView(context: Context, attrs: AttributeSet? = null) : PromoCardRecyclerView(context, attrs) {
    fun scrollToCard(position: Int) = smoothScrollToPosition(position)
}
