// Stand-in for the myTarget SDK's carousel card.
package com.my.target.nativeads.banners

class NativePromoCard(val title: String, val description: String, val ctaText: String, val image: String?)
