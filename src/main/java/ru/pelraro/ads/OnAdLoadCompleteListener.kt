/*
 * Callbacks that report a folder banner as loaded, then ready.
 */
package ru.pelraro.ads

import ru.pelraro.ads.model.data.FolderBanner

interface OnAdLoadCompleteListener {
    fun onAdLoaded(banner: FolderBanner)
    fun onAdReady(banner: FolderBanner)
}
