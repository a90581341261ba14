/*
 * Per-holder helper whose bind fills the disclaimer container from an InteractedMyTargetAd and,
 * when configured, posts the timed hide on that container's view.
 */
package ru.pelraro.ads.ui.folder.holders

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import ru.pelraro.ads.AdConfiguration
import ru.pelraro.ads.ui.folder.mytarget.InteractedMyTargetAd

/**
 * Shows the ad's disclaimer in the text views of [container] (but those of [excludedIds]); after
 * showDisclaimerDuration seconds it hides the container and shows [image].
 */
class DisclaimerDelegate(
    holder: FolderBannerHolder,
    private val designConfig: AdConfiguration.DesignConfig,
    private val container: Lazy<ViewGroup>,
    private val image: () -> View?,
    keepShown: Boolean,
    private val excludedIds: Set<Int> = emptySet()
) {
    /**
     * The hide still pending from the last bind, kept so the next bind can cancel it.
     */
    private var hideDisclaimer: Runnable? = null

    fun bind(ad: InteractedMyTargetAd) {
        val group = container.value
        // Cancelling first stops a hide scheduled for an earlier ad on a recycled holder from
        // cutting this ad's disclaimer short.
        group.removeCallbacks(hideDisclaimer)
        hideDisclaimer = null
        val disclaimer = ad.disclaimer
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            if (child is TextView && child.id !in excludedIds) child.text = disclaimer
        }
        // A null or empty disclaimer hides the container and schedules nothing.
        group.visibility = if (disclaimer.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (!disclaimer.isNullOrEmpty() && designConfig.showDisclaimerDuration > 0) {
            val hide = Runnable {
                group.visibility = View.GONE
                image()?.visibility = View.VISIBLE
            }
            hideDisclaimer = hide
            // Seconds become milliseconds: a showDisclaimerDuration of 3 posts the hide after 3000
            // ms, and 0 or less leaves the disclaimer shown.
            group.postDelayed(hide, designConfig.showDisclaimerDuration * 1000L)
        }
    }
}
