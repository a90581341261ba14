/*
 * Plate mutation that works on the host's footer plate delegate.
 */
package ru.pelraro.ui.fragments.mailbox.mutations

class FinesViewMutation(priority: Int, host: MailViewMutationHost) : PlateMutation(priority, host) {
    override fun plate() = host.getFooterPlateDelegate()
}
