package ru.pelraro.logic.portal

/** Services that the app shows either in its own menu or in the portal. */
enum class DualModeService { VIDEOCALLS, SUBSCRIPTIONS, ADDRESS_BOOK }
