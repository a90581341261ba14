/*
 * Binds a myTarget carousel ad into a folder list row and keeps the row's overlay views in step
 * with the user's scrolling. bind wires a fresh card adapter, a dot-style scroll indicator
 * (ScrollPanel) and an event tracker (ScrollAnalytics) to the carousel, then installs one scroll
 * listener. That listener fades the close icon, icon, title and disclaimer out while cards move
 * and back in when scrolling settles, and records which directions can still scroll for canSwipe.
 * After layout a posted pass positions the close icon, and an optional delayed coroutine nudges
 * the carousel to the second card; unbind cancels that job and resets the indicator so the holder
 * can be rebound.
 */
package ru.pelraro.ads.ui.folder.mytarget.carousel

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.view.animation.DecelerateInterpolator
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.my.target.nativeads.banners.NativePromoCard
import com.my.target.nativeads.views.MediaAdView
import com.my.target.nativeads.views.PromoCardRecyclerView
import com.my.target.nativeads.views.PromoCardView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import ru.pelraro.ads.AdConfiguration
import ru.pelraro.ads.R
import ru.pelraro.ads.model.data.FolderBanner
import ru.pelraro.ads.ui.dpToPx
import ru.pelraro.ads.ui.folder.BannerActionListener
import ru.pelraro.ads.ui.folder.holders.BaseFolderBannerHolder
import ru.pelraro.ads.ui.folder.holders.DisclaimerDelegate
import ru.pelraro.ads.ui.folder.mytarget.InteractedMyTargetAd
import ru.pelraro.ads.ui.folder.mytarget.MyTargetHolder
import ru.pelraro.imageloader.ImageDownloader
import ru.pelraro.imageloader.ImageLoader

class MyTargetCarouselHolder(
    itemView: View,
    private val actionListener: BannerActionListener,
    designConfig: AdConfiguration.DesignConfig,
    private val demoScrollDelay: Int,
) : BaseFolderBannerHolder(designConfig, itemView, actionListener),
    MyTargetHolder {

    /**
     * Looked up once on first access and reused across rebinds of this holder.
     */
    private val promoCardRecyclerLazy = lazy { itemView.findViewById<CarouselRecyclerView>(R.id.carousel) }

    private val scrollPanel = ScrollPanel(context, itemView)
    private val disclaimerDelegate =
        DisclaimerDelegate(this, designConfig, lazy { disclaimerContainer }, { closeIcon }, false)

    private var scrollAnalytics: ScrollAnalytics? = null

    private var closeIcon: ImageView? = null
    private var extraView: View? = null

    /**
     * Both start false, so canSwipe returns false until the carousel reports its first scroll.
     */
    private var canScrollBack = false
    private var canScrollForward = false

    private var scrollJob: Job? = null

    private var scrollListener: RecyclerView.OnScrollListener? = null

    override fun showMyTargetContent() {
        super.showMyTargetContent()
        fallbackView.visibility = View.GONE
        disclaimerContainer.visibility = View.VISIBLE
        closeIcon?.visibility = View.VISIBLE
    }

    override fun showFallbackContent() {
        super.showFallbackContent()
        fallbackView.visibility = View.VISIBLE
        disclaimerContainer.visibility = View.GONE
        // INVISIBLE rather than GONE keeps the icon's space in the layout.
        closeIcon?.visibility = View.INVISIBLE
    }

    override fun bind(
        ad: InteractedMyTargetAd,
        imageDownloader: ImageDownloader,
        imageLoader: ImageLoader,
    ) {
        super.bindInteractedAd(ad)

        ad.registerView(adView)
        iconView.visibility = if (designConfig.isShowClose) View.VISIBLE else View.GONE
        applyDesign()

        val promoCards = ad.promoCards

        val adapter = CarouselAdapter(itemView as ViewGroup, LayoutInflater.from(context))
        promoCardRecycler.setPromoCardAdapter(adapter)
        adapter.setCards(promoCards)
        scrollPanel.setCards(promoCards)

        scrollAnalytics = ScrollAnalytics(banner, actionListener)

        // The holder is reused across binds, so the previous listener is dropped first; otherwise
        // each rebind would add another listener firing on the same scroll.
        scrollListener?.let { promoCardRecycler.removeOnScrollListener(it) }
        scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        animateShowViews()
                        // Reported only when scrolling settles, so intermediate positions during a
                        // fling are not tracked.
                        scrollAnalytics?.onVisibleCardsChanged(promoCardRecycler.visibleCardNumbers)
                    }

                    RecyclerView.SCROLL_STATE_DRAGGING,
                    RecyclerView.SCROLL_STATE_SETTLING,
                    -> {
                        animateHideViews()
                        // Any user drag or fling cancels the pending demo scroll so it cannot jump
                        // the carousel under the user's finger.
                        scrollJob?.cancel()
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                scrollPanel.updateCurrent(promoCardRecycler.visibleCardNumbers)
                // -1 tests scrolling toward the start and 1 toward the end; canSwipe reads these
                // cached values instead of querying the view.
                canScrollBack = recyclerView.canScrollHorizontally(-1)
                canScrollForward = recyclerView.canScrollHorizontally(1)
            }
        }.also { promoCardRecycler.addOnScrollListener(it) }

        // Deferred with post because layoutCloseIcon reads measured sizes, which exist only after
        // a layout pass.
        postCloseIconLayout()

        // Only a non-empty disclaimer makes that view part of the fade and margin handling.
        extraView = if (ad.disclaimer.isNullOrEmpty()) null else itemView.findViewById(R.id.disclaimer)

        disclaimerDelegate.bind(ad)

        // With one card or a non-positive delay there is nothing to demonstrate, so no job is
        // started.
        if (promoCards.size > 1 && demoScrollDelay > 0) {
            // The job is kept in scrollJob so that dragging, settling or unbind can cancel it.
            scrollJob = CoroutineScope(Dispatchers.Main).launch {
                delay(demoScrollDelay.toLong())
                promoCardRecycler.scrollToCard(1)
            }
        }
    }

    override fun unbind() {
        super.unbind()

        scrollJob?.cancel()

        showFallbackContent()
        // Required before the next bind, because setCards appends indicator items rather than
        // replacing them.
        scrollPanel.clear()
        scrollAnalytics = null
    }

    private val promoCardRecycler: CarouselRecyclerView
        get() = promoCardRecyclerLazy.value

    override fun canSwipe(diffX: Float): Boolean {
        // && binds tighter than ||: a positive diffX is allowed only while the carousel can still
        // scroll forward, a negative one only while it can scroll back, and zero never.
        return diffX > 0 && canScrollForward || diffX < 0 && canScrollBack
    }

    private fun animateHideViews() {
        closeIcon?.let(::animateHide)
        animateHide(iconView)
        animateHide(titleContainer)

        extraView?.let(::animateHide)
    }

    private fun animateShowViews() {
        closeIcon?.let(::animateShow)
        animateShow(iconView)
        animateShow(titleContainer)

        extraView?.let(::animateShow)
    }

    private fun postCloseIconLayout() {
        itemView.post(::layoutCloseIcon)
    }

    private fun layoutCloseIcon() {
        val itemView = itemView as ViewGroup

        val count = itemView.childCount
        var i = 0

        // Every ImageView child is laid out; the last one found stays as the close icon
        while (i <= count) {
            val view = itemView.getChildAt(i)
            if (view is ImageView) {
                closeIcon = view

                with(view) {
                    visibility = View.VISIBLE
                    contentDescription = context.getString(R.string.close_ad_description)

                    val placeholderLayoutParams =
                        titleContainer.layoutParams as ViewGroup.MarginLayoutParams

                    val layoutParams = layoutParams as ViewGroup.MarginLayoutParams

                    // Example: with a 0 disclaimer right margin and 16dp at density 2, the margin
                    // is 32px.
                    layoutParams.rightMargin =
                        ((disclaimerContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0) +
                            dpToPx(16, this@MyTargetCarouselHolder.context)

                    // When the title is shown, the extra term centers the icon on the title's
                    // height: a 48px icon beside a 32px title adds -(48-32)/2 = -8px.
                    layoutParams.bottomMargin =
                        ((disclaimerContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0) +
                            placeholderLayoutParams.bottomMargin +
                            (if (titleContainer.visibility == View.VISIBLE) -(measuredHeight - titleContainer.measuredHeight) / 2 else 0)

                    setLayoutParams(layoutParams)

                    // The translation is the negative of the margins just applied.
                    translationX = -layoutParams.rightMargin.toFloat()
                    translationY = -layoutParams.bottomMargin.toFloat()

                    val extraLayoutParams = extraView?.layoutParams as? ViewGroup.MarginLayoutParams
                    // Leaves room for the icon plus a 16dp gap to the right of the disclaimer, so
                    // the two do not overlap.
                    extraLayoutParams?.rightMargin = measuredWidth + dpToPx(16, this@MyTargetCarouselHolder.context)

                    extraView?.layoutParams = extraLayoutParams
                }
            }
            i++
        }
    }

    /**
     * Shows one indicator item per promo card inside the ad_scroll_state container and highlights
     * those whose index is visible.
     */
    private class ScrollPanel(
        private val context: Context,
        itemView: View,
    ) {
        private val container = itemView.findViewById<ViewGroup>(R.id.ad_scroll_state)
        private val items = mutableListOf<ScrollItem>()

        fun setCards(cards: List<NativePromoCard>) {
            val inflater = LayoutInflater.from(context)
            cards.forEach {
                val cardItem = inflater.inflate(R.layout.carousel_scroll_item, container, false)
                val scrollItem = ScrollItem(cardItem)
                container.addView(cardItem)
                items.add(scrollItem)
            }
            // The first card starts highlighted before any scroll callback arrives.
            items.firstOrNull()?.setCurrent(true)
        }

        /**
         * Indices come from the carousel's visible card numbers; for example [1, 2] highlights
         * items 1 and 2 and clears the rest, and indices past the end of items are ignored.
         */
        fun updateCurrent(current: IntArray) {
            items.forEachIndexed { index, item ->
                item.setCurrent(current.contains(index))
            }
        }

        fun clear() {
            items.clear()
            container.removeAllViews()
        }

        private class ScrollItem(view: View) {
            private val viewCurrent = view.findViewById<View>(R.id.ad_current)

            private var current = false

            private var animator: ViewPropertyAnimator? = null

            fun setCurrent(current: Boolean) {
                // Repeated calls with the same state do nothing, so a scroll callback that changes
                // nothing does not restart an animation.
                if (this.current != current) {
                    this.current = current
                    // Cancels a fade still running from an earlier state change before starting
                    // the opposite one.
                    animator?.cancel()

                    animator = if (current) animateShow(viewCurrent) else animateHide(viewCurrent)
                }
            }
        }
    }

    private class ScrollAnalytics(
        private val banner: FolderBanner,
        private val actionListener: BannerActionListener,
    ) {
        /**
         * -1 cannot match a real position, so the first settled scroll is always reported.
         */
        private var lastPosition = -1

        /**
         * Only the first visible index counts; for example moving from [0, 1] to [1, 2] sends
         * position "1", and settling again on [1, 2] sends nothing.
         */
        fun onVisibleCardsChanged(visibleCards: IntArray) {
            if (visibleCards.isEmpty()) return

            val first = visibleCards[0]

            if (lastPosition != first) {
                actionListener.trackEvent(
                    banner = banner,
                    type = "CarouselScroll",
                    details = mapOf(
                        "position" to first.toString(),
                    ),
                )

                lastPosition = first
            }
        }
    }

    /**
     * Builds each card view from the carousel_card layout without attaching it to carouselView;
     * the parent is passed only so the layout params resolve.
     */
    private inner class CarouselAdapter(
        private val carouselView: ViewGroup,
        private val inflater: LayoutInflater,
    ) : PromoCardRecyclerView.PromoCardAdapter() {
        override fun getPromoCardView(): PromoCardView {
            val card = inflater.inflate(R.layout.carousel_card, carouselView, false)
            val mediaView = card.findViewById<MediaAdView>(R.id.ad_media_view)
            // FIT_CENTER shows the whole image inside the media view instead of cropping it.
            mediaView.imageView.scaleType = ImageView.ScaleType.FIT_CENTER
            val titleView = card.findViewById<TextView>(R.id.ad_title)
            val descriptionView = card.findViewById<TextView>(R.id.ad_description)
            val ctaButton = card.findViewById<Button>(R.id.ad_cta)
            return PromoCardViewsProvider(card, mediaView, titleView, descriptionView, ctaButton)
        }
    }

    companion object {

        /**
         * Fades over 300 ms and then sets INVISIBLE, so the view keeps its layout space while
         * hidden.
         */
        private fun animateHide(view: View): ViewPropertyAnimator {
            return view.animate()
                .alpha(0F)
                .setDuration(300)
                .setInterpolator(DecelerateInterpolator())
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // The listener is set on the view's own animator, which animateShow
                        // reuses, so animateShow clears it.
                        view.visibility = View.INVISIBLE
                    }
                })
        }

        private fun animateShow(view: View): ViewPropertyAnimator {
            // Stops any hide that is still running and restarts the fade from fully transparent.
            view.animate().cancel()
            view.alpha = 0F
            view.visibility = View.VISIBLE
            return view.animate()
                .alpha(1F)
                .setDuration(300)
                .setListener(null)
        }
    }
}
