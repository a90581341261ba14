package ru.pelraro.ui.popup

import android.content.Context

/**
 * Holds only the context it is given and declares no behaviour.
 */
class MessageInfoPopup(val context: Context)
