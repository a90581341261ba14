/*
 * A class with no fields or methods of its own.
 */
package ru.pelraro.logic.mytarget;

public class AppwallAdWrapper {
}
