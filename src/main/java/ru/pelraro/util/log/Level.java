/*
 * Five level constants; LogConfig uses D as its default level.
 */
package ru.pelraro.util.log;

public enum Level {
    V, D, I, W, E
}
