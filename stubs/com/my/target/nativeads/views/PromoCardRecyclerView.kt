// Stand-in for the myTarget SDK's carousel: a horizontal RecyclerView of promo cards.
package com.my.target.nativeads.views

import android.content.Context
import android.graphics.BitmapFactory
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.my.target.nativeads.banners.NativePromoCard

open class PromoCardRecyclerView(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {

    private val manager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false).also { layoutManager = it }

    val visibleCardNumbers: IntArray
        get() {
            val first = manager.findFirstVisibleItemPosition()
            return if (first < 0) IntArray(0) else (first..manager.findLastVisibleItemPosition()).toList().toIntArray()
        }

    fun setPromoCardAdapter(adapter: PromoCardAdapter) {
        this.adapter = adapter
    }

    abstract class PromoCardAdapter : Adapter<PromoCardAdapter.CardHolder>() {
        private var cards: List<NativePromoCard> = emptyList()

        abstract fun getPromoCardView(): PromoCardView

        fun setCards(cards: List<NativePromoCard>) {
            this.cards = cards
            notifyDataSetChanged()
        }

        override fun getItemCount() = cards.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CardHolder(getPromoCardView())

        override fun onBindViewHolder(holder: CardHolder, position: Int) {
            val card = cards[position]
            holder.card.getTitleTextView().text = card.title
            holder.card.getDescriptionTextView().text = card.description
            holder.card.getCtaButtonView().text = card.ctaText
            holder.card.getMediaAdView().imageView.setImageBitmap(card.image?.let { BitmapFactory.decodeFile(it) })
        }

        class CardHolder(val card: PromoCardView) : ViewHolder(card.getView())
    }
}
