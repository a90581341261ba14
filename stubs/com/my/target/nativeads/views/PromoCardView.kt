// Stand-in for the myTarget SDK's carousel card view contract.
package com.my.target.nativeads.views

import android.view.View
import android.widget.Button
import android.widget.TextView

interface PromoCardView {
    fun getView(): View
    fun getTitleTextView(): TextView
    fun getDescriptionTextView(): TextView
    fun getCtaButtonView(): Button
    fun getMediaAdView(): MediaAdView
}
