/*
 * Plate mutation that works on the host's secondary plate delegate.
 */
package ru.pelraro.ui.fragments.mailbox.mutations

class AbandonedCartViewMutation(priority: Int, host: MailViewMutationHost) : PlateMutation(priority, host) {
    override fun plate() = host.getSecondaryPlateDelegate()
}
