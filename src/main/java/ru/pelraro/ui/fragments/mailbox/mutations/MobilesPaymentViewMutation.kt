/*
 * Plate mutation that works on the host's header plate delegate.
 */
package ru.pelraro.ui.fragments.mailbox.mutations

class MobilesPaymentViewMutation(priority: Int, host: MailViewMutationHost) : PlateMutation(priority, host) {
    override fun plate() = host.getHeaderPlateDelegate()
}
