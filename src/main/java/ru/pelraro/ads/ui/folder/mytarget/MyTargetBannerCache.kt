/*
 * An empty class, taken by MyTargetAdBase's constructor.
 */
package ru.pelraro.ads.ui.folder.mytarget

class MyTargetBannerCache
