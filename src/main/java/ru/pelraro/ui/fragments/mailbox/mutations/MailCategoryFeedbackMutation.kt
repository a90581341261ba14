/*
 * Mutation that asks the host's category feedback delegate whether its plate can show, then shows
 * or removes that plate.
 */
package ru.pelraro.ui.fragments.mailbox.mutations

class MailCategoryFeedbackMutation(priority: Int, host: MailViewMutationHost) : Mutation(priority, host) {
    override fun canApply() = host.getCategoryFeedbackDelegate().canShowPlate()
    override fun apply() = host.getCategoryFeedbackDelegate().showPlate()
    override fun remove() = host.getCategoryFeedbackDelegate().removePlate()
}
