/*
 * Plate mutation that works on the host's primary plate delegate.
 */
package ru.pelraro.ui.fragments.mailbox.mutations

class ReceiptViewMutation(priority: Int, host: MailViewMutationHost) : PlateMutation(priority, host) {
    override fun plate() = host.getPrimaryPlateDelegate()
}
