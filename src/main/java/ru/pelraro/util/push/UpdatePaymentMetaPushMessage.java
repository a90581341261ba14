/*
 * Declares an empty class; it holds no fields or methods.
 */
package ru.pelraro.util.push;

public class UpdatePaymentMetaPushMessage {
}
