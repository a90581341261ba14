// Stand-in for DivKit's typeface provider (com.yandex.div.core.font, not served).
package com.yandex.div.core.font

import android.graphics.Typeface

interface DivTypefaceProvider {
    fun getRegular(): Typeface
    fun getBold(): Typeface
}
