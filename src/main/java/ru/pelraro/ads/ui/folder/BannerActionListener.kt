/*
 * Receives a banner's event by type with detail pairs; FolderBannerHolder sends Loaded and Click
 * with empty details.
 */
package ru.pelraro.ads.ui.folder

import ru.pelraro.ads.model.data.FolderBanner

interface BannerActionListener {
    fun trackEvent(banner: FolderBanner, type: String, details: Map<String, String>)
}
