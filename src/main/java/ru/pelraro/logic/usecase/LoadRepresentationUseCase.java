/*
 * Declares an interface with no methods to implement.
 */
package ru.pelraro.logic.usecase;

public interface LoadRepresentationUseCase {
}
