/*
 * Declares a javax.inject qualifier, kept in class files but hidden from reflection.
 */
package ru.pelraro.dependencies

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class DefaultDispatcher
