/*
 * An empty class with no fields or methods.
 */
package ru.pelraro.pin;

public class AccountManagerPinStorage {
}
