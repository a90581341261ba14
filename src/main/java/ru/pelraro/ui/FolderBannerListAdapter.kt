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

/** The mailbox list with the folder banner's row at the banner's position (or last, in a shorter list). */
class FolderBannerListAdapter(private val context: Context, private val mails: RecyclerView.Adapter<RecyclerView.ViewHolder>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), OnAdLoadCompleteListener {

    // Made before any banner is: it gives the banners' providers their saved-banner queue.
    private val banners = BannersAdapter(context, AdConfigurationImpl(ConfigurationRepository.from(context).getConfiguration()),
        AdEventLog, AdEventLog)
    private val imageLoader = ImageLoaderRepository(context).getImageLoader("")
    private var banner: FolderBanner? = null
    private var ad: InteractedMyTargetAd? = null

    init {
        mails.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() = notifyDataSetChanged()
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = notifyDataSetChanged()
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = notifyDataSetChanged()
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = notifyDataSetChanged()
        })
    }

    /** Shows the first of the server's folder banners once one of its providers has an ad. */
    fun loadBanners() = CommonDataManager.from(context).loadBanners(object : AdConfigProvider.OnAdLoadedCallback {
        override fun onAdLoaded(banners: List<FolderBanner>) = banners.firstOrNull()?.let(::show) ?: Unit
        override fun onError() {}
    }, AdConfigProvider.BannersParams(), null)

    // A web banner's row is shown while it loads in its holder.
    private fun show(banner: FolderBanner) = banners.load(banner) { ad ->
        this.banner = banner.takeIf { ad != null || it.currentProvider.type == MY_TARGET_WEB }
        this.ad = ad
        notifyDataSetChanged()
    }

    override fun onAdLoaded(banner: FolderBanner) {}

    /** The web banner had no ad: the next provider is tried, once the list is out of its layout. */
    override fun onAdReady(banner: FolderBanner) {
        Handler(Looper.getMainLooper()).post {
            if (banner.switchToNextProvider()) show(banner) else this.banner = null
            notifyDataSetChanged()
        }
    }

    private fun bannerPosition() = banner?.let { minOf(it.position, mails.itemCount) } ?: -1

    private fun mailPosition(position: Int) = if (bannerPosition() in 0 until position) position - 1 else position

    override fun getItemCount() = mails.itemCount + if (banner == null) 0 else 1

    override fun getItemViewType(position: Int) =
        if (position == bannerPosition()) -1 - banner!!.currentProvider.type.ordinal else mails.getItemViewType(mailPosition(position))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        if (viewType < 0) banners.createHolder(parent, AdProviderType.values()[-1 - viewType]) else mails.createViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = when {
        holder is MyTargetBannerWebHolder -> if (holder.banner !== banner) banners.bind(holder, banner!!, AdEventLog, this) else Unit
        holder is FolderBannerHolder -> banners.bind(holder, ad!!, object : ImageDownloader {}, imageLoader)
        else -> mails.bindViewHolder(holder, mailPosition(position))
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) =
        if (holder is FolderBannerHolder) banners.unbind(holder) ?: Unit else mails.onViewRecycled(holder)

    override fun findRelativeAdapterPositionIn(adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>,
            viewHolder: RecyclerView.ViewHolder, localPosition: Int) =
        if (adapter === mails) mailPosition(localPosition) else super.findRelativeAdapterPositionIn(adapter, viewHolder, localPosition)

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) = mails.onAttachedToRecyclerView(recyclerView)
}
