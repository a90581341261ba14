/*
 * Wraps a mail adapter and merges banner rows into it. loadBanners fetches the folder banners, and
 * show asks BannersAdapter for each banner's ad and records the banner in rows. bannerRows turns
 * rows into list positions, through which the position-based methods map. Changes the mail adapter
 * reports, and every change to rows, trigger a full notifyDataSetChanged. A web banner with no ad
 * comes back through onAdReady to try its next provider.
 */
package ru.pelraro.ui

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.pelraro.ads.AdConfigurationImpl
import ru.pelraro.ads.AdEventLog
import ru.pelraro.ads.OnAdLoadCompleteListener
import ru.pelraro.ads.model.AdProviderType
import ru.pelraro.ads.model.AdProviderType.MY_TARGET_WEB
import ru.pelraro.ads.model.data.FolderBanner
import ru.pelraro.ads.model.source.remote.AdConfigProvider
import ru.pelraro.ads.ui.folder.BannersAdapter
import ru.pelraro.ads.ui.folder.holders.FolderBannerHolder
import ru.pelraro.ads.ui.folder.mytarget.InteractedMyTargetAd
import ru.pelraro.ads.ui.folder.mytarget.web.MyTargetBannerWebHolder
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.imageloader.ImageDownloader
import ru.pelraro.imageloader.ImageLoaderRepository
import ru.pelraro.logic.content.impl.CommonDataManager

/** The mailbox list with each folder banner's row at the banner's position (or after the last mail, in a shorter list). */
class FolderBannerListAdapter(private val context: Context, private val mails: RecyclerView.Adapter<RecyclerView.ViewHolder>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), OnAdLoadCompleteListener {

    // Made before any banner is: it gives the banners' providers their saved-banner queue.
    private val banners = BannersAdapter(context, AdConfigurationImpl(ConfigurationRepository.from(context).getConfiguration()),
        AdEventLog, AdEventLog)
    private val imageLoader = ImageLoaderRepository(context).getImageLoader("")
    /** The banners that have an ad (or a web banner loading in its row), with their ads. */
    private val rows = mutableMapOf<FolderBanner, InteractedMyTargetAd?>()

    init {
        // A mail change shifts the banner positions behind it, so each reported change, insertion
        // or removal is forwarded as a full refresh rather than the narrower range event.
        mails.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() = notifyDataSetChanged()
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = notifyDataSetChanged()
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = notifyDataSetChanged()
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = notifyDataSetChanged()
        })
    }

    /** Shows each of the server's folder banners once one of its providers has an ad. */
    fun loadBanners() = CommonDataManager.from(context).loadBanners(object : AdConfigProvider.OnAdLoadedCallback {
        override fun onAdLoaded(banners: List<FolderBanner>) = banners.forEach(::show)
        override fun onError() {}
    }, AdConfigProvider.BannersParams(), null)

    private fun show(banner: FolderBanner) = banners.load(banner) { ad ->
        if (ad != null || banner.currentProvider.type == MY_TARGET_WEB) rows[banner] = ad else rows.remove(banner)
        notifyDataSetChanged()
    }

    override fun onAdLoaded(banner: FolderBanner) {}

    /** The web banner had no ad: the next provider is tried, once the list is out of its layout. */
    override fun onAdReady(banner: FolderBanner) {
        // Posting defers both the map change and the notify past the current layout pass, during
        // which RecyclerView rejects notify calls.
        Handler(Looper.getMainLooper()).post {
            if (banner.switchToNextProvider()) show(banner) else rows.remove(banner)
            notifyDataSetChanged()
        }
    }

    /** The shown banners by the positions of their rows. */
    private fun bannerRows(): Map<Int, FolderBanner> {
        var last = -1
        // Sorted by wanted position, the i-th banner goes to min(position, mail count + i), or to
        // last + 1 if that is higher. With 3 mails and positions 1, 1 and 10, the rows are 1, 2
        // and 5, so the last banner comes after every mail. No two banners share a row, and each
        // row is below getItemCount.
        return rows.keys.sortedBy { it.position }.withIndex().associate { (i, banner) ->
            maxOf(last + 1, minOf(banner.position, mails.itemCount + i)).also { last = it } to banner
        }
    }

    private fun bannerAt(position: Int) = bannerRows()[position]

    /**
     * A row's mail index is its position less the banner rows before it; with banners at 1 and 2,
     * position 4 is mail 2.
     */
    private fun mailPosition(position: Int) = position - bannerRows().keys.count { it < position }

    override fun getItemCount() = mails.itemCount + rows.size

    override fun getItemViewType(position: Int) =
        bannerAt(position)?.let { -1 - it.currentProvider.type.ordinal } ?: mails.getItemViewType(mailPosition(position))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        if (viewType < 0) banners.createHolder(parent, AdProviderType.values()[-1 - viewType]) else mails.createViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val banner = bannerAt(position) ?: return mails.bindViewHolder(holder, mailPosition(position))
        if (holder is MyTargetBannerWebHolder) {
            // Skipped when the holder already shows this very banner object, so a full refresh
            // doesn't bind it again; this adapter is the listener that receives onAdReady.
            if (holder.banner !== banner) banners.bind(holder, banner, AdEventLog, this)
        } else {
            // show stores a null ad only when the banner's current provider is the web one.
            banners.bind(holder as FolderBannerHolder, rows[banner]!!, object : ImageDownloader {}, imageLoader)
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) =
        if (holder is FolderBannerHolder) banners.unbind(holder) ?: Unit else mails.onViewRecycled(holder)

    override fun findRelativeAdapterPositionIn(adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>,
            viewHolder: RecyclerView.ViewHolder, localPosition: Int) =
        if (adapter === mails) mailPosition(localPosition) else super.findRelativeAdapterPositionIn(adapter, viewHolder, localPosition)

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) = mails.onAttachedToRecyclerView(recyclerView)
}
