package ru.pelraro.ads.utils

import java.util.Locale

object LoadAdsTimeFormatter {
    /** Milliseconds as seconds with one decimal, e.g. 1234 gives "1.2". */
    fun format(durationMs: Long): String = String.format(Locale.ROOT, "%.1f", durationMs / 1000.0)
}
