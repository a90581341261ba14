// Stand-in for the myTarget SDK's small native banner ad (its image goes to the IconAdView).
package com.my.target.nativeads

import android.content.Context

class NativeBannerAd(slotId: Int, context: Context) : NativeAd(slotId, context)
