// Stand-in for the myTarget SDK's web banner view: loads the slot's ad from local input (LocalAds) and
// shows its title; records the show and each click.
package com.my.target.ads

import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView
import com.my.target.common.LocalAds

class MyTargetView(context: Context) : FrameLayout(context) {

    enum class AdSize { ADSIZE_320x50 }

    interface MyTargetViewListener {
        fun onLoad(adView: MyTargetView)
        fun onClick(adView: MyTargetView)
        fun onNoAd(reason: String, adView: MyTargetView)
        fun onShow(adView: MyTargetView)
    }

    private var slotId = 0
    private var listener: MyTargetViewListener? = null
    /** The only size, 320x50, sets the banner's minimum height. */
    fun setAdSize(size: AdSize) {
        minimumHeight = (50 * resources.displayMetrics.density).toInt()
    }

    fun setSlotId(slotId: Int) {
        this.slotId = slotId
    }

    fun setListener(listener: MyTargetViewListener) {
        this.listener = listener
    }

    fun load() {
        val ad = LocalAds.load(context, slotId) ?: return run { listener?.onNoAd("no ad", this) }
        addView(TextView(context).apply { text = ad.title })
        setOnClickListener {
            LocalAds.click(context, slotId, ad.url)
            listener?.onClick(this)
        }
        listener?.onLoad(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (childCount > 0) {
            LocalAds.record(context, slotId, "show")
            listener?.onShow(this)
        }
    }
}
