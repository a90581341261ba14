// Stand-in for the myTarget SDK's native ad container: a plain frame.
package com.my.target.nativeads.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class NativeAdContainer(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
