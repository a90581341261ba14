/*
 * Mutation that checks, shows and removes the host's calendar invite plate. selectMutation removes
 * that plate whenever another mutation wins.
 */
package ru.pelraro.ui.fragments.mailbox.mutations

class PlateInviteViewMutation(priority: Int, host: MailViewMutationHost) : Mutation(priority, host) {
    override fun canApply() = host.getCalendarInviteDelegate().canShowPlate()
    override fun apply() = host.getCalendarInviteDelegate().showPlate()
    override fun remove() = host.getCalendarInviteDelegate().removePlate()
}
