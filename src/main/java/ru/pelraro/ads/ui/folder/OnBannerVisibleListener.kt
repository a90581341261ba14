/*
 * Told when a banner becomes visible; AbstractBannerBinder.onHolderShown calls it.
 */
package ru.pelraro.ads.ui.folder

import ru.pelraro.ads.model.data.FolderBanner

interface OnBannerVisibleListener {
    fun onBannerVisible(banner: FolderBanner)
}
