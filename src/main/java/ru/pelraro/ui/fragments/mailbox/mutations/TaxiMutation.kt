/*
 * Plate mutation that works on the host's taxi delegate.
 */
package ru.pelraro.ui.fragments.mailbox.mutations

class TaxiMutation(priority: Int, host: MailViewMutationHost) : PlateMutation(priority, host) {
    override fun plate() = host.getTaxiDelegate()
}
