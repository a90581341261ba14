/*
 * A callback that takes one value of type T and returns nothing.
 */
package ru.pelraro.libverify.extensions;

public interface Action<T> {
    void run(T value);
}
