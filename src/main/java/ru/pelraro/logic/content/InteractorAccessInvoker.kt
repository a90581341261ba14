package ru.pelraro.logic.content

/**
 * Runs an interactor's call to the DataManager, which may throw an access exception.
 */
fun interface InteractorAccessInvoker {
    fun invoke(call: Runnable)
}
