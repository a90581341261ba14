/*
 * Declares how callers get an interactor of a class, with a factory to create it.
 */
package ru.pelraro.march.interactor

interface InteractorObtainer {
    fun <T : Any> createAndObtain(interactorClass: Class<T>, factory: () -> T): T
}
