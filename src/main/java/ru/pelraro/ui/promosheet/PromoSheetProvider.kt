package ru.pelraro.ui.promosheet

/** Decides whether its promo is due, creates its sheet and records that it was shown. */
interface PromoSheetProvider {
    suspend fun shouldShow(): Boolean
    fun onShown()
    fun createSheet(): PromoSheet
}
