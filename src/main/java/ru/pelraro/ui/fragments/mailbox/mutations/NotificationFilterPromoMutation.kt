package ru.pelraro.ui.fragments.mailbox.mutations

/** The notification-filter promo: shown once the plate's own rule allows it. */
class NotificationFilterPromoMutation(priority: Int, host: MailViewMutationHost) : Mutation(priority, host) {
    override fun canApply() = host.tryShowNotificationPromo()
    override fun apply() = host.showNotificationPromo()
    override fun remove() {}
}
