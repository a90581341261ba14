/*
 * Enumerates request initiators; MANUAL is its only value.
 */
package ru.pelraro.data.cmd.server;

public enum RequestInitiator {
    MANUAL
}
