/*
 * An empty class that declares no fields or methods.
 */
package ru.pelraro.pin;

public class PinCode {
}
