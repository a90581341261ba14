/*
 * Declares an otherwise empty class that nests an empty Result type.
 */
package ru.pelraro.data.cmd;

public class AttachRequest {
    public static class Result {
    }
}
