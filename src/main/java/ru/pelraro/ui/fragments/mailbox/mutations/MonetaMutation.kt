/*
 * Plate mutation that works on the host's general plate delegate.
 */
package ru.pelraro.ui.fragments.mailbox.mutations

class MonetaMutation(priority: Int, host: MailViewMutationHost) : PlateMutation(priority, host) {
    override fun plate() = host.getPlateDelegate()
}
