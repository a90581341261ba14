package ru.pelraro.ui.promosheet.omicronpromo

/** The plate layout's state for each kind of screen. */
enum class DeviceConfiguration(val state: Long) {
    PHONE_PORTRAIT(0),
    PHONE_HORIZONTAL(1),
    TABLET(2)
}
