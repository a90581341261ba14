/*
 * Builds, binds and exposes a plate view for an MLEvent, and reports closing of the plate through
 * PlateActionListener.
 */
package ru.pelraro.calendar.ui.view.ml

import android.view.View
import ru.pelraro.calendar.data.MLEvent

interface EventPlateViewDelegate {
    fun createView()
    fun bindEvent(event: MLEvent)
    fun getPlateView(): View?

    interface PlateActionListener {
        fun onPlateClosed()
    }
}
