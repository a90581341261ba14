package ru.pelraro.ui.fragments.mailbox.mutations

import ru.pelraro.ui.fragments.mailbox.plates.AbstractPlateDelegate

/** One way of decorating the message screen; the one with the highest priority that can apply wins. */
abstract class Mutation(val priority: Int, protected val host: MailViewMutationHost) {
    abstract fun canApply(): Boolean
    abstract fun apply()
    abstract fun remove()
}

/** A mutation that shows one plate. */
abstract class PlateMutation(priority: Int, host: MailViewMutationHost) : Mutation(priority, host) {
    protected abstract fun plate(): AbstractPlateDelegate
    override fun canApply() = plate().canShowPlate()
    override fun apply() = plate().showPlate()
    override fun remove() = plate().removePlate()
}

/**
 * Applies the first mutation of the highest priority that can apply and removes the others.
 * Returns null when none can.
 */
fun selectMutation(mutations: List<Mutation>): Mutation? {
    val selected = mutations.filter { it.canApply() }.maxByOrNull { it.priority }
    mutations.filter { it !== selected }.forEach { it.remove() }
    selected?.apply()
    return selected
}
