package ru.pelraro.ui.promosheet

/** A promo shown over a screen: a bottom sheet or a dialog fragment. */
interface PromoSheet
