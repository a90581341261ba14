/*
 * Applies while the host reports the category plate visible; its removal does nothing.
 */
package ru.pelraro.ui.fragments.mailbox.mutations

/** The change-category plate. */
class CategoryViewMutation(priority: Int, host: MailViewMutationHost) : Mutation(priority, host) {
    override fun canApply() = host.isCategoryPlateVisible()
    override fun apply() = host.updateCategoryView()
    override fun remove() {}
}
