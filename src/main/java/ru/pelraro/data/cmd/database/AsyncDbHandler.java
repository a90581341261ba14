/*
 * Declares an empty class nesting a generic type with two type parameters.
 */
package ru.pelraro.data.cmd.database;

public class AsyncDbHandler {
    public static class CommonResponse<A, B> {
    }
}
