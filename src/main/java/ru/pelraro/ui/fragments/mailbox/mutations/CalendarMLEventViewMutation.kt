/*
 * Mutation that checks, shows and removes the plate of the host's calendar event delegate.
 */
package ru.pelraro.ui.fragments.mailbox.mutations

class CalendarMLEventViewMutation(priority: Int, host: MailViewMutationHost) : Mutation(priority, host) {
    override fun canApply() = host.getCalendarEventDelegate().canShowPlate()
    override fun apply() = host.getCalendarEventDelegate().showPlate()
    override fun remove() = host.getCalendarEventDelegate().removePlate()
}
