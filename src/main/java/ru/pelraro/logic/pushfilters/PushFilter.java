/*
 * A class with an empty body; it adds nothing to Object.
 */
package ru.pelraro.logic.pushfilters;

public class PushFilter {
}
