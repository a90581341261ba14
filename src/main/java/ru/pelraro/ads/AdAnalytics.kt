/*
 * Contract for reporting ad events: banner clicks, load failures, loads and shows, keyed by list
 * position, provider index, banner type and placement, plus video clicks, loads and shows keyed by
 * banner and ad ids. Load durations travel as strings, and fromCache marks loads served from
 * cache.
 */
package ru.pelraro.ads

interface AdAnalytics {
    fun sendBannerClicked(position: Int, providerIndex: Int, bannerType: String, placementId: String, clickType: String, loaderName: String)
    fun sendBannerLoadFailed(reason: String, position: Int, providerIndex: Int, bannerType: String, loadDuration: String, placementId: String)
    fun sendBannerLoaded(position: Int, providerIndex: Int, bannerType: String, loadDuration: String, placementId: String, fromCache: Boolean)
    fun sendBannerShown(position: Int, providerIndex: Int, bannerType: String, placementId: String, showType: String)
    fun adMtVideoClicked(bannerId: String, adId: String, placementId: String)
    fun adMtVideoLoaded(bannerId: String, adId: String, placementId: String, fromCache: Boolean, loadingTime: String)
    fun adMtVideoShown(bannerId: String, adId: String, placementId: String)
}
