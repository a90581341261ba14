/*
 * Declares a class that holds no state and has no behaviour.
 */
package ru.pelraro.logic.child;

public class ParentalMode {
}
