/*
 * An interface with no declared methods.
 */
package ru.pelraro.logic.usecase;

public interface CalculateCounterUseCase {
}
