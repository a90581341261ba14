/*
 * Creates and loads a myTarget web banner view and adds it to a FrameLayout item once the ad has
 * loaded. The loading listener passed to loadAd receives each SDK callback. The holder's own
 * progress views are hidden only when a load succeeds.
 */
package ru.pelraro.ads.ui.folder.mytarget.web

import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.my.target.ads.MyTargetView
import ru.pelraro.ads.R
import ru.pelraro.ads.ui.AdLoadingListener
import ru.pelraro.ads.ui.folder.BannerActionListener
import ru.pelraro.ads.ui.folder.holders.FolderBannerHolder
import ru.pelraro.ads.utils.SystemUtils

class MyTargetBannerWebHolder(itemView: View, actionListener: BannerActionListener) :
    FolderBannerHolder(itemView, actionListener) {

    private var myTargetView: MyTargetView? = null

    private val progressBar: ProgressBar = itemView.findViewById(R.id.progress_bar)
    private val progressText: TextView = itemView.findViewById(R.id.progress_text)

    override fun hideProgress() {
        progressBar.visibility = View.GONE
        progressText.visibility = View.GONE
    }

    override fun showProgress() {
        progressBar.visibility = View.VISIBLE
        progressText.visibility = View.VISIBLE
    }

    fun loadAd(adLoadingListener: AdLoadingListener) {
        // myTargetView is set only in onLoad, so this early return applies only after a load has
        // succeeded.
        if (myTargetView != null) {
            return
        }
        val view: MyTargetView = MyTargetView(itemView.context)
        // Small screens get a fixed 320x50 size; otherwise the view keeps the SDK's default size.
        if (SystemUtils.isSmallScreen(view.context)) {
            view.setAdSize(MyTargetView.AdSize.ADSIZE_320x50)
        }
        // The placement id must be a numeric string, because toInt throws NumberFormatException
        // otherwise.
        view.setSlotId(getBanner().currentProvider.placementId.toInt())
        view.setListener(object : MyTargetView.MyTargetViewListener {
            override fun onLoad(adView: MyTargetView) {
                // The view is attached only after it has loaded; the cast requires the item view
                // to be a FrameLayout.
                hideProgress()
                notifyLoaded()
                (itemView as FrameLayout).addView(view)
                myTargetView = adView
                adLoadingListener.onLoaded()
            }

            override fun onClick(adView: MyTargetView) {
                adLoadingListener.onClick("web_banner")
            }

            // On no ad, progress stays visible, no view is added and myTargetView stays null, so a
            // later loadAd builds a new view.
            override fun onNoAd(reason: String, adView: MyTargetView) {
                adLoadingListener.onFailed(reason)
            }

            override fun onShow(adView: MyTargetView) {
                adLoadingListener.onShown("web_banner")
            }
        })
        view.load()
    }
}
