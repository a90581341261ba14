/*
 * Plate mutation that works on the host's parent-moderate delegate.
 */
package ru.pelraro.ui.fragments.mailbox.mutations

class ParentModeratePlateViewMutation(priority: Int, host: MailViewMutationHost) : PlateMutation(priority, host) {
    override fun plate() = host.getParentModerateDelegate()
}
