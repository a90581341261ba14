/*
 * Presenter contract for the ML event plate: show check, event parsing, view attach and detach.
 */
package ru.pelraro.ui.fragments.mailbox.plates.calendar.mlEvent

import android.view.View
import ru.pelraro.calendar.data.MLEvent

internal interface MLEventViewPresenter {
    fun canShowPlate(): Boolean
    fun parseEvent(): MLEvent?
    fun attachPlate(view: View)
    fun detachPlate(view: View)
}
