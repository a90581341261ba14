/*
 * Plate mutation that works on the host's phishing delegate.
 */
package ru.pelraro.ui.fragments.mailbox.mutations

class PhishingViewMutation(priority: Int, host: MailViewMutationHost) : PlateMutation(priority, host) {
    override fun plate() = host.getPhishingDelegate()
}
