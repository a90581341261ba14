/*
 * Declares no fields or methods, so its instances carry nothing.
 */
package ru.pelraro.logic.plates.taxi;

public class Result {
}
