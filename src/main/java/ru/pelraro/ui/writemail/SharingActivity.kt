package ru.pelraro.ui.writemail

/** The compose screen opened by a SEND intent, from other apps and from the new-actions drawer. */
class SharingActivity : WriteActivity()
