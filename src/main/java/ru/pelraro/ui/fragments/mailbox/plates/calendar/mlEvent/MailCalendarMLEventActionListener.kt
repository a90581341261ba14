/*
 * Forwards the event plate view's close action to the delegate's removePlate, which drops the
 * plate.
 */
package ru.pelraro.ui.fragments.mailbox.plates.calendar.mlEvent

import ru.pelraro.calendar.ui.view.ml.EventPlateViewDelegate

internal class MailCalendarMLEventActionListener(private val delegate: MailCalendarMLEventDelegate) :
    EventPlateViewDelegate.PlateActionListener {

    override fun onPlateClosed() {
        delegate.removePlate()
    }
}
