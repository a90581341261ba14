/*
 * Declares an empty class with no fields or methods.
 */
package ru.pelraro.util.push;

public class OrderPush {
}
