/*
 * A generic interface with no members.
 */
package ru.pelraro.arbiter;

public interface SuccessObserver<T> {
}
