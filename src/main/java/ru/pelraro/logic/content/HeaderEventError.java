/*
 * Declares HeaderEventError, a class with no fields or methods.
 */
package ru.pelraro.logic.content;

public class HeaderEventError {
}
