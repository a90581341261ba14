/*
 * Plate mutation that works on the host's push promo delegate.
 */
package ru.pelraro.ui.fragments.mailbox.mutations

class PushPromoViewMutation(priority: Int, host: MailViewMutationHost) : PlateMutation(priority, host) {
    override fun plate() = host.getPushPromoDelegate()
}
