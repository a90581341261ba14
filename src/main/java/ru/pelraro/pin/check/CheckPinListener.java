/*
 * Declares an empty interface with no methods to implement.
 */
package ru.pelraro.pin.check;

public interface CheckPinListener {
}
