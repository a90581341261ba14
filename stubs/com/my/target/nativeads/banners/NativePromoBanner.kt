// Stand-in for the myTarget SDK's native ad content (title, text, image, video, call to action, cards).
package com.my.target.nativeads.banners

class NativePromoBanner(
    val id: String,
    val title: String,
    val description: String,
    val ctaText: String,
    val image: String?,
    val video: String?,
    val url: String?,
    val disclaimer: String?,
    val advertisingLabel: String?,
    val cards: List<NativePromoCard>,
) {
    val hasVideo: Boolean get() = video != null
}
