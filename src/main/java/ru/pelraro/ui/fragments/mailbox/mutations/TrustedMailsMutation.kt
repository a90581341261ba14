/*
 * Plate mutation that works on the host's trusted mail delegate.
 */
package ru.pelraro.ui.fragments.mailbox.mutations

class TrustedMailsMutation(priority: Int, host: MailViewMutationHost) : PlateMutation(priority, host) {
    override fun plate() = host.getTrustedMailDelegate()
}
